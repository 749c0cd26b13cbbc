/*
 * Presents a list of tuples as a JDBC ResultSet that can be read one row at a time. The
 * constructor wraps the column fields in a metadata object and keeps the tuple list. next and
 * previous move currentTuple through that list. Each implemented typed getter checks the column
 * index against the metadata's column count and then reads from currentTuple. The implemented
 * label getters turn the label into a 1-based index with findColumn and then call the index
 * getter, so an unknown label fails in the bounds check. Most other ResultSet operations throw a
 * not-supported SQLException, and a caller must call next or previous before reading any value.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.Field;
import de.tornerex.inf.dexterdb.jdbc.internal.Tuple;
import de.tornerex.inf.dexterdb.jdbc.internal.TupleList;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The only cursor state is currentTuple, a reference into the TupleList. The metadata object
 * receives this instance when it is built, and findColumn reads the column names back from that
 * metadata's fields.
 */
public class JDBCResultSet implements ResultSet {
    /**
     * Set once in the constructor and never replaced. It supplies the column count for
     * checkColumnBounds and the field names that findColumn searches.
     */
    private JDBCResultSetMetaData resultSetMetaData;

    /**
     * Contains the data.
     */
    TupleList tuples;
    /**
     * Current position in the data.
     */
    Tuple currentTuple;


    /**
     * Stores the tuple list as given without moving it, so no row is current until the first call
     * to next or previous. The number of fields, not the number of values in a tuple, decides
     * which column indexes are accepted.
     */
    public JDBCResultSet(Field[] fields, TupleList tuples) {
        resultSetMetaData = new JDBCResultSetMetaData(this, fields);
        this.tuples = tuples;
    }

    /**
     * Throws the connection-closed state whenever isClosed reports true. checkColumnBounds calls
     * this first, so every implemented index getter checks the closed state before the column
     * range.
     */
    private void checkClosed() throws SQLException {
        if (isClosed()) {
            throw SQLState.ConnectionClosed();
        }
    }

    /**
     * Check if the column is in the bound
     *
     * @param index Index of the desired column
     * @throws SQLException if the index is too low or to high
     */
    protected void checkColumnBounds(int index) throws SQLException {
        // Runs before the range test, so a closed result set reports closing rather than a missing
        // column.
        checkClosed();
        // Valid indexes run from 1 to the column count inclusive. With three columns, 0 and 4 both
        // fail and 1 to 3 pass. A label that findColumn could not resolve arrives here as -1 and
        // fails the lower bound.
        if (index < 1 || index > resultSetMetaData.getColumnCount()) {
            throw SQLState.ColumnNotFound();
        }
    }

    /**
     * Wrapping is not offered. isWrapperFor throws instead of answering false, so callers cannot
     * use it to probe for wrapped types.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Throws for every interface, including ResultSet itself, rather than returning this instance.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Every cursor move other than next and previous throws not-supported, including absolute,
     * afterLast, beforeFirst, first, last and relative. The list can only be walked one row at a
     * time in either direction.
     */
    @Override
    public boolean absolute(int row) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void afterLast() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Warnings are not collected, so clearing them throws, and getWarnings below throws as well.
     */
    @Override
    public void clearWarnings() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Closing hands off to the tuple list. The metadata and the currentTuple reference are left as
     * they are.
     */
    @Override
    public void close() throws SQLException {
        tuples.close();
    }

    @Override
    public void deleteRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    // Returns the 1-based index of the column, or -1 if no column has that name.
    @Override
    public int findColumn(String columnLabel) throws SQLException {
        // Counting starts at 1 to match JDBC column numbering. The counter rises once per field,
        // so it always equals the position of the field being compared.
        int columnIndex = 1;
        for (Field field : resultSetMetaData.fields) {
            // Names are compared ignoring case, and the first match wins. With fields id, Name and
            // name, a lookup of NAME returns 2. A null label never matches, so it falls through to
            // -1.
            if (field.getName().equalsIgnoreCase(columnLabel)) {
                return columnIndex;
            }
            columnIndex++;
        }
        // The label getters in this class pass -1 straight to an index getter, where
        // checkColumnBounds turns it into a column-not-found exception.
        return -1;
    }

    @Override
    public boolean first() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The tuple does not back the getters for arrays, streams, BigDecimal, binary data, booleans,
     * bytes, characters, clobs and dates. Their index and label forms all throw not-supported.
     */
    @Override
    public Array getArray(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Concurrency, cursor name, fetch settings, holdability and type are not tracked, so each of
     * these property getters throws.
     */
    @Override
    public int getConcurrency() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getCursorName() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The implemented index getters all take the same two steps: check the index, then ask the
     * current tuple for the typed value at that same 1-based index. Converting the stored value is
     * left to Tuple.
     */
    @Override
    public double getDouble(int column) throws SQLException {
        checkColumnBounds(column);
        // currentTuple must already have been set by next or previous. Before the first move it
        // holds no row.
        return currentTuple.getDouble(column);
    }

    /**
     * Unlike the float, int, long and string getters, the label form for double does not go
     * through findColumn and throws not-supported.
     */
    @Override
    public double getDouble(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getFetchDirection() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getFetchSize() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public float getFloat(int column) throws SQLException {
        checkColumnBounds(column);
        return currentTuple.getFloat(column);
    }

    /**
     * Resolves the label first. With columns id and price, getFloat("price") reads index 2, and an
     * unknown label fails in the bounds check of the index form.
     */
    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    @Override
    public int getHoldability() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getInt(int column) throws SQLException {
        checkColumnBounds(column);
        return currentTuple.getInt(column);
    }

    /**
     * Follows the same lookup path as getFloat by label, so the first case-insensitive match
     * decides the column.
     */
    @Override
    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    @Override
    public long getLong(int column) throws SQLException {
        checkColumnBounds(column);
        return currentTuple.getLong(column);
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    /**
     * Returns the instance built in the constructor, so repeated calls hand out the same object.
     * No closed check is made here.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return resultSetMetaData;
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getNString(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The generic getObject forms, with or without a type map, throw not-supported. Only the typed
     * getters for double, float, int, long, short and string read the row.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> typeMap) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Object getObject(String columnLabel, Map<String, Class<?>> typeMap) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Row numbers are not tracked, because the cursor is only the current tuple and holds no
     * position count.
     */
    @Override
    public int getRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Reads through the index path like the other numeric getters. Its label form, which follows,
     * throws not-supported instead of using findColumn.
     */
    @Override
    public short getShort(int column) throws SQLException {
        checkColumnBounds(column);
        return currentTuple.getShort(column);
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * No statement reference is kept, so this throws rather than returning null.
     */
    @Override
    public Statement getStatement() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Uses the same check-then-read path. The label form below resolves its column through
     * findColumn.
     */
    @Override
    public String getString(int column) throws SQLException {
        checkColumnBounds(column);
        return currentTuple.getString(column);
    }

    @Override
    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    /**
     * The time, timestamp and URL getters, with or without a Calendar, have no matching Tuple
     * accessor here and throw not-supported.
     */
    @Override
    public Time getTime(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getType() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public URL getURL(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public URL getURL(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void insertRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Position queries throw not-supported. A caller can learn that the end was reached only from
     * next or previous returning false.
     */
    @Override
    public boolean isAfterLast() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Reports false without asking the tuple list. checkClosed, and so every bounds check, relies
     * on this answer.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return false;
    }

    @Override
    public boolean isFirst() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isLast() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean last() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Insert-row handling is not supported, so moving to or from the insert row throws.
     */
    @Override
    public void moveToCurrentRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Calls hasNext before next, so the list is never advanced past its end. When this returns
     * false, currentTuple keeps the last row read, and the getters still read from it.
     */
    @Override
    public boolean next() throws SQLException {
        if (tuples.hasNext()) {
            currentTuple = tuples.next();
            return true;
        }
        return false;
    }

    @Override
    public boolean previous() throws SQLException {
        // The tuple list signals that there is no earlier row by returning null, not through a
        // has-previous check, so the null test decides the result.
        Tuple tmp = tuples.previous();
        if (tmp == null) {
            return false;
        }
        // currentTuple changes only on success. On false the cursor stays on the row it was
        // already on.
        currentTuple = tmp;
        return true;
    }

    @Override
    public void refreshRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean relative(int rows) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Row change flags throw not-supported, since rows are never inserted, updated or deleted
     * through this class.
     */
    @Override
    public boolean rowDeleted() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Fetch hints are not accepted. Setting the direction or size throws, matching the getters for
     * them above.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The result set is read-only. Every update method here throws not-supported in both index and
     * label forms, and no value reaches the tuples.
     */
    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateArray(String columnLabel, Array x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateDate(String columnLabel, Date x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader r) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader r, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Setting a column to SQL NULL is refused just like the other updates, whatever the index or
     * label.
     */
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * There is never a pending change to commit, because each update method throws before storing
     * anything.
     */
    @Override
    public void updateRow() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateString(String columnLabel, String x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateTime(String columnLabel, Time x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Null tracking is absent. After a getter, this class offers no way to ask whether the value
     * read was SQL NULL.
     */
    @Override
    public boolean wasNull() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Returns null for every column and requested type, without checking the index or the closed
     * state and without touching the current row.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        return null;
    }

    /**
     * The label is not resolved through findColumn, so any label, known or not, yields null.
     */
    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return null;
    }
}
