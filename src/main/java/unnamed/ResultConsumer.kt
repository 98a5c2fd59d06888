package unnamed
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import android.app.Activity
import android.content.Intent
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookLoginStatusResponse

/**
 * kind picks how target and o are cast. A kind that does not match the target's real type throws
 * ClassCastException. Kind 2 and the ReaderPageFragment branch that any other kind took stand in
 * ResultConsumerRoleScreens.kt.
 */
class ResultConsumer(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> (target as MutableLiveData<Any?>).setValue(o)
            1 -> {
                val activity = target as FacebookCodeTvActivity
                val facebookLoginStatusResponse = o as FacebookLoginStatusResponse
                // Without an access token, no result is set and the activity stays open.
                facebookLoginStatusResponse.access_token?.let {
                    Intent().putExtra("tokenUserSignUp", it).apply {
                        activity.setResult(Activity.RESULT_OK, this)
                        activity.finish()
                    }
                }
            }
            3 -> {
                val activity = target as ReaderActivity
                val list = o as List<*>
                // Pages shown to the user are 1-based
                val page = (activity.binding as PagerBinding).readerViewPager.currentItem + 1
                TableOfContentSheet(activity, list, page, ReadingModeChipListener(activity)).show()
            }
        }
    }
}
