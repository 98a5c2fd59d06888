/*
 * Records app visits and queued events, then hands them to ElnovelSendTask for delivery to the
 * Elnovel server. Construction runs in a fixed order: it opens SecurePreferences, then builds a
 * Retrofit API whose interceptor sets a custom user agent, then moves an old cookie file's first
 * line into stored visit stats and deletes that file. sendEvent reads the stored VisitStats,
 * updates the session id and counters, saves them back and sends a TrackingEvent on the IO
 * dispatcher. addEvent queues events in the same storage, and sendStock takes one queued event per
 * call and sends it.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.GeneralSecurityException
import java.text.Normalizer
import java.util.ArrayList
import java.util.Calendar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import kotlinx.coroutines.Dispatchers

/**
 * The constructor declares IOException and GeneralSecurityException because storage setup and
 * migration can fail while the object is being built.
 */
internal class ElnovelTracker @Throws(IOException::class, GeneralSecurityException::class)
constructor(private val context: Context, private val compte: String) {

    private val cookieFile = CookieFile()
    private val secureStorage = SecurePreferences()
    /**
     * Reads the system display rather than the app context, and stores 0 if that lookup throws.
     */
    private val screenWidth = try {
        Resources.getSystem().displayMetrics.widthPixels
    } catch (e: Exception) {
        0
    }
    private var retrofit: Retrofit? = null
    private var elnovelApi: ElnovelApi? = null

    init {
        try {
            secureStorage.initialize(context)
        } catch (e: Exception) {
            // The parent of filesDir is the app's data directory, which is where the shared_prefs
            // folder lives.
            val packageName = context.filesDir.parent
            val sharedPreferencesFile = File(packageName + "/shared_prefs/")
            val files = sharedPreferencesFile.list() ?: arrayOf()
            if (sharedPreferencesFile.exists() && files.contains("wysitat_prefs.xml")) {
                val sharedPreference = context.getSharedPreferences(
                    "wysitat_prefs",
                    Context.MODE_PRIVATE
                )
                // commit() clears the entries synchronously before the file is deleted. The retry
                // below has no catch, so a second failure propagates out of the constructor.
                sharedPreference.edit().clear().commit()
                val mustDelete = File(sharedPreferencesFile, "wysitat_prefs.xml")
                mustDelete.delete()
            }
            secureStorage.initialize(context)
        }

        // In a new instance retrofit is still null, so this block runs once for every tracker that
        // is created.
        if (retrofit == null) {
            var integerVersion: String
            try {
                val pInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                integerVersion = pInfo?.versionName ?: "N/A"
            } catch (e: Exception) {
                integerVersion = "N/A"
            }

            var appName: String
            try {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // Passes the app label through removeDiacritics so only ASCII characters reach the
                // user agent. If the label cannot be read, "app" is used instead.
                appName = removeDiacritics(
                    applicationInfo?.loadLabel(context.packageManager).toString()
                )
            } catch (e: Exception) {
                appName = "app"
            }

            val sUserAgent = System.getProperty("http.agent")

            val sTypeDevice: String
            // The UI mode type is compared against each Configuration constant in turn. If none
            // matches, the smallest screen width decides the device type.
            if (BufferUtils.getUiModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                sTypeDevice = "television"
            } else if (BufferUtils.getUiModeType(context) == Configuration.UI_MODE_TYPE_WATCH) {
                sTypeDevice = "watch"
            } else if (BufferUtils.getUiModeType(context) == Configuration.UI_MODE_TYPE_CAR) {
                sTypeDevice = "car"
            } else if (BufferUtils.getUiModeType(context) == Configuration.UI_MODE_TYPE_DESK) {
                sTypeDevice = "desk"
            } else if (BufferUtils.getUiModeType(context) == Configuration.UI_MODE_TYPE_APPLIANCE) {
                sTypeDevice = "appliance"
            } else {
                // The value 1 is Configuration.UI_MODE_TYPE_NORMAL. For a normal UI mode,
                // smallestScreenWidthDp 411 gives "mobile" and 800 gives "tablet", while any other
                // mode gives the fallback string.
                sTypeDevice = if (context.resources.configuration.smallestScreenWidthDp < 600 && BufferUtils.getUiModeType(
                        context
                    ) == 1
                ) {
                    "mobile"
                } else if (context.resources.configuration.smallestScreenWidthDp >= 600 && BufferUtils.getUiModeType(
                        context
                    ) == 1
                ) {
                    "tablet"
                } else {
                    "unkonwn"
                }
            }

            // Every request carries the same header, for example "Reader/2.0 <http.agent>
            // Android/tablet".
            val httpClientBuilder = OkHttpClient.Builder()
            httpClientBuilder.addInterceptor(
                UserAgentInterceptor(
                    "$appName/$integerVersion $sUserAgent Android/$sTypeDevice"
                )
            )
            val httpClient = httpClientBuilder.build()

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl("https://www.elnovel.com/")
            retrofitBuilder.client(httpClient)
            retrofit = retrofitBuilder.build()
            elnovelApi = retrofit!!.create(ElnovelApi::class.java)
        }

        // Convert older cookie to secure storage
        val lines = ArrayList<String>()
        // getFileStreamPath resolves the name in the same private files directory that
        // openFileInput reads from.
        val fileContentSave = context.getFileStreamPath(cookieFile.fileName)
        if (fileContentSave.exists()) {
            try {
                val fis = context.openFileInput(cookieFile.fileName)
                val isr = InputStreamReader(fis)
                val bufferedReader = BufferedReader(isr)

                // use closes the reader when reading ends. Any read error is swallowed, leaving
                // lines partial or empty.
                bufferedReader.use {
                    var readString: String? = null
                    do {
                        if (bufferedReader.readLine().also { readString = it } == null) {
                            break
                        }
                        lines.add(readString!!)
                    } while (true)
                }
            } catch (e: Exception) {

            }
        }

        val iterator = lines.iterator()
        var isSuccessCookieConversion = false
        var id = ""
        var source = ""
        var inVisitsToday = 0
        var inVisitCount = 0
        var inLastVisit = ""
        var inFirstVisit = ""
        // Only the first line of the old cookie file is converted
        if (iterator.hasNext()) {
            val filecontentline = iterator.next()
            isSuccessCookieConversion = true

            // A 5-field line is source;visitsToday;visitCount;lastVisit;firstVisit. A 6-field line
            // starts with an id and ends with the source. For example "abc;2;7;t1;t0" gives source
            // abc, 2 visits today and 7 in total.
            val items = filecontentline.split(";")

            if (items.size == 5) {
                id = ""
                source = items[0]
                inVisitsToday = items[1].toInt()
                inVisitCount = items[2].toInt()
                inLastVisit = items[3]
                inFirstVisit = items[4]
            } else if (items.size == 6) {
                id = items[0]
                source = items[5]
                inVisitsToday = items[1].toInt()
                inVisitCount = items[2].toInt()
                inLastVisit = items[3]
                inFirstVisit = items[4]
            } else {
                isSuccessCookieConversion = false
            }
        }

        if (isSuccessCookieConversion) {
            val visitStats = VisitStats(
                id, inVisitsToday, inVisitCount,
                inLastVisit, inFirstVisit, source
            )
            secureStorage.saveVisitStats(visitStats)
        }

        // The old file is deleted whether or not its line was converted, so the migration is
        // attempted only once.
        if (fileContentSave.exists()) {
            fileContentSave.delete()
        }
    }

    /**
     * NFD splits each accented letter into a base letter and combining marks. The first regex
     * drops those marks and the second drops any non-ASCII character left: "Café Ñ" becomes "Cafe
     * N", and non-Latin text becomes empty.
     */
    fun removeDiacritics(input: String): String {
        val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
        return normalized.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
            .replace("[^\\p{ASCII}]".toRegex(), "")
    }

    /**
     * Takes one queued event per call, after first dropping events older than a week.
     */
    suspend fun sendStock() {
        val currentTimeInMillis = System.currentTimeMillis()

        // remove too old (7 days)
        val events = secureStorage.loadEvents().filter {
            // Seven days is 604,800,000 ms. An event with no eventTime counts as time 0, so it is
            // always dropped.
            currentTimeInMillis - (it.eventTime ?: 0L) < 7 * 24 * 60 * 60 * 1000
        }.toMutableList()
        "Send stock :Nb event = ${events.size}"

        // The oldest event is removed, and the remaining list is saved before sending. The event
        // therefore leaves storage before the send task runs, and the third argument tells the
        // task whether more events remain.
        val trackEvent: TrackingEvent? = if (events.isNotEmpty()) events.removeAt(0) else null

        secureStorage.saveEvents(events)
        if (trackEvent != null) {
            withContext(Dispatchers.IO) {
                ElnovelSendTask(this@ElnovelTracker, trackEvent, events.isNotEmpty())()
            }
        }
    }

    /**
     * Stamps the event with the current time if it has none, then appends it to the stored queue.
     */
    fun addEvent(event: TrackingEvent) {
        if (event.eventTime == null) {
            event.eventTime = Calendar.getInstance().timeInMillis
        }

        val events = secureStorage.loadEvents().toMutableList()
        events.add(event)
        // The list is saved only while it stays under 500 entries. With 499 events already stored,
        // the new one is not saved, so the queue holds at most 499.
        if (events.size < 500) {
            secureStorage.saveEvents(events)
        }
    }

    /**
     * Send a visit to Elnovel server site
     *
     * @param page Don't touch if you don't know
     * @param frame Don't touch if you don't know
     * @param counterSpecial Don't touch if you don't know
     * @param counterExtranet Don't touch if you don't know
     * @param h Don't touch if you don't know
     * @param profil Don't touch if you don't know
     * @param paraCompte Don't touch if you don't know
     */
    suspend fun sendEvent(
        page: String = "0",
        frame: String = "0",
        counterSpecial: String = "0",
        counterExtranet: String = "0",
        h: String = "0",
        profil: String = "0",
        paraCompte: String = "0"
    ) {
        // Empty fields mean the stats were never filled in. Each empty field is seeded from the
        // current time or the id before the counters are updated.
        val visitStats = secureStorage.loadVisitStats()

        var new_visit = false
        val timeInMillis = Calendar.getInstance().timeInMillis
        val currentDate = timeInMillis.toString()
        if (visitStats.firstVisit.equals("")) {
            visitStats.firstVisit = currentDate
        }

        if (visitStats.lastVisit.equals("")) {
            new_visit = true
            visitStats.lastVisit = currentDate
        }

        if (visitStats.id.equals("")) {
            // The id is a random double joined to the timestamp, for example "0.42_1700000000000".
            visitStats.id = Math.random().toString() + "_" + currentDate
        }

        if (visitStats.source.equals("")) {
            visitStats.source = visitStats.id
        }

        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = timeInMillis

        val nowCurrentMonth = nowCalendar[Calendar.MONTH]
        val nowCurrentDay = nowCalendar[Calendar.DAY_OF_MONTH]
        val nowCurrentYear = nowCalendar[Calendar.YEAR]
        val nowCurrentSecond = nowCalendar[Calendar.SECOND]
        val nowCurrentMinute = nowCalendar[Calendar.MINUTE]
        val lastVisitInMillis = visitStats.lastVisit.toLong()
        // 1,800,000 ms is 30 minutes. A gap longer than that starts a new session id.
        if (timeInMillis > lastVisitInMillis + 1800000) {
            visitStats.id = Math.random().toString() + "_" + currentDate
        }

        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = lastVisitInMillis
        val lastCurrentDay = lastCalendar[Calendar.DAY_OF_MONTH]
        val lastCurrentMonth = lastCalendar[Calendar.MONTH]
        var involveUpdate = false
        // Checks run in order, year first; a visit in a new year or a new month resets both
        // counts to 1 and restarts firstVisit.
        if (nowCurrentYear != lastCalendar[Calendar.YEAR]) {
            visitStats.visitCount = 1
            visitStats.visitsToday = 1
            visitStats.firstVisit = currentDate
            involveUpdate = false
        } else if (nowCurrentMonth != lastCurrentMonth) {
            visitStats.visitCount = 1
            visitStats.visitsToday = 1
            visitStats.firstVisit = currentDate
            involveUpdate = false
        } else if (timeInMillis > lastVisitInMillis + 1800000) {
            visitStats.visitCount++
            if (nowCurrentDay != lastCurrentDay) {
                visitStats.visitsToday = 1
            } else {
                visitStats.visitsToday++
            }
            involveUpdate = false
        } else if (!new_visit) {
            involveUpdate = true
        }

        // Zero counters, from fresh storage, are raised to 1 so every sent event
        // reports at least one visit.
        if (visitStats.visitsToday == 0) {
            visitStats.visitsToday = 1
        }

        if (visitStats.visitCount == 0) {
            visitStats.visitCount = 1
        }

        // lastVisit is overwritten only after the checks, so the 30-minute gap is measured from
        // the previous call.
        visitStats.lastVisit = currentDate
        // Long division truncates to whole days before Math.round is applied, so 36 hours gives 1
        // day.
        val nbDaysElapsed = Math.round(
            ((currentDate.toLong() - visitStats.firstVisit.toLong()) / 1000 / 60 / 60 / 24).toDouble()
        ).toInt()
        // The result is clamped to 0, because firstVisit later than the current time would give a
        // negative count.
        val daysElapsed = if (nbDaysElapsed < 0) 0 else nbDaysElapsed
        secureStorage.saveVisitStats(visitStats)

        // Joins the second and the minute with no separator, so second 5 and minute 12 give "512".
        val pageU = "" + nowCurrentSecond + nowCurrentMinute
        val trackEvent = TrackingEvent(
            compte,
            screenWidth,
            visitStats,
            page,
            frame,
            counterSpecial,
            counterExtranet,
            h,
            profil,
            paraCompte,
            pageU,
            involveUpdate,
            daysElapsed
        )

        // Unlike sendStock, this call always passes true as the third argument.
        withContext(Dispatchers.IO) {
            ElnovelSendTask(this@ElnovelTracker, trackEvent, true)()
        }
    }

    /**
     * These accessors expose the screen width, API and storage created in the constructor to other
     * code.
     */
    fun getScreenWidth() = screenWidth

    fun getElnovelApi() = elnovelApi

    fun getSecureStorage() = secureStorage

}
