/*
 * A stand-in for the server, which can't be had here. It speaks the driver's wire protocol and runs
 * no SQL itself: each client gets its own thread and its own PostgreSQL connection, and every
 * statement is handed to PostgreSQL. A database of the server is a PostgreSQL schema of that name.
 *
 * Start: StandInServer <port> [<user> <password>]; with a user and password the clients must give
 * them (MD5), without them no authentication is asked. PostgreSQL is found through PGHOST, PGPORT,
 * PGUSER and PGPASSWORD (default localhost:5432 as postgres), in a database of its own, STANDIN_DB
 * (default server_standin), created when missing.
 */
package standin;

import org.postgresql.PGConnection;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer implements Closeable {

    public static final int VERSION_MAJOR = 1;
    public static final int VERSION_MINOR = 3;
    public static final int VERSION_REVISION = 2;

    private static final int PROTOCOL_VERSION = 1;
    private static final int AUTHENTICATION_METHOD_NONE = 0x0001;
    private static final int AUTHENTICATION_METHOD_MD5_PASSWORD = 0x0002;
    private static final int CAPABILITY_CONNECT_TO_DB = 0x0001;
    private static final int COMMAND_CLOSE = 0x01;
    private static final int STATUS_OK = 0x00;
    private static final int STATUS_INFO = 0x01;
    private static final int STATUS_READY = 0x02;
    private static final int RS_ROW_DESCRIPTION = 0x10;
    private static final int RS_ROW = 0x11;
    private static final int STATUS_ERROR = 0xff;

    private static final int SQL_TYPE_BIGINT = 0x01;
    private static final int SQL_TYPE_CHAR = 0x06;
    private static final int SQL_TYPE_DOUBLE_PRECISION = 0x0c;
    private static final int SQL_TYPE_FLOAT = 0x0d;
    private static final int SQL_TYPE_INTEGER = 0x0e;
    private static final int SQL_TYPE_SMALLINT = 0x18;
    private static final int SQL_TYPE_TIMESTAMP = 0x1a;
    private static final int SQL_TYPE_VARCHAR = 0x1c;

    /** PostgreSQL's type names and the type codes sent for them; every other type goes as VARCHAR. */
    private static final Map<String, Integer> TYPE_CODES = Map.of(
            "int2", SQL_TYPE_SMALLINT, "int4", SQL_TYPE_INTEGER, "int8", SQL_TYPE_BIGINT,
            "float4", SQL_TYPE_FLOAT, "float8", SQL_TYPE_DOUBLE_PRECISION, "bpchar", SQL_TYPE_CHAR,
            "timestamp", SQL_TYPE_TIMESTAMP);

    /** Each type code sent, and the java.sql.Types value the driver makes of it. */
    private static final Map<Integer, Integer> JDBC_TYPES = Map.of(
            SQL_TYPE_SMALLINT, Types.SMALLINT, SQL_TYPE_INTEGER, Types.INTEGER, SQL_TYPE_BIGINT, Types.BIGINT,
            SQL_TYPE_FLOAT, Types.FLOAT, SQL_TYPE_DOUBLE_PRECISION, Types.DOUBLE, SQL_TYPE_CHAR, Types.CHAR,
            SQL_TYPE_TIMESTAMP, Types.TIMESTAMP, SQL_TYPE_VARCHAR, Types.VARCHAR);

    /** The catalogue that the driver's DatabaseMetaData reads, in place of PostgreSQL's own; data_type repeats TYPE_CODES. */
    private static final String[] CATALOGUE = {
            "CREATE SCHEMA IF NOT EXISTS system",
            "CREATE TABLE IF NOT EXISTS system.jdbctypes (id integer PRIMARY KEY, jdbctype integer NOT NULL)",
            "CREATE TABLE IF NOT EXISTS system.\"null\" ()",
            "DROP SCHEMA IF EXISTS information_schema CASCADE",
            "CREATE SCHEMA information_schema",
            "CREATE VIEW information_schema.tables AS"
                    + " SELECT c.oid::bigint AS table_id, n.nspname::text AS table_schema, c.relname::text AS table_name"
                    + " FROM pg_catalog.pg_class c JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace"
                    + " WHERE c.relkind = 'r' AND n.nspname NOT IN ('pg_catalog', 'pg_toast', 'information_schema', 'system')",
            "CREATE VIEW information_schema.columns AS"
                    + " SELECT a.attrelid::bigint AS table_id, a.attnum::integer AS attr_id, a.attname::text AS column_name,"
                    + " CASE ty.typname WHEN 'int2' THEN 24 WHEN 'int4' THEN 14 WHEN 'int8' THEN 1 WHEN 'float4' THEN 13"
                    + " WHEN 'float8' THEN 12 WHEN 'bpchar' THEN 6 WHEN 'timestamp' THEN 26 ELSE 28 END AS data_type,"
                    + " COALESCE((SELECT k.n::integer FROM pg_catalog.pg_index i, unnest(i.indkey::int2[]) WITH ORDINALITY k(attnum, n)"
                    + " WHERE i.indrelid = a.attrelid AND i.indisprimary AND k.attnum = a.attnum), 0) AS sequence"
                    + " FROM pg_catalog.pg_attribute a JOIN pg_catalog.pg_type ty ON ty.oid = a.atttypid"
                    + " JOIN information_schema.tables t ON t.table_id = a.attrelid"
                    + " WHERE a.attnum > 0 AND NOT a.attisdropped"
    };

    private static final Pattern LOAD_DATA = Pattern.compile(
            "LOAD\\s+DATA\\s+LOCAL\\s+INFILE\\s+'(.*?)'\\s+INTO\\s+TABLE\\s+([^\\s;]+)", Pattern.CASE_INSENSITIVE);

    private final ServerSocket serverSocket;
    private final String user;
    private final byte[] passwordHash;
    private final AtomicInteger connectionIds = new AtomicInteger();

    /** Lays the catalogue and listens on port, 0 for a free one; user and password null for none. */
    public StandInServer(int port, String user, String password) throws IOException, SQLException {
        this.user = user;
        this.passwordHash = password == null ? null : md5(password);
        layCatalogue();
        serverSocket = new ServerSocket(port);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Serves clients in a background thread until close. */
    public StandInServer start() {
        Thread acceptor = new Thread(this::run, "stand-in acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                Thread session = new Thread(() -> serve(client), "stand-in session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private static Connection connectPostgres(String database) throws SQLException {
        String url = "jdbc:postgresql://" + env("PGHOST", "localhost") + ":" + env("PGPORT", "5432") + "/" + database;
        Properties properties = new Properties();
        properties.setProperty("user", env("PGUSER", "postgres"));
        properties.setProperty("password", env("PGPASSWORD", ""));
        return new org.postgresql.Driver().connect(url, properties);
    }

    private static String env(String name, String fallback) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The PostgreSQL database that holds the catalogue and the server's databases. */
    private static String ownDatabase() {
        return env("STANDIN_DB", "server_standin");
    }

    /** An identifier as PostgreSQL quotes it, to be written into SQL where no parameter may stand. */
    private static String quoteIdent(Connection pg, String name) throws SQLException {
        try (PreparedStatement quote = pg.prepareStatement("SELECT quote_ident(?)")) {
            quote.setString(1, name);
            ResultSet quoted = quote.executeQuery();
            quoted.next();
            return quoted.getString(1);
        }
    }

    private static void layCatalogue() throws SQLException {
        String database = ownDatabase();
        try (Connection pg = connectPostgres("postgres");
             PreparedStatement exists = pg.prepareStatement("SELECT 1 FROM pg_database WHERE datname = ?")) {
            exists.setString(1, database);
            if (!exists.executeQuery().next()) {
                pg.createStatement().execute("CREATE DATABASE " + quoteIdent(pg, database));
            }
        }
        try (Connection pg = connectPostgres(database)) {
            pg.setAutoCommit(false);
            try (Statement statement = pg.createStatement()) {
                for (String sql : CATALOGUE) {
                    statement.execute(sql);
                }
            }
            try (PreparedStatement insert = pg.prepareStatement("INSERT INTO system.jdbctypes (id, jdbctype) VALUES (?, ?)"
                    + " ON CONFLICT (id) DO UPDATE SET jdbctype = EXCLUDED.jdbctype")) {
                for (Map.Entry<Integer, Integer> type : JDBC_TYPES.entrySet()) {
                    insert.setInt(1, type.getKey());
                    insert.setInt(2, type.getValue());
                    insert.addBatch();
                }
                insert.executeBatch();
            }
            pg.commit();
        }
    }

    private static byte[] md5(String password) {
        try {
            return MessageDigest.getInstance("MD5").digest(password.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(Socket client) {
        try (client; InputStream in = client.getInputStream(); OutputStream out = client.getOutputStream()) {
            new Wire.Out().putByte(PROTOCOL_VERSION).putByte(VERSION_MAJOR).putByte(VERSION_MINOR).putByte(VERSION_REVISION)
                    .putString(System.getProperty("os.arch")).putShort(connectionIds.incrementAndGet())
                    .putShort(user == null ? AUTHENTICATION_METHOD_NONE : AUTHENTICATION_METHOD_MD5_PASSWORD)
                    .putShort(CAPABILITY_CONNECT_TO_DB).send(out);
            Wire.In answer = Wire.receive(in);
            answer.getShort();
            if (user != null) {
                String clientUser = answer.getString();
                byte[] clientHash = answer.getBytes(passwordHash.length);
                if (!user.equals(clientUser) || !MessageDigest.isEqual(passwordHash, clientHash)) {
                    new Wire.Out().putByte(STATUS_ERROR).putString("Wrong user or password").send(out);
                    return;
                }
            }
            // The server keeps identifiers in lower case.
            String database = answer.getString().toLowerCase();
            try (Connection pg = connectPostgres(ownDatabase())) {
                useSchema(pg, database);
                new Wire.Out().putByte(STATUS_OK).send(out);
                while (true) {
                    Wire.In command = Wire.receive(in);
                    if (command.getByte() == COMMAND_CLOSE) {
                        return;
                    }
                    command.getShort();
                    run(pg, command.getString(), command.getRest(), out);
                }
            } catch (SQLException e) {
                new Wire.Out().putByte(STATUS_ERROR).putString(e.getMessage()).send(out);
            }
        } catch (IOException e) {
            // the client has gone
        }
    }

    private static void useSchema(Connection pg, String database) throws SQLException {
        String schema = quoteIdent(pg, database);
        try (Statement create = pg.createStatement()) {
            create.execute("CREATE SCHEMA IF NOT EXISTS " + schema);
        }
        try (PreparedStatement path = pg.prepareStatement("SELECT set_config('search_path', ?, false)")) {
            path.setString(1, schema);
            path.execute();
        }
    }

    private static void run(Connection pg, String sql, byte[] file, OutputStream out) throws IOException {
        try {
            Matcher load = LOAD_DATA.matcher(sql);
            if (load.find()) {
                long rows = pg.unwrap(PGConnection.class).getCopyAPI()
                        .copyIn("COPY " + load.group(2) + " FROM STDIN", new ByteArrayInputStream(file));
                new Wire.Out().putByte(STATUS_INFO).putString(rows + " rows loaded").send(out);
            } else {
                try (Statement statement = pg.createStatement()) {
                    if (statement.execute(sql)) {
                        sendRows(statement.getResultSet(), out);
                    } else {
                        new Wire.Out().putByte(STATUS_INFO).putString(statement.getUpdateCount() + " rows affected").send(out);
                    }
                }
            }
            new Wire.Out().putByte(STATUS_READY).send(out);
        } catch (SQLException e) {
            new Wire.Out().putByte(STATUS_ERROR).putString(e.getMessage()).send(out);
        }
    }

    private static void sendRows(ResultSet rows, OutputStream out) throws SQLException, IOException {
        ResultSetMetaData meta = rows.getMetaData();
        int count = meta.getColumnCount();
        int[] codes = new int[count + 1];
        Wire.Out description = new Wire.Out().putByte(RS_ROW_DESCRIPTION).putByte(count);
        for (int i = 1; i <= count; i++) {
            codes[i] = TYPE_CODES.getOrDefault(meta.getColumnTypeName(i), SQL_TYPE_VARCHAR);
            // flags byte, then flags short: PostgreSQL has no unsigned columns
            description.putString(meta.getColumnLabel(i)).putByte(codes[i]).putByte(0).putShort(0);
        }
        description.send(out);
        while (rows.next()) {
            Wire.Out row = new Wire.Out().putByte(RS_ROW);
            for (int i = 1; i <= count; i++) {
                switch (codes[i]) {
                    case SQL_TYPE_SMALLINT:
                        row.putShort(rows.getShort(i));
                        break;
                    case SQL_TYPE_INTEGER:
                        row.putInt(rows.getInt(i));
                        break;
                    case SQL_TYPE_BIGINT:
                        row.putLong(rows.getLong(i));
                        break;
                    case SQL_TYPE_FLOAT:
                        row.putInt(Float.floatToIntBits(rows.getFloat(i)));
                        break;
                    case SQL_TYPE_DOUBLE_PRECISION:
                        row.putLong(Double.doubleToLongBits(rows.getDouble(i)));
                        break;
                    case SQL_TYPE_TIMESTAMP:
                        Timestamp timestamp = rows.getTimestamp(i);
                        row.putLong(timestamp == null ? 0 : timestamp.getTime());
                        break;
                    default:
                        String text = rows.getString(i);
                        row.putString(text == null ? "" : text);
                }
            }
            row.send(out);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1 && args.length != 3) {
            System.err.println("usage: StandInServer <port> [<user> <password>]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(Integer.parseInt(args[0]),
                args.length == 3 ? args[1] : null, args.length == 3 ? args[2] : null);
        System.out.println("Server stand-in listening on port " + server.getPort());
        server.run();
    }
}
