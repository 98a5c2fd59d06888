package com.torvito.android.v4.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

/**
 * A flipper for the steps of a form: the next step slides in from the right, and going back
 * plays the same slide in reverse, the previous step coming in from the left.
 */
class ReversableViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    private val slideDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    override fun showNext() {
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
        super.showNext()
    }

    override fun showPrevious() {
        inAnimation = slide(-1f, 0f)
        outAnimation = slide(0f, 1f)
        super.showPrevious()
    }

    private fun slide(fromX: Float, toX: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, fromX,
            Animation.RELATIVE_TO_PARENT, toX,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        ).apply { duration = slideDuration }
}
