/*
 * Pairs a Section with an optional SectionField, which may be null.
 */
package unnamed

data class SectionFieldMapping(val section: Section, val field: SectionField?)
