package unnamed

/**
 * title, subtitle and imageUrl are private, so only apiId, saved and userSaved are visible
 * outside.
 */
internal class ApiSavedState(override val apiId: String,
                             private val title: String?,
                             private val subtitle: String?,
                             private val imageUrl: String?,
                             override val saved: Boolean,
                             override val userSaved: Boolean?): SavableItem
