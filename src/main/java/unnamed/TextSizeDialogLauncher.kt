package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.android.material.slider.Slider
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The news detail's text-size dialog (NewsDetailActivity's modifyTextSize item): a slider over the
 * "text_size" setting that AppContext reads, stored in the same settings DataStore (16 sp while none
 * is stored).
 */
class TextSizeDialogLauncher(context: Context) : AlertDialog(context) {

    private val textSize = AppContext(context)
    private val scope = MainScope()

    init {
        val store = textSize.property.store as PreferencesStore
        val dataStore = store.dataStoreDelegate.getValue(store.context, PreferencesStore.delegatedProperties[0])
        @Suppress("UNCHECKED_CAST")
        val key = textSize.property.key as Preferences.Key<Float>
        setTitle(R.string.modify_text_size)
        setView(Slider(context).apply {
            valueFrom = 12f
            valueTo = 28f
            stepSize = 1f
            value = 16f
            // The stored size is shown first; the slider's changes are stored from then on.
            scope.launch {
                value = textSize.observeTextSize().first().coerceIn(valueFrom, valueTo)
                addOnChangeListener { _, size, _ -> scope.launch { dataStore.edit { it[key] = size } } }
            }
        })
    }
}
