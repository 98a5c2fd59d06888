package com.telsanex.data.model.news

/**
 * The section that ParcelableCreator kind 1 rebuilds from a parcel: four texts, a number, a flag
 * and a last text, in the parcel's order. No file writes one or reads its values, so they keep
 * neutral names.
 */
class Section(
    val first: String?,
    val second: String?,
    val third: String?,
    val fourth: String?,
    val fifth: Int,
    val sixth: Boolean,
    val seventh: String?
)
