/*
 * Answers JDBC metadata requests for one connection, using fixed values, the version data the
 * connection holds, or SQL run against information_schema and system tables through a new
 * Statement on that connection. The query methods return result sets labelled with the standard
 * metadata column names. Columns the database does not track are filled with constants such as
 * empty strings, zeros and 'NO'. Every caller-supplied string that goes into SQL text first passes
 * through escapeLiteral, which doubles single quotes. Most capability and limit queries throw the
 * exception built by SQLState.NotSupported(), while the identifier-case queries answer that names
 * are stored in lowercase. The only state is the connection given at construction, which every
 * query method and version getter shares.
 */
package de.tornerex.inf.dexterdb.jdbc;

import de.tornerex.inf.dexterdb.jdbc.internal.DexterProperties;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Public JDBC DatabaseMetaData implementation. Each method either returns a constant, reads
 * version data from the connection, runs a catalog query, or throws the exception built by
 * SQLState.NotSupported().
 */
public class JDBCDatabaseMetaData implements DatabaseMetaData {

    /**
     * The connection every catalog query and version getter goes through, and the object
     * getConnection hands back. It is package-private and not final, so code in this package can
     * read or replace it after construction.
     */
    JDBCConnection connection;

    /**
     * Stores the given connection without checking it. A null connection only surfaces later, as a
     * NullPointerException from the first query method or version getter that uses it.
     */
    public JDBCDatabaseMetaData(JDBCConnection connection) {
        this.connection = connection;
    }

    // Escapes single quotes so the value can be placed inside a SQL string literal
    private static String escapeLiteral(String value) {
        // Example: the value it's becomes it''s, which the SQL parser reads back as the original
        // text inside '...'. A null input returns null, and string concatenation then writes the
        // four characters null into the query between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Wrapping is not offered. Both wrapper methods throw the exception built by
     * SQLState.NotSupported() instead of returning false or a cast, so generic code that probes
     * for vendor interfaces must catch SQLException.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean deletesAreDetected(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Catalog naming questions throw, even though getColumns, getPrimaryKeys and getTables report
     * table_schema values in their TABLE_CAT column. Callers therefore learn catalog names only
     * from those result rows.
     */
    @Override
    public String getCatalogSeparator() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getCatalogTerm() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Catalogs cannot be listed through this method because it throws. getTables instead reads the
     * catalog from connection.getCatalog() rather than from a list of known catalogs.
     */
    @Override
    public ResultSet getCatalogs() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The returned columns follow the standard getColumns layout by position and label. DATA_TYPE
     * and SQL_DATA_TYPE both come from system.jdbctypes.jdbctype, and every size, precision and
     * nullability field is a constant.
     */
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        // Catalog maps to table_schema and TABLE_SCHEM is always blank, so only the catalog and
        // table name narrow the result; a null catalog does not narrow it. Both are compared with
        // '=', so '%' or '_' in tableNamePattern are matched as plain characters. schemaPattern and
        // columnNamePattern are not used, so every column of the matched table is returned.
        Statement stmt = connection.createStatement();
        // The query joins columns to tables on table_id and to system.jdbctypes on data_type=j.id.
        // Because these are inner joins, a column whose data_type has no jdbctypes row is left
        // out. Example: catalog sales and table orders append "and t.table_schema='sales' and
        // t.table_name='orders' order by c.attr_id", so rows come back in attr_id order.
        return stmt.executeQuery(
                "select t.table_schema TABLE_CAT, '' TABLE_SCHEM," +
                        " t.table_name TABLE_NAME, c.column_name COLUMN_NAME, j.jdbctype DATA_TYPE, '' TYPE_NAME, " +
                        "0 COLUMN_SIZE, 0 BUFFER_LENGTH, 0 DECIMAL_DIGITS, 0 NUM_PREC_RADIX, 0 NULLABLE, " +
                        "'' REMARKS, '' COLUMN_DEF, " +
                        "j.jdbctype SQL_DATA_TYPE, 0 SQL_DATETIME_SUB, 0 CHAR_OCTET_LENGTH, " +
                        "0 ORDINAL_POSITION, 'NO' IS_NULLABLE, '' SCOPE_CATLOG, " +
                        "'' SCOPE_SCHEMA, '' SCOPE_TABLE, 0 SOURCE_DATA_TYPE " +
                        "from information_schema.columns c, information_schema.tables t, system.jdbctypes j "
                        + "where c.table_id=t.table_id and c.data_type=j.id " +
                        (catalog == null ? "" : "and t.table_schema='" + escapeLiteral(catalog) + "' ") +
                        "and t.table_name='" + escapeLiteral(tableNamePattern) + "' " +
                        "order by c.attr_id");
    }

    /**
     * Returns the same connection object passed to the constructor, not a copy.
     */
    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The major and minor numbers come from the server info held by the connection, so they
     * describe the server and not this driver.
     */
    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        return connection.getServerInfo().getServerVersionMajor();
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        return connection.getServerInfo().getServerVersionMinor();
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        return DexterProperties.PRODUCT_NAME;
    }

    /**
     * The string is built from three separate getServerInfo() calls joined with dots. Example:
     * major 2, minor 5 and revision 1 give 2.5.1. The first int plus "." already makes a String,
     * so the numbers are joined as text and never added.
     */
    @Override
    public String getDatabaseProductVersion() throws SQLException {
        return connection.getServerInfo().getServerVersionMajor() + "." +
                connection.getServerInfo().getServerVersionMinor() + "." +
                connection.getServerInfo().getServerVersionRevision();
    }

    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Driver version numbers come from DexterProperties and need no server round trip, so they can
     * differ from getDatabaseMajorVersion and getDatabaseMinorVersion.
     */
    @Override
    public int getDriverMajorVersion() {
        return DexterProperties.VERSION_MAJOR;
    }

    @Override
    public int getDriverMinorVersion() {
        return DexterProperties.VERSION_MINOR;
    }

    /**
     * The driver name and version string are returned as they are from DexterProperties, and no
     * connection state is consulted.
     */
    @Override
    public String getDriverName() throws SQLException {
        return DexterProperties.JDBC_DRIVER_NAME;
    }

    @Override
    public String getDriverVersion() throws SQLException {
        return DexterProperties.VERSION_STRING;
    }

    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The catalog, schema and table arguments do not enter the SQL. The result always carries the
     * standard imported-key column labels with fixed placeholder values, and its rows are whatever
     * the system.null relation yields.
     */
    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        // A new Statement is opened on each call and is not closed in this method; the returned
        // ResultSet is the one it produced.
        Statement stmt = connection.createStatement();
        return stmt.executeQuery(
                "select '' PKTABLE_CAT, '' PKTABLE_SCHEM, '' PKTABLE_NAME, '' PKCOLUMN_NAME, '' FKTABLE_CAT," +
                        " '' FKTABLE_SCHEM, '' FKTABLE_NAME, '' FKCOLUMN_NAME, 0 KEY_SEQ, 0 UPDATE_RULE, 0 DELETE_RULE," +
                        " '' FK_NAME, '' PK_NAME, 0 DEFERRABILITY from system.null");
    }

    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The JDBC major and minor version queries throw, unlike the driver and database version
     * getters above, which return numbers.
     */
    @Override
    public int getJDBCMajorVersion() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Every getMax* limit query throws rather than returning 0. A caller that wants to treat an
     * unknown limit as 0 has to catch the SQLException and apply that value itself.
     */
    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxConnections() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxStatements() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Each row gets KEY_SEQ 1 and an empty PK_NAME, so key order cannot be read from KEY_SEQ.
     * Example: a null catalog and table orders make the where clause begin "table_name='orders'
     * and t.table_id=c.table_id and c.sequence>0", and every column of orders with sequence above
     * zero is returned.
     */
    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        Statement stmt = connection.createStatement();
        // The table name is compared with '=' against the escaped argument. schema is not used, and a
        // null catalog does not narrow the search.
        // TABLE_CAT is taken from table_schema, matching getColumns and getTables.
        return stmt.executeQuery(
                "select t.table_schema TABLE_CAT, '' TABLE_SCHEM, t.table_name TABLE_NAME, c.column_name COLUMN_NAME, 1 KEY_SEQ, '' PK_NAME " +
                        " from information_schema.tables t, information_schema.columns c" +
                        " where " + (catalog == null ? "" : "t.table_schema='" + escapeLiteral(catalog) + "' and ") +
                        "table_name='" + escapeLiteral(table) + "' and t.table_id=c.table_id and c.sequence>0");
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getSQLKeywords() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public int getSQLStateType() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getSchemaTerm() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getSchemas() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getSearchStringEscape() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getStringFunctions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * The schema comes from connection.getCatalog(), lowercased to match
     * storesLowerCaseIdentifiers, so catalog Shop becomes table_schema='shop'. The catalog,
     * schemaPattern, tableNamePattern and types arguments do not enter the query, and every row
     * reports TABLE_TYPE 'TABLE'. If getCatalog() returns null, the toLowerCase() call throws a
     * NullPointerException before any SQL runs.
     */
    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        // Like the other catalog queries, this opens a fresh Statement on each call and returns
        // its ResultSet without closing the Statement here.
        Statement stmt = connection.createStatement();
        return stmt.executeQuery(
                "select table_schema TABLE_CAT, '' TABLE_SCHEM, table_name TABLE_NAME, 'TABLE' TABLE_TYPE," +
                        " '' REMARKS, '' TYPE_CAT," +
                        " '' TYPE_SCHEM," +
                        " '' TYPE_NAME," +
                        " '' SELF_REFERENCING_COL_NAME," +
                        " '' REF_GENERATION" +
                        " from information_schema.tables where table_schema='" + escapeLiteral(connection.getCatalog().toLowerCase()) + "'");
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getURL() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public String getUserName() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean insertsAreDetected(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Identifiers are reported as stored in lowercase, quoted or not. getTables relies on this by
     * lowercasing the catalog before comparing it with table_schema.
     */
    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return true;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return true;
    }

    /**
     * Mixed-case and uppercase storage are both reported as false, so the stores* group gives
     * exactly one true answer: lowercase.
     */
    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    /**
     * The supports* feature queries throw instead of answering false. Tools that probe SQL
     * features one by one must treat a SQLException here as "unknown", not as "no".
     */
    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsConvert() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Unlike the stores* methods, which answer directly, both supportsMixedCase* methods throw the
     * NotSupported exception.
     */
    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSavepoints() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsUnion() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean updatesAreDetected(int type) throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        throw SQLState.NotSupported();
    }

    @Override
    public boolean usesLocalFiles() throws SQLException {
        throw SQLState.NotSupported();
    }

    /**
     * Answers false without throwing, unlike supportsGetGeneratedKeys, which throws. Code that
     * checks this flag first therefore gets a plain boolean.
     */
    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return false;
    }

    /**
     * Returns null instead of a ResultSet or an exception, so a caller must check for null before
     * iterating the result.
     */
    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return null;
    }
}
