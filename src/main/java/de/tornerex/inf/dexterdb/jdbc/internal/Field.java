/*
 * Describes one result-set column; DexterDBConnection sets its package-private fields while
 * decoding a row description, and the getters expose them to JDBCResultSetMetaData.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

public class Field {
    boolean signed = true;
    int type = 0;
    String table;
    String name;
    String columnLabel;


    public boolean isSigned(){
        return signed;
    }

    public int getType(){
        return type;
    }

    public String getTableName(){
        return table;
    }

    public String getName(){
        return name;
    }

    public String getColumnLabel(){
        return columnLabel;
    }
}
