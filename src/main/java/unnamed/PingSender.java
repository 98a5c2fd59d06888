/*
 * Sends one GET request on its own thread to a fixed reporting endpoint, appending every map entry
 * as a query parameter. It reads the response code and then disconnects. A non-2xx status, an I/O
 * failure or a runtime failure inside the request is caught and not reported back to the caller.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PingSender extends Thread {
    public final Map params;

    public PingSender(HashMap params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // Parameter order follows HashMap iteration order. Each value is cast to String before the
        // try below, so a non-String value ends the thread with an uncaught ClassCastException.
        for (String key : (Set<String>)this.params.keySet()) {
            builder.appendQueryParameter(key, (String)this.params.get(key));
        }
        String uriString = builder.build().toString();
        try {
            int responseCode;
            HttpURLConnection connection = (HttpURLConnection)new URL(uriString).openConnection();
            try {
                // getResponseCode sends the request and waits for the status line; the finally
                // block disconnects even if it throws.
                responseCode = connection.getResponseCode();
            }
            finally {
                connection.disconnect();
            }
            if (responseCode < 200 || responseCode >= 300) {
                int urlLength = String.valueOf(uriString).length();
                StringBuilder logBuilder = new StringBuilder(urlLength + 65);
            }
            return;
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            String message = indexOutOfBoundsException.getMessage();
            int urlLength = String.valueOf(uriString).length();
            int capacity = String.valueOf(message).length() + (urlLength + 32);
            StringBuilder logBuilder = new StringBuilder(capacity);
            return;
        }
        catch (IOException | RuntimeException exception) {
            String message = exception.getMessage();
            int urlLength = String.valueOf(uriString).length();
            int capacity = String.valueOf(message).length() + (urlLength + 27);
            StringBuilder logBuilder = new StringBuilder(capacity);
            return;
        }
    }
}
