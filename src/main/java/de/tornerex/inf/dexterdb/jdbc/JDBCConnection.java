/*
 * Wraps one DexterDBConnection as a java.sql.Connection. The constructor opens that link to the
 * URL's host and port and logs in to the named database at once, so a constructed object is
 * already connected. createStatement and getMetaData hand this object to new JDBCStatement and
 * JDBCDatabaseMetaData instances, and the package-private getDexterDBConnection gives package
 * classes the link itself. The catalog stays the URL's database for the object's life, and closed
 * only records that close ran. Transactions, prepared and callable statements, warnings, client
 * info, schemas and timeouts are all refused.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.DexterDBConnection;
import de.tornerex.inf.dexterdb.jdbc.internal.Protocol;

import java.io.IOException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A session with the server over one DexterDBConnection, opened by JDBCDriver.connect. Every
 * operation the driver does not offer throws SQLState.NotSupported().
 */
public class JDBCConnection implements Connection {

    /**
     * Owned by this object: opened in the constructor and closed only by close().
     */
    private final DexterDBConnection connection;
    /**
     * Taken once from the URL's database; setCatalog is refused, so getCatalog always returns this
     * value.
     */
    private final String catalog;
    /**
     * Set only by close and read only by isClosed; createStatement and getMetaData don't consult
     * it.
     */
    private boolean closed = false;

    /**
     * Connecting and logging in both happen inside the constructor, so an IOException from either
     * propagates and the caller gets no object. Username and password are null here if nobody
     * called their setters on the properties.
     */
    public JDBCConnection(JDBCConnectionProperties properties) throws IOException {
        connection = new DexterDBConnection(properties.getHost(), properties.getPort());
        connection.Connect(properties.getDatabase(), properties.getUsername(), properties.getPassword());
        catalog = properties.getDatabase();
    }

    /**
     * Package-private, so that only classes in this package reach the raw link.
     */
    DexterDBConnection getDexterDBConnection() {
        return connection;
    }

    /**
     * Delegates to the link on each call. It is public, unlike getDexterDBConnection, so outside
     * code can read the server info without getting the link.
     */
    public Protocol.ServerInfo getServerInfo() {
        return connection.getServerInfo();
    }

    @Override
    public Statement createStatement() throws SQLException {
        // A new JDBCStatement on every call; the overloads with result-set type, concurrency or
        // holdability throw, so only default statements exist.
        return new JDBCStatement(this);
    }

    @Override
    public String getCatalog() throws SQLException {
        return catalog;
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        // A new metadata object on every call, bound to this connection.
        return new JDBCDatabaseMetaData(this);
    }

    @Override
    public void close() throws SQLException {
        // closed is set in finally, so isClosed reports true even when closing the link fails. The
        // IOException is rewrapped so that callers see only SQLException, with the original as its
        // cause.
        try {
            connection.close();
        } catch (IOException e) {
            throw new SQLException(e.getMessage(), e);
        } finally {
            closed = true;
        }
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Even this probe throws rather than returning false, so generic code that checks
        // isWrapperFor before unwrap gets an exception.
        throw SQLState.NotSupported();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // No prepared statements of any form: SQL must go as text through createStatement.
        throw SQLState.NotSupported();
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // setAutoCommit, getAutoCommit, commit and both rollbacks throw, so code that wraps its
        // work in a transaction fails at its first such call.
        throw SQLState.NotSupported();
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void commit() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void rollback() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // getWarnings throws instead of returning null, so callers that poll warnings after each
        // statement must catch it.
        throw SQLState.NotSupported();
    }

    @Override
    public void clearWarnings() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Throws even when asked for the default type and concurrency; only the no-argument
        // createStatement works.
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getHoldability() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Clob createClob() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Blob createBlob() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public NClob createNClob() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Connection pools that validate with isValid receive an exception here, not true or false.
     */
    @Override
    public boolean isValid(int timeout) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // The interface declares only SQLClientInfoException for setClientInfo, so the exception
        // is built here from SQLState's reason and state constants instead of
        // SQLState.NotSupported(). The null map names no failed properties.
        throw new SQLClientInfoException(SQLState.NOT_SUPPORTED_CAUSE, SQLState.NOT_SUPPORTED, null);
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException(SQLState.NOT_SUPPORTED_CAUSE, SQLState.NOT_SUPPORTED, null);
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        // Schemas can be neither set nor read; the database named in the URL appears only as the
        // catalog.
        throw SQLState.NotSupported();
    }

    @Override
    public String getSchema() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        // abort and the network-timeout methods all throw, so calls through this class cannot be
        // given a time limit here.
        throw SQLState.NotSupported();
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        throw SQLState.NotSupported();
    }
}
