/*
 * A row source that is filled with addTuple and walked forward with next or backward with
 * previous.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import java.sql.SQLException;

public interface TupleList {

    void addTuple(Tuple tuple) throws SQLException;

    void close() throws SQLException;

    boolean hasNext() throws SQLException;

    boolean isEmpty() throws SQLException;

    Tuple next() throws SQLException;

    Tuple previous() throws SQLException;

    int size() throws SQLException;

}
