/*
 * A saved-state record for one API item, carrying display fields alongside the SavableItem flags.
 */
package unnamed

class ApiSavedState(override val apiId: String,
                             val title: String?,
                             val subtitle: String?,
                             val imageUrl: String?,
                             override val saved: Boolean,
                             override val userSaved: Boolean?): SavableItem
