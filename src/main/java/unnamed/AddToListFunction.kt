package unnamed

/** Adds each received string to [array]. */
private class AddToListFunction(private val array: java.util.ArrayList<String>) : Function1<String, Unit> {

    /**
     * Appends every value, duplicates included.
     */
    override fun invoke(p1: String) {
        this.array.add(p1)
    }

}
