/*
 * Part of the stand-in for the server (see StandInServer): the packet framing and the
 * little-endian numbers and 0-terminated strings that the driver's CoreIO and Packet read and write.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

class Wire {

    private static final int HEADER_LENGTH = 4;

    /** Reads one packet: byte 0 of the header is unused, bytes 1 to 3 give the payload's length. */
    static In receive(InputStream in) throws IOException {
        byte[] header = in.readNBytes(HEADER_LENGTH);
        if (header.length < HEADER_LENGTH) {
            throw new EOFException("The client has gone");
        }
        int length = (header[1] & 0xFF) | (header[2] & 0xFF) << 8 | (header[3] & 0xFF) << 16;
        byte[] payload = in.readNBytes(length);
        if (payload.length < length) {
            throw new EOFException("The client has gone within a packet");
        }
        return new In(payload);
    }

    /** A payload being read. */
    static class In {
        private final ByteBuffer buffer;

        In(byte[] payload) {
            buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        }

        byte getByte() {
            return buffer.get();
        }

        short getShort() {
            return buffer.getShort();
        }

        byte[] getBytes(int count) {
            byte[] bytes = new byte[count];
            buffer.get(bytes);
            return bytes;
        }

        /** The bytes up to the next 0, which is passed over. */
        String getString() {
            int start = buffer.position();
            int end = start;
            while (end < buffer.limit() && buffer.get(end) != 0) {
                end++;
            }
            String result = new String(buffer.array(), start, end - start);
            buffer.position(Math.min(end + 1, buffer.limit()));
            return result;
        }

        byte[] getRest() {
            return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
        }
    }

    /** A payload being written; send frames it. */
    static class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Out putByte(int value) {
            bytes.write(value);
            return this;
        }

        Out putShort(int value) {
            return putLittleEndian(value, 2);
        }

        Out putInt(int value) {
            return putLittleEndian(value, 4);
        }

        Out putLong(long value) {
            return putLittleEndian(value, 8);
        }

        Out putBytes(byte[] value) {
            bytes.writeBytes(value);
            return this;
        }

        Out putString(String value) {
            bytes.writeBytes(value.getBytes());
            return putByte(0);
        }

        private Out putLittleEndian(long value, int size) {
            for (int i = 0; i < size; i++) {
                bytes.write((int) (value >>> (8 * i)));
            }
            return this;
        }

        void send(OutputStream out) throws IOException {
            int length = bytes.size();
            out.write(new byte[]{0, (byte) length, (byte) (length >>> 8), (byte) (length >>> 16)});
            bytes.writeTo(out);
            out.flush();
        }
    }
}
