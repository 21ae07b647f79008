package unnamed;

import com.google.android.gms.internal.measurement.zzll;

public final class Utf8Decoder {

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * Returns true if the byte is not a UTF-8 continuation byte (10xxxxxx).
     */
    public static boolean isMalformedContinuation(byte b1) {
        return b1 > (byte) 0xBF;
    }

    /**
     * Decodes a two-byte sequence, throwing if it is not well-formed UTF-8.
     */
    public static void decode2Bytes(byte b1, byte b2, char[] resultArr, int i)
            throws zzll {
        if (b1 < (byte) 0xC2 || isMalformedContinuation(b2)) {
            throw zzll.c();
        }

        resultArr[i] = (char) (((b1 & 0x1F) << 6) | (b2 & 0x3F));
    }

    /**
     * Decodes a three-byte sequence, throwing if it is not well-formed UTF-8.
     */
    public static void decode3Bytes(byte b1, byte b2, byte b3, char[] resultArr, int i)
            throws zzll {
        if (isMalformedContinuation(b2) || (b1 == (byte) 0xE0 && b2 < (byte) 0xA0)
                || (b1 == (byte) 0xED && b2 >= (byte) 0xA0) || isMalformedContinuation(b3)) {
            throw zzll.c();
        }

        resultArr[i] = (char) (((b1 & 0x0F) << 12) | ((b2 & 0x3F) << 6) | (b3 & 0x3F));
    }

    /**
     * Decodes a four-byte sequence into a surrogate pair, throwing if it is not well-formed UTF-8.
     */
    public static void decode4Bytes(byte b1, byte b2, byte b3, byte b4, char[] resultArr, int i)
            throws zzll {
        if (isMalformedContinuation(b2) || (b1 << 28) + (b2 + 0x70) >> 30 != 0
                || isMalformedContinuation(b3)
                || isMalformedContinuation(b4)) {
            throw zzll.c();
        }

        int codepoint =
                ((b1 & 0x07) << 18) | ((b2 & 0x3F) << 12) | ((b3 & 0x3F) << 6) | (b4 & 0x3F);
        resultArr[i] = (char) ((codepoint >>> 10) + (Character.MIN_HIGH_SURROGATE - (Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10)));
        resultArr[i + 1] =
                (char) ((codepoint & 0x03FF) + Character.MIN_LOW_SURROGATE);
    }
}
