/*
 * Splits a jdbc:dexterdb: URL into host, port and database, which parse fixes for good. It also
 * carries a user and password that start null and are set afterwards; JDBCConnection reads all
 * five.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.DexterProperties;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Where and as whom a JDBCConnection connects: jdbc:dexterdb://host:port/database, plus the user
 * and password handed to the driver.
 */
public class JDBCConnectionProperties {

    private static final Pattern URL_PATTERN = Pattern.compile(
            Pattern.quote(DexterProperties.JDBC_DRIVER_URL_PREFIX) + "//([^:/]+):([^/]*)/(.+)");

    private final String host;
    private final int port;
    private final String database;
    private String username;
    private String password;

    private JDBCConnectionProperties(String host, int port, String database) {
        this.host = host;
        this.port = port;
        this.database = database;
    }

    public static JDBCConnectionProperties parse(String url) throws URLParseException {
        if (url == null) {
            throw new URLParseException();
        }
        Matcher matcher = URL_PATTERN.matcher(url);
        if (!matcher.matches()) {
            throw new URLParseException("The url must look like " + DexterProperties.JDBC_DRIVER_URL_PREFIX + "//<host>:<port>/<database>: " + url);
        }
        try {
            // An empty or non-digit port, such as //h:/db or //h:port/db, passes the pattern and
            // fails only here in parseInt.
            return new JDBCConnectionProperties(matcher.group(1), Integer.parseInt(matcher.group(2)), matcher.group(3));
        } catch (NumberFormatException e) {
            throw new URLParseException("The port is not a number: " + matcher.group(2));
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDatabase() {
        return database;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
