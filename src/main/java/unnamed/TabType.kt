package unnamed

import com.apollographql.apollo3.api.EnumType

/** A tab of the favourites screen, and the GraphQL enum the home feed lists its tabs with. */
enum class TabType {
    News,
    Magazine;

    companion object {
        val type: EnumType = EnumType("TabType")
    }
}
