/*
 * Holds a table name and its column fields, and getField indexes from zero, unlike Tuple's
 * one-based getters.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

public class Table {
    Field[] fields;
    String name;

    public Field getField(int column) {
        return fields[column];
    }

    public String getName() {
        return name;
    }

    public int columnCount() {
        return fields.length;
    }
}
