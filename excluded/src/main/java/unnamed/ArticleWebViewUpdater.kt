/*
 * Updates the reader fragment's web view in one of two ways chosen by mode: mode 0 renders an
 * ArticleContent into an HTML template and loads it, and any other mode applies a font size. Both
 * paths need the fragment's binding to be set when invoked.
 */
package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R

class ArticleWebViewUpdater(private val fragment: ReaderArticleFragment, private val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                (value as ArticleContent?)?.let {
                    val context = fragment.requireContext()
                    val resources = context.resources
                    val theme = context.theme
                    val width = resources.configuration.screenWidthDp
                    theme!!
                    val dpbackgroundColor = ColorFormats.toColorHex(ThemeAttributes.resolveColor(R.attr.colorSurface, theme))
                    val textColor = ColorFormats.toColorHex(ThemeAttributes.resolveColor(android.R.attr.textColorPrimary, theme))
                    val primaryColor = ColorFormats.toColorHex(ThemeAttributes.resolveColor(R.attr.colorSecondary, theme))
                    // replace swaps every occurrence of each placeholder, so a template may repeat
                    // one; a null contentScripts becomes an empty string. Width is in dp, e.g. 360
                    // becomes "360".
                    val html = it.template.replace("[widthViewport]", "$width")
                        .replace("[darkBackgroundColor]", dpbackgroundColor)
                        .replace("[darkTextColor]", textColor)
                        .replace("[accentTextColor]", primaryColor)
                        .replace("[contentHtml]", it.contentHtml)
                        .replace("[contentScripts]", it.contentScripts ?: "")
                    val binding = fragment.binding!! as ReaderArticleBinding
                    val config = binding.readerWebView
                    config.settings.setJavaScriptEnabled(true)
                    config.settings.allowFileAccess = false
                    config.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                }
            }

            else -> {
                // A null value here throws; 17.9 becomes font size 17 because toInt truncates.
                val fontSizeSp: Float = (value as Float?)!!
                val binding = fragment.binding!! as ReaderArticleBinding
                binding.readerWebView.settings.defaultFontSize = fontSizeSp.toInt()
            }
        }
    }
}
