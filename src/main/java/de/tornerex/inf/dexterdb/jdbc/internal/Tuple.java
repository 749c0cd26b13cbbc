/*
 * Wraps one row as an array of attributes, read through typed getters that take one-based JDBC
 * column numbers. Each getter turns an attribute's IOException into an SQLException that keeps
 * only the message.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import de.tornerex.inf.dexterdb.jdbc.internal.types.Attribute;

import java.io.IOException;
import java.sql.SQLException;

public class Tuple {

    Attribute[] attributes;

    /**
     * Keeps a reference to the given array, so attribute order must match column order.
     */
    public Tuple(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public double getDouble(int column) throws SQLException {
        try {
            // Column 1 reads attributes[0]. Column 0, or one past the count, throws
            // ArrayIndexOutOfBoundsException, which is not converted.
            return attributes[column - 1].getDouble();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public float getFloat(int column) throws SQLException {
        try {
            return attributes[column - 1].getFloat();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public long getLong(int column) throws SQLException {
        try {
            return attributes[column - 1].getLong();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public int getInt(int column) throws SQLException {
        try {
            return attributes[column - 1].getInt();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public short getShort(int column) throws SQLException {
        try {
            return attributes[column - 1].getShort();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public String getString(int column) throws SQLException {
        try {
            return attributes[column - 1].getString();
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
