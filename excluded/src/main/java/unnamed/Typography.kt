/*
 * Holds fifteen paragraph styles, a large, medium and small one for each of the display, headline,
 * title, body and label roles, each defaulting to the matching TypographyDefaults value. Because
 * it is a data class, equality, hashing and copy are generated over all fifteen properties, so
 * copy can replace one role and keep the rest.
 */
package unnamed

public data class Typography(
    val displayLarge: ParagraphStyle = TypographyDefaults.displayLarge,
    val displayMedium: ParagraphStyle = TypographyDefaults.displayMedium,
    val displaySmall: ParagraphStyle = TypographyDefaults.displaySmall,
    val headlineLarge: ParagraphStyle = TypographyDefaults.headlineLarge,
    val headlineMedium: ParagraphStyle = TypographyDefaults.headlineMedium,
    val headlineSmall: ParagraphStyle = TypographyDefaults.headlineSmall,
    val titleLarge: ParagraphStyle = TypographyDefaults.titleLarge,
    val titleMedium: ParagraphStyle = TypographyDefaults.titleMedium,
    val titleSmall: ParagraphStyle = TypographyDefaults.titleSmall,
    val bodyLarge: ParagraphStyle = TypographyDefaults.bodyLarge,
    val bodyMedium: ParagraphStyle = TypographyDefaults.bodyMedium,
    val bodySmall: ParagraphStyle = TypographyDefaults.bodySmall,
    val labelLarge: ParagraphStyle = TypographyDefaults.labelLarge,
    val labelMedium: ParagraphStyle = TypographyDefaults.labelMedium,
    val labelSmall: ParagraphStyle = TypographyDefaults.labelSmall,
) {
    /**
     * Replaces the generated data-class string with one that names every role in declaration
     * order, so a newly added style will not show up unless it is also added here.
     */
    override fun toString(): String {
        return "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium,displaySmall=$displaySmall, " +
            "headlineLarge=$headlineLarge, headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
            "titleLarge=$titleLarge, titleMedium=$titleMedium, titleSmall=$titleSmall, " +
            "bodyLarge=$bodyLarge, bodyMedium=$bodyMedium, bodySmall=$bodySmall, " +
            "labelLarge=$labelLarge, labelMedium=$labelMedium, labelSmall=$labelSmall)"
    }
}
