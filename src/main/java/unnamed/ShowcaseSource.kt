package unnamed

import androidx.core.widget.ContentLoadingProgressBar
import com.telsanex.kiosque.tvgrandeschaines.R
import tv.zenbetix.adsmanager.cmp.ConsentActivity

/**
 * Lazy initializer; [kind] 24 finds the progress bar of a ConsentActivity, any other kind builds
 * the ConsentManager of a ConsentConfig.
 */
class ShowcaseSource(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        24 -> (target as ConsentActivity).findViewById<ContentLoadingProgressBar>(R.id.loadingInProgressView)
        else -> {
            val config = target as ConsentConfig
            ConsentManager(config.context, config.consentId)
        }
    }
}
