package unnamed
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookLoginStatusResponse
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import android.app.Activity
import android.content.Intent

/**
 * kind picks how target and o are cast. A kind that does not match the target's real type throws
 * ClassCastException. Kinds other than 0 to 3 fall through to the ReaderPageFragment branch.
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
            2 -> {
                val fragment = target as MagFragment
                fragment.showPurchaseDialog((o as IssueWithRight).magazine)
            }
            3 -> {
                val activity = target as ReaderActivity
                val list = o as List<*>
                // Pages shown to the user are 1-based
                val page = (activity.binding as PagerBinding).readerViewPager.currentItem + 1
                TableOfContentSheet(activity, list, page, ReadingModeChipListener(activity)).show()
            }
            else -> {
                val fragment = target as ReaderPageFragment
                val magazine = o as Magazine
                // Throws if the fragment arguments lack a "page" parcelable.
                val readerPage = BundleUtils.getParcelable(fragment.requireArguments(), "page", PageInfo::class.java)!! as PageInfo
                val context = fragment.requireContext()
                val position = readerPage.position
                // Both paths end in the page position, for example "/reader/" + id + "/3" for
                // position 3.
                fragment.readerModel = ReaderModel(
                    ReaderWebViewSetupMagFragmentArgs(
                        "reader",
                        SharedHelpers.concatToBuilder(ViewModelScopes.magazinePath(magazine), "/").append(position).toString(),
                        "/reader/" + magazine.id + "/" + position,
                        CounterBase.getUserAgent(context),
                        56
                    )
                )
            }
        }
    }
}
