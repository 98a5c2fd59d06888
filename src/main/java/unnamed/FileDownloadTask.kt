/*
 * Downloads url into destination on the AsyncTask background thread and, on the main thread, calls
 * callback only when the copy succeeded. doInBackground hands off to downloadFile, which streams
 * the response through an 8192-byte buffer. downloadFile returns true on success, false on an
 * Exception, and null when shielded or when another Throwable escapes. Each method first checks
 * CrashShieldHandler.isObjectCrashing and passes Throwables to handleThrowable instead of
 * rethrowing them.
 */
package unnamed

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class FileDownloadTask(val url: String, val destination: File, val callback: DownloadCallback) : AsyncTask<Any, Any, Any>()  {

    fun downloadFile(vararg args: String) : Boolean? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            try {

                val url = URL(this.url)

                val inputStream = DataInputStream(FirebasePerfUrlConnection.openStream(url))

                val buffer = ByteArray(8192)

                // If the file can't be opened, the already open input stream is closed before
                // rethrowing, because the finally below covers only this later stage.
                val fileOutput = try { DataOutputStream(FileOutputStream(destination)) } catch (e: Exception) { inputStream.close(); throw e }
                try {
                    var read = inputStream.read(buffer)
                    while (read != -1) {
                        fileOutput.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                    fileOutput.flush()
                } finally {
                    fileOutput.close()
                    inputStream.close()
                }

                return true
            } catch (e: Exception) {
                // An I/O or URL failure returns false, which tells onPostExecute to skip the
                // callback. It is not routed to CrashShieldHandler.
                return false
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return null
        }
    }

    override fun doInBackground(vararg params: Any?): Any? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            // The params arrive as Any and are converted to String, but downloadFile reads this.url
            // rather than them.
            return downloadFile(*params.map { it.toString() }.toTypedArray())
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return null
        }
    }

    override fun onPostExecute(result: Any?) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // A null result from a shielded run makes this cast throw, so it goes to
            // handleThrowable and the callback is skipped.
            val success = result as Boolean
            if (success) callback.onFileReady(destination)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

}
