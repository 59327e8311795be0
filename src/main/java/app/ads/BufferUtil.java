/*
 * Static helpers for formatting messages and for reading unsigned and fixed-point numbers from a
 * ByteBuffer, plus a shared ObjectCloser instance. lenientFormat never lets a throwing toString
 * escape: it logs the exception and substitutes a descriptive marker. The multi-byte readers
 * assemble bytes big-endian by hand, except readUnsignedInt, which uses getInt and so follows the
 * buffer's byte order. Each read advances the buffer position by the bytes it consumes.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import common.Sizes;
import text.Builders;

public final class BufferUtil implements ObjectCloser {

    public static final ObjectCloser INSTANCE = new BufferUtil();

    /**
     * Replaces each %s in the template, left to right, with the next argument, and leaves other %
     * sequences untouched. The args array is overwritten in place with the string forms. Example:
     * "a %s b" with args 1, 2, 3 gives "a 1 b [2, 3]", because leftover arguments are appended in
     * brackets. "%s %s" with one argument gives "1 %s". A null template becomes the text "null".
     */
    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        String text = String.valueOf(template);
        int index = 0;

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    int capacity = Sizes.lengthPlus(hash, className.length() + 1);
                    String objectName = new StringBuilder(capacity).append(className).append('@').append(hash).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String described = String.valueOf(objectName);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString",
                            described.length() != 0 ? "Exception during lenientFormat for ".concat(described)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    int extra = Sizes.lengthPlus(objectName, 9);
                    arg = Builders.of(exceptionName.length() + extra, "<", objectName, " threw ", exceptionName).append(">").toString();
                }
            }

            args[i] = arg;
        }

        // Capacity assumes about 16 characters per argument; the builder grows if that is too
        // small.
        StringBuilder builder = new StringBuilder(args.length * 16 + text.length());
        int start = 0;

        for (; index < args.length; index++) {
            int placeholder = text.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }

            builder.append(text, start, placeholder);
            builder.append(args[index]);
            start = placeholder + 2;
        }

        builder.append(text, start, text.length());
        if (index < args.length) {
            builder.append(" [");
            builder.append(args[index]);

            for (int rest = index + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
    public static long readUnsignedInt(ByteBuffer buffer) {
        long value = (long)buffer.getInt();
        // getInt yields a signed value, and adding 2^32 maps negatives into the unsigned range, so
        // -1 becomes 4294967295.
        return value < 0L ? value + 4294967296L : value;
    }

    public static int readUnsignedShort(ByteBuffer buffer) {
        // Reads two bytes big-endian whatever the buffer's order, lifting each signed byte into
        // 0..255. For example, bytes 0xFF 0x01 give 255*256+1 = 65281.
        int part = buffer.get();
        int result = 0 + (part < 0 ? part + 256 : part) * 256;
        part = buffer.get();
        return result + (part < 0 ? part + 256 : part);
    }

    public static long readUnsignedLong(ByteBuffer buffer) {
        // Shifting the unsigned high word left by 32 sets the sign bit whenever that word's top
        // bit is 1, which means the value exceeds Long.MAX_VALUE. Such input throws instead of
        // wrapping.
        long high = (readUnsignedInt(buffer) << 32) + 0L;
        if (high < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        } else {
            return readUnsignedInt(buffer) + high;
        }
    }

    public static double readFixed1616(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // Assembles four bytes big-endian into a signed int, with the masks removing sign
        // extension from the lower bytes. Dividing by 65536 treats the low 16 bits as the
        // fraction, so bytes 00 01 80 00 give 98304/65536 = 1.5.
        double value = bytes[0] << 24 & -16777216 | 0 | bytes[1] << 16 & 16711680 | bytes[2] << 8 & '\uff00' | bytes[3] & 255;
        return value / 65536.0;
    }

    public static double readFixed230(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        double value = bytes[0] << 24 & -16777216 | 0 | bytes[1] << 16 & 16711680 | bytes[2] << 8 & '\uff00' | bytes[3] & 255;
        // Same assembly, but with 30 fractional bits: dividing by 2^30 makes 0x40000000 read as
        // 1.0, and results fall between -2 and just under 2.
        return value / 1.073741824E09;
    }

    @Override
    public void close(Object o) {
        ((ClosableResource) o).close();
    }
}
