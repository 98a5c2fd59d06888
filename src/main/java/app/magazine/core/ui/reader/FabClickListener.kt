package app.magazine.core.ui.reader

import android.view.View
import com.telsanex.elisa.ui.reader.FullSlideshowActivity

/**
 * The reader's button switches between the pages and the articles.
 */
class FabClickListener(private val reader: FullSlideshowActivity) : View.OnClickListener {

    override fun onClick(v: View) = reader.toggleRichMode()
}
