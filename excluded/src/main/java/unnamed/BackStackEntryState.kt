/*
 * Captures a back stack entry as a Parcelable record of its id, destination id, optional arguments
 * and saved-state bundle, and rebuilds a NavBackStackEntry from that record later. One constructor
 * fills the record from a live entry. Another reads it back from a Parcel in the same field order
 * that writeToParcel uses. createEntry turns the record into a new entry for a given destination
 * and host lifecycle state.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination

class BackStackEntryState internal constructor(
    val entryId: String,
    val destinationId: Int,
    val args: Bundle?,
    val savedState: Bundle
) : Parcelable {

    constructor(entry: NavBackStackEntry) : this(
        entryId = entry.f,
        destinationId = entry.b.h,
        args = entry.a(),
        savedState = Bundle().apply { entry.i.c(this) }
    )

    /**
     * Fields are read in writeToParcel's order; the !! calls fail fast if the id or saved-state
     * bundle is missing, while args may be null.
     */
    constructor(inParcel: Parcel) : this(
        entryId = inParcel.readString()!!,
        destinationId = inParcel.readInt(),
        args = inParcel.readBundle(BackStackEntryState::class.java.classLoader),
        savedState = inParcel.readBundle(BackStackEntryState::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entryId)
        parcel.writeInt(destinationId)
        parcel.writeBundle(args)
        parcel.writeBundle(savedState)
    }

    fun createEntry(
        context: Context,
        destination: NavDestination,
        hostLifecycleState: Lifecycle.State,
        viewModelStoreProvider: ViewModelStoreProvider?
    ): NavBackStackEntry {
        val entry = NavBackStackEntry(
            context,
            destination,
            args?.apply {
                // Setting the context's class loader lets the bundle unmarshal parcelable values
                // of app classes.
                classLoader = context.classLoader
            },
            hostLifecycleState,
            viewModelStoreProvider,
            entryId,
            savedState
        )
        return entry
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackStackEntryState> = IndexedParcelCreator(19)
    }
}
