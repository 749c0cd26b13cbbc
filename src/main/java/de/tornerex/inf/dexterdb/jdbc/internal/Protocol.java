/*
 * Defines the wire codes for server statuses, capabilities, authentication methods, commands,
 * column types and column flags, and runs the client side of the connection exchange over CoreIO.
 * Each enum that has a get method fills a static map from code to constant, so a received byte or
 * short turns back into a constant and an unknown code comes back as null. DoHandshake reads the
 * server greeting into a ServerInfo, replies with capabilities, credentials and database name, and
 * returns only after a STATUS_OK acknowledgement. CommandPacket puts a command code first,
 * SendDisconnectNotification uses it for the close message, and getJDBCType maps column types onto
 * java.sql.Types.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class Protocol {

    /**
     * Status codes are the first byte of a server reply, and DoHandshake decodes the
     * acknowledgement with get.
     */
    public enum Status {
        STATUS_OK((byte) 0x0),
        STATUS_INFO((byte) 0x1),
        STATUS_READY((byte) 0x2),
        RS_ROW_DESCRIPTION((byte) 0x10),
        RS_ROW((byte) 0x11),
        /**
         * The cast stores 0xff as -1 and 0xfe as -2, so a lookup matches on the signed byte:
         * get((byte) 0xff) finds STATUS_ERROR.
         */
        STATUS_ERROR((byte) 0xff),
        STATUS_EOS((byte) 0xfe);

        private static final Map<Byte, Status> lookup = new HashMap<Byte, Status>();
        private byte code;

        Status(byte code) {
            this.code = code;
        }

        static {
            // Runs once, after all constants exist, and registers them in declaration order, so if
            // two constants shared a code the later one would win.
            for (Status s : EnumSet.allOf(Status.class))
                lookup.put(s.getCode(), s);
        }

        public byte getCode() {
            return code;
        }

        /**
         * Returns null for any unlisted byte, so callers must check before switching on the
         * result.
         */
        public static Status get(byte code) {
            return lookup.get(code);
        }
    }

    public enum Capability {
        CAPABILITY_CONNECT_TO_DB((short) 0x0001);

        /**
         * Keys are the short codes widened to int, so a code with its top bit set, such as (short)
         * 0x8000, would be stored as -32768.
         */
        private static final Map<Integer, Capability> lookup = new HashMap<Integer, Capability>();
        private short code;

        Capability(short code) {
            this.code = code;
        }

        static {
            for (Capability c : EnumSet.allOf(Capability.class))
                lookup.put((int) c.getCode(), c);
        }

        public short getCode() {
            return code;
        }

        public static Capability get(int code) {
            return lookup.get(code);
        }
    }

    public enum AuthenticationMethod {
        AUTHENTICATION_METHOD_NONE((short) 0x0001),
        AUTHENTICATION_METHOD_MD5_PASSWORD((short) 0x0002);

        private static final Map<Integer, AuthenticationMethod> lookup = new HashMap<Integer, AuthenticationMethod>();
        private short code;

        AuthenticationMethod(short code) {
            this.code = code;
        }

        static {
            for (AuthenticationMethod a : EnumSet.allOf(AuthenticationMethod.class))
                lookup.put((int) a.getCode(), a);
        }

        public short getCode() {
            return code;
        }

        /**
         * DoHandshake passes the greeting's method field here, and an unlisted value yields null,
         * which it rejects with an IOException.
         */
        public static AuthenticationMethod get(int code) {
            return lookup.get(code);
        }
    }

    /**
     * Command codes are written as the first byte of a CommandPacket, and this enum has no reverse
     * lookup.
     */
    public enum CommandType {
        COMMAND_QUERY((byte) 0x00),
        COMMAND_CLOSE((byte) 0x01),
        COMMAND_UNKNOWN((byte) 0xFF);

        private final byte code;

        CommandType(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * Codes run without gaps from 0x00 to 0x1c in declaration order, 29 constants in all.
     */
    public enum ColumnType {
        SQL_TYPE_ARRAY((byte) 0x00),
        SQL_TYPE_BIGINT((byte) 0x01),
        SQL_TYPE_BINARY((byte) 0x02),
        SQL_TYPE_BIT_VARYING((byte) 0x03),
        SQL_TYPE_BLOB((byte) 0x04),
        SQL_TYPE_BOOLEAN((byte) 0x05),
        SQL_TYPE_CHAR((byte) 0x06),
        SQL_TYPE_CLOB((byte) 0x07),
        SQL_TYPE_DATALINK((byte) 0x08),
        SQL_TYPE_DATE((byte) 0x09),
        SQL_TYPE_DECIMAL((byte) 0x0a),
        SQL_TYPE_DISTINCT((byte) 0x0b),
        SQL_TYPE_DOUBLE_PRECISION((byte) 0x0c),
        SQL_TYPE_FLOAT((byte) 0x0d),
        SQL_TYPE_INTEGER((byte) 0x0e),
        SQL_TYPE_IMAGE((byte) 0x0f),
        SQL_TYPE_LONGNVARCHAR((byte) 0x10),
        SQL_TYPE_LONGVARBINARY((byte) 0x11),
        SQL_TYPE_LONGVARCHAR((byte) 0x12),
        SQL_TYPE_NCHAR((byte) 0x13),
        SQL_TYPE_NCLOB((byte) 0x14),
        SQL_TYPE_NUMERIC((byte) 0x15),
        SQL_TYPE_NVARCHAR((byte) 0x16),
        SQL_TYPE_REAL((byte) 0x17),
        SQL_TYPE_SMALLINT((byte) 0x18),
        SQL_TYPE_TIME((byte) 0x19),
        SQL_TYPE_TIMESTAMP((byte) 0x1a),
        SQL_TYPE_TINYINT((byte) 0x1b),
        SQL_TYPE_VARCHAR((byte) 0x1c);

        private static final Map<Byte, ColumnType> lookup = new HashMap<Byte, ColumnType>();
        private byte code;

        ColumnType(byte code) {
            this.code = code;
        }

        static {
            for (ColumnType t : EnumSet.allOf(ColumnType.class))
                lookup.put(t.getCode(), t);
        }

        public byte getCode() {
            return code;
        }

        /**
         * Returns null for any byte outside 0x00 to 0x1c, including every negative byte.
         */
        public static ColumnType get(byte code) {
            return lookup.get(code);
        }
    }

    public enum ColumnFlag {
        COLUMN_UNSIGNED((short) 0x0001),
        COLUMN_AUTO_INCREMENT((short) 0x0002);

        private static final Map<Integer, ColumnFlag> lookup = new HashMap<Integer, ColumnFlag>();
        private short code;

        ColumnFlag(short code) {
            this.code = code;
        }

        static {
            for (ColumnFlag c : EnumSet.allOf(ColumnFlag.class))
                lookup.put((int) c.getCode(), c);
        }

        public short getCode() {
            return code;
        }

        /**
         * Matches exactly one code, so a combined mask such as 0x0003 returns null rather than
         * either flag.
         */
        public static ColumnFlag get(int code) {
            return lookup.get(code);
        }
    }

    /**
     * Holds the fields of the server greeting. arch can be set only through the constructor, while
     * every other field also has a setter.
     */
    public static class ServerInfo {
        private byte protocolVersion;
        private byte serverVersionMajor;
        private byte serverVersionMinor;
        private byte serverVersionRevision;
        private int connectionId;
        private AuthenticationMethod authenticationMethods;
        private String arch;

        /**
         * arch comes before connectionId here, the same order in which DoHandshake reads them from
         * the greeting.
         */
        public ServerInfo(byte protocolVersion, byte serverVersionMajor, byte serverVersionMinor, byte serverVersionRevision, String arch,
                          int connectionId, AuthenticationMethod authenticationMethods) {
            super();
            this.protocolVersion = protocolVersion;
            this.serverVersionMajor = serverVersionMajor;
            this.serverVersionMinor = serverVersionMinor;
            this.serverVersionRevision = serverVersionRevision;
            this.arch = arch;
            this.connectionId = connectionId;
            this.authenticationMethods = authenticationMethods;
        }

        public byte getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(byte protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public byte getServerVersionMajor() {
            return serverVersionMajor;
        }

        public void setServerVersionMajor(byte serverVersionMajor) {
            this.serverVersionMajor = serverVersionMajor;
        }

        public byte getServerVersionMinor() {
            return serverVersionMinor;
        }

        public void setServerVersionMinor(byte serverVersionMinor) {
            this.serverVersionMinor = serverVersionMinor;
        }

        public byte getServerVersionRevision() {
            return serverVersionRevision;
        }

        public void setServerVersionRevision(byte serverVersionRevision) {
            this.serverVersionRevision = serverVersionRevision;
        }

        public int getConnectionId() {
            return connectionId;
        }

        public void setConnectionId(int connectionId) {
            this.connectionId = connectionId;
        }

        public AuthenticationMethod getAuthenticationMethods() {
            return authenticationMethods;
        }

        public void setAuthenticationMethods(AuthenticationMethod authenticationMethods) {
            this.authenticationMethods = authenticationMethods;
        }

        public String getArch() {
            return arch;
        }
    }

    /**
     * Builds an outgoing packet whose first byte is the command code. size counts only the payload
     * after it, and one byte is added for the code.
     */
    public static class CommandPacket extends Packet {
        private final CommandType command;

        CommandPacket(CommandType command) {
            // A bare command such as COMMAND_CLOSE has no payload, so only the code byte is
            // reserved.
            this(command, 0);
        }

        CommandPacket(CommandType command, int size) {
            super(size + 1);
            this.command = command;
            writeByte(command.getCode());
        }
    }


    /**
     * Reads the greeting, sends the reply, then checks the acknowledgement. It returns the
     * ServerInfo on STATUS_OK and null if MD5 is unavailable, and throws IOException for a short
     * greeting, an unknown method, or an unknown or error status.
     */
    public static ServerInfo DoHandshake(CoreIO io, String user, String password, String database) throws IOException {

        ServerInfo server;
        int capabilities;
        Packet packet = io.ReadPacket();

        try {
            // Reads four single bytes (protocol version, major, minor, revision), then the arch
            // string, the connection id short and the method short. Java evaluates arguments left
            // to right, which keeps these reads in wire order.
            server = new ServerInfo(
                    packet.readByte(),
                    packet.readByte(),
                    packet.readByte(),
                    packet.readByte(),
                    packet.readString(),
                    packet.readShort(),
                    AuthenticationMethod
                            .get(packet.readShort()));

            // Capabilities follow the method field and are echoed back unchanged as the first
            // field of the reply.
            capabilities = packet.readShort();
        } catch (ArrayIndexOutOfBoundsException e) {
            // A greeting too short for these fields ends in an out-of-bounds index, which is
            // caught here and reported as an IOException.
            throw new IOException("The requested field could not be read from the packet, because the packet was too short");
        }

        // The reply holds the capability short, then for MD5 the user string and hash, then the
        // database string.
        Packet rsp = new Packet(2 + database.length() + 1);
        rsp.writeShort(capabilities);

        // This check must come before the switch, because switching on a null enum throws
        // NullPointerException instead of giving this message.
        if (server.authenticationMethods == null) {
            throw new IOException("The server asked for an unknown authentication method");
        }
        switch (server.authenticationMethods) {
            case AUTHENTICATION_METHOD_NONE:

                break;
            case AUTHENTICATION_METHOD_MD5_PASSWORD:
                // The MD5 reply carries the user name string, then the raw 16-byte digest of the
                // password.
                rsp.writeString(user);
                MessageDigest md = null;
                try {
                    md = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    // If no MD5 provider exists, the trace is printed and null is returned, and
                    // the reply is never sent.
                    return null;
                }
                // getBytes uses the platform default charset, so for a non-ASCII password the
                // digest depends on that charset.
                byte[] hash = md.digest(password.getBytes());
                rsp.writeBytes(hash, hash.length);

                break;
            default:
                // No current constant reaches this branch, since both are handled and null is
                // rejected above.
                return null;
        }

        rsp.writeString(database);

        io.SendPacket(rsp);


        Packet ack = io.ReadPacket();
        Status status = Status.get(ack.readByte());

        // Also keeps the switch below from receiving a null status for an unlisted byte.
        if (status == null) {
            throw new IOException("The server answered with an undefined status code");
        }
        switch (status) {
            case STATUS_OK:
                break;
            case STATUS_ERROR:
                // An error reply carries a message string right after the status byte.
                throw new IOException("Connection error - " + ack.readString());
            default:
                // Any other listed status, such as STATUS_READY or RS_ROW, counts as a failed
                // handshake.
                throw new IOException("The server answered with an undefined error code. This should be handled with resending the request (+ a timeout).");
        }
        return server;
    }

    /**
     * Sends a one-byte COMMAND_CLOSE packet (code 0x01) and reads no reply.
     */
    public static void SendDisconnectNotification(CoreIO io) throws IOException {
        Packet packet = new CommandPacket(CommandType.COMMAND_CLOSE);
        io.SendPacket(packet);
    }

    /**
     * Several types collapse to one value: SQL_TYPE_IMAGE and SQL_TYPE_LONGVARBINARY both give
     * LONGVARBINARY, and SQL_TYPE_BIT_VARYING gives VARBINARY. A null type throws
     * NullPointerException from the switch.
     */
    public static int getJDBCType(ColumnType type) throws IOException {
        switch (type) {
            case SQL_TYPE_ARRAY:
                return java.sql.Types.ARRAY;
            case SQL_TYPE_BIGINT:
                return java.sql.Types.BIGINT;
            case SQL_TYPE_BINARY:
                return java.sql.Types.BINARY;
            case SQL_TYPE_BIT_VARYING:
                return java.sql.Types.VARBINARY;
            case SQL_TYPE_BLOB:
                return java.sql.Types.BLOB;
            case SQL_TYPE_BOOLEAN:
                return java.sql.Types.BOOLEAN;
            case SQL_TYPE_CHAR:
                return java.sql.Types.CHAR;
            case SQL_TYPE_CLOB:
                return java.sql.Types.CLOB;
            case SQL_TYPE_DATALINK:
                return java.sql.Types.DATALINK;
            case SQL_TYPE_DATE:
                return java.sql.Types.DATE;
            case SQL_TYPE_DECIMAL:
                return java.sql.Types.DECIMAL;
            case SQL_TYPE_DISTINCT:
                return java.sql.Types.DISTINCT;
            case SQL_TYPE_DOUBLE_PRECISION:
                return java.sql.Types.DOUBLE;
            case SQL_TYPE_FLOAT:
                return java.sql.Types.FLOAT;
            case SQL_TYPE_INTEGER:
                return java.sql.Types.INTEGER;
            case SQL_TYPE_IMAGE:
                return java.sql.Types.LONGVARBINARY;
            case SQL_TYPE_LONGNVARCHAR:
                return java.sql.Types.LONGNVARCHAR;
            case SQL_TYPE_LONGVARBINARY:
                return java.sql.Types.LONGVARBINARY;
            case SQL_TYPE_LONGVARCHAR:
                return java.sql.Types.LONGVARCHAR;
            case SQL_TYPE_NCHAR:
                return java.sql.Types.NCHAR;
            case SQL_TYPE_NCLOB:
                return java.sql.Types.NCLOB;
            case SQL_TYPE_NUMERIC:
                return java.sql.Types.NUMERIC;
            case SQL_TYPE_NVARCHAR:
                return java.sql.Types.NVARCHAR;
            case SQL_TYPE_REAL:
                return java.sql.Types.REAL;
            case SQL_TYPE_SMALLINT:
                return java.sql.Types.SMALLINT;
            case SQL_TYPE_TIME:
                return java.sql.Types.TIME;
            case SQL_TYPE_TIMESTAMP:
                return java.sql.Types.TIMESTAMP;
            case SQL_TYPE_TINYINT:
                return java.sql.Types.TINYINT;
            case SQL_TYPE_VARCHAR:
                return java.sql.Types.VARCHAR;
            default:
                throw new IOException("Unknown column type");
        }
    }
}
