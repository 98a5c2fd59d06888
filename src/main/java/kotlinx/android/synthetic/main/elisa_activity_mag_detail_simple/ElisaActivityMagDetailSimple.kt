/*
 * Finds the preview button by ID anew on each read.
 */
package kotlinx.android.synthetic.main.elisa_activity_mag_detail_simple

import android.app.Activity
import android.widget.Button
import com.telsanex.elisa.R

val Activity.btn_preview: Button
    get() = findViewById(R.id.btn_preview)
