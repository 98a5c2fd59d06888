package unnamed

/** The kiosk setup that carries the four issue-list dependencies the home news list needs. */
interface DefaultBlissSetup : BlissSetup {
    val dependencies: BlissDependencies
}
