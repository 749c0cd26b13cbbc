/*
 * Checks the internal layer without a server. Packets are written and read back, and CoreIO frames
 * go through in-memory streams. Attributes, TupleListStatic, Protocol and HexDump are used
 * directly.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import de.tornerex.inf.dexterdb.jdbc.internal.types.Attribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.BigIntAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.CharAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.DoubleAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.FloatAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.IntegerAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.VarCharAttribute;
import de.tornerex.inf.dexterdb.jdbc.utils.HexDump;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Types;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules beneath the driver's jobs: packets, framing, value conversions, row cursor, hex dumps. */
class InternalRulesTest {

    @Test
    void packetWritesReadBack() {
        String longText = "x".repeat(100);
        Packet written = new Packet(2);
        written.writeShort(-2);
        written.writeInt(-70000);
        written.writeLong(-5000000000L);
        written.writeString("hello");
        written.writeString(longText);
        written.writeByte((byte) -1);
        // Expected length: short 2, int 4, long 8, each string its length plus one (6 for hello,
        // 101 for the 100 x's) and one byte, 122 in all.
        assertEquals(2 + 4 + 8 + 6 + 101 + 1, written.getLength());

        // The reading packet gets only the first getLength bytes of the buffer.
        Packet read = new Packet(Arrays.copyOf(written.getBuffer(), written.getLength()));
        assertEquals(-2, read.readShort());
        assertEquals(-70000, read.readInt());
        assertEquals(-5000000000L, read.readLong());
        assertEquals("hello", read.readString());
        assertEquals(longText, read.readString());
        assertEquals(-1, read.readByte());
    }

    @Test
    void coreIoFramesPayloadsOver255Bytes() throws IOException {
        byte[] payload = new byte[300];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new CoreIO(new ByteArrayInputStream(new byte[0]), sent).SendPacket(new Packet(payload));
        byte[] frame = sent.toByteArray();
        // The first four frame bytes are 0, 44, 1, 0, and 44 + 1 × 256 = 300, the payload length,
        // which needs a second byte; hence a payload over 255 bytes.
        assertArrayEquals(new byte[]{0, 44, 1, 0}, Arrays.copyOf(frame, 4));

        Packet received = new CoreIO(new ByteArrayInputStream(frame), new ByteArrayOutputStream()).ReadPacket();
        assertArrayEquals(payload, received.getBuffer());
        // Cut to 200 bytes, the frame holds less than the announced 300, so ReadPacket must throw
        // rather than return a short packet.
        byte[] cut = Arrays.copyOf(frame, 200);
        assertThrows(IOException.class, () -> new CoreIO(new ByteArrayInputStream(cut), new ByteArrayOutputStream()).ReadPacket());
    }

    @Test
    void attributeConversionsThrowOrNarrow() throws IOException {
        assertThrows(IOException.class, () -> new VarCharAttribute("12").getInt());
        assertThrows(IOException.class, () -> new CharAttribute("12").getDouble());
        // Narrowing keeps the low bits as Java casts do: 4294967297 = 2^32 + 1 gives int 1, 40000
        // − 65536 = −25536, and 70000 − 65536 = 4464 for the double and the float too.
        assertEquals(1, new BigIntAttribute(4294967297L).getInt());
        assertEquals(-25536, new IntegerAttribute(40000).getShort());
        assertEquals(4464, new DoubleAttribute(70000.0).getShort());
        assertEquals(4464, new FloatAttribute(70000f).getShort());
    }

    @Test
    void tupleListMovesPastEitherEndAndBack() throws Exception {
        Tuple first = new Tuple(new Attribute[0]);
        Tuple second = new Tuple(new Attribute[0]);
        TupleListStatic tuples = new TupleListStatic();
        tuples.addTuple(first);
        tuples.addTuple(second);
        // Moving before the start gives null however often, and the following next gives the first
        // element again. The cursor stops one place past either end, and the same holds at the end
        // with second.
        assertSame(first, tuples.next());
        assertNull(tuples.previous());
        assertNull(tuples.previous());
        assertTrue(tuples.hasNext());
        assertSame(first, tuples.next());
        assertSame(second, tuples.next());
        assertFalse(tuples.hasNext());
        assertNull(tuples.next());
        assertNull(tuples.next());
        assertSame(second, tuples.previous());
    }

    @Test
    void imageColumnsAreLongVarBinary() throws IOException {
        assertEquals(Types.LONGVARBINARY, Protocol.getJDBCType(Protocol.ColumnType.SQL_TYPE_IMAGE));
    }

    @Test
    void hexDumpOf20BytesAndOfNone() {
        byte[] bytes = "ABCDEFGHIJKLMNOPQRST".getBytes();
        // Sixteen bytes per line, in four groups of eight hex digits, then the characters. On the
        // 4-byte second line, a space plus 26 more fill the 27 characters of the three missing
        // groups, keeping the text column aligned.
        assertEquals(" > 41424344 45464748 494A4B4C 4D4E4F50       ABCDEFGHIJKLMNOP\n"
                + " > 51525354 " + " ".repeat(26) + "       QRST\n", HexDump.dump(bytes));
        assertEquals("", HexDump.dump(new byte[0]));
    }
}
