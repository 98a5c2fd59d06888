/*
 * Encodes single protobuf fields into the ProtoOutput held in target, with one method per field
 * type. Each method writes a tag that carries the field number and the wire type, then the value
 * in that type's encoding. Nested messages and groups go to a MessageSchema together with
 * output.wrapper. The ProtoOutput constructor points that wrapper back at this writer, so the
 * nested fields come back through these same methods into the same output. Build the writer with
 * that constructor so the link exists before any message or group field is written.
 */
package unnamed

import com.google.gson.internal.reflect.ReflectionHelper

import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import android.app.Activity
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/**
 * MultiRoleAdapter2's kind 2 (a copy of protobuf's CodedOutputStreamWriter), moved out of
 * MultiRoleAdapter2.kt line for line: no file constructs MultiRoleAdapter2 with it.
 */
class MultiRoleAdapter2ProtoWriter(@JvmField var kind: Int, @JvmField var target: Any?) {


    /**
     * Sets kind to 2 and rejects a null output at once. Storing this writer as the output's
     * wrapper is what lets writeMessageField and writeGroupField recurse.
     */
    constructor(output: ProtoOutput?) : this(2, output ?: throw NullPointerException("output")) {
        (target as ProtoOutput).wrapper = this
    }


    fun writeBoolField(fieldNumber: Int, value: Boolean) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        // A bool is one raw byte, 1 or 0, which matches its varint encoding, so no varint routine
        // is needed.
        output.writeRawByte((if (value) 1 else 0).toByte())
    }


    fun writeInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    fun writeUInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value)
    }


    fun writeMessageField(fieldNumber: Int, schema: MessageSchema, message: Any?) {
        val output = target as ProtoOutput
        val m = message as MessageBase
        output.writeTag(fieldNumber, 2)
        // A length-delimited field (wire type 2) needs its length before its body, so the size is
        // computed with the same schema before any of the message is written.
        output.writeUInt32NoTag(m.serializedSize(schema))
        schema.writeTo(output.wrapper, m)
    }

    fun writeSFixed32Field(fieldNumber: Int, value: Int) {
        (target as ProtoOutput).writeFixed32(fieldNumber, value)
    }


    fun writeFixed64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeFixed64(fieldNumber, value)
    }


    // ZigZag-encodes the value before writing it as a varint
    fun writeSInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        // ZigZag maps signed values to unsigned ones so small magnitudes stay short: -1 gives (-2)
        // xor (-1) = 1, 1 gives 2 xor 0 = 2, and -2 gives 3.
        output.writeUInt32NoTag(value shl 1 xor (value shr 31))
    }

    // ZigZag-encodes the value before writing it as a varint
    fun writeSInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value shl 1 xor (value shr 63))
    }

    fun writeEnumField(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    /**
     * int64 and uint64 share the varint of the raw 64 bits, so the value is passed to writeUInt64
     * unchanged.
     */
    fun writeInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value)
    }

    fun writeUInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeUInt32NoTag(value)
    }

    fun writeFixed32Field(fieldNumber: Int, value: Int) {
        (target as ProtoOutput).writeFixed32(fieldNumber, value)
    }

    fun writeSFixed64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeFixed64(fieldNumber, value)
    }


    fun writeFloatField(f: Float, fieldNumber: Int) {
        val output = target as ProtoOutput
        // toRawBits keeps the exact bit pattern, NaN payloads included; 1.0f goes out as
        // 0x3F800000 in a fixed32 field.
        output.writeFixed32(fieldNumber, f.toRawBits())
    }

    fun writeGroupField(fieldNumber: Int, schema: MessageSchema, message: Any?) {
        val output = target as ProtoOutput
        val m = message as MessageBase
        // A group has no length prefix. A start tag (wire type 3) opens it and an end tag (wire
        // type 4) with the same field number closes it, so the body must be written between the
        // two.
        output.writeTag(fieldNumber, 3)
        schema.writeTo(output.wrapper, m)
        output.writeTag(fieldNumber, 4)
    }


    fun writeDoubleField(fieldNumber: Int, d: Double) {
        val output = target as ProtoOutput
        output.writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(d))
    }

    fun writeBytesField(fieldNumber: Int, bytes: ByteSequence) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(bytes)
    }

}
