/*
 * Writes protobuf fields into the ProtoOutputStream held in delegate, with one method per field
 * type. Each method emits a tag with the field number and wire type, then the encoded value.
 * Message and group bodies go through the stream's wrapper, which the constructor sets to this
 * object, so nested fields come back through these methods. buildTraceMetric instead reads a Trace
 * from delegate and assembles a TraceMetricMessage from its name, timing, counters, subtraces,
 * attributes and sessions. The two roles cast delegate to different types, so each works only on
 * an object whose delegate matches its cast.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.google.firebase.perf.metrics.Trace
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.monitor.POBMonitor
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import org.json.JSONObject

/**
 * MultiRoleAdapter's types 4 and 5 (copies of the protobuf writer and the trace metric builder of
 * Firebase Performance), moved out of MultiRoleAdapter.kt line for line: no file constructs
 * MultiRoleAdapter with them.
 */
class MultiRoleAdapterPerfMetrics(@JvmField var type: Int, @JvmField var delegate: Any?) {


    /**
     * Sets type 5 and rejects null before registering this object as the stream's wrapper.
     */
    constructor(impl: ProtoOutputStream?) : this(5, impl ?: throw NullPointerException("output")) {
        (delegate as ProtoOutputStream).wrapper = this
    }


    fun writeUInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeUInt32NoTag(value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, value)
    }

    fun buildTraceMetric(): TraceMetricMessage {
        val builder = TraceMetricMessage.newBuilder()
        builder.setName((delegate as Trace).h)
        builder.setStartMicros((delegate as Trace).o.a)
        val trace = delegate as Trace
        builder.setDurationMicros(trace.o.b(trace.p))
        for (counter in (delegate as Trace).i.values as Collection<TraceCounter>) {
            val name = counter.name
            // putCounter takes the current count first and the name second.
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).l
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace becomes its own message through buildTraceMetric on a type-4
                // MultiRoleAdapter wrapping it, and is added in list order.
                builder.addSubtrace(MultiRoleAdapter(4, subtrace).buildTraceMetric())
            }
        }
        val attributes = (delegate as Trace).attributes
        // copyOnWrite comes before reaching into builder.instance, so the attribute map being
        // edited belongs to the builder's own message.
        builder.copyOnWrite()
        TraceMetricMessage.customAttributes(builder.instance as TraceMetricMessage).putAll(attributes)
        val sessionOwner = delegate as Trace
        // The session list is copied under its own lock with null entries skipped, giving a fixed
        // snapshot to convert.
        val sessions = synchronized(sessionOwner.k) {
            val nonNullSessions = ArrayList<TraceSession>()
            for (session in sessionOwner.k as List<TraceSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionMessages = TraceSession.toMessages(sessions)
        // When toMessages returns null, no sessions are added.
        if (sessionMessages != null) {
            val sessionList = Arrays.asList(*sessionMessages)
            builder.copyOnWrite()
            TraceMetricMessage.addSessions(builder.instance as TraceMetricMessage, sessionList)
        }
        return builder.build() as TraceMetricMessage
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        // A bool is one raw byte, 1 or 0, the same as its varint.
        output.writeRawByte((if (value) 1 else 0).toByte())
    }

    fun writeBytes(fieldNumber: Int, value: ProtoBytes?) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(value)
    }

    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = delegate as ProtoOutputStream
        // Raw bits keep NaN payloads exactly as stored.
        output.writeFixed64(fieldNumber, value.toRawBits())
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutputStream).writeFixed32(fieldNumber, value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeFixed64(fieldNumber, value)
    }

    fun writeFloat(value: Float, fieldNumber: Int) {
        val output = delegate as ProtoOutputStream
        output.writeFixed32(fieldNumber, value.toRawBits())
    }

    // Group fields are framed by a start tag (wire type 3) and an end tag (wire type 4)
    fun writeGroup(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        val output = delegate as ProtoOutputStream
        val message = value as ProtoMessage?
        output.writeTag(fieldNumber, 3)
        schema!!.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, value)
    }

    // Length-delimited message: tag, serialized size, then the message body
    fun writeMessage(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        val output = delegate as ProtoOutputStream
        val message = value as ProtoMessage?
        output.writeTag(fieldNumber, 2)
        // The message must be non-null. Its size comes from the same schema that writes the body,
        // so the prefix matches the body.
        output.writeUInt32NoTag(message!!.serializedSize(schema))
        schema!!.writeTo(message, output.wrapper)
    }

    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutputStream).writeFixed32(fieldNumber, value)
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeFixed64(fieldNumber, value)
    }

    // ZigZag encoding keeps small negative numbers short
    fun writeSInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        // For example, -3 gives (-3 shr 31) = -1 and (-3 shl 1) = -6, and -1 xor -6 = 5, while 3
        // gives 6.
        output.writeUInt32NoTag((value shr 31) xor (value shl 1))
    }

    fun writeSInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

}
