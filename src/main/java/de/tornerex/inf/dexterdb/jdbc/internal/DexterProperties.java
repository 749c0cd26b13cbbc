/*
 * Holds compile-time constants for the driver: its product and driver names, the URL prefix that
 * JDBCDriver.acceptsURL matches, the version numbers that getMajorVersion and getMinorVersion
 * report, and the range of client protocol versions.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

public class DexterProperties {

    public static final String PRODUCT_NAME = "DexterDB";
    public static final String JDBC_DRIVER_NAME = "DexterDB JDBC Driver";
    public static final String JDBC_DRIVER_URL_PREFIX = "jdbc:dexterdb:";

    public static final String VERSION_STRING = "0.1.0";
    public static final int VERSION_MAJOR = 0;
    public static final int VERSION_MINOR = 1;
    public static final int VERSION_REVISION = 0;

    //Client protocol version
    public static final int PROTOCOL_VERSION_MIN = 1;
    public static final int PROTOCOL_VERSION_MAX = 1;
}
