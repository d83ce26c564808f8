package app.http2

import app.huffman.HuffmanNode
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.buffer
import java.io.IOException

/** Reads header blocks from a source, keeping recently decoded entries in a dynamic table. */
class HpackReader internal constructor(
  source: FrameSource
) {
  /** Number of occupied entries in dynamicTable. */
  @JvmField var dynamicTableCount = 0

  /** Sum of the sizes of the header entries in the dynamic table. */
  @JvmField var dynamicTableByteCount = 0

  @JvmField var maxDynamicTableByteCount = 4096

  /** Decoded headers. */
  @JvmField val headerList = mutableListOf<Header>()

  @JvmField val source: BufferedSource = source.buffer()

  @JvmField var dynamicTable = arrayOfNulls<Header>(8)

  /** Entries are inserted at the head. */
  @JvmField var nextDynamicTableIndex = dynamicTable.size - 1

  /** Evict headers from the dynamic table until the bytes needed is below max; returns the count evicted. */
  fun evictEntries(bytesNeeded: Int): Int {
    var bytesToRecover = bytesNeeded
    var entriesToEvict = 0
    if (bytesToRecover > 0) {
      // determine how many headers need to be evicted.
      var j = dynamicTable.size - 1
      while (j >= nextDynamicTableIndex && bytesToRecover > 0) {
        val toEvict = dynamicTable[j]!!
        bytesToRecover -= toEvict.size
        dynamicTableByteCount -= toEvict.size
        dynamicTableCount--
        entriesToEvict++
        j--
      }
      System.arraycopy(dynamicTable,
          nextDynamicTableIndex + 1, dynamicTable, nextDynamicTableIndex + 1 + entriesToEvict,
          dynamicTableCount)
      nextDynamicTableIndex += entriesToEvict
    }
    return entriesToEvict
  }

  @Throws(IOException::class)
  fun getName(index: Int): ByteString {
    if (index >= 0 && index <= HpackStaticTable.table.size - 1) {
      return HpackStaticTable.table[index].name
    }
    val dynamicIndex = nextDynamicTableIndex + 1 + (index - HpackStaticTable.table.size)
    if (dynamicIndex >= 0 && dynamicIndex < dynamicTable.size) {
      return dynamicTable[dynamicIndex]!!.name
    }
    throw IOException("Header index too large ${index + 1}")
  }

  fun insertEntry(entry: Header) {
    headerList.add(entry)
    val delta = entry.size
    if (delta > maxDynamicTableByteCount) {
      // flush the table
      dynamicTable.fill(null)
      nextDynamicTableIndex = dynamicTable.size - 1
      dynamicTableCount = 0
      dynamicTableByteCount = 0
      return
    }
    evictEntries(dynamicTableByteCount + delta - maxDynamicTableByteCount)
    if (dynamicTableCount + 1 > dynamicTable.size) { // Need to grow the dynamic table.
      val doubled = arrayOfNulls<Header>(dynamicTable.size * 2)
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
      nextDynamicTableIndex = dynamicTable.size - 1
      dynamicTable = doubled
    }
    dynamicTable[nextDynamicTableIndex--] = entry
    dynamicTableCount++
    dynamicTableByteCount += delta
  }

  @Throws(IOException::class)
  fun readByteString(): ByteString {
    val firstByte = source.readByte().toInt()
    val huffmanDecode = firstByte and 0x80 == 0x80
    val length = readInt(firstByte and 0xff, 0x7f).toLong()
    if (huffmanDecode) {
      val decodeBuffer = Buffer()
      val root: HuffmanNode = Huffman.root
      var node = root
      var current = 0
      var nbits = 0
      var read = 0L
      while (read < length) {
        val byteIn = source.readByte().toInt() and 0xff
        current = (current shl 8) or byteIn
        nbits += 8
        // Walk the tree a byte at a time, emitting a symbol at each leaf.
        while (nbits >= 8) {
          val childIndex = (current ushr (nbits - 8)) and 0xff
          node = node.children!![childIndex]!!
          if (node.children == null) {
            decodeBuffer.writeByte(node.symbol)
            nbits -= node.terminalBitCount
            node = root
          } else {
            nbits -= 8
          }
        }
        read++
      }
      // Drain remaining bits that still complete a symbol.
      while (nbits > 0) {
        val childIndex = (current shl (8 - nbits)) and 0xff
        val child = node.children!![childIndex]!!
        if (child.children != null || child.terminalBitCount > nbits) {
          break
        }
        decodeBuffer.writeByte(child.symbol)
        nbits -= child.terminalBitCount
        node = root
      }
      return decodeBuffer.readByteString(decodeBuffer.size)
    }
    return source.readByteString(length)
  }

  /** Reads a prefixed int whose first bits are [firstByte] masked by [prefixMask]. */
  @Throws(IOException::class)
  fun readInt(firstByte: Int, prefixMask: Int): Int {
    val prefix = firstByte and prefixMask
    if (prefix < prefixMask) return prefix // This was a single byte value.

    // This is a multibyte int. Read 7 bits at a time and stop at a zero high bit.
    var result = prefixMask.toLong()
    var shift = 0
    while (true) {
      if (shift > 28) throw IOException("HPACK integer too large")
      val b = source.readByte().toInt() and 0xff
      result += (b and 0x7f).toLong() shl shift
      if (result > Int.MAX_VALUE) throw IOException("HPACK integer too large")
      if (b and 0x80 == 0) return result.toInt()
      shift += 7
    }
  }
}
