/*
 * Frames packets on a pair of byte streams. Each packet is a 4-byte header followed by a body, and
 * header bytes 1 to 3 hold the body length in little-endian order, which caps a body at 16,777,215
 * bytes. ReadPacket reads exactly one header and one body; SendPacket puts the header in front of
 * a Packet's contents and writes both with a single call.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CoreIO {

    private static final int HEADER_LENGTH = 4;            // Length in bytes of the package header

    private final InputStream in;
    private final OutputStream out;

    /**
     * One array serves every ReadPacket call instead of a new one per packet; byte 0 is never
     * interpreted.
     */
    byte[] headerBuffer;    // Buffer that contains the package header
                            // Bytes at indexes 1-3 contain the length of the data part

    CoreIO(InputStream in, OutputStream out){
        this.in = in;
        this.out = out;
        this.headerBuffer = new byte[HEADER_LENGTH];
    }

    Packet ReadPacket() throws IOException{
        headerBuffer[0] = 0;
        headerBuffer[2] = 0;
        headerBuffer[3] = 0;
        headerBuffer[1] = 0;
        int bytesRead = read(headerBuffer,0,HEADER_LENGTH);
        if(bytesRead < HEADER_LENGTH){
            throw new IOException("CoreIO: Read package without header. Terminating...");
        }
        // Example: header bytes 00 10 02 00 give 0x10 + (0x02 << 8) = 528 body bytes. Masking each
        // byte with 0xFF stops sign extension for bytes above 127.
        int length =    (headerBuffer[1] & 0xFF)         +
                        ((headerBuffer[2] & 0xFF) << 8)  +
                        ((headerBuffer[3] & 0xFF) << 16);

        byte[] buffer = new byte[length];

        bytesRead = read(buffer,0,length);
        if(bytesRead != length){
            throw new IOException("CoreIO: Could not read the whole package");
        }

        return new Packet(buffer);
    }

    void SendPacket(Packet p) throws IOException {
        // Header byte 0 stays 0, and only p.getLength() bytes are sent, not the whole backing
        // buffer.
        byte[] newBuffer = new byte[p.getLength()+HEADER_LENGTH];
        System.arraycopy(p.getBuffer(), 0, newBuffer, HEADER_LENGTH, p.getLength());
        int length = p.getLength();
        newBuffer[1] = (byte)(length & 0xFF);
        newBuffer[2] = (byte)((length >> 8) & 0xFF);
        newBuffer[3] = (byte)((length >> 16) & 0xFF);
        out.write(newBuffer);
    }

    private int read(byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        // InputStream.read may return fewer bytes than asked, so this loops until all of them
        // arrive; end of stream throws EOFException instead of returning a short count.
        while(total < length){
            int count = in.read(buffer,offset + total,length - total);
            if(count < 0){
                throw new EOFException("CoreIO: EOF reached");
            }
            total += count;
        }
        return total;
    }

    public void close() throws IOException{
        this.in.close();
        this.out.close();
    }
}
