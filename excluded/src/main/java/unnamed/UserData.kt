package unnamed

data class UserData(
    val user: User?
): DataHolder {
    /**
     * Overrides the generated toString to print the type name as Data.
     */
    override fun toString(): String {
        return "Data(user=$user)"
    }
}
