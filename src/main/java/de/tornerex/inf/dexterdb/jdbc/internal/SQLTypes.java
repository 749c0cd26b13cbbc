package de.tornerex.inf.dexterdb.jdbc.internal;

import java.sql.JDBCType;

public class SQLTypes {

    /**
     * The name of a java.sql.Types code, such as "INTEGER" for 4.
     */
    public static String getTypeName(int type) {
        return JDBCType.valueOf(type).getName();
    }
}
