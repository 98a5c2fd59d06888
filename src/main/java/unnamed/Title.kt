/*
 * A Parcelable record that identifies a title by a required id, with optional details.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    val id: String,
    val name: String?,
    val category: String?,
    val picture: String?,
) : Parcelable
