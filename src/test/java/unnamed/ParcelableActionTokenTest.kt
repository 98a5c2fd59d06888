/*
 * Writes a ParcelableActionToken into a Parcel, rewinds it and reads it back through CREATOR,
 * checking that both the action and the token survive the round trip.
 */
package unnamed

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableActionTokenTest {

    @Test
    fun signInActionKeepsItsActionAndTokenWhenParcelled() {
        val parcel = Parcel.obtain()
        try {
            ParcelableActionToken("connect", "magic-123").writeToParcel(parcel, 0)
            // Rewinding is required, because reading would otherwise start after the written data.
            parcel.setDataPosition(0)

            val back = ParcelableActionToken.CREATOR.createFromParcel(parcel)

            // The connector picks its flow from the action and signs in with the token.
            assertEquals("connect" to "magic-123", back.action to back.token)
        } finally {
            // Parcels come from a shared pool, so this one is returned in finally even when an
            // assertion fails.
            parcel.recycle()
        }
    }
}
