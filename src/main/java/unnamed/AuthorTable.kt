package unnamed

abstract class AuthorTable {

    companion object {
        @JvmField
        val typeInfo = Version(17, 0)

        /**
         * The table's only key symbol is "id", with both adapters left empty.
         */
        @JvmField
        val authorTable = CompositeType(
            "Author",
            listOf("id"),
            emptyList(),
            emptyList(),
        )
    }
}
