package unnamed

object RandomSource {
    /** The generator [AbstractRandom.Default] delegates to: the calling thread's ThreadLocalRandom. */
    @JvmStatic
    fun createDefault(): AbstractRandom = ThreadLocalRandomSource()
}
