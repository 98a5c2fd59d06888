/*
 * Gathers several service roles in one class: it checks and decodes four metadata MIME types, logs
 * ad signals, normalizes codeless event parameters, reads a flag and reports a fixed error. The
 * companion runs suspend handlers with error aggregation. It also logs codeless events by
 * normalizing their parameters and queuing a task on the Facebook SDK executor.
 */
package unnamed

import app.cash.sqldelight.db.AfterVersion
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.metadata.MetadataDecoder

import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder

import com.facebook.appevents.codeless.internal.EventBinding

import com.facebook.FacebookSdk

import android.os.Bundle
import android.view.View
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.icy.IcyDecoder

/**
 * The roles of [SchemaHelper] moved out of it line for line: copies of ExoPlayer metadata, Facebook
 * codeless and flag internals, and the handler runner that only ListCollector and
 * IteratorContinuation call, neither of which the program reaches. Out of the build.
 */
class SchemaHelperRoles : FlagSupplierBase, ParameterNormalizer, ErrorReporter, AdSignalsLogger, DecoderProvider, FormatSupport {

	/**
	 * The MIME types here match the ones createDecoder handles, so a format that passes this check
	 * gets a decoder and not the exception.
	 */
	override fun isSupportedFormat(format: FormatInfo): Boolean {
		val mimeType = format.mimeType
		return mimeType == "application/id3" || mimeType == "application/x-emsg" || mimeType == "application/x-scte35" || mimeType == "application/x-icy"
	}

	override fun createDecoder(format: FormatInfo): MetadataDecoder {
		val mimeType = format.mimeType
		return when (mimeType) {
			"application/id3" -> Id3Decoder(null)
			"application/x-emsg" -> EventMessageDecoder()
			"application/x-scte35" -> IssueStore2(9)
			"application/x-icy" -> IcyDecoder()
			else -> {
				throw IllegalArgumentException("Attempted to create decoder for unsupported format")
			}
		}
	}

	override fun logAdRequestSignals(o: Any?): Any? {
		val obj = o as JSONObject
		DebugLog.info("Ad request signals:")
		// toString(2) indents by two spaces, and the object is returned unchanged.
		DebugLog.info(obj.toString(2))
		return obj
	}

	/**
	 * Any failure goes to CrashShieldHandler instead of propagating to the caller.
	 */
	override fun normalizeParameters(bundle: Bundle) {
		// Does nothing while the crash shield marks this object as crashing.
		if (CrashShieldHandler.isObjectCrashing(this)) return

		try {
			var numericValue: Double
			val valueToSum = bundle.getString("_valueToSum")
			if (valueToSum != null) {
				numericValue = 0.0
				// Flag 8 is Pattern.MULTILINE. For "Total: 1,234.50 USD" the first match is
				// "1,234.50", which a US locale parses as 1234.5.
				val matcher = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", 8).matcher(valueToSum)
				if (matcher.find()) {
					val matchedValue = matcher.group(0)
					var locale: Locale? = null
					// If the app context or its configuration can't be read, the default locale is
					// used.
					try {
						locale = FacebookSdk.getApplicationContext().resources.configuration.locale
					} catch (e1: Exception) {
					}

					try {
						if (locale == null) locale = Locale.getDefault()
						numericValue = NumberFormat.getNumberInstance(locale).parse(matchedValue).toDouble()
					} catch (e1: ParseException) {
					}
				}
				// A value with no match, or one that fails to parse, is stored as 0.0.
				bundle.putDouble("_valueToSum", numericValue)
			}
			bundle.putString("_is_fb_codeless", "1")
		} catch (th: Throwable) {
			CrashShieldHandler.handleThrowable(th, this)
		}
	}

	override fun getFlagValue(): Long {
		FlagValues.flags
		FlagSource.supplier.get() as FlagProvider
		return FlagProvider.current.get() as Long
	}

	override fun reportError(o: Any?) {
        (o as ErrorSink).report(ErrorFactory.create(11, null, null))
	}

	companion object {

		@JvmStatic
		suspend fun runAllHandlers(list: List<suspend () -> Unit>, runner: BlockRunner) {
			val collected: MutableList<suspend () -> Unit> = mutableListOf<suspend () -> Unit>()
			// The runner executes a ListCopyBlock given the source list and the empty target; the
			// loop then runs whatever collected holds.
			runner.execute(ListCopyBlock(list, collected, null))
			val cell = StateCell<Throwable>()
			// every handler runs; later failures are attached to the first one
			for (handler in collected) {
				try {
					handler()
				} catch (e1: Throwable) {
					val first = cell.error
					if (first == null) cell.error = e1
					else first.addSuppressed(e1)
				}
			}
			// If no handler threw, cell stays null and the call returns normally.
			cell.error?.let { throw it }
		}

		@JvmStatic
		fun logCodelessEvent(mapping: EventBinding, rootView: View, hostView: View) {
			// The check and handler use the SchemaHelper class, because this companion function
			// has no instance.
			if (CrashShieldHandler.isObjectCrashing(SchemaHelper::class.java)) return
			try {
				val eventName = mapping.eventName
				val bundle = Unit2.buildParameters(mapping, rootView, hostView)
				parameterNormalizer.normalizeParameters(bundle)
				// The bundle is normalized in place before DelayedIntentTask is queued with it.
				FacebookSdk.getExecutor().execute(DelayedIntentTask(3, eventName, bundle))
			} catch (th: Throwable) {
				CrashShieldHandler.handleThrowable(th, SchemaHelper::class.java)
			}
		}

		@JvmField val parameterNormalizer = SchemaHelper()
		@JvmField val schema = SchemaHelper()
		@JvmField val adSignalsLogger = SchemaHelper()
		@JvmField val flagSupplier = SchemaHelper()
		@JvmField val errorReporter = SchemaHelper()
		@JvmField val decoderFactory = SchemaHelper()
		@JvmField val formatSupport = SchemaHelper()

	}
}
