package unnamed

/**
 *  Base holder of the build environment name.
 */
abstract class BuildEnvironment {

    val environment = "release"
}
