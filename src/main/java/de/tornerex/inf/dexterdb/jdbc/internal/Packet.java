/*
 * A growable byte buffer with one cursor that reads and writes share. Numbers are little-endian,
 * strings end with a NUL byte, and length counts the bytes that hold data. A Packet made from
 * received bytes is read from the start; one made with a starting size is filled by the write
 * methods and sent by CoreIO.SendPacket, which copies getLength() bytes. Mixing reads and writes
 * on one packet moves the same position.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

public class Packet {

    private byte[] buffer;
    /**
     * Count of bytes that hold data; it can be smaller than buffer.length once the buffer has
     * grown.
     */
    private int length = 0;
    private int position = 0;

    public Packet(byte[] initData){
        this.buffer = initData;
        this.length = initData.length;
    }

    /**
     * Starts empty: length stays 0 until something is written.
     */
    public Packet(int initialSize){
        this.buffer = new byte[initialSize];
    }

    public int getLength(){
        return length;
    }

    public byte[] getBuffer(){
        return buffer;
    }

    void checkCapacity() throws PacketWriteException {
    }

    private void reserve(int wishedLength){
        // Grows by a quarter, or more when the request needs it. With capacity 4, position 4 and
        // 20 bytes wanted, 5 is too small for 24, so the new size is 5 + 25 = 30. The write
        // methods raise length after they write.
        if(position + wishedLength >= buffer.length){
            int newSize = ((int)(buffer.length * 1.25));
            if(newSize < position + wishedLength){
                newSize += (int)(wishedLength *1.25);
            }

            byte[] newBuffer = new byte[newSize];
            System.arraycopy(buffer,0,newBuffer,0,buffer.length);
            buffer = newBuffer;
        }else if((position + wishedLength) > length){
            length = position + wishedLength;
        }
    }

    byte readByte(){
        // Nothing checks against length; reading past the backing array throws
        // ArrayIndexOutOfBoundsException.
        return buffer[position++];
    }

    byte readByte(int pos){
        return buffer[pos];
    }

    short readShort(){
        // Low byte first: bytes 0x34 0x12 give 0x1234. The cast keeps the 16-bit sign, so 0xFF
        // 0xFF reads as -1.
        return (short)((buffer[position++] & 0xFF) |
                ((buffer[position++] & 0xFF) << 8));
    }

    int readInt(){
        return (buffer[position++] & 0xFF)         |
                ((buffer[position++] & 0xFF) << 8)  |
                ((buffer[position++] & 0xFF) << 16) |
                ((buffer[position++] & 0xFF) << 24);
    }

    long readLong(){
        return (buffer[position++] & 0xFF)                +
                ((buffer[position++] & 0xFF) << 8)        +
                ((buffer[position++] & 0xFF) << 16)       +
                ((long)(buffer[position++] & 0xFF) << 24) +
                ((long)(buffer[position++] & 0xFF) << 32) +
                ((long)(buffer[position++] & 0xFF) << 40) +
                ((long)(buffer[position++] & 0xFF) << 48) +
                ((long)(buffer[position++] & 0xFF) << 56);
    }

    String readString(){
        int start = position;
        // Stops at a NUL or at length, then steps over one more byte for the terminator. Bytes are
        // decoded with the platform default charset, the same one writeString uses to encode.
        while(position < length && buffer[position] != 0){
            position++;
        }

        String result = new String(buffer,start,position - start);
        position++; //jump over the \0;

        return result;
    }

    void writeByte(byte b){
        reserve(1);

        buffer[position++] = b;
        if(position > length){
            length = position;
        }
    }

    void writeBytes(byte[] buffer,int length){
        reserve(length);

        System.arraycopy(buffer,0,this.buffer,position,length);
        position += length;
        if(position > this.length){
            this.length = position;
        }
    }

    void writeShort(int s){
        reserve(2);

        buffer[position++] = (byte)(s);
        buffer[position++] = (byte)(s >>> 8);

        if(position > length){
            length = position;
        }
    }

    void writeInt(int l){
        reserve(4);

        buffer[position++] = (byte)(l);
        buffer[position++] = (byte)(l >>> 8);
        buffer[position++] = (byte)(l >>> 16);
        buffer[position++] = (byte)(l >>> 24);

        if(position > length){
            length = position;
        }
    }

    void writeLong(long l){
        reserve(8);

        buffer[position++] = (byte)(l);
        buffer[position++] = (byte)(l >>> 8);
        buffer[position++] = (byte)(l >>> 16);
        buffer[position++] = (byte)(l >>> 24);
        buffer[position++] = (byte)(l >>> 32);
        buffer[position++] = (byte)(l >>> 40);
        buffer[position++] = (byte)(l >>> 48);
        buffer[position++] = (byte)(l >>> 56);

        if(position > length){
            length = position;
        }
    }

    void writeFloat(float f){
        writeInt(Float.floatToRawIntBits(f));
    }

    void writeDouble(double d){
        writeLong(Double.doubleToRawLongBits(d));
    }

    void writeString(String s){
        // Multi-byte characters make bytes.length larger than s.length().
        byte[] bytes = s.getBytes();
        reserve(bytes.length + 1);

        System.arraycopy(bytes,0,buffer,position,bytes.length);
        position += bytes.length;
        buffer[position++] = 0;

        if(position > length) {
            length = position;
        }
    }
}
