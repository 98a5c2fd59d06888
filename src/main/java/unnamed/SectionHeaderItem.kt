package unnamed

import androidx.annotation.StringRes

/** The header row above a section's news, showing its title. */
data class SectionHeaderItem(@StringRes val titleRes: Int)
