/*
 * Throws IllegalArgumentException for any parallelism level below one, naming the rejected value.
 */
package unnamed

fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
