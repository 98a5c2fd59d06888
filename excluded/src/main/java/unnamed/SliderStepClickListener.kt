/*
 * Click listener that moves a settings slider by one step size and writes the new value into the
 * settings' sliderValue. The value is left untouched when the step would leave the slider's range.
 */
package unnamed

import android.view.View

// direction 0 moves the slider one step up, any other value one step down
class SliderStepClickListener(state: SliderState, val direction: Int) : View.OnClickListener {
    val state: SettingState = state

    override fun onClick(view: View?) {
        when (direction) {
            0 -> {
                val sliderState = state as SliderState
                val value = sliderState.slider.value
                val slider = sliderState.slider
                val next = slider.stepSize + value
                // Bounds are inclusive: with value 9, step 1 and valueTo 10 the update goes to 10,
                // but from 10 nothing happens.
                if (next <= slider.valueTo) {
                    sliderState.settings.sliderValue.update(next)
                }
            }
            else -> {
                val sliderState = state as SliderState
                val value = sliderState.slider.value
                val slider = sliderState.slider
                val next = value - slider.stepSize
                if (next >= slider.valueFrom) {
                    sliderState.settings.sliderValue.update(next)
                }
            }
        }
    }
}
