/*
 * Looks up views of the magazine detail layout through findViewById on each access, with no
 * caching.
 */
package kotlinx.android.synthetic.main.elisa_activity_mag_detail

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.elisa.R

val Activity.toc_container: View?
    get() = findViewById(R.id.toc_container)

val Activity.progress_toc: ProgressBar?
    get() = findViewById(R.id.progress_toc)

val Activity.empty_toc: TextView?
    get() = findViewById(R.id.empty_toc)

/**
 * Unlike the nullable getters above, this one throws NullPointerException when the layout lacks
 * the ID.
 */
val Activity.recycler_mag: RecyclerView
    get() = findViewById(R.id.recycler_mag)!!
