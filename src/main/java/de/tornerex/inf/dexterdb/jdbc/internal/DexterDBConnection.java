/*
 * Speaks the database's wire protocol over one TCP socket. The constructor opens the socket, and
 * Connect runs the handshake through Protocol and keeps the server info it returns. execute sends
 * one query packet and reads response packets until the server reports ready, and close notifies
 * the server before closing the streams and the socket. A row description and the rows after it
 * are decoded into Field and Tuple objects and returned as a JDBCResultSet; statements that
 * produce no rows give null. The connected flag records whether the handshake succeeded, and
 * therefore whether a disconnect notification is owed.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import de.tornerex.inf.dexterdb.jdbc.JDBCResultSet;
import de.tornerex.inf.dexterdb.jdbc.internal.types.Attribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.BigIntAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.CharAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.DoubleAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.FloatAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.IntegerAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.SmallIntAttribute;
import de.tornerex.inf.dexterdb.jdbc.internal.types.VarCharAttribute;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DexterDBConnection {

    private final Socket socket;

    private final CoreIO io;

    public Protocol.ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * Null until Connect completes the handshake.
     */
    private Protocol.ServerInfo serverInfo;

    private int packetId = 0;
    private boolean connected = false;

    /**
     * @throws IOException: Something went wrong with the tcp connection
     * @throws UnknownHostException
     */
    public DexterDBConnection(String server, int port) throws IOException, UnknownHostException{
        // An empty host name is rejected before any socket is created.
        if("".equals(server)){
            throw new UnknownHostException("DexterDB connection: No server provided.");
        }
        socket = new Socket(server, port);
        io = new CoreIO(socket.getInputStream(),socket.getOutputStream());
    }

    public void Connect(String database, String user, String password) throws IOException {
        try {
            serverInfo = Protocol.DoHandshake(io,user,password,database);
            connected = true;
        } finally {
            // If DoHandshake throws, connected is still false, so the socket is closed here and
            // the original exception still propagates.
            if(!connected) {
                close();
            }
        }
    }

    public void close() throws IOException {
        // The disconnect notification is sent only after a successful handshake; after a failed
        // Connect, close goes straight to closing the streams.
        if(connected) {
            Protocol.SendDisconnectNotification(io);
            connected = false;
        }
        io.close();
        socket.close();
    }

    public ResultSet execute(String query) throws IOException, SQLException{
        // The size is only the starting capacity; Packet grows its buffer when the short and the
        // NUL-terminated query need more room.
        Packet packet = new Protocol.CommandPacket(Protocol.CommandType.COMMAND_QUERY,query.length() + 2);
        packet.writeShort(0);
        packet.writeString(query);

        //Check if the statement is an "Insert from Infile" command
        String pattern = "LOAD(\\s+)DATA(\\s+)LOCAL(\\s+)INFILE(\\s+)'(.*?)'";
        // The match is case-insensitive, so "load data local infile" also triggers the upload;
        // only the first match is used.
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher rMatch = r.matcher(query);
        if(rMatch.find()){
            //Add the file
            //First: Extract the filename
            String filePath = rMatch.group();
            // Example: for "LOAD DATA LOCAL INFILE '/tmp/a.csv' INTO TABLE t" the match is "LOAD
            // DATA LOCAL INFILE '/tmp/a.csv'", and removing this prefix and the trailing quote
            // leaves "/tmp/a.csv".
            String regexPrefix = "^LOAD(\\s+)DATA(\\s+)LOCAL(\\s+)INFILE(\\s+)'";
            String regexSuffix = "'$";
            filePath = Pattern.compile(regexPrefix,Pattern.CASE_INSENSITIVE).matcher(filePath).replaceAll("");
            filePath = filePath.replaceAll(regexSuffix,"");
            System.out.println("Filename: " + filePath);

            // The whole file is appended to the same packet after the query string, so it travels
            // in one frame under CoreIO's 24-bit length. A missing file throws
            // FileNotFoundException before anything is sent.
            try(InputStream fs = new FileInputStream(filePath)) {
                int bytesRead = 0;
                byte[] buffer = new byte[4098];
                while((bytesRead = fs.read(buffer)) != -1){
                    packet.writeBytes(buffer,bytesRead);
                }
            }
        }

        io.SendPacket(packet);

        while(true) {
            Packet response = io.ReadPacket();
            // Every response starts with a status byte that decides how the rest of the packet is
            // read.
            Protocol.Status responseStatus = Protocol.Status.get(response.readByte());
            switch(responseStatus){
                case STATUS_ERROR:
                        throw new SQLException(response.readString());
                case STATUS_INFO:
                        // Informational messages are printed, and the loop waits for the next
                        // packet.
                        System.out.println("INFO: " + response.readString());
                        break;
                case STATUS_READY:
                        // Ready with no row description before it means the statement produced no
                        // result set.
                        return null;
                case RS_ROW_DESCRIPTION:
                    //SetUp the field information
                        int numCols = response.readByte();
                        Field[] fields = new Field[numCols];
                        for(int i = 0; i < numCols; i++){
                            fields[i] = new Field();
                            fields[i].name = fields[i].columnLabel = response.readString();
                            fields[i].type = Protocol.getJDBCType(Protocol.ColumnType.get(response.readByte()));
                            byte columnFlags = response.readByte();
                            int capabilities = response.readShort();
                            // The unsigned capability bit clears signed, which
                            // JDBCResultSetMetaData.isSigned reports for numeric columns.
                            if((capabilities & Protocol.ColumnFlag.COLUMN_UNSIGNED.getCode()) == 0){
                                fields[i].signed = true;
                            }else{
                                fields[i].signed = false;
                            }
                        }

                        TupleListStatic tuples = new TupleListStatic();

                    //Read the rows of the result set
                        while(true) {
                            // Rows arrive one per packet until STATUS_READY; this inner loop ends
                            // only by returning or throwing.
                            response = io.ReadPacket();
                            responseStatus = Protocol.Status.get(response.readByte());
                            switch (responseStatus) {
                                case RS_ROW:
                                    Attribute[] attributes = new Attribute[fields.length];
                                    for (int i = 0; i < fields.length; i++) {
                                        // Values are read in field order, and the type fixes each
                                        // width: 2 bytes for SMALLINT; 4 for INTEGER and FLOAT; 8
                                        // for BIGINT, TIMESTAMP and DOUBLE; NUL-terminated text
                                        // for CHAR and VARCHAR. Any other type aborts the query
                                        // with an IOException.
                                        switch(fields[i].type){
                                            case Types.CHAR:
                                                attributes[i] = new CharAttribute(response.readString());
                                                break;
                                            case Types.VARCHAR:
                                                attributes[i] = new VarCharAttribute(response.readString());
                                                break;
                                            case Types.SMALLINT:
                                                attributes[i] = new SmallIntAttribute(response.readShort());
                                                break;
                                            case Types.INTEGER:
                                                attributes[i] = new IntegerAttribute(response.readInt());
                                                break;
                                            case Types.BIGINT:
                                            case Types.TIMESTAMP:
                                                attributes[i] = new BigIntAttribute(response.readLong());
                                                break;
                                            case Types.FLOAT:
                                                // Floats and doubles arrive as raw IEEE 754 bit
                                                // patterns, the form Packet.writeFloat and
                                                // writeDouble produce.
                                                attributes[i] = new FloatAttribute(Float.intBitsToFloat(response.readInt()));
                                                break;
                                            case Types.DOUBLE:
                                                attributes[i] = new DoubleAttribute(Double.longBitsToDouble(response.readLong()));
                                                break;
                                            default:
                                                throw new IOException("Datatype not supported (" + fields[i].type + ")");
                                        }
                                    }
                                    tuples.addTuple(new Tuple(attributes));
                                    break;
                                case STATUS_ERROR:
                                    throw new SQLException(response.readString());
                                case STATUS_READY:
                                    return new JDBCResultSet(fields,tuples);
                                default:
                                    throw new SQLException("Unknown status code in result set");
                            }
                        }
                // Other status values in the outer loop are skipped, and the next packet is read.
                default:
            }
        }
    }

    private Integer getNextPacketId(){
        return packetId++;
    }
}
