package com.android.anshuang.util;

public class Base64Util {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static char[] ALPHABET = new char[64];

    /*
	 * Static table containing the basis64 decode table.
	 */
    private static byte[] DECODE_TABLE;

    /**
     * Builds the standard alphabet A–Z, a–z, 0–9, '+', '/' (64 entries) and its reverse table.
     */
    static
    {
        int ofs = 0;
        for (char c = 0x41; c <= 0x5a; c++)
        {
            ALPHABET[ofs++] = c;
        }
        for (char c = 0x61; c <= 0x7a; c++)
        {
            ALPHABET[ofs++] = c;
        }
        for (char c = 0x30; c <= 0x39; c++)
        {
            ALPHABET[ofs++] = c;
        }
        ALPHABET[ofs++] = '+';
        ALPHABET[ofs++] = '/';

        // Only ASCII is covered. Slots outside the alphabet stay -1 so decoding can reject them.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++)
        {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 0; i < 64; i++)
        {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    private Base64Util()
    {
    }

    /**
     * Encode - encodes the specified string into a Base64 string.
     *
     * @param original
     *            The original string
     * @return The encoded Base64 string
     */
    public static String encodeString(String original) {
        // Uses the platform default charset. The output has no line breaks and is padded with '='.
        return new String(encodeToChars(original.getBytes()));
    }

    /**
     * Encode - encodes the specified byte array into a Base64 string.
     *
     * @param bytes
     *            The byte array
     * @return The Base64 string
     */
    public static String encodeLines(byte[] bytes)
    {
        return encodeLines(bytes, 0, bytes.length, 76, LINE_SEPARATOR);
    }

    /**
     * Encode - encodes the specified byte array into a Base64 string.
     *
     * @param bytes
     *            The byte array
     * @param start
     *            The start index in <tt>bytes</tt>
     * @param length
     *            The length of data starting from start
     * @param lineSize
     *            The maximum length of a line.
     * @param lineSeparator
     *            The line break character(s), appended after each line.
     * @return The Base64 string
     */
    public static String encodeLines(byte[] bytes, int start, int length,
                                     int lineSize, String lineSeparator)
    {
        // Input bytes per line: lineSize 76 gives 57 bytes, which encode to exactly 76 chars. A
        // lineSize below 2 gives 0 and throws.
        int blockSize = (lineSize * 3) / 4;
        if (blockSize <= 0)
        {
            throw new IllegalArgumentException();
        }
        // Ceiling division. For example, 100 bytes at 57 per line gives 2 lines.
        int lineCount = ((length + blockSize) - 1) / blockSize;
        // This is only a capacity hint. Every line, the last included, ends with the separator,
        // and empty input gives "".
        int bufferSize = ((length + 2) / 3) * 4 + lineCount
                * lineSeparator.length();

        StringBuilder buf = new StringBuilder(bufferSize);
        int index = 0;
        while (index < length)
        {
            int l = Math.min(length - index, blockSize);
            buf.append(encodeToChars(bytes, start + index, l));
            buf.append(lineSeparator);
            index += l;
        }
        return buf.toString();
    }

    /**
     * Encode - encodes the specified byte array into a Base64 char array.
     *
     * @param original
     *            The byte array
     * @return The encoded base64 char array
     */
    public static char[] encodeToChars(byte[] original)
    {
        return encodeToChars(original, 0, original.length);
    }

    /**
     * Encode - encodes the specified byte array into a Base64 char array.
     *
     * @param original
     *            The byte array
     * @param length
     *            The number of bytes to process from the beginning
     * @return The encoded base64 char array
     */
    public static char[] encodeToChars(byte[] original, int length)
    {
        return encodeToChars(original, 0, length);
    }

    /**
     * Encode - encodes the specified byte array into a Base64 char array.
     *
     * @param original
     *            The byte array
     * @param start
     *            The start index in <tt>original</tt>
     * @param length
     *            The number of bytes to process, starting at start
     * @return The encoded base64 char array
     */
    public static char[] encodeToChars(byte[] original, int start, int length)
    {
        // output length without '=' padding
        int dataLength = (length * 4 + 2) / 3;
        // Rounds up to whole 4-char groups. Length 4 gives dataLength 6 and size 8, so the output
        // ends in "=="; length 5 gives 7 and 8, ending in one '='.
        int size = ((length + 2) / 3) * 4;

        char[] data = new char[size];
        int index1 = start;
        // index2 is an end index, so start + length must not exceed original.length.
        int index2 = start + length;
        int index3 = 0;
        while (index1 < index2)
        {
            int b1 = original[index1++] & 0xff;
            // Missing trailing bytes read as 0. Their output positions become '=' below.
            int b2 = (index1 < index2) ? original[index1++] & 0xff : 0;
            int b3 = (index1 < index2) ? original[index1++] & 0xff : 0;
            int b4 = b1 >>> 2;
            int b5 = ((b1 & 0x3) << 4) | (b2 >>> 4);
            int b6 = ((b2 & 0xf) << 2) | (b3 >>> 6);
            int b7 = b3 & 0x3f;
            data[index3++] = ALPHABET[b4];
            data[index3++] = ALPHABET[b5];
            data[index3] = (index3 < dataLength) ? ALPHABET[b6] : '=';
            index3++;
            data[index3] = (index3 < dataLength) ? ALPHABET[b7] : '=';
            index3++;
        }
        return data;
    }

    /**
     * Decodes the base64 encoded string
     *
     * @param original
     *            The encoded string
     * @return the decoded string.
     */
    public static String decodeToString(String original)
    {
        // Uses the platform default charset.
        return new String(decodeToBytes(original));
    }

    /**
     * Decodes the base64 encoded string after removing whitespace; the
     * remaining characters are filled up with '=' to a multiple of four.
     */
    public static byte[] decodeIgnoringWhitespace(String data)
    {
        // The +3 leaves room for at most three filler chars.
        char[] tmp = new char[data.length() + 3];

        int offset = 0;
        for (int i = 0; i < data.length(); i++)
        {
            char c = data.charAt(i);
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t')
            {
                tmp[offset++] = c;
            }
        }
        // '=' is padding and is trimmed on decode. A group left with 2 chars is filled out and
        // decodes to 1 byte.
        while (offset % 4 != 0)
        {
            tmp[offset++] = '=';
        }
        return decodeChars(tmp, 0, offset);
    }

    /**
     * Decodes the base64 encoded string.
     *
     * @param original
     *            The encoded string
     * @return the decoded bytes.
     */
    public static byte[] decodeToBytes(String original)
    {
        return decodeChars(original.toCharArray());
    }

    /**
     * Decodes the base64 encoded char array.
     *
     * @param original
     *            The char array
     * @return the decoded bytes.
     */
    public static byte[] decodeChars(char[] original)
    {
        return decodeChars(original, 0, original.length);
    }

    /**
     * decodes the base64 encoded char array.
     *
     * @param bytes
     *            The char array
     * @param start
     *            The start index in <tt>bytes</tt>
     * @param length
     *            The number of chars to process, from start
     * @return the decoded bytes.
     */
    public static byte[] decodeChars(char[] bytes, int start, int length)
    {
        // Only the length is checked here. Trailing '=' is trimmed next, so "QQ==" yields 1 byte.
        if ((length % 4) != 0)
        {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Strips every trailing '=', not just two.
        while (length > 0 && bytes[start + length - 1] == '=')
        {
            length--;
        }
        // After trimming, 2 chars give 1 byte, 3 give 2 and 4 give 3.
        int needed = (length * 3) / 4;
        byte[] data = new byte[needed];

        int sndx = start, endx = start + length;
        int dndx = 0;
        while (sndx < endx)
        {
            char c0 = bytes[sndx++], c1 = bytes[sndx++];
            // A short final group is filled with 'A' (value 0). The length checks below drop the
            // bits it contributes.
            char c2 = sndx < endx ? bytes[sndx++] : 'A';
            char c3 = sndx < endx ? bytes[sndx++] : 'A';

            // Checked before indexing because DECODE_TABLE has only 128 entries.
            if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127)
            {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }

            byte b0 = DECODE_TABLE[c0], b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2], b3 = DECODE_TABLE[c3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
            {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }
            int i0 = b0, i1 = b1, i2 = b2, i3 = b3;
            data[dndx++] = (byte) ((i0 << 2) | (i1 >>> 4));
            if (dndx < data.length)
            {
                data[dndx++] = (byte) (((i1 & 0xf) << 4) | (i2 >>> 2));
            }
            if (dndx < data.length)
            {
                data[dndx++] = (byte) (((i2 & 3) << 6) | i3);
            }
        }
        return data;
    }

}
