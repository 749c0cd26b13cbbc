/*
 * Serves column metadata for a JDBCResultSet from the Field array that DexterDBConnection built
 * from the row-description packet. Column numbers start at 1, as in JDBC. Each per-column method
 * first asks the owning result set to validate the number through checkColumnBounds, and then
 * reads fields[column-1]. Properties that have no support throw SQLSTATE 0A000 through
 * SQLState.NotSupported.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.Field;
import de.tornerex.inf.dexterdb.jdbc.internal.SQLTypes;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class JDBCResultSetMetaData implements ResultSetMetaData {

    /**
     * Kept only for its column bounds check; the metadata itself comes from fields.
     */
    private final JDBCResultSet resultSet;
    public final Field[] fields;

    public JDBCResultSetMetaData(JDBCResultSet resultSet, Field[] fields){
        this.resultSet = resultSet;
        this.fields = fields;
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        // There is no catalog information, so a valid column gives an empty string, while an
        // invalid column still fails the bounds check.
        return "";
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getColumnCount() throws SQLException {
        // This method does no bounds check; an empty field array gives 0.
        return fields.length;
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        // Column 1 maps to fields[0]; the label and the name are the same string, set while the
        // row description is decoded.
        return fields[column-1].getColumnLabel();
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        return fields[column-1].getName();
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        // Returns a java.sql.Types code, which Protocol.getJDBCType has already mapped from the
        // column type sent by the server.
        return fields[column-1].getType();
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        return SQLTypes.getTypeName(fields[column-1].getType());
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getScale(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getTableName(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        return fields[column-1].getTableName();
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int isNullable(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        // isWritable returns false for every valid column, so this returns true for those columns
        // and passes on the bounds exception for any other.
        return !isWritable(column);
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        resultSet.checkColumnBounds(column);
        Field field = fields[column-1];

        // Only numeric types read the field's flag, which is cleared when the server marks the
        // column unsigned. For example, an unsigned INTEGER column gives false, and a VARCHAR
        // column gives false in every case.
        switch(field.getType()){
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.REAL:
            case Types.DECIMAL:
            case Types.NUMERIC:
                return field.isSigned();
            default:
                return false;
        }
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        resultSet.checkColumnBounds(column);

        // Result sets are read-only, but the bounds check still runs first, so a bad column number
        // raises an exception.
        return false;
    }
}
