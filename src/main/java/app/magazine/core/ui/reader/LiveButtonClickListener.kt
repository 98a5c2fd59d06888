package app.magazine.core.ui.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.magazine.core.data.repository.model.LiveContent

/**
 * Opens a live content of the page (a video or a slideshow) at its address.
 */
class LiveButtonClickListener(private val content: LiveContent, private val reader: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content.tag))
        if (intent.resolveActivity(reader.packageManager) != null) reader.startActivity(intent)
    }
}
