/*
 * Lets the JDBC DriverManager find and use this driver: loading the class registers one instance,
 * and connect turns a matching URL plus the user and password properties into a JDBCConnection.
 * URL matching is a prefix check on DexterProperties.JDBC_DRIVER_URL_PREFIX, and connect calls
 * acceptsURL, so both methods agree on which URLs this driver handles. The other methods mostly
 * return fixed values.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.DexterProperties;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {

    static {
        try {
            // Runs once when the class is loaded, for example through Class.forName, so
            // DriverManager.getConnection can find the driver without registering it by hand.
            DriverManager.registerDriver(new JDBCDriver());
        }catch(Exception e){
            throw new RuntimeException("Could not register the DexterDB JDBC Driver");
        }
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        System.out.println("acceptsURL called");
        if(url == null){
            // A null URL is treated as not handled by this driver, not as an error.
            return false;
        }
        return url.startsWith(DexterProperties.JDBC_DRIVER_URL_PREFIX);
    }

    @Override
    public Connection connect(String url,Properties info) throws SQLException{
        if(!acceptsURL(url)){
            // DriverManager expects null from a driver that does not handle the URL, and then
            // tries the other registered drivers.
            return null;
        }
        try {
            JDBCConnectionProperties connectionProperties = JDBCConnectionProperties.parse(url);
            connectionProperties.setUsername(info.getProperty("user"));
            connectionProperties.setPassword(info.getProperty("password"));

            return new JDBCConnection(connectionProperties);
        }catch(Exception x){
            // Any failure while parsing or connecting, runtime exceptions included, is reported as
            // SQLSTATE 08001 with the original message.
            throw SQLState.ConnectionFail(x.getMessage());
        }
    }

    @Override
    public int getMajorVersion() {
        System.out.println("getMajorVersion called");
        return DexterProperties.VERSION_MAJOR;
    }

    @Override
    public int getMinorVersion() {
        System.out.println("getMinorVersion called");
        return DexterProperties.VERSION_MINOR;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException{
        System.out.println("get Property Info called with url: " + url);

        return new DriverPropertyInfo[0];
    }

    @Override
    public boolean jdbcCompliant() {
        System.out.println("jdbcCompliant called");
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }
}
