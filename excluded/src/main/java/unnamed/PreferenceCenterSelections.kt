package unnamed

internal abstract class PreferenceCenterSelections {
  companion object {
    /**
     * Two roots: consent id and status per newsletter, and the preference center entries with
     * name, label, brand and a nested description.
     */
    val SELECTIONS: List<Selection> = listOf(
        Field.Builder("newsletterSubscriptions", NewsletterTypes.type())
            .selections(listOf(
                Field.Builder("consents", list(ConsentType.type()))
                    .selections(listOf(
                        Field.Builder("id", notNull(StringType.DEFAULT))
                            .build(),
                        Field.Builder("status", notNull(ConsentStatusType.type()))
                            .build()
                    ))
                    .build()
            ))
            .build(),
        Field.Builder("preferenceCenter", PreferenceCenterTypes.type())
            .selections(listOf(
                Field.Builder("data", list(DataTypes.type()))
                    .selections(listOf(
                        Field.Builder("name", StringType.DEFAULT)
                            .build(),
                        Field.Builder("label", StringType.DEFAULT)
                            .build(),
                        Field.Builder("brand", StringType.DEFAULT)
                            .build(),
                        Field.Builder("data", DataDetailsType.DEFAULT)
                            .selections(listOf(
                                Field.Builder("description", StringType.DEFAULT)
                                    .build()
                            ))
                            .build()
                    ))
                    .build()
            ))
            .build()
    )
  }
}
