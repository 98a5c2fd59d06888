package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.slider.Slider
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * The news detail's text-size dialog (NewsDetailActivity's modifyTextSize item): a slider over the
 * "text_size" setting, 16 sp while none is stored, as AppContext reads it.
 */
class TextSizeDialogLauncher(context: Context) : AlertDialog(context) {

    private val preferences = context.getSharedPreferences("news_settings", Context.MODE_PRIVATE)

    init {
        setTitle(R.string.modify_text_size)
        setView(Slider(context).apply {
            valueFrom = 12f
            valueTo = 28f
            stepSize = 1f
            value = preferences.getFloat("text_size", 16f).coerceIn(valueFrom, valueTo)
            addOnChangeListener { _, size, _ -> preferences.edit().putFloat("text_size", size).apply() }
        })
    }
}
