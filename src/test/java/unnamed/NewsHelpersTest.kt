package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class NewsHelpersTest {

    @Test
    fun theUsersOwnBookmarkChoiceWinsOverTheServersSavedFlag() {
        assertEquals(false, NewsHelpers.isUserSaved(ApiItemState("n1", saved = true, userSaved = false)))
        assertEquals(true, NewsHelpers.isUserSaved(ApiItemState("n2", saved = false, userSaved = true)))
        // Without a choice of the user's, the server's flag holds.
        assertEquals(true, NewsHelpers.isUserSaved(ApiItemState("n3", saved = true, userSaved = null)))
        assertEquals(false, NewsHelpers.isUserSaved(ApiItemState("n4", saved = false, userSaved = null)))
    }
}
