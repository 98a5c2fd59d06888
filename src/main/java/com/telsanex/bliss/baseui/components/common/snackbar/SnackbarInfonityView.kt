/*
 * Inflates a layout into this card, requires a text view child with the platform content id, and
 * passes the card, that view and the number 3 to a ViewBindingHolder. Both SnackbarCallbacks
 * overrides are empty.
 */
package com.telsanex.bliss.baseui.components.common.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.SnackbarCallbacks
import unnamed.ViewBindingHolder
import androidx.viewbinding.ViewBindings
import android.view.View

class SnackbarInfonityView(
    context: Context,
    attrs: AttributeSet?
    ) : MaterialCardView(context , attrs, 0) , SnackbarCallbacks {



    init {
        LayoutInflater.from(context).inflate(R.layout.view_snackbar_infonity_view, this)

        // The lookup runs only after inflation. If the layout lacks that id, construction fails
        // with a NullPointerException that names the resource.
        val textView = ViewBindings.findChildViewById<View>(this, android.R.id.content) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(android.R.id.content)
            )
        // The created holder is not stored by this view.
        ViewBindingHolder(this, textView, 3)
    }


    override fun onVisibilityChanged(visibility: Int) {
    }

    override fun onSizeChanged(value: Int, previousValue: Int) {
    }

}
