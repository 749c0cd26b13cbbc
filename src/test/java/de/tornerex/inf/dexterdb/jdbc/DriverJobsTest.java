/*
 * Tests the driver end to end through DriverManager, as an application would. start launches a
 * StandInServer, opens the shared connection and builds the table typed; stop drops the whole
 * schema. rowsByIndexAndLabel, resultSetMetaData and catalogueOfTablesColumnsAndKeys all read
 * typed, so they rely on start and on no test changing that table. A few tests open their own
 * connection or a second server, so that closing it or connecting without credentials leaves the
 * shared one alone.
 */
package de.tornerex.inf.dexterdb.jdbc;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import standin.StandInServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job of the driver as a program uses it: DriverManager with a jdbc:dexterdb: URL, against the
 * server stand-in started in-process. Every run works in a database (schema) of its own and drops it.
 */
class DriverJobsTest {

    /**
     * Clock time in hex gives each run its own schema name made of lower-case letters and digits,
     * so it needs no quoting in the DROP SCHEMA of stop.
     */
    static final String DATABASE = "jobs_" + Long.toHexString(System.nanoTime());
    /**
     * Timestamp.valueOf reads this text in the JVM's default time zone; rowsByIndexAndLabel
     * compares the millis it gives with what the driver returns.
     */
    static final String TIMESTAMP = "2024-01-02 03:04:05";
    static StandInServer server;
    static Connection connection;

    static String url(StandInServer target) {
        return "jdbc:dexterdb://localhost:" + target.getPort() + "/" + DATABASE;
    }

    @BeforeAll
    static void start() throws Exception {
        server = new StandInServer(0, "dexter", "secret").start();
        connection = DriverManager.getConnection(url(server), "dexter", "secret");
        Statement statement = connection.createStatement();
        statement.execute("CREATE TABLE typed (s smallint, i integer PRIMARY KEY, b bigint, r real,"
                + " d double precision, c char(3), v varchar(10), t timestamp)");
        // The first row fills every column, with 5000000000 too big for an int to test the bigint.
        // The second leaves t NULL, which is expected to read back as 0.
        statement.execute("INSERT INTO typed VALUES (-7, 1, 5000000000, 1.5, -2.25, 'abc', 'first', '" + TIMESTAMP + "'),"
                + " (8, 2, -1, 0, 0, 'xyz', 'second', NULL)");
    }

    @AfterAll
    static void stop() throws Exception {
        // CASCADE removes every table the tests made (typed, plain, loaded) along with the schema;
        // it must run before the shared connection is closed.
        connection.createStatement().execute("DROP SCHEMA " + DATABASE + " CASCADE");
        connection.close();
        server.close();
    }

    static ResultSet selectTyped() throws SQLException {
        // ORDER BY i fixes the row order, i = 1 then 2, that the index-based checks rely on.
        return connection.createStatement().executeQuery("SELECT * FROM typed ORDER BY i");
    }

    static String sqlState(Executable action) {
        // Fails the test unless action throws an SQLException, then gives that exception's SQL
        // state.
        return assertThrows(SQLException.class, action).getSQLState();
    }

    @Test
    void driverManagerPicksTheDriverByItsPrefix() throws SQLException {
        // Only the jdbc:dexterdb: prefix must pick JDBCDriver; for jdbc:other: no registered
        // driver is expected to answer, so getDriver throws.
        assertInstanceOf(JDBCDriver.class, DriverManager.getDriver("jdbc:dexterdb://localhost:1/db"));
        assertThrows(SQLException.class, () -> DriverManager.getDriver("jdbc:other://localhost:1/db"));
    }

    @Test
    void connectsWithPasswordAndWithout() throws Exception {
        assertTrue(connection.createStatement().executeQuery("SELECT 1").next());
        // This server has null user and password, so it asks for no authentication and the
        // URL-only getConnection needs no credentials.
        try (StandInServer open = new StandInServer(0, null, null).start();
             Connection unauthenticated = DriverManager.getConnection(url(open))) {
            assertTrue(unauthenticated.createStatement().executeQuery("SELECT 1").next());
        }
    }

    @Test
    void failedConnectsGiveSqlState08001() throws Exception {
        // Three different failures share state 08001: a wrong password, a URL without a port
        // (which parse rejects), and a port where nothing listens.
        assertEquals("08001", sqlState(() -> DriverManager.getConnection(url(server), "dexter", "wrong")));
        assertEquals("08001", sqlState(() -> DriverManager.getConnection("jdbc:dexterdb://localhost/" + DATABASE, "dexter", "secret")));
        int unusedPort;
        // Binding port 0 and closing at once yields a port that was free a moment before, so the
        // connect below normally finds no listener.
        try (ServerSocket probe = new ServerSocket(0)) {
            unusedPort = probe.getLocalPort();
        }
        assertEquals("08001", sqlState(() -> DriverManager.getConnection("jdbc:dexterdb://localhost:" + unusedPort + "/" + DATABASE, "dexter", "secret")));
    }

    @Test
    void urlRules() throws URLParseException {
        JDBCConnectionProperties properties = JDBCConnectionProperties.parse("jdbc:dexterdb://db.example:4466/sales");
        assertEquals("db.example", properties.getHost());
        assertEquals(4466, properties.getPort());
        assertEquals("sales", properties.getDatabase());
        // Each URL breaks one rule: wrong prefix, no port, a non-numeric port (which matches the
        // pattern and fails in parseInt), an empty database, and no slash after the port.
        for (String bad : new String[]{"jdbc:other://h:1/db", "jdbc:dexterdb://h/db", "jdbc:dexterdb://h:port/db", "jdbc:dexterdb://h:1/", "jdbc:dexterdb://h:1"}) {
            assertThrows(URLParseException.class, () -> JDBCConnectionProperties.parse(bad), bad);
        }
    }

    @Test
    void statementsWithoutRowsAndErrors() throws SQLException {
        Statement statement = connection.createStatement();
        // A statement without rows gives false from execute and leaves getResultSet null.
        assertFalse(statement.execute("CREATE TABLE plain (id integer)"));
        assertNull(statement.getResultSet());
        assertFalse(statement.execute("INSERT INTO plain VALUES (1)"));
        // The server's error text is expected inside the SQLException message; afterwards the same
        // Statement must still run a query.
        SQLException error = assertThrows(SQLException.class, () -> statement.execute("SELECT * FROM missing_table"));
        assertTrue(error.getMessage().contains("\"missing_table\" does not exist"), error.getMessage());
        assertTrue(statement.execute("SELECT id FROM plain"));
        assertTrue(statement.getResultSet().next());
    }

    @Test
    void rowsByIndexAndLabel() throws SQLException {
        ResultSet rows = selectTyped();
        assertTrue(rows.next());
        // Columns count from 1 in CREATE TABLE order s, i, b, r, d, c, v, t, and index and label
        // reads are mixed on the same row.
        assertEquals(-7, rows.getShort(1));
        assertEquals(1, rows.getInt("i"));
        assertEquals(5000000000L, rows.getLong(3));
        assertEquals(1.5f, rows.getFloat("r"));
        assertEquals(-2.25, rows.getDouble(5));
        assertEquals("abc", rows.getString("c"));
        assertEquals("first", rows.getString(7));
        assertEquals(Timestamp.valueOf(TIMESTAMP).getTime(), rows.getLong("t"));
        assertTrue(rows.next());
        assertEquals("second", rows.getString("v"));
        assertEquals(0, rows.getLong(8));
        assertFalse(rows.next());
        assertTrue(rows.previous());
        assertEquals(1, rows.getInt(2));
        // Indexes 0 and 9 lie outside the eight columns and are expected to give state 42S22.
        assertEquals("42S22", sqlState(() -> rows.getString(0)));
        assertEquals("42S22", sqlState(() -> rows.getString(9)));
        assertThrows(SQLException.class, () -> rows.getInt("v"));
    }

    @Test
    void resultSetMetaData() throws SQLException {
        ResultSetMetaData meta = selectTyped().getMetaData();
        assertEquals(8, meta.getColumnCount());
        String[] labels = {"s", "i", "b", "r", "d", "c", "v", "t"};
        // The real column is expected as Types.FLOAT, not Types.REAL, and double precision as
        // Types.DOUBLE.
        int[] types = {Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.FLOAT, Types.DOUBLE, Types.CHAR, Types.VARCHAR, Types.TIMESTAMP};
        for (int column = 1; column <= 8; column++) {
            assertEquals(labels[column - 1], meta.getColumnLabel(column));
            assertEquals(types[column - 1], meta.getColumnType(column));
        }
        // Type names are the JDBC names INTEGER and VARCHAR, not the SQL spellings of the CREATE
        // TABLE.
        assertEquals("INTEGER", meta.getColumnTypeName(2));
        assertEquals("VARCHAR", meta.getColumnTypeName(7));
        assertTrue(meta.isSigned(2));
        assertFalse(meta.isSigned(7));
    }

    @Test
    void databaseMetaDataNamesAndVersions() throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        // Driver name and version are fixed; the database version numbers must equal those
        // StandInServer sends first on each new connection.
        assertEquals("DexterDB", meta.getDatabaseProductName());
        assertEquals("DexterDB JDBC Driver", meta.getDriverName());
        assertEquals("0.1.0", meta.getDriverVersion());
        assertEquals(0, meta.getDriverMajorVersion());
        assertEquals(1, meta.getDriverMinorVersion());
        assertEquals(StandInServer.VERSION_MAJOR, meta.getDatabaseMajorVersion());
        assertEquals(StandInServer.VERSION_MINOR, meta.getDatabaseMinorVersion());
        assertEquals(StandInServer.VERSION_MAJOR + "." + StandInServer.VERSION_MINOR + "." + StandInServer.VERSION_REVISION,
                meta.getDatabaseProductVersion());
    }

    @Test
    void catalogueOfTablesColumnsAndKeys() throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        List<String> tables = new ArrayList<>();
        ResultSet rows = meta.getTables(null, null, null, null);
        while (rows.next()) {
            // Any table may show up, since earlier tests can add plain or loaded, but each must
            // name this run's schema as its catalog.
            assertEquals(DATABASE, rows.getString("TABLE_CAT"));
            tables.add(rows.getString("TABLE_NAME"));
        }
        assertTrue(tables.contains("typed"), tables.toString());

        rows = meta.getColumns(DATABASE, null, "typed", null);
        List<String> columns = new ArrayList<>();
        while (rows.next()) {
            columns.add(rows.getString("COLUMN_NAME") + ":" + rows.getInt("DATA_TYPE"));
        }
        assertEquals(List.of("s:" + Types.SMALLINT, "i:" + Types.INTEGER, "b:" + Types.BIGINT, "r:" + Types.FLOAT,
                "d:" + Types.DOUBLE, "c:" + Types.CHAR, "v:" + Types.VARCHAR, "t:" + Types.TIMESTAMP), columns);
        assertTrue(meta.getColumns(null, null, "typed", null).next());
        assertTrue(meta.getPrimaryKeys(null, null, "typed").next());

        rows = meta.getPrimaryKeys(DATABASE, null, "typed");
        assertTrue(rows.next());
        assertEquals("i", rows.getString("COLUMN_NAME"));
        assertFalse(rows.next());

        rows = meta.getImportedKeys(DATABASE, null, "typed");
        // typed has no foreign keys, so there are no rows; the result set must still carry the
        // fourteen standard labels, compared ignoring case.
        assertFalse(rows.next());
        String[] labels = {"PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT", "FKTABLE_SCHEM",
                "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "FK_NAME", "PK_NAME", "DEFERRABILITY"};
        assertEquals(labels.length, rows.getMetaData().getColumnCount());
        for (int column = 1; column <= labels.length; column++) {
            assertTrue(labels[column - 1].equalsIgnoreCase(rows.getMetaData().getColumnLabel(column)));
        }
    }

    @Test
    void loadDataLocalInfile() throws Exception {
        Path file = Files.createTempFile("rows", ".tsv");
        Files.writeString(file, "1\tone\n2\ttwo\n3\tthree\n");
        Statement statement = connection.createStatement();
        statement.execute("CREATE TABLE loaded (id integer, name varchar(10))");
        // Loading is expected to give no result set, and the query then finds the file's third
        // line. Once the local file is deleted, the same statement must fail.
        assertFalse(statement.execute("LOAD DATA LOCAL INFILE '" + file + "' INTO TABLE loaded"));
        ResultSet rows = statement.executeQuery("SELECT name FROM loaded WHERE id = 3");
        assertTrue(rows.next());
        assertEquals("three", rows.getString(1));
        Files.delete(file);
        assertThrows(SQLException.class, () -> statement.execute("LOAD DATA LOCAL INFILE '" + file + "' INTO TABLE loaded"));
    }

    @Test
    void closedConnectionRunsNothing() throws SQLException {
        Connection closing = DriverManager.getConnection(url(server), "dexter", "secret");
        Statement statement = closing.createStatement();
        assertFalse(closing.isClosed());
        closing.close();
        assertTrue(closing.isClosed());
        // The statement was made before close; using it afterwards must throw.
        assertThrows(SQLException.class, () -> statement.execute("SELECT 1"));
    }
}
