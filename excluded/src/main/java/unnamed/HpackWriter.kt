/*
 * Encodes header lists into HPACK blocks on out and keeps a dynamic table that tracks what the
 * decoder will build. writeHeaders picks each header's form and writes integers through writeInt
 * and strings through writeByteString. Indexed literals are stored through insertIntoDynamicTable,
 * which evicts the oldest entries via evictToRecoverBytes.
 */
package unnamed

import java.util.ArrayList
import java.util.Arrays

internal class HpackWriter (
  private val out: Buffer
) {

  private val useCompression = true
  var headerTableSizeChanged = false
  var headerCount = 0
  var dynamicTableByteCount = 0

  var smallestHeaderTableSize = Int.MAX_VALUE
  var maxDynamicTableByteCount = 4096
  /**
   * Entries fill from the end toward the front. nextHeaderIndex is the free slot for the next
   * insert, the newest entry sits just after it, and the oldest is in the last slot.
   */
  var dynamicTable: Array<HpackHeader?> = arrayOfNulls(8)
  var nextHeaderIndex = dynamicTable.size - 1

  /**
   * Walks from the oldest entry and subtracts sizes until bytesToRecover is covered. It then
   * shifts the surviving entries toward the end and nulls the freed slots. Recovering 10 bytes
   * when the oldest entry is 32 bytes evicts just that one; zero or less does nothing.
   */
  fun evictToRecoverBytes(bytesToRecover: Int) {
    var p = bytesToRecover
    if (p > 0) {
      var index = dynamicTable.size - 1
      var entriesToEvict = 0
      while (p > 0 && index >= nextHeaderIndex) {
        p -= dynamicTable[index]!!.size
        dynamicTableByteCount -= dynamicTable[index]!!.size
        headerCount--
        entriesToEvict++
        index--
      }
      System.arraycopy(dynamicTable, nextHeaderIndex + 1, dynamicTable, nextHeaderIndex + 1 + entriesToEvict,
          headerCount)
      Arrays.fill(dynamicTable, nextHeaderIndex + 1, nextHeaderIndex + 1 + entriesToEvict, null)
      nextHeaderIndex += entriesToEvict
    }
  }

  fun insertIntoDynamicTable(header: HpackHeader) {
    val maxSize = maxDynamicTableByteCount
    val size = header.size
    // A header larger than the whole table empties the table and is not stored itself.
    if (size > maxSize) {
      Arrays.fill(dynamicTable, null)
      nextHeaderIndex = dynamicTable.size - 1
      headerCount = 0
      dynamicTableByteCount = 0
      return
    }

    this.evictToRecoverBytes(dynamicTableByteCount + size - maxSize)
    // Growing copies the old slots into the upper half of the doubled array, so a full 8-slot
    // table becomes 16 slots with entries at 8 to 15 and the next insert at 7.
    if (headerCount + 1 > dynamicTable.size) {
      val doubled: Array<HpackHeader?> = arrayOfNulls(dynamicTable.size * 2)
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
      nextHeaderIndex = dynamicTable.size - 1
      dynamicTable = doubled
    }
    dynamicTable[nextHeaderIndex--] = header
    headerCount++
    dynamicTableByteCount += size
  }

  fun writeByteString(data: ByteString) {
    if (useCompression) {
      // use Huffman if means shorter length
      var huffmanSize = 0L
      for (i in 0 until data.size) {
        val b = data[i].toInt() and 0xff
        huffmanSize += HuffmanTable.codeLengths[b].toLong()
      }
      // Huffman is used only when it is strictly shorter: 61 code bits round up to (61 + 7) >>> 3
      // = 8 bytes, which is less than 10 raw bytes.
      if ((huffmanSize + 7).ushr(3).toInt() < data.size) { // encode length of huffman rounding up
        val huffmanBytes = Buffer()

        var current = 0L
        var n = 0
        for (i in 0 until data.size) {
          val b = data[i].toInt() and 0xff
          val code = HuffmanTable.codes[b]
          val nbits = HuffmanTable.codeLengths[b].toInt()

          current = current shl nbits
          current = current or code.toLong()
          n += nbits
          while (n >= 8) {
            n -= 8
            huffmanBytes.writeByte((current shr n).toInt())
          }
        }

        // The last partial byte is padded with one bits in its low 8 - n positions; for n = 3 it
        // shifts by 5 and ORs in 0x1F.
        if (n > 0) {
          current = current shl 8 - n
          current = current or (0xFF ushr n).toLong()
          huffmanBytes.writeByte(current.toInt())
        }

        val huffmanBytesCopy = huffmanBytes.readByteString(huffmanBytes.size)

        // The 7-bit length prefix carries 0x80 to mark a Huffman string, while the raw path below
        // uses flag 0.
        writeInt(huffmanBytesCopy.size, 127, 0x80)
        out.write(huffmanBytesCopy)
        return
      }
    }
    writeInt(data.size, 127, 0)
    out.write(data)
  }

  fun writeHeaders(headerBlock: ArrayList<HpackHeader>) {
    // A pending size change goes out as dynamic table size updates. The smallest size seen is sent
    // first, only when it is below the current maximum, and then the maximum itself.
    if (headerTableSizeChanged) {
      if (smallestHeaderTableSize < maxDynamicTableByteCount) {
        writeInt(smallestHeaderTableSize, 31, 0x20)
      }
      headerTableSizeChanged = false
      smallestHeaderTableSize = Integer.MAX_VALUE
      writeInt(maxDynamicTableByteCount, 31, 0x20)
    }
    for (j in 0 until headerBlock.size) {
      val h = headerBlock[j]
      val name = h.name.toAsciiLowercase()
      val value = h.value
      var headerIndex = -1
      var headerNameIndex = -1
      val staticIndex = StaticHeaderTable.nameToFirstIndex[name]
      if (staticIndex != null) {
        // headerNameIndex is one-based. Only names at positions 2 to 7 also try the next static
        // entry for a value match.
        headerNameIndex = staticIndex + 1
        // find the first entry that matches both name and value, looking only at entries with the same name
        if (2 <= headerNameIndex && headerNameIndex < 8) {
          if (StaticHeaderTable.headers[staticIndex].value == value) {
            headerIndex = headerNameIndex
          } else if (StaticHeaderTable.headers[headerNameIndex].value == value) {
            headerIndex = staticIndex + 2
          }
        }
      }
      if (headerIndex == -1) {
        // Dynamic indices start after the static table, newest first, so slot nextHeaderIndex + 1
        // maps to static size + 1. A name-only match counts only when the static table had none.
        for (i in nextHeaderIndex + 1 until dynamicTable.size) {
          if (dynamicTable[i]!!.name == name) {
            if (dynamicTable[i]!!.value == value) {
              headerIndex = i - nextHeaderIndex + StaticHeaderTable.headers.size
              break
            } else if (headerNameIndex == -1) {
              headerNameIndex = i - nextHeaderIndex + StaticHeaderTable.headers.size
            }
          }
        }
      }
      if (headerIndex != -1) {
        // Indexed Header Field.
        writeInt(headerIndex, 127, 0x80)
      } else if (headerNameIndex == -1) {
        // Literal Header Field with Incremental Indexing - New Name.
        out.writeByte(0x40)
        writeByteString(name)
        writeByteString(value)
        insertIntoDynamicTable(h)
      } else if (name.startsWith(HpackHeader.PSEUDO_PREFIX) && HpackHeader.RESPONSE_STATUS != name) {
        // Pseudo-headers other than :status are not indexed.
        // Literal Header without Indexing - Indexed Name.
        writeInt(headerNameIndex, 15, 0)
        writeByteString(value)
      } else {
        // Literal Header Field with Incremental Indexing - Indexed Name.
        writeInt(headerNameIndex, 63, 0x40)
        writeByteString(value)
        insertIntoDynamicTable(h)
      }
    }
  }

  // Writes an HPACK prefixed integer.
  fun writeInt(value: Int, prefixMask: Int, bits: Int) {
    // Write the raw value for a single byte value.
    if (value < prefixMask) {
      out.writeByte(bits or value)
      return
    }

    // Write the mask to start a multibyte value.
    out.writeByte(bits or prefixMask)
    // For 1337 with prefix 31, the bytes are 31, then 154 (0x80 | 26), then 10.
    var p = value - prefixMask

    // Write 7 bits at a time. 128 is a continuation byte.
    while (p >= 0x80) {
      val b = p and 0x7f
      out.writeByte(0x80 or b)
      p = p shr 7
    }

    out.writeByte(p)
  }
}
