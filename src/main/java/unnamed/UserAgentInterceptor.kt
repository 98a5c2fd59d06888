/*
 * Builds one User-Agent value at construction from package, OS, device and display details, then
 * sets it on every request passing through.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.telsanex.kiosque.tvgrandeschaines.R
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sets the User-Agent header to a string built like
 * `my_app(1.0.2|11) ~ Android(6.0.1|25) ~ mobile(Samsung|SM-G900F|density:2.0) ~ okhttp(4.11.0)`,
 * with every character other than letters, digits, dots and dashes replaced by `_`.
 */
class UserAgentInterceptor(
    context: Context
) : Interceptor {

    val userAgent: String

    init {
        val userAgentBuilder = StringBuilder().apply {
            // The app name and version part is written only when packageInfo is non-null;
            // otherwise the value starts at the Android part.
            var applicationName = context.getString(R.string.app_name)
            context.packageInfo?.let {
                append(applicationName)
                append("(")
                append(it.versionName)
                append("|")
                // From API 28 (P) the long version code is read; older releases widen the
                // deprecated int code.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    (it.versionCode.toLong())
                }
                append(versionCode)
                append(")")
                append(" ~ ")
            }
            append("Android(")
            append(Build.VERSION.RELEASE)
            append("|")
            append(Build.VERSION.SDK_INT)
            append(")")
            append(" ~ ")
            when (context.device) {
                Device.CAR -> append("car")
                Device.DESKTOP -> append("desktop")
                Device.TV -> append("tv")
                Device.VR_HEADSET -> append("vrHeadset")
                Device.WATCH -> append("watch")
                else -> {
                   if (context.resources.configuration.smallestScreenWidthDp <  600) {
                       append("mobile")
                   } else {
                       append("tablet")
                   }
                }
            }
            append("(")
            append(Build.BRAND)
            append("|")
            append(Build.MODEL)

            append("|density:")
            append(context.resources.displayMetrics.density)
            append(")")
            append(" ~ ")
            append("okhttp")
            append("(")
            // A fixed literal, not read from the library at runtime.
            append("4.11.0")
            append(")")
        }

        // Since only letters, digits, dots and dashes survive, the parentheses, pipes, spaces,
        // tildes and colons appended above also become underscores, so " ~ " turns into "___".
        userAgent = userAgentBuilder
            .toString()
            .asciiOnly()
            // Replace everything except letters, digits, dots and dashes
            .replace("[^a-zA-Z0-9.-]".toRegex(), "_")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Removing first leaves exactly one User-Agent header, replacing any set earlier in the
        // chain.
        return chain.proceed(
            request = chain.request()
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build()
        )
    }
}
