/*
 * Static helpers for byte arrays: bounds-checked range copy, uppercase hex encoding and big-endian
 * unsigned reads.
 */
package bytes;

public abstract class ByteUtils {

    public static final char[] HEX_DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    static {
        "0123456789abcdef".toCharArray();
    }

    // Copies buffer[offset, range) into a new array; returns null when the bounds are invalid.
    public static byte[] copyOfRange(byte buffer[], int offset, int range) {
        byte[] output = null;
        // range is an end index: a buffer of 10 with offset 2 and range 6 gives 4 bytes; offset 8
        // with range 12 runs past the length and gives null; offset equal to range gives an empty
        // array.
        if (buffer != null && offset >= 0 && range >= 0) {
            int len = range - offset;
            if (len < 0) {
                return output;
            }
            if (buffer.length < offset + len) {
                return output;
            }
            output = new byte[len];
            System.arraycopy(buffer, offset, output, 0, len);
        }
        return output;
    }

    public static String toHex(byte bytes[]) {
        if (bytes == null)
            return null;
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two digits, high nibble first: -1 gives "FF" and 10 gives "0A"; an
            // empty array gives "".
            int b = bytes[i];
            chars[2*i] = HEX_DIGITS_UPPER[(b & 0xF0) >> 4];
            chars[2*i+1] = HEX_DIGITS_UPPER[b & 0xF];
        }
        return new String(chars);
    }
    
    public static int readUnsignedShort(int offset, byte[] data) {
        // Big-endian: the bytes 0x12, 0x34 give 4660; offset+1 must lie inside the array or an
        // ArrayIndexOutOfBoundsException is thrown.
        return ((data[offset + 0] & 0xFF) << 8) | ((data[offset + 1] & 0xFF) << 0);
    }

    public static long readUnsignedInt(int offset, byte[] data) {
        // Returning a long keeps four 0xFF bytes as 4294967295 instead of -1.
        return ((long)(data[offset + 0] & 0xFF) << 24) | ((long)(data[offset + 1] & 0xFF) << 16) | ((long)(data[offset + 2] & 0xFF) << 8) | ((long)(data[offset + 3] & 0xFF) << 0);
    }


}
