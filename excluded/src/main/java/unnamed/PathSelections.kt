package unnamed

object PathSelections {
    val fields = listOf(
            SelectionField("publicId", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
            SelectionField("path", StringScalar.type, null, emptyList(), listOf(SelectionArgument(
                    "where",
                    mapOf("type" to mapOf("eq" to "ABSOLUTE")),
                    false,
                    false,
                            )
                        ),
                    emptyList(),
            ),
    )
}
