/*
 * Supplies the device's default locale list as an AppLocaleList, converting it again only when the
 * platform returns a different LocaleList object, and parses language tags into wrapped Locales.
 */
package unnamed

import android.os.LocaleList

import java.util.Locale

class LocaleProvider : LocaleSource {
    private val lock = AuthorsAdapter()

    // cache values from last call to LocaleProvider#localeList()
    private var cachedLocales: LocaleList? = null
    private var cachedList: AppLocaleList? = null

    override fun localeList(): AppLocaleList {
        val indexedLocales = LocaleList.getDefault()

        // The lock keeps the two cache fields updated together, so a reader never pairs one list
        // with another's conversion.
        return synchronized(lock) {
            // This is an identity check: an equal but new LocaleList instance misses the cache and
            // is converted again.
            if (cachedList != null && indexedLocales === cachedLocales) cachedList!!
            else indexedLocales.toAppLocaleList().also {
                cachedLocales = indexedLocales
                cachedList = it
            }
        }
    }

    override fun parseLanguageTag(languageTag: String): AndroidLocaleWrapper =
        AndroidLocaleWrapper(Locale.forLanguageTag(languageTag))

    private fun LocaleList.toAppLocaleList() = AppLocaleList(List(this.size()) { this.get(it).createLocale() })
    private fun Locale.createLocale() = AppLocale(AndroidLocaleWrapper(this))
}
