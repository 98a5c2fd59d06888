package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import com.telsanex.kiosque.tvgrandeschaines.R

/** Sets [span] over the first occurrence of [part] in this text; a text without it stays as it is. */
fun Spannable.applySpan(span: Any, part: String) {
    val start = indexOf(part)
    if (start >= 0) setSpan(span, start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Shows the terms-of-use and privacy-charter line in [textView], each name a link to its page. */
fun applyLinks(textView: TextView) {
    val context = textView.context
    val appName = context.getString(R.string.app_name)
    val text = SpannableString(context.getString(R.string.pmc_pms_bottomline_cgu_and_cdd_usage, appName, appName))
    text.applySpan(UrlClickSpan(context.getString(R.string.pmc_prisma_cgu_url)), context.getString(R.string.pmc_pms_cgu_span))
    text.applySpan(UrlClickSpan(context.getString(R.string.pmc_prisma_cdd_url)), context.getString(R.string.pmc_pms_cdd))
    textView.movementMethod = LinkClickMovementMethod()
    textView.text = text
}
