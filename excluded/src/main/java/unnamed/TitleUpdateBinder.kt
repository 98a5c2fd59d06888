/*
 * A single Function1 class whose index picks one of three unrelated callbacks, reusing five
 * untyped captured fields with a different meaning in each. Index 0 pushes an entry and its
 * pending predecessors onto a NavController. Index 1 shows a device-login code and starts polling.
 * Any other index binds five statement parameters. Each branch casts the fields to the types it
 * needs, so mismatched fields throw ClassCastException on invoke; every branch returns Unit.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookCodeResponse
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.lifecycle.viewModelScope

class TitleUpdateBinder(
    @JvmField val array: Any?,
    @JvmField val state: Any?,
    @JvmField val title: Any?,
    @JvmField val scope: Any?,
    @JvmField val publicPage: Any?,
    @JvmField val index: Int
) : AbstractLambda(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val record = value as NavBackStackEntry

                (array as BooleanHolder).value = true
                val entries = state as List<Any?>
                // Example: with counter 2 and the record at position 4, subList(2, 5) takes
                // entries 2 to 4 and the counter moves to 5, so the next call starts after this
                // record. An absent record gives an empty slice and leaves the counter alone.
                // subList requires the counter to be at most position + 1.
                val position = entries.indexOf(record)
                val slice: List<Any?>
                if (position != -1) {
                    val counter = title as IntHolder
                    val start = counter.value
                    val end = position + 1
                    slice = entries.subList(start, end)
                    counter.value = end
                } else {
                    slice = emptyList()
                }
                (scope as NavController).addToBackStack(
                    record.destination, publicPage as Bundle?, record, slice
                )
                Unit
            }

            1 -> {
                // A null response changes nothing.
                val response = value as FacebookCodeResponse?

                if (response != null) {
                    val progress = array as View
                    // Animate the swap from the progress view to the code content
                    SceneTransitions.beginDelayed(progress.parent as ViewGroup, null)
                    progress.hide()
                    val contentCode = state as ViewGroup
                    contentCode.show()
                    val nextStep = title as TextView
                    val activity = scope as FacebookCodeTvActivity
                    nextStep.text = activity.getString(
                        R.string.pmc_login_tv_nextStep,
                        kotlin.text.j.H("https://www.", response.verificationUri)
                    )
                    (publicPage as TextView).text = response.userCode

                    // The observer is attached to responses before polling is launched.
                    val navigator = CodeObserver(1, activity)
                    val lazyViewModel = activity.viewModelLazy
                    (lazyViewModel.getValue() as DeviceCodeViewModel).responses.observe(activity, navigator)
                    val viewModel = lazyViewModel.getValue() as DeviceCodeViewModel
                    val longCode = response.code
                    // The poll runs in viewModelScope with the response's interval and code, so it
                    // is cancelled when the view model is cleared.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        PollCodeBlock(response.interval, viewModel, longCode, null),
                        3
                    )
                }
                Unit
            }

            else -> {
                // Any index other than 0 and 1 lands here. id stays null when array is null.
                // Otherwise the Int passes through the database's IntColumnAdapter and is bound as
                // a Long at both slots 1 and 4, beside three nullable strings.
                val statement = value as StatementBinder
                var id: Long? = null
                val number = array as Int?
                if (number != null) {
                    val queries = publicPage as QueriesImpl
                    val intValue = number.toInt()
                    id = (((queries.database as AppDatabase).adapter as IntColumnAdapter)
                        .encode(intValue) as Number).toLong()
                }
                statement.bindString(0, state as String?)
                statement.bindLong(1, id)
                statement.bindString(2, title as String?)
                statement.bindString(3, scope as String?)
                statement.bindLong(4, id)
                Unit
            }
        }
    }
}
