/*
 * Keeps every row in an ArrayList with an integer cursor, so close has nothing to release.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TupleListStatic implements TupleList {

    private List<Tuple> tuples = new ArrayList<Tuple>();

    /**
     * The cursor is -1 before the first row and equals size() after the last.
     */
    int index = -1;

    @Override
    public void addTuple(Tuple tuple) throws SQLException {
        tuples.add(tuple);
    }

    @Override
    public void close() throws SQLException {
        // do nothing
    }

    @Override
    public boolean hasNext() throws SQLException {
        return index + 1 < tuples.size();
    }

    @Override
    public boolean isEmpty() throws SQLException {
        return tuples.size() == 0;
    }

    @Override
    public Tuple next() throws SQLException {
        index++;
        if (index < tuples.size()) {
            return tuples.get(index);
        }
        // Past the end the cursor clamps to size. With two rows, a third next returns null and
        // leaves index 2, so previous then returns the second row.
        index = tuples.size();
        return null;
    }

    @Override
    public Tuple previous() throws SQLException {
        index--;
        if (index < 0) {
            // Clamping keeps repeated previous calls before the first row.
            index = -1;
            return null;
        }
        return tuples.get(index);
    }

    @Override
    public int size() throws SQLException {
        return tuples.size();
    }
}
