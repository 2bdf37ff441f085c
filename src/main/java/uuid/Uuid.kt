/*
 * Holds a 128-bit identifier as two longs, high half first, with value equality, unsigned ordering
 * and a hex text form.
 */
package uuid

import java.io.Serializable
import theme.ThemeHelper

class Uuid(
    @JvmField val mostSigBits: Long,
    @JvmField val leastSigBits: Long
) : Comparable<Uuid>, Serializable {

    companion object {
        @JvmField
        val NIL: Uuid = Uuid(0, 0)
    }

    /**
     * Orders unsigned, high half first. For example, a mostSigBits of -1 (all bits set) sorts
     * after 1, whereas a signed comparison would put it first.
     */
    override operator fun compareTo(other: Uuid): Int {
        return if (mostSigBits != other.mostSigBits) {
            java.lang.Long.compareUnsigned(mostSigBits, other.mostSigBits)
        } else {
            java.lang.Long.compareUnsigned(leastSigBits, other.leastSigBits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Uuid) {
            return false
        }
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Folds both halves into 32 bits: xor the halves, then xor the upper and lower 32 bits of
        // that result. Halves 1 and 0 give hilo 1 and hash 1.
        val hilo = mostSigBits xor leastSigBits
        return (hilo shr Int.SIZE_BITS).toInt() xor hilo.toInt()
    }

    // Formats as hex groups of 8-4-4-4-12 digits.
    override fun toString(): String {
        // 36 bytes: 32 hex digits plus four dashes at indices 8, 13, 18 and 23; each write starts
        // right after the previous dash.
        val bytes = ByteArray(36)
        ThemeHelper.writeHexBytes(mostSigBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        ThemeHelper.writeHexBytes(mostSigBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        ThemeHelper.writeHexBytes(mostSigBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        ThemeHelper.writeHexBytes(leastSigBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        ThemeHelper.writeHexBytes(leastSigBits, bytes, 24, 2, 8)
        return String(bytes, Charsets.UTF_8)
    }
}
