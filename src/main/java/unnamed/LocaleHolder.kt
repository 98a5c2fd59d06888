/*
 * Keeps the Locale it was built with, exposed read-only as locale.
 */
package unnamed

import java.util.Locale

class LocaleHolder(javaLocale: Locale) {
    val locale: Locale = javaLocale
}
