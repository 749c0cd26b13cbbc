/*
 * Builds the driver's SQLExceptions: each public method pairs a standard SQLSTATE code with its
 * cause text and returns a new exception, which the caller must throw itself.
 */
package de.tornerex.inf.dexterdb.jdbc;

import java.sql.SQLException;

public class SQLState {

    public static final String CONNECTION_FAIL = "08001";
    public static final String CONNECTION_FAIL_CAUSE = "The SQL client was unable to establish a new connection.";

    public static final String CONNECTION_CLOSED = "08003";
    public static final String CONNECTION_CLOSED_CAUSE = "The connection has been closed.";

    public static final String NOT_SUPPORTED = "0A000";
    public static final String NOT_SUPPORTED_CAUSE = "This feature is currently not supported.";

    public static final String COLUMN_NOT_FOUND = "42S22";
    public static final String COLUMN_NOT_FOUND_CAUSE = "The requested column has not been found.";


    private static final SQLException buildException(String stateCode, String msg){
        // The code appears both in the message and as the SQL state. For example, NotSupported
        // gives the message "SQLSTATE[0A000] This feature is currently not supported." and
        // getSQLState() returns "0A000".
        return new SQLException("SQLSTATE[" + stateCode + "] " + msg, stateCode);
    }

    public static final SQLException NotSupported(){
        return buildException(NOT_SUPPORTED, NOT_SUPPORTED_CAUSE);
    }

    public static final SQLException ColumnNotFound(){
        return buildException(COLUMN_NOT_FOUND, COLUMN_NOT_FOUND_CAUSE);
    }

    public static final SQLException ConnectionFail(String failCause){
        // A null cause, such as the message of an exception that has none, gives only the generic
        // text; otherwise " Reason: " and the cause are appended.
        if(failCause != null) {
            return buildException(CONNECTION_FAIL, CONNECTION_FAIL_CAUSE + " Reason: " + failCause);
        }else{
            return buildException(CONNECTION_FAIL, CONNECTION_FAIL_CAUSE);
        }
    }

    public static final SQLException ConnectionClosed(){
        return buildException(CONNECTION_CLOSED, CONNECTION_CLOSED_CAUSE);
    }
}
