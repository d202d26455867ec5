/*
 * Answers the JDBC DatabaseMetaData calls for this driver in three ways: fixed literals for
 * capability and limit questions, SQL run against the server's dictionary views for catalog
 * listings, and in-memory com.galvonex.jdbc.ResultSet objects built from Field descriptors and
 * byte-array rows when an answer must be parsed or put together in Java. The constructor records
 * the catalog and user and creates one shared Statement, stm, that most queries run on.
 * getRealSchemas turns a schema argument into the quoted list spliced into every in(...) schema
 * filter, and keeps the all-schemas list in schemaString after its first look-up. A built result
 * set is given the connection, then its rows through addRow, and is marked finished by setting
 * isOver before it is returned.
 */
package com.galvonex.jdbc;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Most answers here are fixed constants. Only getURL, getUserName and getTimeDateFunctions depend
 * on the connection. Changing a constant changes what generic JDBC tools believe about quoting,
 * case and null ordering.
 *
 * Metadata is answered by SQL against the server's dictionary views such as all_tables,
 * all_schemas and all_views, reached over the held connection. curr_db is reported as the catalog
 * name.
 *
 * DatabaseMetaData，表示数据库的存储结构、各种操作的权限设定，以及其它与数据库相关的信息。
 *
 * Answers JDBC metadata calls by querying system views and building in-memory result sets whose
 * cells are raw byte arrays. Shorts are 2 big-endian bytes, ints are 4, and booleans are the text
 * "T"/"F".
 */
//数据库元数据分析类。
public class DatabaseMetaData implements java.sql.DatabaseMetaData {

	/**
	 * The connection this metadata describes. Many methods cast it to com.galvonex.jdbc.Connection
	 * to reach getUser, getConnectionUrl or to attach it to a built result set, so any other
	 * java.sql.Connection implementation fails at those casts with ClassCastException.
	 */
	private java.sql.Connection connection;
	/**
	 * Shared statement created once in the constructor and used by most query methods and by
	 * getRealSchemas; getTables and getTypeInfo each create their own statement instead, through a
	 * local variable of the same name that shadows this field.
	 */
	private Statement stm;

	/**
	 * Catalog name read from the connection once, at construction. It is written as a quoted
	 * literal into SQL for TABLE_CAT, PROCEDURE_CAT and similar columns, and passed as the catalog
	 * of most built Field descriptors, so a later catalog change on the connection is not
	 * reflected here.
	 */
	String curr_db;
	/**
	 * User name captured at construction; getUserName returns it unchanged, and
	 * getSchemas(catalog, schemaPattern) uses it as the schema when the pattern is an empty
	 * string, which is how getRealSchemas resolves an empty schema argument.
	 */
	String curr_user;
	// when set, every call shows a dialog naming the method
	private boolean showCallDialogs = false;
	int READ_ANY = 1;
	 /**
	  * The quoted list of all schemas, kept by getRealSchemas after its first look-up.
	  */
	 String schemaString = null;
	/**
	 * Gates the debug dialog in getColumns only; every other method checks showCallDialogs
	 * instead, so switching one flag does not switch the other.
	 */
	private boolean debug = false;// 调试用标志。
	 
	/**
	 * Construction needs a live connection: it creates the shared statement and reads the catalog
	 * and user immediately, so a failing connection makes the constructor throw SQLException and
	 * no metadata object is made.
	 */
	public DatabaseMetaData(java.sql.Connection conn, String database) throws SQLException {
		connection = conn;
		// The cast requires the connection to hand back this driver's Statement class; the shared
		// statement is then reused by almost every query method for the lifetime of this object.
		stm = (Statement) conn.createStatement();
		// getCatalog is asked only here; every later method uses this stored value, so answers
		// stay tied to the catalog current when the metadata object was created.
		curr_db = connection.getCatalog();
		curr_user = ((Connection) connection).getUser();
	}

	public boolean allProceduresAreCallable() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "allProceduresAreCallable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean allTablesAreSelectable() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "allTablesAreSelectable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public String getURL() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getURL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Asks the driver connection for its URL on each call rather than caching it, which is why
		// the connection must be the driver's own Connection class for the cast to succeed.
		return ((Connection) connection).getConnectionUrl();
	}

	public String getUserName() throws SQLException {
		// Returns the name captured by the constructor without a round trip to the server, so it
		// reflects the user at the time the metadata object was created.
		return curr_user;
	}

	public boolean isReadOnly() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "isReadOnly..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean nullsAreSortedHigh() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "nullsAreSortedHigh..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Among the four null-ordering answers only this one is true, so generic tools treat nulls
		// as higher than any other value: last in ascending order and first in descending order.
		return true;
	}

	public boolean nullsAreSortedLow() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "nullsAreSortedLow..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Reported false so that it stays consistent with nullsAreSortedHigh returning true; the
		// two describe opposite orderings and only one may hold.
		return false;
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtStart..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtEnd..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public String getDatabaseProductName() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDatabaseProductName..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// The product name is a fixed literal; it matches the "dbcp:" prefix of the SQLState
		// strings used in the error codes thrown by the visibility checks further down.
		return "dbcp";
	}

	public String getDatabaseProductVersion() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDatabaseProductVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "3.0";
	}

	public String getDriverName() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDriverName..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "com.galvonex.jdbc.Driver";
	}

	public String getDriverVersion() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDriverVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "1.0";
	}

	public int getDriverMajorVersion() {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDriverMajorVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return 3;
	}

	public int getDriverMinorVersion() {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getDriverMinorVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return 0;
	}

	public boolean usesLocalFiles() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "usesLocalFiles..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Reported true while usesLocalFilePerTable is false, meaning storage is described as
		// local files without one file per table.
		return true;
	}

	public boolean usesLocalFilePerTable() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "usesLocalFilePerTable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsMixedCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Unquoted identifiers are reported as folded to upper case, not kept mixed; this matches
		// the toUpperCase calls applied to table, column, procedure and type names before they are
		// compared in the dictionary queries below.
		return false;
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesUpperCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Only the upper-case answer is true among the three unquoted-identifier storage
		// questions, so tools upper-case names they look up, as this class itself does.
		return true;
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesLowerCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesMixedCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Quoted identifiers keep their case: this and storesMixedCaseQuotedIdentifiers are true
		// while the upper and lower case variants are false.
		return true;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesUpperCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesLowerCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"storesMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public String getIdentifierQuoteString() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"getIdentifierQuoteString..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// The double quote is also what quoteIdentifier and the count(*) query in getIndexInfo use
		// to wrap names, so identifiers produced by tools from this answer match the driver's own
		// quoting.
		return "\"";
	}

	public String getSQLKeywords() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getSQLKeywords..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Comma separated list with no spaces between entries.
		return "ABORT_TRANS,ACCESS,ACCOUNT,AFTER,AGGREGATE,ANALYZE,ANALYSE,"+
				"ARCHIVELOG,ARRAY,APPEND,AUDITOR,AUTO,"+
				"BACKWARD,BEFORE,BINARY,BITCONST,BLOCK,BLOCKS,BODY,BOOKMARK,BOUND,BREAK,CACHE,CALL,CATCH,CHAIN,"+
				"CURRENT_DATE,CHARACTERISTICS,CATEGORY,CHECKPOINT,CLUSTER,CONSTANT,CONSTRAINT,CONSTRAINTS,"+
				"CONTXT,CONTINUE,COMPLETE,COMMENT,COMMITTED,COPY,CREATEDB,CREATEUSER,CYCLE,"+
				"DATABASE,DATAFILE,DATETIME,DBA,DECODE,DECRYPT,DELIMITERS,DIR,DISABLE,DO,DRIVEN,"+
				"EACH,ELEMENT,ELSEIF,ENABLE,ENCODING,ENCRYPT,ENCRYPTOR,EXCEPTIONS,EXCLUSIVE,EXIT,EXPIRE,EXPLAIN,EXPORT,EXTEND,"+
				"FAST,FCONST,FILTER,FINALLY,FORCE,FORWARD,FUNCTION,"+
				"GENERATED,GREATEST,HANDLER,HASH,HEAP,ICONST,IDENT,IDENTIFIED,IDENTIFIER,IF,ILIKE,IMPORT,INCREMENT,INDEXTYPE,INDICES,"+
				"INHERITS,INIT,INOUT,INSTEAD,ISNULL,JOB,K,KEEP,KEYSET,"+
				"MAXSIZE,MAXVALUE,MERGE,MINVALUE,MODE,MODIFY,MOVE,MOVEMENT,"+
				"LANCOMPILER,LE,LEAST,LEAVE,LENGTH,LEXER,LEVELS,LIBRARY,LIMIT,LIST,LISTEN,LOAD,LOB,LOCATION,LOCATOR,LOCK,LOGFILE,LOGGING,LOGIN,LOGOUT,LOOP,"+
				"NAME,NE,NESTED,NEW,NOARCHIVELOG,NOCACHE,NOCREATEDB,NOCREATEUSER,NOCYCLE,NODE,NOLOGGING,NOORDER,NOPARALLEL,NOTHING,NOTIFY,NOTNULL,NOVALIDATE,NUMBER,"+
				"OBJECT,OFF,OFFLINE,OFFSET,OIDINDEXOIDS,OLDON,ONLINE,OP,OPERATOR,ORGANIZATION,OUT,OWNER,"+
				"PACKAGE,PARALLEL,PARAMETERS,PARTITION,PARTITIONS,PASSWORD,PCTFREE,PCTUSED,PERIOD,PROCEDURAL,PROTECTED,PUBLISH,"+
				"RANGE,READS,REBUILD,RECORD,REF,REFERENCING,REINDEX,RENAME,REPEATABLE,REPLACE,REPLICATION,RESET,RESOURCE,RESTART,RETURN,RETURNS,REVERSE,ROLE,ROW,RULE,RUN,"+
				"SAVEPOINT,SCONST,SEGMENT,SELF,SEQUENCE,SERIAL,SERIALIZABLE,SETOF,SHARE,SHOW,SHUTDOWN,SPATIAL,SPLIT,SSO,STANDBY,STATEMENT,START,STDIN,STDOUT,STOPSTORAG,STORE,SUBPARTITION,SUBPARTITIONS,"+
				"SUBSTITUTABLE,SYSDATE,SYSTIMESTAMP,TABLESPACE,TEMP,TEMPLATE,THAN,TRACE,TRIGGER,TRUNCATE,TRUSTED,TRY,TYPE,"+
				"UNDO,UNIFORM,UNIONJOIN,UNLIMITED,UNLISTEN,UNLOCK,UNPROTECTED,UNTIL,"+
				"VACUUM,VALID,VALIDATE,VARCHAR2,VARRAY,VERBOSE,VERSION,VOCABLE,"+
				"WITHOUT,XML";
	}

	public String getNumericFunctions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getNumericFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Comma separated with no spaces, as JDBC expects; new String only makes a fresh copy of
		// the literal on each call.
		return new String("ABS,ACOS,ASIN,ATAN,AVG,BIN,CEILING,COS,COT,DEGREES,EXP,FLOOR,HEX,LN,LOG10,MAX,MIN,POWER,RADIANS,ROUND,SIN,SIGN,SQRT,SQUARE,STDDEV,STDDEVP,SUM,TAN,TO_CHAR,TRUNC,VAR,VARP");
	}

	public String getStringFunctions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getStringFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return new String("ATOF,ATOI,BOX,BTRIM,CONCAT,HEADING,INSTR,LEN,LOWER,LTRIM,PINYIN,PINYIN1,POINT,POSITION,REPLACE,REPLICATE,REVERSE_STR,RTRIM,STUFF,SUBSTR,TAILING,UPPER");
	}

	public String getSystemFunctions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getSystemFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Names of server functions for the system category; like the other function lists it is
		// fixed text and does not ask the server.
		return new String("ISNULL,CURRENT_DATE,CURRENT_DATABASE,CURRENT_DB,CURRENT_DB_ID,CURRENT_IP,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURRENT_USERID");
	}

	public String getTimeDateFunctions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"getTimeDateFunctions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		
		// Unlike the other function lists, this one is read from all_methods at call time;
		// distinct leaves one entry per method name even when several overloads qualify.
		String sql = "select distinct name from all_methods where ret_type in('DATE','DATETIME','TIME') and (params like '%DATE%' or params like '%TIME%' or params like 'DATETIEM')";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		// rsToString joins the name column of the rows into one quoted list; the quotes are dropped.
		// The result depends on what the server holds when the call runs.
		return rsToString(rs).replace("'", "");
	}

	public String getSearchStringEscape() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"getSearchStringEscape..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// A single backslash is reported as the escape for the % and _ wildcards in pattern
		// arguments, although most methods here compare names with equality rather than LIKE.
		return "\\";
	}

	public String getExtraNameCharacters() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"getExtraNameCharacters..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Returns null rather than an empty string, so callers must handle a null answer when they
		// look for extra identifier characters.
		return null;
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsAlterTableWithAddColumn..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// ALTER TABLE adding or dropping a column is reported as unsupported, so tools will not
		// offer those operations through this driver.
		return false;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsAlterTableWithDropColumn..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsColumnAliasing() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsColumnAliasing..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"nullPlusNonNullIsNull..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsConvert() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "supportsConvert..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsConvert(int fromType, int toType)
			throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsConvert..sss... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Reports every pair of JDBC types as convertible, without looking at fromType or toType.
		return true;
	}

	public boolean supportsTableCorrelationNames() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsTableCorrelationNames..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsDifferentTableCorrelationNames()
			throws SQLException {
		if (showCallDialogs)
			JOptionPane
					.showMessageDialog(null,
							"supportsDifferentTableCorrelationNames..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsExpressionsInOrderBy..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsOrderByUnrelated() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsOrderByUnrelated..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupBy() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "supportsGroupBy..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsGroupByUnrelated..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsGroupByBeyondSelect..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsLikeEscapeClause() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsLikeEscapeClause..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// LIKE escape clauses are reported unsupported even though getSearchStringEscape returns a
		// backslash.
		return false;
	}

	public boolean supportsMultipleResultSets() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsMultipleResultSets..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Reported false, so a statement is described as producing at most one result set per
		// execution.
		return false;
	}

	public boolean supportsMultipleTransactions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsMultipleTransactions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsNonNullableColumns() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsNonNullableColumns..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsMinimumSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsCoreSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsExtendedSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92EntryLevelSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92IntermediateSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92FullSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (showCallDialogs)
			JOptionPane
					.showMessageDialog(null,
							"supportsIntegrityEnhancementFacility..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsOuterJoins() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsFullOuterJoins() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsFullOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsLimitedOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public String getSchemaTerm() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getSchemaTerm..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "SCHEMA";
	}

	public String getProcedureTerm() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getProcedureTerm..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "PROCEDURE";
	}

	public String getCatalogTerm() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getCatalogTerm..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// The catalog is called DATABASE, and its name is the curr_db value placed in every
		// TABLE_CAT and similar column.
		return "DATABASE";
	}

	public boolean isCatalogAtStart() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "isCatalogAtStart..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public String getCatalogSeparator() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getCatalogSeparator..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// A dot separates catalog from the rest of a name, and since isCatalogAtStart is false the
		// catalog is described as coming after it.
		return ".";
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInDataManipulation..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInProcedureCalls..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Schemas may qualify names in data manipulation, table, index and privilege definitions
		// but not in procedure calls; the catalog answers that follow report that catalogs qualify
		// none of these.
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInTableDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Schema-qualified table definitions are reported supported, matching the schema_name
		// filters used throughout the dictionary queries.
		return true;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInIndexDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (showCallDialogs)
			JOptionPane
					.showMessageDialog(null,
							"supportsSchemasInPrivilegeDefinitions..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInDataManipulation..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInProcedureCalls..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInTableDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInIndexDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	public boolean supportsCatalogsInPrivilegeDefinitions()
			throws SQLException {
		if (showCallDialogs)
			JOptionPane
					.showMessageDialog(null,
							"supportsCatalogsInPrivilegeDefinitions..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

    public boolean supportsPositionedDelete() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsPositionedDelete..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsPositionedUpdate..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsSelectForUpdate..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsStoredProcedures() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsStoredProcedures  ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // Stored procedures are reported unsupported here, while getProcedures still lists rows
        // from all_procedures; callers may see entries even though this answer is false.
        return false;
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsSubqueriesInComparisons..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsSubqueriesInExists..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsSubqueriesInIns..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsSubqueriesInQuantifieds..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsCorrelatedSubqueries..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsUnion() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsUnion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsUnionAll() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsUnionAll..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsOpenCursorsAcrossCommit..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsOpenCursorsAcrossRollback..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsOpenStatementsAcrossCommit..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsOpenStatementsAcrossRollback..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public int getMaxBinaryLiteralLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxBinaryLiteralLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // Fixed limit in characters for a binary literal; like the other limits below it is a
        // literal and not read from the server.
        return 512;
    }

    public int getMaxCharLiteralLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxCharLiteralLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
       // 0x40 is 64, the same limit that getMaxTableNameLength and getMaxUserNameLength write in
       // decimal.
       return 0x40;
    }

    public int getMaxColumnNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x40;
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnsInGroupBy..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // Delegates to getMaxColumnsInTable, so it returns 1024; with showCallDialogs on, both
        // methods show a dialog, one after the other.
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInIndex() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnsInIndex..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x20;
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnsInOrderBy..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInSelect() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnsInSelect..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInTable() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxColumnsInTable..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // 1024 is also what getMaxColumnsInGroupBy, getMaxColumnsInOrderBy and
        // getMaxColumnsInSelect return, since they delegate here; changing it changes all four
        // answers.
        return 1024;
    }

    public int getMaxConnections() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxConnections..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // JDBC reads zero here as no limit or a limit that is not known; getMaxRowSize and
        // getMaxStatements use zero the same way.
        return 0;
    }

    public int getMaxCursorNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxCursorNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x40;
    }

    public int getMaxIndexLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxIndexLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 1024;
    }

    public int getMaxSchemaNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxSchemaNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x40;
    }

    public int getMaxProcedureNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxProcedureNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x40;
    }

    public int getMaxCatalogNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxCatalogNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0x40;
    }

    public int getMaxRowSize() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxRowSize..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0;
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"doesMaxRowSizeIncludeBlobs..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public int getMaxStatementLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxStatementLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // The statement length limit is 65536 characters, the same figure used as the PRECISION of
        // char and varchar types in getTypeInfo and getProcedureColumns.
        return 65536;
    }

    public int getMaxStatements() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxStatements..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0;
    }

    public int getMaxTableNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxTableNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 64;
    }

    public int getMaxTablesInSelect() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxTablesInSelect..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 32;
    }

    public int getMaxUserNameLength() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getMaxUserNameLength..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 64;
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getDefaultTransactionIsolation..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // Unlike the fixed answers around it, this asks the connection on every call, so it
        // reports the connection's current isolation level rather than a server default.
        return connection.getTransactionIsolation();
    }

    public boolean supportsTransactions() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsTransactions..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsTransactionIsolationLevel..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
       // Only TRANSACTION_READ_COMMITTED and TRANSACTION_SERIALIZABLE are supported. Every other
       // level, including TRANSACTION_NONE, reports false.
       if (level == Connection.TRANSACTION_READ_COMMITTED || level == Connection.TRANSACTION_SERIALIZABLE)
            return true;
      return false;
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsDataDefinitionAndDataManipulationTransactions..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // DDL and DML in one transaction is reported unsupported, with
        // supportsDataManipulationTransactionsOnly true, so tools keep DDL out of transactions.
        return false;
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"supportsDataManipulationTransactionsOnly..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return true;
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"dataDefinitionCausesTransactionCommit..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // DDL is reported to commit the open transaction, and dataDefinitionIgnoredInTransactions
        // is false, so DDL takes effect and ends any transaction in progress.
        return true;
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"dataDefinitionIgnoredInTransactions..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    /**
     * Lists rows from all_procedures whose ret_type has a null length, joined to their schema, for
     * the schemas chosen by getRealSchemas; routines with a return type are the ones getFunctions
     * reads. The catalog argument only reaches getRealSchemas.
     */
    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        if (showCallDialogs)JOptionPane.showMessageDialog(null,"getProcedures:procedureNamePattern  "+procedureNamePattern, "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        String sql = null;
        java.sql.ResultSet rs = null;
        // real_schema is a ready quoted, comma separated list such as 'A','B', so it is spliced
        // directly inside in(...); a single schema becomes one quoted literal.
        String real_schema = this.getRealSchemas(catalog, schemaPattern);
        if (procedureNamePattern == null) {
            procedureNamePattern = "%";
        }
       // Only the exact pattern "%" takes the unfiltered branch. Any other value, including "A%"
       // or "_", is matched with LIKE, the pattern passed as a parameter.
       if (procedureNamePattern.equals("%")) {
            // PROCEDURE_TYPE is the interface constant procedureNoResult written inside quotes, so
            // the server returns it as text; HOLD_1 to HOLD_3 are the four-letter text null, not
            // SQL NULL.
            sql = "select '" + this.curr_db + "' as PROCEDURE_CAT," +
                  "s.schema_name as PROCEDURE_SCHEM," +
                  "p.proc_name as PROCEDURE_NAME," +
                  "'null' as HOLD_1,'null' as HOLD_2,'null' as HOLD_3," +
                  "p.comments as REMARKS,"+"'"+procedureNoResult+"' as PROCEDURE_TYPE," +
                  "p.proc_name as SPECIFIC_NAME"
                  + " from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+ real_schema +")"
                  +" and length(ret_type) is null order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
       } else {
           // Upper-casing matches storesUpperCaseIdentifiers; the pattern keeps its % and _
           // wildcards, because this branch compares with LIKE through a bound parameter.
           procedureNamePattern = procedureNamePattern.toUpperCase();
            sql = "select '" + this.curr_db + "' as PROCEDURE_CAT," +
                  "s.schema_name as PROCEDURE_SCHEM," +
                  "p.proc_name as PROCEDURE_NAME," +
                  "'null' as HOLD_1,'null' as HOLD_2,'null' as HOLD_3," +
                  "p.comments as REMARKS,'"+procedureNoResult+"' as PROCEDURE_TYPE," +
                  "p.proc_name as SPECIFIC_NAME" + " from all_procedures p,all_schemas s" +
                  " where p.schema_id = s.schema_id and s.schema_name in(" + real_schema + ")" +
                  " and p.proc_name like ?" + " and length(ret_type) is null" +
                  " order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
            // The filtered query gets its own prepared statement with the pattern bound as
            // parameter 1, so the pattern text never becomes part of the SQL string.
            java.sql.PreparedStatement ps = connection.prepareStatement(sql);
            ps.setString(1, procedureNamePattern);
            rs = ps.executeQuery();
       }
        // The unfiltered query runs on the shared stm field, so the result set is bound to that
        // statement and has no separate statement of its own.
        if (rs == null)
            rs = stm.executeQuery(sql);
        return rs;
    }

	/**
	 * Describes a procedure's parameters by reading its source text from sys_procedures and
	 * parsing the header in Java, not by querying a parameter view. The header before IS or AS is
	 * cut to its parenthesized list, comments are removed, and commas at the top nesting level
	 * split it into parameters kept in paramMap as name to "position rest". Each entry then
	 * becomes one 20-column row of a built ResultSet; a specific column name yields at most that
	 * parameter's row.
	 */
	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog,
			String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		// The debug dialog appears only when showCallDialogs is true.
		if(showCallDialogs) JOptionPane.showMessageDialog(null, "getProcedureColumns..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		java.sql.ResultSet rs = null;
		ResultSet rSet = null;
		// The returned list is not used: the procedure is looked up by name alone in
		// sys_procedures, and PROCEDURE_SCHEM later just echoes schemaPattern as given.
		getRealSchemas(catalog, schemaPattern);

		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		
		// procedureNamePattern must be non-null, as it is upper-cased without a check; it is used
		// as an exact name, not a LIKE pattern, in the query below.
		procedureNamePattern = procedureNamePattern.toUpperCase();
		
		// 单引号转义，防止拼接SQL时被注入
		String sql1="select * from sys_procedures p where p.PROC_NAME='"+procedureNamePattern.replace("'", "''")+"';";
		String define="";
		String paramS="";
		// If several procedures share the name, the loop leaves define holding the text of the
		// last row returned; no row leaves it as the empty string set above.
		rs=stm.executeQuery(sql1);
		while(rs.next())
		{
			
			// Column 8 of sys_procedures is read as the procedure's source text; the parsing below
			// depends on that column order.
			define=rs.getString(8);//获取procedure的DEFINE
		}
		
		int index=0;
		
		// An empty or missing definition has no parameters, so the result is empty.
		if(define==null || "".equals(define)){System.out.println("存储过程的define为空");define="";}
			
		// The header is cut at the first word IS or AS, in any case; without one the whole
		// definition is the header.
		java.util.regex.Matcher head=java.util.regex.Pattern.compile("(?i)\\b(is|as)\\b").matcher(define);
		// Example: for CREATE PROCEDURE P(A IN INT) AS BEGIN ... END the first whole word matching
		// is AS, so the header kept is CREATE PROCEDURE P(A IN INT) with its trailing space.
		if(head.find())
		{
			index=head.start();
		}
		else
		{System.out.println("define中没有找到as或者is");index=define.length();}
			
		// Everything from IS or AS on is dropped, so parentheses in the body cannot be mistaken
		// for the parameter list.
		define=define.substring(0,index);//截取is或as之前的部分

		
		// A header without '(' has no parameters: the parameter text is empty and so is the result.
		
		paramS=define.indexOf("(")==-1 ? "" : define.substring(define.indexOf("("));//获得参数串
		// paramS runs from the first '(' to the last ')' inclusive, e.g. (A IN INT, B OUT
		// NUMERIC(10,2)). When paramS is empty, lastIndexOf returns -1, +1 gives 0, and
		// substring(0,0) keeps it empty.
		paramS=paramS.substring(0,paramS.lastIndexOf(")")+1);
		
		// 遍历procedure参数串，消除注释
		String temp1=null;
		String temp2=null;
		while(paramS.indexOf("/*")!=-1){
			temp1 = paramS.substring(0,paramS.indexOf("/*"));
			temp2 = paramS.substring(paramS.indexOf("/*"));
			temp2 = temp2.substring(temp2.indexOf("*/")+2);
			paramS=temp1+temp2;
		}
		
		int num;
		
		// 参数hash表
		HashMap<String,String> paramMap = new HashMap<String,String>();

		
		String param;
		String paraString;
		String def;
		String inoutType;
		
		// num is the parenthesis depth; once the opening '(' is removed below, depth 0 is the top
		// level of the list and reaching -1 means the closing ')' has been passed.
		num=0;//纪录（）层数，检测第一层次的
		
		
		//去掉参数串开头的左括号
		if(paramS.startsWith("("))paramS=paramS.substring(1);
		
		String paramName=null;
		
		int no=0;

		// Trace for A IN INT, B OUT NUMERIC(10,2)): the comma after INT at depth 0 stores A as 1
		// IN INT and paramS restarts after it; the comma inside NUMERIC(10,2) sits at depth 1 and
		// is skipped; the final ')' drives num to -1 and stores B as 2 OUT NUMERIC(10,2).
		for(int i=0;i<paramS.length();i++)
		{
			if(paramS.charAt(i)=='('){num++;}
			if(paramS.charAt(i)==')'){num--;}
			
			if(num==0 && paramS.charAt(i)== ','){
				no++;
				// spaces around the parameter, as after ", ", are dropped
				param=paramS.substring(0, i).trim();
								
				int idx=0;
				// The parameter name is everything before the first space; a parameter written
				// with no space makes idx -1 and substring throws StringIndexOutOfBoundsException.
				// A repeated name overwrites the earlier map entry.
				idx=param.indexOf(" ");
				paramName=param.substring(0,idx);
				
				//将序号与procedure定义粘接
				param= no+" "+param.substring(idx+1);
				
				//将参数名称与参数描述作为键值对纪录在paramMap中
				paramMap.put(paramName, param);
				
				// paramS loses the consumed parameter and its comma; setting i to -1 makes the
				// loop's i++ restart the scan at index 0 of the shorter string, while num stays 0.
				paramS=paramS.substring(i+1);

				i=-1;
			}
			// Depth -1 can only come from the closing ')' of the list, so the text before it is
			// the last parameter and the loop ends after storing it.
			if(num==-1){
				param=paramS.substring(0,paramS.length()-1).trim();//去掉最后的反括号
				// an empty list "()" has no parameter
				if(param.length()==0)
					break;
				
				no++;
				
				int idx=0;
				idx=param.indexOf(" ");
				paramName=param.substring(0,idx);
				
				//将序号与procedure定义粘接
				param= no+" "+param.substring(idx+1);
				
				//将参数名称与参数描述作为键值对纪录在paramMap中
				paramMap.put(paramName, param);
				
				break;
			}
					
		}
		
		//procedure参数栏位
		Field fields[] =new Field[20];

			// Twenty columns in the JDBC getProcedureColumns order; cells declared INTEGER are
			// filled as 4-byte and SMALLINT as 2-byte big-endian arrays below, CHAR cells as raw
			// bytes of the text.
			fields[0] = new Field("PROCEDURE_CAT", TypesUtil.CHAR, 30, 1,curr_db);
			fields[1] = new Field("PROCEDURE_SCHEM", TypesUtil.CHAR, 30, 1,curr_db);
			fields[2] = new Field("PROCEDURE_NAME", TypesUtil.CHAR, 30, 1,curr_db);
			fields[3] = new Field("COLUMN_NAME", TypesUtil.CHAR, 30, 1,curr_db);
			fields[4] = new Field("COLUMN_TYPE", TypesUtil.SMALLINT, 2, 1,curr_db);
			fields[5] = new Field("DATA_TYPE", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[6] = new Field("TYPE_NAME", TypesUtil.CHAR, 30, 1,curr_db);
			fields[7] = new Field("PRECISION", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[8] = new Field("LENGTH", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[9] = new Field("SCALE", TypesUtil.SMALLINT, 2, 1,curr_db);
			fields[10] = new Field("RADIX", TypesUtil.SMALLINT, 2, 1,curr_db);
			fields[11] = new Field("NULLABLE", TypesUtil.SMALLINT, 2, 1,curr_db);
			fields[12] = new Field("REMARKS", TypesUtil.CHAR, 30, 1,curr_db);
			fields[13] = new Field("COLUMN_DEF", TypesUtil.CHAR, 30, 1,curr_db);
			fields[14] = new Field("SQL_DATA_TYPE", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[15] = new Field("SQL_DATETIME_SUB", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[16] = new Field("CHAR_OCTET_LENGTH", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[17] = new Field("ORDINAL_POSITION", TypesUtil.INTEGER, 4, 1,curr_db);
			fields[18] = new Field("IS_NULLABLE", TypesUtil.CHAR, 30, 1,curr_db);
			fields[19] = new Field("SPECIFIC_NAME", TypesUtil.CHAR, 30, 1,curr_db);
		
		rSet = new ResultSet(fields);
		// The built set is tied to this connection, which the cast requires to be the driver's own
		// Connection class.
		rSet.connection=(Connection) connection;
		
		
		//将查询出的参数信息填充
		byte data[][] = null;
		// Only the exact text % lists every parameter; any other value is taken as one parameter
		// name and looked up in paramMap with its case as given, since the map keys keep the case
		// of the source text.
		if(columnNamePattern.equals("%")){
			// Rows come out in HashMap iteration order, not in parameter order; ORDINAL_POSITION
			// carries the source position, so callers needing order must sort by it.
			Iterator iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				data = new byte[20][];
				
			      	data[0] = curr_db.getBytes(); //PROCEDURE_CAT
			      	// PROCEDURE_SCHEM echoes schemaPattern and PROCEDURE_NAME the upper-cased
			      	// argument; neither is read back from the server.
			      	data[1] = schemaPattern == null ? null : schemaPattern.getBytes();//PROCEDURE_SCHEM
					data[2] = procedureNamePattern.getBytes();//PROCEDURE_NAME
						
				  	data[10] = null; //RADIX
					data[12] = null; //REMARKS
						
					data[14] = null; //SQL_DATA_TYPE
					data[15] = null; //SQL_DATETIME_SUB
					data[19] = null; //SPECIFIC_NAME
						
					//NULLABLE
					data[11] = new byte[2];
					data[11][0] = 0;
					// The two branches differ here: listing every parameter reports
					// procedureNullableUnknown with IS_NULLABLE NO, while a single named parameter
					// reports procedureNullable with IS_NULLABLE YES.
					data[11][1] = procedureNullableUnknown;
		
					//IS_NULLABLE 
					data[18] = "NO".getBytes();
	
					
					//遍历参数hash表
				    Map.Entry entry = (Map.Entry)iter.next();
				    data[3] = ((String)entry.getKey()).getBytes();//COLUMN_NAME
				    
				    paraString = (String)entry.getValue();
				    
				    // p rebuilds the parameter text without its position: key A plus value 1 IN
				    // INT cut from its first space gives A IN INT, whose length 8 becomes LENGTH.
				    String p = entry.getKey()+paraString.substring(paraString.indexOf(" "));//截掉序号
			         
				    //LENGTH
				    data[8] = new byte[4];
				    // Big-endian packing of an int: 8 becomes the four bytes 0, 0, 0, 8; each mask
				    // isolates one byte before the shift moves it to the low position.
				    data[8][0] = (byte) ((p.length() & 0xff000000) >> 24);
				    data[8][1] = (byte) ((p.length() & 0x00ff0000) >> 16);
				    data[8][2] = (byte) ((p.length() & 0x0000ff00) >> 8);
				    data[8][3] = (byte) (p.length() & 0x000000ff);
				    
				    //ORDINAL_POSITION
				    int noPara=Integer.valueOf(paraString.substring(0,paraString.indexOf(" ")));
				    
				    data[17] = new byte[4];
				    data[17][0] = (byte) ((noPara & 0xff000000) >> 24);
				    data[17][1] = (byte) ((noPara & 0x00ff0000) >> 16);
				    data[17][2] = (byte) ((noPara & 0x0000ff00) >> 8);
				    data[17][3] = (byte) (noPara & 0x000000ff);
				    
				    // Drops the position and its space, leaving mode, type and any default, e.g.
				    // OUT NUMERIC(10,2).
				    paraString=paraString.substring(paraString.indexOf(" ")+1);
				    
				    
				    //COLUMN_DEF
				    //判断是否包含默认值
				    def=null;
				    // For IN INT DEFAULT 5 the default starts 8 characters after DEFAULT begins,
				    // giving 5, and paraString becomes IN INT by cutting one character before
				    // DEFAULT. For IN INT := 5 the default starts right after := and keeps its
				    // space, giving " 5". Only all-upper or all-lower DEFAULT is recognized.
				    if(paraString.indexOf("DEFAULT")!=-1 ||paraString.indexOf("default")!=-1 ||paraString.indexOf(":=")!=-1)
				    {
				    	if(paraString.indexOf("DEFAULT")!=-1)
				    	{
				    		def=paraString.substring(paraString.indexOf("DEFAULT")+8);
				    		paraString=paraString.substring(0,paraString.indexOf("DEFAULT")-1);
				    	}
				    	else if(paraString.indexOf("default")!=-1)
				    	{
				    		def=paraString.substring(paraString.indexOf("default")+8);
				    		paraString=paraString.substring(0,paraString.indexOf("default")-1);
				    	}
				    	else
				    	{
				    		def=paraString.substring(paraString.indexOf(":=")+2);
				    		paraString=paraString.substring(0,paraString.indexOf(":=")-1);
				    	}
				    	// COLUMN_DEF holds the default exactly as written in the source, not
				    	// evaluated or trimmed.
				    	data[13] = def.getBytes();
				    }
				    else
				    {
				    	System.out.println("没有默认值");
				    	data[13] = null; 
				    }
				    
				    
				    // The type name is taken as the last space-separated word before any "(", so
				    // "NUMERIC(10, 2)" stays whole; a length suffix such as "(20)" is cut off after
				    // the remaining text is split.
				    String typeName=paraString.substring(paraString.lastIndexOf(" ", paraString.indexOf("(")==-1 ? paraString.length() : paraString.indexOf("("))+1);//DATA_TYPE
				    
				    // paraString keeps what precedes the type: OUT NUMERIC(10,2) leaves "OUT ".
				    // With no mode written, e.g. INT alone, lastIndexOf finds no space, typeName
				    // is the whole text and paraString becomes empty.
				    paraString=paraString.substring(0,paraString.indexOf(typeName));//剩下的IN或OUT
				    // The length or precision suffix is dropped only after the split above, so
				    // NUMERIC(10,2) becomes NUMERIC for the type lookups that follow.
				    if(typeName.indexOf("(")!=-1)
				    	typeName=typeName.substring(0,typeName.indexOf("("));
				    
				    /**
				     * 根据类型名获取字段类型的值
				     */
				    int type = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
				    
				    //DATA_TYPE
				    data[5] = new byte[4];
				    // DATA_TYPE is the java.sql.Types code that TypesUtil maps from the server
				    // type name, packed as a 4-byte big-endian int like the other INTEGER cells.
				    data[5][0] = (byte) ((type & 0xff000000) >> 24);
				    data[5][1] = (byte) ((type & 0x00ff0000) >> 16);
				    data[5][2] = (byte) ((type & 0x0000ff00) >> 8);
				    data[5][3] = (byte) (type & 0x000000ff);
				    
				    //TYPE_NAME
				    data[6] = typeName.getBytes();
				    
				    //PRECISION
				    //根据typeName判断长度
				    int precision=0;
				    // PRECISION is a fixed figure by type name, compared without case: 65536 for
				    // char and varchar, 38 for numeric, 8 for time, 10 for date, 20 for datetime,
				    // 1 for boolean and 0 for any other type.
				    if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar"))
				    	precision=65536;
				    if(typeName.equalsIgnoreCase("numeric"))
				    	precision=38;
				    if(typeName.equalsIgnoreCase("time"))
				    	precision=8;
				    if(typeName.equalsIgnoreCase("date"))
				    	precision=10;
				    if(typeName.equalsIgnoreCase("datetime"))
				    	precision=20;
				    if(typeName.equalsIgnoreCase("boolean"))
				    	precision=1;
				    if(typeName.equalsIgnoreCase("time"))
				    	precision=8;
				    if(typeName.equalsIgnoreCase("date"))
				    	precision=10;
				    if(typeName.equalsIgnoreCase("datetime"))
				    	precision=20;
				    
				    data[7] = new byte[4];
				    data[7][0] = (byte) ((precision & 0xff000000) >> 24);
				    data[7][1] = (byte) ((precision & 0x00ff0000) >> 16);
				    data[7][2] = (byte) ((precision & 0x0000ff00) >> 8);
				    data[7][3] = (byte) (precision & 0x000000ff);
				    
				    //SCALE 对于numeric字段
				    if(typeName.equalsIgnoreCase("numeric"))
				    {
					    // SCALE is set only for numeric, as the short 63 in bytes 0 and 63; every
					    // other type leaves this cell null.
					    data[9] = new byte[2];
					    data[9][0] = 0;
					    data[9][1] = 63;
				    }
				    
				    //CHAR_OCTET_LENGTH 对于clob和blob字段
				    if(typeName.equalsIgnoreCase("clob") || typeName.equalsIgnoreCase("blob"))
				    {
				    	// CHAR_OCTET_LENGTH is filled only for clob and blob; 999999 packs to the
				    	// bytes 0x00, 0x0F, 0x42, 0x3F.
				    	data[16] = new byte[4];
					    int maxLen=999999;
					    data[16][0] = (byte) ((maxLen & 0xff000000) >> 24);
					    data[16][1] = (byte) ((maxLen & 0x00ff0000) >> 16);
					    data[16][2] = (byte) ((maxLen & 0x0000ff00) >> 8);
					    data[16][3] = (byte) (maxLen & 0x000000ff);
				    }
				    
				    //根据剩下的IN或OUT判断参数类型
				    if(paraString!=null && !"".equals(paraString))
				    {
					    // The mode is the text before the last space, trimmed, so "OUT " gives
					    // OUT. A mode other than IN, OUT or INOUT leaves both bytes of the cell at
					    // 0.
					    inoutType = paraString.substring(0,paraString.lastIndexOf(" "));
					    inoutType = inoutType.trim();
					    System.out.println(inoutType);
					    
					    //COLUMN_TYPE
					    data[4] = new byte[2];
					    // Mode names are compared without case, so in, In and IN all give 1 in
					    // COLUMN_TYPE.
					    if("IN".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 1; //IN
					    }
					    
					    if("OUT".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 2; //OUT
					    }
					    
					    if("INOUT".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 3; //INOUT
					    }
				    }
				    else
				    {
				    	data[4] = null; //COLUMN_TYPE
					    System.out.println("没有输入输出参数");
				    }
				    
								    
					rSet.addRow(data);					
				
			}
			
		}
		else
		{
				// The named-parameter branch fills one row with the same cell encoding as the loop
				// above, except for NULLABLE and IS_NULLABLE.
				data = new byte[20][];			
		      	
				data[0] = curr_db.getBytes(); //PROCEDURE_CAT
		      	data[1] = schemaPattern == null ? null : schemaPattern.getBytes();//PROCEDURE_SCHEM
				data[2] = procedureNamePattern.getBytes();//PROCEDURE_NAME
					
			  	data[10] = null; //RADIX
				data[12] = null; //REMARKS
					
				data[14] = null; //SQL_DATA_TYPE
				data[15] = null; //SQL_DATETIME_SUB
				data[19] = null; //SPECIFIC_NAME
					
				//NULLABLE
				data[11] = new byte[2];
				data[11][0] = 0;
				data[11][1] = procedureNullable;

				//IS_NULLABLE 
				data[18] = "YES".getBytes();
				
				//COLUMN_NAME
			    data[3] = columnNamePattern.getBytes();

			    // The lookup is case-sensitive against names as written in the source, so a name
			    // differing only in case finds nothing and ends in the empty result below.
			    paraString = paramMap.get(columnNamePattern);//通过参数名称确定参数的描述
			    
			    if(paraString==null || "".equals(paraString))
			    {
			    	System.out.println("参数名错误");
			    	// An unknown parameter name gives an empty result set.
			    	rSet.isOver = true;
			    	return rSet;
			    }
			    
			    //LENGTH
			    String p = columnNamePattern+paraString.substring(paraString.indexOf(" "));
			    data[8] = new byte[4];
			    data[8][0] = (byte) ((p.length() & 0xff000000) >> 24);
			    data[8][1] = (byte) ((p.length() & 0x00ff0000) >> 16);
			    data[8][2] = (byte) ((p.length() & 0x0000ff00) >> 8);
			    data[8][3] = (byte) (p.length() & 0x000000ff);
			    
			    //ORDINAL_POSITION
			    int noPara=Integer.valueOf(paraString.substring(0,paraString.indexOf(" ")));			    
			    data[17] = new byte[4];
			    data[17][0] = (byte) ((noPara & 0xff000000) >> 24);
			    data[17][1] = (byte) ((noPara & 0x00ff0000) >> 16);
			    data[17][2] = (byte) ((noPara & 0x0000ff00) >> 8);
			    data[17][3] = (byte) (noPara & 0x000000ff);
			    
			    paraString=paraString.substring(paraString.indexOf(" ")+1);
			    
			    
			    //COLUMN_DEF
			    //判断是否包含默认值
			    def=null;
			    if(paraString.indexOf("DEFAULT")!=-1 ||paraString.indexOf("default")!=-1 ||paraString.indexOf(":=")!=-1)
			    {
			    	if(paraString.indexOf("DEFAULT")!=-1)
			    	{
			    		def=paraString.substring(paraString.indexOf("DEFAULT")+8);
			    		paraString=paraString.substring(0,paraString.indexOf("DEFAULT")-1);
			    	}
			    	else if(paraString.indexOf("default")!=-1)
			    	{
			    		def=paraString.substring(paraString.indexOf("default")+8);
			    		paraString=paraString.substring(0,paraString.indexOf("default")-1);
			    	}
			    	else
			    	{
			    		def=paraString.substring(paraString.indexOf(":=")+2);
			    		paraString=paraString.substring(0,paraString.indexOf(":=")-1);
			    	}
			    	data[13] = def.getBytes();
			    }
			    else
			    {
			    	data[13] = null; 
			    }
			    
			    
			    String typeName=paraString.substring(paraString.lastIndexOf(" ", paraString.indexOf("(")==-1 ? paraString.length() : paraString.indexOf("("))+1);//DATA_TYPE
			    
			    paraString=paraString.substring(0,paraString.indexOf(typeName));//剩下的IN或OUT
			    if(typeName.indexOf("(")!=-1)
			    	typeName=typeName.substring(0,typeName.indexOf("("));
			    
			    /**
			     * 根据类型名获取字段类型的值
			     */
			    int type = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
			    
			    //DATA_TYPE
			    data[5] = new byte[4];
			    data[5][0] = (byte) ((type & 0xff000000) >> 24);
			    data[5][1] = (byte) ((type & 0x00ff0000) >> 16);
			    data[5][2] = (byte) ((type & 0x0000ff00) >> 8);
			    data[5][3] = (byte) (type & 0x000000ff);
			    
			    //TYPE_NAME
			    data[6] = typeName.getBytes();
			    
			    //PRECISION
			    //根据typeName判断长度
			    int precision=0;
			    if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar"))
			    	precision=65536;
			    if(typeName.equalsIgnoreCase("numeric"))
			    	precision=38;
			    if(typeName.equalsIgnoreCase("time"))
			    	precision=8;
			    if(typeName.equalsIgnoreCase("date"))
			    	precision=10;
			    if(typeName.equalsIgnoreCase("datetime"))
			    	precision=20;
			    if(typeName.equalsIgnoreCase("boolean"))
			    	precision=1;
			    if(typeName.equalsIgnoreCase("time"))
			    	precision=8;
			    if(typeName.equalsIgnoreCase("date"))
			    	precision=10;
			    if(typeName.equalsIgnoreCase("datetime"))
			    	precision=20;
			    
			    data[7] = new byte[4];
			    data[7][0] = (byte) ((precision & 0xff000000) >> 24);
			    data[7][1] = (byte) ((precision & 0x00ff0000) >> 16);
			    data[7][2] = (byte) ((precision & 0x0000ff00) >> 8);
			    data[7][3] = (byte) (precision & 0x000000ff);
			    
			    //SCALE 对于numeric字段
			    if(typeName.equalsIgnoreCase("numeric"))
			    {
				    data[9] = new byte[2];
				    data[9][0] = 0;
				    data[9][1] = 63;
			    }
			    
			    //CHAR_OCTET_LENGTH 对于clob和blob字段
			    if(typeName.equalsIgnoreCase("clob") || typeName.equalsIgnoreCase("blob"))
			    {
			    	data[16] = new byte[4];
				    int maxLen=999999;
				    data[16][0] = (byte) ((maxLen & 0xff000000) >> 24);
				    data[16][1] = (byte) ((maxLen & 0x00ff0000) >> 16);
				    data[16][2] = (byte) ((maxLen & 0x0000ff00) >> 8);
				    data[16][3] = (byte) (maxLen & 0x000000ff);
			    }
			    
			    //根据剩下的IN或OUT判断参数类型
			    if(paraString!=null && !"".equals(paraString))
			    {
				    inoutType = paraString.substring(0,paraString.lastIndexOf(" "));
				    inoutType = inoutType.trim();
				    
				    //COLUMN_TYPE
				    data[4] = new byte[2];
				    if("IN".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 1; //IN
				    }
				    
				    if("OUT".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 2; //OUT
				    }
				    
				    if("INOUT".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 3; //INOUT
				    }
			    }
			    else
			    {
			    	data[4] = null; //COLUMN_TYPE
				    System.out.println("没有输入输出参数");
			    }
			    
				rSet.addRow(data);
				data = null;
		}
		
		// Marks the set complete after all rows are added; a procedure without parameters, or not
		// found, reaches this point with no rows.
		rSet.isOver = true;
		return rSet;
	}

/**
 * Retrieves a description of the tables available in the given catalog.
 *
 * Only table descriptions matching the catalog, schema, table
 * name and type criteria are returned.  They are ordered by
 * TABLE_TYPE, TABLE_CAT,  TABLE_SCHEM and TABLE_NAME.
 *
 * <P>Each table description has the following columns:
 *  <OL>
 *	<LI><B>TABLE_CAT</B> String => table catalog
 *	<LI><B>TABLE_SCHEM</B> String => table schema
 *	<LI><B>TABLE_NAME</B> String => table name
 *  <LI><B>TABLE_TYPE</B>	String => table type: "TABLE",
 *			"VIEW",	"SYSTEM TABLE", "GLOBAL TEMPORARY",
 *			"ALIAS", "SYNONYM", "PROCEDURE", "FUNCTION".
 *	<LI><B>REMARKS</B> String => explanatory comment on the table
 *  </OL>
 *
 * @param catalog a catalog name
 * @param schemaPattern a schema name
 * @param tableNamePattern a table name; null or "%" matches all names, any other value is matched exactly in upper case
 * @param types a list of table types to include; null returns all types
 * @return <code>ResultSet</code> - each row is a table description  
 * @exception SQLException if a database access error occurs
 */
   public java.sql.ResultSet getTables(String catalog,
									 String schemaPattern,
									 String tableNamePattern,
									 String types[]) throws SQLException {
		// Field showCallDialogs gates a blocking Swing dialog used for debugging. It stays off unless
		// the field is changed.
		if(showCallDialogs) JOptionPane.showMessageDialog(null,"getTables..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
		
		// conn is just another reference to the held connection; it only serves to create the
		// statement this method uses.
		java.sql.Connection conn=null;
		java.sql.ResultSet rs=null;
		conn= connection;
		// getTables runs its union on this new statement, while getRealSchemas on the next line
		// still queries through the shared field stm.
		java.sql.Statement stm=conn.createStatement();
		String real_schema=getRealSchemas(catalog,schemaPattern);
		// Only the exact text % keeps the unfiltered queries; every other value, wildcards
		// included, is later compared with '=' against stored names.
		if(tableNamePattern==null) tableNamePattern="%";
		// quotes are doubled because the name is embedded in SQL literals
		tableNamePattern=tableNamePattern.toUpperCase().replace("'","''");
		
		// System tables come from SYSDBA.SYS_SYSTEM_TABLES with TABLE_CAT, TABLE_SCHEM and REMARKS
		// set to the text null and no schema filter; a named pattern is matched by equality.
		String sql1="select distinct "+
		"'null' as TABLE_CAT,"+
		"'null' as  TABLE_SCHEM,"+
		"TABLE_NAME as TABLE_NAME,"+
		"'SYSTEM TABLE' as TABLE_TYPE,"+
		"'null' as REMARKS,"+
		"'null' as TYPE_CAT,"+
		"'null' as TYPE_SCHEM,"+
		"'null' as TYPE_NAME,"+
		"'null' as SELF_REFERENCING_COL_NAME,"+
		"'null' as REF_GENERATION"+
		" from SYSDBA.SYS_SYSTEM_TABLES"+(tableNamePattern.equals("%") ? "" : " where TABLE_NAME='"+tableNamePattern+"'");
		
		// Every selected column of the ALIAS query is a constant; it yields at most one row, and
		// only when ALL_TABLES holds a row meeting its where condition, since distinct collapses
		// duplicates.
		String sql5="select distinct "+
		"'null' as TABLE_CAT,"+
		"'null' as  TABLE_SCHEM,"+
		"'null' as TABLE_NAME,"+
		"'ALIAS' as TABLE_TYPE,"+
		"'null' as REMARKS,"+
		"'null' as TYPE_CAT,"+
		"'null' as TYPE_SCHEM,"+
		"'null' as TYPE_NAME,"+
		"'null' as SELF_REFERENCING_COL_NAME,"+
		"'null' as REF_GENERATION"+
		" from ALL_TABLES where table_name='//'";
		
		String sql2="";
		String sql3="";
		String sql4="";
		String sql6="";
		String sql7="";
		String sql8="";
			// Each of the seven remaining queries is built in two forms: with % they filter by
			// schema only; otherwise each also requires its name column to equal the upper-cased,
			// quote-doubled name.
			if(tableNamePattern.equalsIgnoreCase("%")){

				// In the unfiltered TABLE query rows with IS_SYS true are left out; the named form
				// below has no such test, so a named system-flagged table can still appear as
				// TABLE.
				sql2="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"t.table_name as TABLE_NAME,"+
				"'TABLE' as TABLE_TYPE,"+
				" t.comments as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_tables t,all_schemas s where t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+
				" and t.temp_type=0 and t.IS_SYS=false";
				
				// temp_type 0 rows are reported as TABLE and temp_type 2 rows as GLOBAL TEMPORARY;
				// rows with any other temp_type appear in neither query.
				sql3="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"t.table_name as TABLE_NAME,"+
				"'GLOBAL TEMPORARY' as TABLE_TYPE,"+
				" t.comments as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_tables t,all_schemas s where t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+
				" and t.temp_type=2 ";
				
				// Views report their define text as REMARKS rather than a comment column.
				sql4="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"v.view_name as TABLE_NAME,"+
				"'VIEW' as TABLE_TYPE,"+
				" v.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_views v,all_schemas s where v.schema_id = s.schema_id and s.schema_name in("+real_schema+")";
				
				// Synonyms report the text null as REMARKS and are found through all_synonyms
				// joined to their schema.
				sql6="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"n.syno_name as TABLE_NAME,"+
				"'SYNONYM' as TABLE_TYPE,"+
				"'null' as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_synonyms n,all_schemas s where n.schema_id = s.schema_id and s.schema_name in("+real_schema+")";
				
				// Routines are split on ret_type: null means PROCEDURE here and notnull means
				// FUNCTION in sql8, so each routine row lands in one of the two; both report their
				// define text as REMARKS.
				sql7="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"p.proc_name as TABLE_NAME,"+
				"'PROCEDURE' as TABLE_TYPE,"+
				" p.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+
				" and p.ret_type is null";
				
				sql8="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"p.proc_name as TABLE_NAME,"+
				"'FUNCTION' as TABLE_TYPE,"+
				" p.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+
				" and p.ret_type notnull";
			}else{	
				sql2="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"t.table_name as TABLE_NAME,"+
				"'TABLE' as TABLE_TYPE,"+
				" t.comments as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_tables t,all_schemas s where t.schema_id = s.schema_id and t.table_name = "+
				"'"+tableNamePattern+"'"+" and"+
				" s.schema_name in("+real_schema+") and t.temp_type=0";
				
				sql3="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"t.table_name as TABLE_NAME,"+
				"'GLOBAL TEMPORARY' as TABLE_TYPE,"+
				" t.comments as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_tables t,all_schemas s where t.schema_id = s.schema_id and t.table_name = "+
				"'"+tableNamePattern+"'"+" and"+
				" s.schema_name in("+real_schema+") and t.temp_type=2";
				
				sql4="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"v.view_name as TABLE_NAME,"+
				"'VIEW' as TABLE_TYPE,"+
				" v.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_views v,all_schemas s where v.schema_id = s.schema_id and v.view_name = "+
				"'"+tableNamePattern+"'"+" and"+
				" s.schema_name in("+real_schema+")";
				
				sql6="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"n.syno_name as TABLE_NAME,"+
				"'SYNONYM' as TABLE_TYPE,"+
				"'null' as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_synonyms n,all_schemas s where n.schema_id = s.schema_id and n.syno_name = "+
				"'"+tableNamePattern+"'"+" and"+
				" s.schema_name in("+real_schema+")";
				
				sql7="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"p.proc_name as TABLE_NAME,"+
				"'PROCEDURE' as TABLE_TYPE,"+
				" p.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+" and"+
				" p.proc_name="+"'"+tableNamePattern+"'"+" and p.ret_type is null";
				
				sql8="select '"+curr_db+"' as TABLE_CAT,"+
				"s.schema_name as TABLE_SCHEM,"+
				"p.proc_name as TABLE_NAME,"+
				"'FUNCTION' as TABLE_TYPE,"+
				" p.define as REMARKS,"+
				"'null' as TYPE_CAT,"+
				"'null' as TYPE_SCHEM,"+
				"'null' as TYPE_NAME,"+
				"'null' as SELF_REFERENCING_COL_NAME,"+
				"'null' as REF_GENERATION"+
				" from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+real_schema+")"+
				" and p.ret_type notnull and p.proc_name="+"'"+tableNamePattern+"'";
			}
		
		String temp_type=null;
		String total_sql="";
		// Queries for the requested types are joined with union in the order given, and the
		// ordering clause is appended after the last one. Labels are compared without case, so
		// view selects the VIEW query.
		if(types!=null){
			for(int i=0;i<types.length;i++){
				// The union separator is written before every entry but the first, so the labels
				// must each select a query for the text to stay well formed.
				if(i!=0) total_sql+=" union ";
				temp_type=types[i];
				if(temp_type.equalsIgnoreCase("SYSTEM TABLE")) total_sql+=sql1;
				if(temp_type.equalsIgnoreCase("TABLE")) total_sql+=sql2;
				if(temp_type.equalsIgnoreCase("GLOBAL TEMPORARY")) total_sql+=sql3;
				if(temp_type.equalsIgnoreCase("VIEW")) total_sql+=sql4;
				if(temp_type.equalsIgnoreCase("ALIAS")) total_sql+=sql5;
				if(temp_type.equalsIgnoreCase("SYNONYM")) total_sql+=sql6;
				if(temp_type.equalsIgnoreCase("PROCEDURE")) total_sql+=sql7;
				if(temp_type.equalsIgnoreCase("FUNCTION")) total_sql+=sql8;
				
				if(i==types.length-1) total_sql+=" order by"+" TABLE_TYPE,TABLE_CAT,TABLE_SCHEM "+",TABLE_NAME";
			}}
		else{
			// With types null all eight queries are unioned; union also removes rows that would
			// repeat across queries.
			total_sql=sql1+" union "+sql2+" union "+sql3+" union "+sql4+" union "+sql5+" union "+sql6+" union "+sql7+" union "+sql8+" order by"+" TABLE_TYPE,TABLE_CAT,TABLE_SCHEM "+",TABLE_NAME";
		}
		// Inside getTables the local stm shadows the field, so the union runs on the statement
		// created at the top of this method.
		rs=stm.executeQuery(total_sql);
		return rs;
		
	}
/**
 * Retrieves the schema names available in this database.  The results
 * are ordered by catalog and schema name.
 *
 * <P>The columns are:
 *  <OL>
 *	<LI><B>TABLE_SCHEM</B> String => schema name
 *	<LI><B>TABLE_CATALOG</B> String => catalog name
 *  </OL>
 *
 * @return <code>ResultSet</code> - each row is a schema description
 * @exception SQLException if a database access error occurs
 */
public java.sql.ResultSet getSchemas() throws SQLException {
	if(showCallDialogs) JOptionPane.showMessageDialog(null,"getSchemas..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	java.sql.ResultSet rs = null ;
	// Lists every schema with no filtering, each row carrying curr_db as TABLE_CATALOG, and runs
	// on the shared statement.
	String sql="select s.schema_name as TABLE_SCHEM,'"+curr_db+"' as TABLE_CATALOG from all_schemas s order by TABLE_CATALOG,TABLE_SCHEM";
	rs = stm.executeQuery(sql);
	return rs;
}

/**
 * Retrieves the catalog names available in this database.
 *
 * <P>The catalog column is:
 *  <OL>
 *	<LI><B>TABLE_CAT</B> String => catalog name
 *  </OL>
 *
 * @return <code>ResultSet</code> - each row has a single String column 
		that is a catalog name 
 * @exception SQLException if a database access error occurs
 */
public java.sql.ResultSet getCatalogs() throws SQLException {
	if(showCallDialogs) JOptionPane.showMessageDialog(null,"getCatalogs..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	java.sql.ResultSet rs = null ;
	// Reads every database name from ALL_DATABASES, so callers may see catalogs other than
	// curr_db, the one used in all other answers here.
	rs=stm.executeQuery("select db_name as TABLE_CAT from ALL_DATABASES");
	return rs;
}

/**
 * Retrieves the table types available in this database.
 *
 * <P>The table type is:
 *  <OL>
 *	<LI><B>TABLE_TYPE</B> String => table type: "TABLE",
 *			"VIEW",	"GLOBAL TEMPORARY", "PROCEDURE",
 *			"SYNONYM", "SYSTEM TABLE", "FUNCTION".
 *  </OL>
 *
 * @return <code>ResultSet</code> - each row has a single String column 
		that is a table type 
 * @exception SQLException if a database access error occurs
 */
public java.sql.ResultSet getTableTypes() throws SQLException {
	if(showCallDialogs) JOptionPane.showMessageDialog(null,"getTableTypes()","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	
	Vector typelist = new Vector() ;

	// Seven fixed labels, the ones getTables recognizes except ALIAS, added in this order without
	// querying the server.
	String  tabTypes[] = { "TABLE", "VIEW", "GLOBAL TEMPORARY" ,"PROCEDURE","SYNONYM","SYSTEM TABLE","FUNCTION"};
	com.galvonex.jdbc.ResultSet rs = null ;
	Field[]	field  = new Field[1];
	field[0] = new Field("TABLE_TYPE", TypesUtil.CHAR,20,0,curr_db);
	
	// A built set with a single CHAR column of width 20; the connection must be the driver's
	// Connection class for the cast on the next line.
	rs = new com.galvonex.jdbc.ResultSet(field);
	rs.connection = (com.galvonex.jdbc.Connection) connection;
	byte[][] row = null ;
	
	try{
		for ( int i = 0; i < tabTypes.length; i++ ){
			row = new byte[1][];
			row[0] = tabTypes[i].getBytes();
			rs.addRow (row);
		}
	} catch(Exception e) {e.printStackTrace();}

	// Setting isOver after the last addRow marks the in-memory set as complete; every built result
	// set in this class is finished the same way before it is returned.
	rs.isOver = true ;
	typelist = null ;field = null ;
	return rs ;
}

	/**
	 * 获取指定表的所有字段。
	 * 
	 * @param catalog
	 *            目录名。
	 * @param schemaPattern
	 *            模式名。
	 * @param tableNamePattern
	 *            视图名或者表名。
	 * @param columnNamePattern
	 *            字段名。
	 */
	@Override
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
			throws SQLException {

		// This method's dialog is gated by debug, not by showCallDialogs.
		if (debug)
			JOptionPane.showMessageDialog(null, "getColumns..... " + columnNamePattern, "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		String table_type = "";			// 表的类型。
		java.sql.ResultSet rs = null;	// 结果集。
		String real_schema = getRealSchemas(catalog, schemaPattern);// 真实的模式名。
		String tmp = "";
		String sql = "";
		String sqlCopy = "";
		String sqlExtra = "";
		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		// 表明查询条件的表名小写字母全部转换为大写后精确匹配
		tableNamePattern = tableNamePattern.toUpperCase();
		// 获得对象的真实类型。
		table_type = getTableRealType(stm, tableNamePattern, real_schema);
		// 转义单引号后再拼入SQL字符串常量。
		tableNamePattern = tableNamePattern.replace("'", "''");
		// getTableRealType calls the name a TABLE when all_tables holds it in the chosen schemas
		// and a VIEW otherwise, so a name that is neither table nor view also takes the view
		// branch. tableNamePattern must be non-null, as it is upper-cased without a check.
		if (table_type.equalsIgnoreCase("table")) {
			if (columnNamePattern.equalsIgnoreCase("%")) {
				// DATA_TYPE is mapped inside SQL: each when arm yields its number as quoted text
				// and the whole case is cast with ::integer. CHAR splits into CHAR or VARCHAR by
				// the VARYING flag; the time zone, interval and IMAGE types get the literal
				// numbers written here, and a type listed nowhere gives NULL.
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ java.sql.Types.BOOLEAN
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ java.sql.Types.CHAR
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ java.sql.Types.VARCHAR
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ java.sql.Types.TINYINT
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ java.sql.Types.SMALLINT
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ java.sql.Types.INTEGER
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ java.sql.Types.BIGINT
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ java.sql.Types.FLOAT
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ java.sql.Types.DOUBLE
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ java.sql.Types.NUMERIC
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ java.sql.Types.DATE
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ java.sql.Types.TIME
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ java.sql.Types.BINARY
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ java.sql.Types.BLOB
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ java.sql.Types.CLOB
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH,"
						+ // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"(case a.not_null when 'T' then '" + columnNoNulls + "' else '" + columnNullable + "' end)::integer as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"a.def_val as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then "
						+ // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH,"
						+ // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION,"
						+ // ORDINAL_POSITION
						"(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE,"
						+ // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_tables t,all_schemas s,all_columns a where"
						+ " a.table_id=t.table_id and t.schema_id=s.schema_id and" + " t.table_name='" + tableNamePattern + "' and s.schema_name in("
						+ real_schema + ")";
			} else {
				// A specific column name is upper-cased, quote-doubled and compared with '=', so %
				// and _ in it match only literally; COLUMN_NAME is then the argument text rather
				// than a.col_name.
				columnNamePattern = columnNamePattern.toUpperCase().replace("'", "''");
				sql = "select '"
						+ curr_db
						// TABLE_CAT
						+ "' as TABLE_CAT," + "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "'"
						+ columnNamePattern
						+ "' as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ java.sql.Types.BOOLEAN
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ java.sql.Types.CHAR
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ java.sql.Types.VARCHAR
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ java.sql.Types.TINYINT
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ java.sql.Types.SMALLINT
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ java.sql.Types.INTEGER
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ java.sql.Types.BIGINT
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ java.sql.Types.FLOAT
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ java.sql.Types.DOUBLE
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ java.sql.Types.NUMERIC
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ java.sql.Types.DATE
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ java.sql.Types.TIME
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ java.sql.Types.BINARY
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ java.sql.Types.BLOB
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ java.sql.Types.CLOB
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'"
						+ " else a.type_name"
						+ " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH,"
						+ // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"(case a.not_null when 'T' then '" + columnNoNulls + "' else '" + columnNullable + "' end)::integer as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"a.def_val as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_tables t,all_schemas s,all_columns a where"
						+ " a.table_id=t.table_id and t.schema_id=s.schema_id and" + " t.table_name='" + tableNamePattern + "' and s.schema_name in("
						+ real_schema + ") and a.col_name='" + columnNamePattern + "'";
			}

			// For NUMERIC the scale field holds precision in the high 16 bits and scale in the
			// low: a stored 655362 gives COLUMN_SIZE 655362/65536 = 10 and DECIMAL_DIGITS mod
			// 65536 = 2. ORDINAL_POSITION is col_no+1, since col_no counts from 0.
			sql = sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION";

			rs = stm.executeQuery(sql);

		} else {
			// Views are read from all_view_columns joined to all_objects on view_id; every row
			// reports NULLABLE as columnNullableUnknown, COLUMN_DEF as the text null, and empty
			// strings for IS_NULLABLE and IS_AUTOINCREMENT.
			if (columnNamePattern.equalsIgnoreCase("%")) {
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ java.sql.Types.BOOLEAN
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ java.sql.Types.CHAR
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ java.sql.Types.VARCHAR
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ java.sql.Types.TINYINT
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ java.sql.Types.SMALLINT
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ java.sql.Types.INTEGER
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ java.sql.Types.BIGINT
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ java.sql.Types.FLOAT
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ java.sql.Types.DOUBLE
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ java.sql.Types.NUMERIC
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ java.sql.Types.DATE
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ java.sql.Types.TIME
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ java.sql.Types.BINARY
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ java.sql.Types.BLOB
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ java.sql.Types.CLOB
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH," + // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"" + DatabaseMetaData.columnNullableUnknown + " as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"'null' as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"'' as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"'' as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_view_columns a,all_schemas s,all_objects o where a.view_id=o.obj_id"
						+ " and o.schema_id=s.schema_id" + " and obj_name='" + tableNamePattern + "' and s.schema_name in(" + real_schema + ")";
			} else {
				// Unlike the table branch, COLUMN_NAME here still comes from a.col_name, with the
				// upper-cased name used only in the equality filter.
				columnNamePattern = columnNamePattern.toUpperCase().replace("'", "''");
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ java.sql.Types.BOOLEAN
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ java.sql.Types.CHAR
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ java.sql.Types.VARCHAR
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ java.sql.Types.TINYINT
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ java.sql.Types.SMALLINT
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ java.sql.Types.INTEGER
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ java.sql.Types.BIGINT
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ java.sql.Types.FLOAT
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ java.sql.Types.DOUBLE
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ java.sql.Types.NUMERIC
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ java.sql.Types.DATE
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ java.sql.Types.TIME
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ java.sql.Types.TIMESTAMP
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ java.sql.Types.BINARY
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ java.sql.Types.BLOB
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ java.sql.Types.CLOB
						+
						"' end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH," + // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"" + DatabaseMetaData.columnNullableUnknown + " as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"'null' as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"'' as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"'' as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_view_columns a,all_schemas s,all_objects o where a.view_id=o.obj_id"
						+ " and o.schema_id=s.schema_id" + " and obj_name='" + tableNamePattern + "' and s.schema_name in(" + real_schema
						+ ") and a.col_name ='" + columnNamePattern + "'";
			}

			// Both view forms end with the same ordering as the table branch, so rows follow
			// column position.
			sql = sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION";

			rs = stm.executeQuery(sql);
		}
		return rs;
	}

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getColumnPrivileges(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema,
			String table, String columnNamePattern) throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getColumnPrivileges..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		java.sql.ResultSet rs = null;
		java.sql.ResultSet rs2 = null;
		com.galvonex.jdbc.ResultSet rSet = null;
		String sql1 = null;
		String sql2 = null;
		// A null pattern means every column of the table; any other value is upper-cased and
		// matched exactly, not as a LIKE pattern.
		if(columnNamePattern == null)
			columnNamePattern ="%";
		// table must be non-null; it is upper-cased and matched in sys_tables without any schema
		// filter, while the schema list below filters only the acl queries.
		table = table.toUpperCase();
		columnNamePattern = columnNamePattern.toUpperCase();
		
		String real_schema = getRealSchemas(catalog, schema);
		
		Field[] field = new Field[8];
		field[0] = new Field("TABLE_CAT", TypesUtil.CHAR, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", TypesUtil.CHAR, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", TypesUtil.CHAR, 30, 1, curr_db);
		field[3] = new Field("COLUMN_NAME", TypesUtil.CHAR, 30, 1, curr_db);
		field[4] = new Field("GRANTOR", TypesUtil.CHAR, 30, 1, curr_db);
		field[5] = new Field("GRANTEE", TypesUtil.CHAR, 30, 1, curr_db);
		field[6] = new Field("PRIVILEGE", TypesUtil.CHAR, 30, 1, curr_db);
		field[7] = new Field("IS_GRANTABLE", TypesUtil.CHAR, 30, 1, curr_db);
		rSet = new  com.galvonex.jdbc.ResultSet(field);
		rSet.connection = (Connection) connection;
		
		// Column 1 of these queries is the table id and column 3 the column number; both are
		// combined into the acl object id below.
		if(columnNamePattern.equalsIgnoreCase("%")){
			
			sql1 = "select t.table_id as TABLE_ID,t.table_name as TABLE_NAME, c.col_no as COLUMN_ID, c.col_name as COLUMN_NAME from sys_tables t," +
		" sys_columns c where t.table_name='"+escapeLiteral(table)+"' and t.table_id=c.table_id;";
			
		}
		else{
			
		sql1 ="select t.table_id as TABLE_ID,t.table_name as TABLE_NAME, c.col_no as COLUMN_ID, c.col_name as COLUMN_NAME from sys_tables t," +
		" sys_columns c where t.table_name='"+escapeLiteral(table)+"' and c.col_name='"+escapeLiteral(columnNamePattern)+"' and t.table_id=c.table_id;";
		}
		// Each table column found gets its own acl query below, so the number of queries grows
		// with the number of columns.
		rs = stm.executeQuery(sql1);
		while(rs.next()){
			int tableId = rs.getInt(1);
			int colId = rs.getInt(3);
			String colName = rs.getString(4);
			// objId packs the table id above a 10-bit column number: table 5, column 3 gives 5<<10
			// = 5120, OR 3, 5123. The packing holds column numbers 0 to 1023.
			int objId = tableId << 10 | colId;
			
			// PRIVILEGE is derived from authority 1, 2 or 3; any other value yields SQL null, and
			// the row's PRIVILEGE is left null. GRANTOR and GRANTEE come from separate subqueries
			// joined on object id and grantee id, so each grantor stays with the grantee of its
			// own acl entry.
			sql2 =  "select distinct a1.OBJECT_ID,a1.GTANTOR,a2.GRANTEE,a1.PRIVILEGE,a1.ISGRANTABLE from(select a.object_id as OBJECT_ID,a.grantee_id as GRANTEE_ID,u.user_name as GTANTOR," +
			"(case when a.authority=1 then 'select' when a.authority=2 then 'update' " +
			"when a.authority=3 then 'select,update' end)::varchar as PRIVILEGE," +
			"(case when a.regrant =0 then 'NO' when a.regrant=1 then 'YES' end)::varchar as ISGRANTABLE from sys_users u,sys_acls a,sys_schemas s " +
			"where a.grantor_id=u.user_id and s.schema_name in("+real_schema+") and a.object_id="+objId+") a1 " +
			"inner join (select c.object_id as OBJECT_ID,c.grantee_id as GRANTEE_ID, e.user_name as GRANTEE from " +
			"sys_users e,sys_acls c,sys_schemas s where c.grantee_id=e.user_id and s.schema_name in("+real_schema+") and c.object_id="+objId+") a2 " +
			"on a1.object_id = a2.object_id and a1.grantee_id = a2.grantee_id;";
			// Each joined acl row yields one privilege row; GRANTOR, GRANTEE and IS_GRANTABLE are
			// read with getString(...).getBytes(), so these cells need non-null values, and
			// IS_GRANTABLE is NO for regrant 0 and YES for 1.
			rs2 = stm.executeQuery(sql2);
			while(rs2.next()){
				
				byte[][] rowData=new byte[8][];
				rowData[0]=curr_db.getBytes();
				// TABLE_SCHEM echoes the schema argument as given; a null schema leaves it null.
				rowData[1]=schema == null ? null : schema.getBytes();
				rowData[2]=table.getBytes();
				rowData[3]=colName.getBytes();
				// Column 2 is spelled GTANTOR in the query's alias; it is read by position, so the
				// spelling does not affect the cell.
				rowData[4]=rs2.getString(2).getBytes();
				rowData[5]=rs2.getString(3).getBytes();
				rowData[6]=rs2.getString(4) == null ? null : rs2.getString(4).getBytes();
				rowData[7]=rs2.getString(5).getBytes();
				
				rSet.addRow(rowData);
				rowData=null;
			}
		}
		rSet.isOver = true;
		return rSet;
	}

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getTablePrivileges(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, 
			String schemaPattern,String tableNamePattern) throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getTablePrivileges..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		java.sql.ResultSet  rs = null;
		java.sql.ResultSet  rs2 = null;
		java.sql.ResultSet  rs3 = null;
		com.galvonex.jdbc.ResultSet  rSet = null;
		// A null or empty table pattern means all tables.
		if(tableNamePattern == null|| "".equals(tableNamePattern))
			tableNamePattern = "%";
		tableNamePattern = tableNamePattern.toUpperCase();
		String real_schema = getRealSchemas(catalog, schemaPattern);		
	    
		// Seven CHAR columns of width 30 in the JDBC getTablePrivileges order, each with curr_db
		// as its catalog.
		Field[] field = new Field[7];
		field[0] = new Field("TABLE_CAT", TypesUtil.CHAR, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", TypesUtil.CHAR, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", TypesUtil.CHAR, 30, 1, curr_db);
		field[3] = new Field("GRANTOR", TypesUtil.CHAR, 30, 1, curr_db);
		field[4] = new Field("GRANTEE", TypesUtil.CHAR, 30, 1, curr_db);
		field[5] = new Field("PRIVILEGE", TypesUtil.CHAR, 30, 1, curr_db);
		field[6] = new Field("IS_GRANTABLE", TypesUtil.CHAR, 30, 1, curr_db);
		rSet = new  com.galvonex.jdbc.ResultSet(field);
		rSet.connection = (Connection) connection;
		
		
		// "%" alone lists all tables. Any other name is compared with '=' after upper-casing, so SQL
		// wildcards such as % in the pattern match only literally.
		String sql = "select t.table_id as TABLE_ID,t.table_name as TABLE_NAME from sys_tables t" +
			(tableNamePattern.equals("%") ? ";" : " where t.table_name='"+escapeLiteral(tableNamePattern)+"';");

                String sql2 = null;
		// One row per table found; each table's acl rows are then read by a separate query keyed
		// on its table id.
		rs = stm.executeQuery(sql);
		while(rs.next()){
			int tableId = rs.getInt(1);
			// The inner select carries the grantee's id under the name GRANTEE; the join with
			// sys_users replaces it with that user's name in the outer select.
			sql2 = "select distinct a1.OBJECT_ID,a1.GRANTOR,e.user_name as GRANTEE,a1.PRIVILEGE,a1.ISGRANTABLE from(select a.object_id as OBJECT_ID,u.user_name as GRANTOR," +
			"a.grantee_id as GRANTEE,a.authority as PRIVILEGE," +
			"(case when a.regrant =0 then 'NO' when a.regrant=1 then 'YES' end)::varchar as ISGRANTABLE " +
			"from sys_users u,sys_acls a,sys_schemas s where a.grantor_id=u.user_id and s.schema_name in("+real_schema+") and a.object_id="+tableId+") a1 " +
			"inner join sys_users e on a1.grantee = e.user_id;";
			
			
			
			rs2 = stm.executeQuery(sql2);
			while(rs2.next()){
			
				byte[][] rowData=new byte[7][];
				rowData[0]=curr_db.getBytes();
				// TABLE_SCHEM echoes the caller's schemaPattern, not the schema the row was found
				// in; a null pattern leaves it null.
				rowData[1]=schemaPattern == null ? null : schemaPattern.getBytes();
				rowData[2]=rs.getString(2).getBytes();
				
				rowData[3]=rs2.getString(2).getBytes();
				rowData[4]=rs2.getString(3).getBytes();
				int authority = rs2.getInt(4);
				StringBuffer sBuffer = new StringBuffer();
				// authority is read as a bit mask, one name per set bit: 7 = 1+2+4 gives
				// read,update,insert once the trailing comma is cut, and bits above 1024 are
				// ignored.
				int[] privilege = new int[] { 1, 2, 4, 8, 16, 32, 64, 128, 256,
						512, 1024 };

				// Each mask value equals the bit it tests, so x is either 0 or exactly that bit
				// and the switch's default is never reached with a nonzero x.
				for (int i = 0; i < privilege.length; i++) {
					int x = authority & privilege[i];

					if (x != 0)
						switch (x) {
						case 1:
							sBuffer.append("read" + ",");
							break;
						case 2:
							sBuffer.append("update" + ",");
							break;
						case 4:
							sBuffer.append("insert" + ",");
							break;
						case 8:
							sBuffer.append("delete" + ",");
							break;
						case 16:
							sBuffer.append("references" + ",");
							break;
						case 32:
							sBuffer.append("execute" + ",");
							break;
						case 64:
							sBuffer.append("index" + ",");
							break;
						case 128:
							sBuffer.append("alter" + ",");
							break;
						case 256:
							sBuffer.append("drop" + ",");
							break;
						case 512:
							sBuffer.append("trigger" + ",");
							break;
						case 1024:
							sBuffer.append("vacuum" + ",");
							break;
						default:
							;
						}
				}
				// Names are appended in bit order, lowest first, each followed by a comma.
				String priString = sBuffer.toString();
				// This strips the trailing comma. An authority with no known bit set leaves an
				// empty buffer, and so an empty PRIVILEGE.
				if(priString.length() > 0)
					priString = priString.substring(0, priString.length()-1);
				rowData[5]=priString.getBytes();
				rowData[6]=rs2.getString(5).getBytes();
				
				rSet.addRow(rowData);
				rowData=null;
			}
		}
		rSet.isOver = true;
		return rSet;
	
}
	
	
	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getBestRowIdentifier(java.lang.String, java.lang.String, java.lang.String, int, boolean)
	 */
	@Override
	public java.sql.ResultSet getBestRowIdentifier(String catalog,
			String schema, String table, int scope, boolean nullable)
			throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getBestRowIdentifier..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		java.sql.ResultSet rs = null;
		String real_schema = getRealSchemas(catalog, schema);
		// Reports one pseudo column named ROWID as CHAR of size 18, echoing the caller's scope;
		// distinct collapses the per-column join rows to one, and a table not found in the chosen
		// schemas yields no row. The nullable argument does not affect the query.
		String sql = "select distinct "+scope+" as SCOPE,'ROWID' as COLUMN_NAME,"+java.sql.Types.CHAR+" as DATA_TYPE,'char' as TYPE_NAME,"+18+" as COLUMN_SIZE,0 as BUFFER_LENGTH," +
		"0 as DECIMAL_DIGITS,"+bestRowNotPseudo+" as PSEUDO_COLUMN " +
				" from all_columns c,all_schemas s,all_tables t where c.table_id = t.table_id and t.schema_id = s.schema_id" +
				" and t.table_name='" + escapeLiteral(table)+"' and s.schema_name in("+real_schema+")";
		rs = stm.executeQuery(sql);
		return rs;
	}

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getExportedKeys(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public java.sql.ResultSet getExportedKeys(String catalog, String schema,
			String table) throws SQLException {
		if (showCallDialogs)
			JOptionPane.showMessageDialog(null, "getExportedKeys..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f = ' ';
		String real_schema = getRealSchemas(catalog, schema);
		String sql = null;
		Statement inStm = stm;
		// A null table means every table; any other name is upper-cased and matched exactly in
		// both subqueries.
		if(table ==null)
			table = "%";
		table = table.toUpperCase();
		// These Field descriptors carry the caller's catalog argument, which may be null, rather
		// than curr_db.
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", TypesUtil.CHAR, 20, 1,
				catalog);
		field[1] = new Field("PKTABLE_SCHEM", TypesUtil.CHAR, 20, 1,
				catalog);
		field[2] = new Field("PKTABLE_NAME", TypesUtil.CHAR, 20, 1,
				catalog);
		field[3] = new Field("PKCOLUMN_NAME", TypesUtil.CHAR, 20, 1,
				catalog);
		field[4] = new Field("FKTABLE_CAT", TypesUtil.CHAR, 20, 1,
				catalog);
		field[5] = new Field("FKTABLE_SCHEM", TypesUtil.CHAR, 20, 1,
				catalog);
		field[6] = new Field("FKTABLE_NAME", TypesUtil.CHAR, 20, 1,
				catalog);
		field[7] = new Field("FKCOLUMN_NAME", TypesUtil.CHAR, 20, 1,
				catalog);
		field[8] = new Field("KEY_SEQ", TypesUtil.SMALLINT, 2, 1, catalog);
		field[9] = new Field("UPDATE_RULE", TypesUtil.SMALLINT, 2, 1,
				catalog);
		field[10] = new Field("DELETE_RULE", TypesUtil.SMALLINT, 2, 1,
				catalog);
		field[11] = new Field("FK_NAME", TypesUtil.CHAR, 20, 1, catalog);
		field[12] = new Field("PK_NAME", TypesUtil.CHAR, 20, 1, catalog);
		field[13] = new Field("DEFERRABILITY", TypesUtil.SMALLINT, 2, 1,
				catalog);
		rs = new com.galvonex.jdbc.ResultSet(field);
		rs.connection = (Connection) connection;
		// a1 takes the primary and unique constraints of tables in the chosen schemas; a2 takes
		// foreign keys whose table has a foreign key referencing one of those tables. The join on
		// a1.table_id = a2.ref_table_id pairs each key with the foreign keys pointing at its
		// table; a named table narrows both sides to it.
		if(table.equals("%"))
			sql = "select a1.name,a1.define,a2.update_action,a2.delete_action,a2.constraints_name,a2.define," +
			"a2.schemas_name,a2.tables_name,a1.p_tables_name,a1.pschema_name,a1.pdb_name,a2.fdb_name from (select c.cons_name as name," +
			"c.define,c.table_id,t.table_name as p_tables_name,s.schema_name as pschema_name,'"+curr_db+"' as pdb_name from all_constraints c,all_tables t," +
			" all_schemas s" +
			" where c.table_id=t.table_id and t.schema_id=s.schema_id and s.schema_name in("+real_schema+")" +
			" and (c.cons_type='P' or c.cons_type='U')) a1 inner join" +
			" (select c.cons_name as constraints_name,s.schema_name as schemas_name,t.table_name as tables_name,c.ref_table_id," +
			"c.define,c.update_action,c.delete_action,'"+curr_db+"' as fdb_name from " +
			" all_constraints c,all_tables t,all_schemas s where t.table_id=c.table_id and c.cons_type='F' and" +
			" c.table_id in(select c.table_id from all_constraints c,all_tables t where" +
			" t.table_id=c.table_id and c.cons_type='F' and c.ref_table_id in" +
			" (select t.table_id from all_tables t,all_schemas s where schema_name in("+ real_schema 
			+ ")"+" and t.schema_id=s.schema_id)) and s.schema_id = t.schema_id) a2 on a1.table_id=a2.ref_table_id";
		else
		  sql = "select a1.name,a1.define,a2.update_action,a2.delete_action,a2.constraints_name,a2.define," +
			"a2.schemas_name,a2.tables_name,a1.p_tables_name,a1.pschema_name,a1.pdb_name,a2.fdb_name from (select c.cons_name as name," +
			"c.define,c.table_id,t.table_name as p_tables_name,s.schema_name as pschema_name,'"+curr_db+"' as pdb_name from all_constraints c,all_tables t," +
			" all_schemas s" +
			" where c.table_id=t.table_id and t.schema_id=s.schema_id and t.table_name='"+escapeLiteral(table)+"' and s.schema_name in("+real_schema+")" +
			" and (c.cons_type='P' or c.cons_type='U')) a1 inner join " +
			" (select c.cons_name as constraints_name,s.schema_name as schemas_name,t.table_name as tables_name,c.ref_table_id," +
			"c.define,c.update_action,c.delete_action,'"+curr_db+"' as fdb_name from" +
			" all_constraints c,all_tables t,all_schemas s where t.table_id=c.table_id and c.cons_type='F' and c.table_id in(select c.table_id " +
			" from all_constraints c,all_tables t where t.table_id=c.table_id and c.cons_type='F' and c.ref_table_id in" +
			" (select t.table_id from all_tables t,all_schemas s where schema_name in("+ real_schema 
			+ ")"+" and t.schema_id=s.schema_id and t.table_name='"+escapeLiteral(table)+"')) and" +
			" s.schema_id = t.schema_id) a2 on a1.table_id=a2.ref_table_id";
		  
		  // Result columns by position: 1 key name, 2 key column list, 3 and 4 update and delete
		  // actions, 5 foreign key name, 6 its define, 7 and 8 foreign schema and table, 9 and 10
		  // primary table and schema, 11 and 12 the two catalog literals.
		  rs1 = stm.executeQuery(sql);
		// One pair of constraints per row; a foreign key over n columns becomes n rows in the
		// built result.
		while (rs1.next()) {
			short i = 1;
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			String pColumn = rs1.getString(2).replace("\"", "");
			int post = 0;
			int kpost = 0;
			// The FK definition is cut to the text between its first "(" and the first ")" after
			// it, e.g. "FOREIGN KEY (A,B) REFERENCES T(X,Y)" gives "A,B". The PK definition in
			// pColumn only loses its quotes, e.g. "A","B" gives A,B.
			if (f_fColumn.indexOf("(") != -1){
			fColumn = f_fColumn.substring(f_fColumn.indexOf("(") + 1, f_fColumn
					.indexOf(")"));
			}
			else{
				fColumn = f_fColumn;
			}
			// a foreign key pairs only with the key whose columns follow REFERENCES in its define
			if (!f_fColumn.substring(f_fColumn.lastIndexOf("(") + 1, f_fColumn.lastIndexOf(")")).equals(pColumn))
				continue;
			// 字段String化，然后split
			try {
				// Each comma in the FK column list emits one row and consumes one name from both
				// lists in step; the row after the loop takes the last remaining name. pColumn
				// holds as many names as fColumn, as only the key the foreign key references is paired.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					realData[0] = rs1.getString(11).getBytes();
					realData[1] = rs1.getString(10).getBytes();
					realData[2] = rs1.getString(9).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);
					realData[4] = rs1.getString(12).getBytes();
					realData[5] = rs1.getString(7).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					// Actions are read by their first letter in either case: c cascade, d set
					// default, n no action, r restrict, u set null; any other letter leaves
					// UPDATE_RULE null.
					f = rs1.getString(3).charAt(0);
					switch (f) {
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = importedKeyCascade;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = importedKeySetDefault;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = importedKeyNoAction;
						break;
					case 'r':
					case 'R':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = importedKeyRestrict;
						break;
					case 'u':
					case 'U':
				                realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = importedKeySetNull;
						break;
					default:
					}
					f = rs1.getString(4).charAt(0);
					switch (f) {
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = importedKeyCascade;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = importedKeySetDefault;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = importedKeyNoAction;
						break;
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = importedKeyRestrict;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = importedKeySetNull;
						break;
					default:
					}
					// FK_NAME is the foreign key's constraint name and PK_NAME the referenced
					// key's name, from columns 5 and 1.
					realData[11] = rs1.getString(5).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is always the 2-byte short 7, importedKeyNotDeferrable.
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = importedKeyNotDeferrable;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ counts from 1 within each pair: for foreign columns A,B the loop
					// writes A with 1 and the row after the loop writes B with 2, both as 2-byte
					// big-endian shorts.
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0x00FF);
					i++;
					rs.addRow(realData);
					realData = null;

				}
				// The last, or only, column of the pair is written outside the loop, taking what
				// is left of both column lists.
				byte[][] realData = new byte[14][];
				realData[0] = rs1.getString(11).getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = rs1.getString(12).getBytes();
				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = rs1.getString(3).charAt(0);
				switch (f) {
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = importedKeyCascade;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = importedKeySetDefault;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = importedKeyNoAction;
					break;
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = importedKeyRestrict;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = importedKeySetNull;
					break;
				default:
				}
				f = rs1.getString(4).charAt(0);
				switch (f) {
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = importedKeyCascade;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = importedKeySetDefault;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = importedKeyNoAction;
					break;
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = importedKeyRestrict;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = importedKeySetNull;
					break;
				default:
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = importedKeyNotDeferrable;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0x00FF);
				rs.addRow(realData);
				realData = null;
			} catch (Exception e) {
				// Any exception while cutting the column lists or reading the row, such as an
				// index out of range, is rethrown as an SQLException carrying only its message.
				throw Error.createSQLException(e.getMessage());
			}


		}
		rs.isOver = true;
		return rs;

	
	}

	/**
	 * Doubles single quotes so a value can sit inside a SQL string literal, e.g. O'NEIL becomes
	 * O''NEIL; null stays null, and string concatenation then writes it as the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    @Override
    public java.sql.ResultSet getCrossReference(String primaryCatalog,
          String primarySchema,
    String primaryTable,
    String foreignCatalog,
    String foreignSchema,
    String foreignTable)
      throws SQLException {
        if(showCallDialogs)
            JOptionPane.showMessageDialog(null, "getCrossReference..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);

        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;

        // The primary and foreign sides each get their own schema list, so a1 and a2 can be
        // limited to different schemas.
        String real_p_schema = getRealSchemas(primaryCatalog, primarySchema);
        String real_f_schema= getRealSchemas(foreignCatalog, foreignSchema);

        char f=' ';

        Statement inStm = stm;

        // A null or empty table name on either side means every table, the same as %; any other
        // name is matched exactly after upper-casing.
        if(primaryTable==null  || primaryTable.equals(""))
            primaryTable = "%";
        if(foreignTable==null  || foreignTable.equals(""))
            foreignTable = "%";

        primaryTable    = primaryTable.toUpperCase();
        foreignTable    = foreignTable.toUpperCase();

        // table names go into SQL literals, so quotes are doubled
        primaryTable    = primaryTable.replace("'", "''");
        foreignTable    = foreignTable.replace("'", "''");



        Field[] field = new Field[14];
        // Every Field descriptor here carries foreignCatalog as its catalog, whichever side the
        // column describes.
        field[0] = new Field("PKTABLE_CAT", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[1] = new Field("PKTABLE_SCHEM", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[2] = new Field("PKTABLE_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[3] = new Field("PKCOLUMN_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[4] = new Field("FKTABLE_CAT", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[5] = new Field("FKTABLE_SCHEM", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[6] = new Field("FKTABLE_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[7] = new Field("FKCOLUMN_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[8] = new Field("KEY_SEQ", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[9] = new Field("UPDATE_RULE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[10] = new Field("DELETE_RULE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[11] = new Field("FK_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[12] = new Field("PK_NAME", TypesUtil.CHAR, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[13] = new Field("DEFERRABILITY", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,foreignCatalog);

        String sql = null;
        rs = new ResultSet(field);
        rs.connection = (Connection) connection;



        /*************** Form the complicated sql statement ****************/
        // There are 4 cases:
        //    1) primaryTable = %, foreignTable = %
        //    2) primaryTable = %, foreignTable = non-%
        //    3) primaryTable = non-%, foreignTable = %
        //    4) primaryTable = non-%, foreignTable = non-%
        if(primaryTable.equals("%") && foreignTable.equals("%")){
            // a1 holds primary and unique constraints of the primary side and a2 foreign keys of
            // the foreign side; they join where the foreign key's ref_table_id is the key's table.
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";
        }else if(primaryTable.equals("%")){
            // Only the foreign side is narrowed by name here; a1 still covers every primary or
            // unique key in its schemas.
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and t.table_name='" + foreignTable + "' and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";

        }else if(foreignTable.equals("%")){
            // Only the primary side is narrowed by name here; a2 covers every foreign key in the
            // foreign schemas.
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and t.table_name='" + primaryTable + "' and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";

        }else{
            // Both sides narrowed: only keys of primaryTable paired with foreign keys of
            // foreignTable that reference it.
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from(select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and t.table_name='" + primaryTable + "' and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and t.table_name='" + foreignTable + "' and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";
        }

        // execute the sql  statement
        rs1 = stm.executeQuery(sql);

        // Each row pairs one primary or unique constraint (a1) with one foreign key (a2) whose
        // ref_table_id points at that constraint's table; column 2 holds the referenced column
        // list and column 4 the foreign key definition. Only the pairs whose column list follows
        // REFERENCES in that definition are kept.
        while(rs1.next()){
            // Result columns: 1 key name, 2 key column list, 3 foreign key name, 4 its define, 5
            // and 6 update and delete actions, 7 primary table, 8 foreign table, 9 and 10 primary
            // and foreign schema, 11 and 12 the catalog literals.
            short i = 1;
            String p_fColumn = rs1.getString(4);
            String fColumn = null;
            String pColumn = rs1.getString(2).replace("\"", "");
            int post=0,kpost=0;
            // For FOREIGN KEY (A,B) REFERENCES T(X,Y), fColumn becomes A,B: the text between the
            // first '(' and the first ')'. A define without '(' is used whole.
            if(p_fColumn.indexOf("(") != -1){
                fColumn = p_fColumn.substring(p_fColumn.indexOf("(")+1, p_fColumn.indexOf(")"));
            }else{
                fColumn = p_fColumn;
            }
            // The last parenthesized text of the define, X,Y in the example, must equal the key's
            // column list with its double quotes removed; other pairs are skipped.
            if(!p_fColumn.substring(p_fColumn.lastIndexOf("(")+1, p_fColumn.lastIndexOf(")")).equals(pColumn))
                continue;
            try{

                while((post=fColumn.indexOf(",")) != -1){
                    // The primary column list is split at the same step as the foreign list; both
                    // have the same number of commas, as only the referenced key is paired.
                    kpost = pColumn.indexOf(",");

                    // One row per foreign column except the last, each taking one name from both
                    // lists in step; the row after the loop takes the remaining names.
                    byte[][] realData = new byte[14][];

                    //PKTABLE_CAT
                    realData[0] = rs1.getString(11).getBytes();

                    //PKTABLE_SCHEM
                    realData[1] = rs1.getString(9).getBytes();

                    //PKTABLE_NAME
                    realData[2] = rs1.getString(7).getBytes();

                    //PKCOLUMN_NAME
                    realData[3] = pColumn.substring(0, kpost).getBytes();
                    pColumn = pColumn.substring(kpost+1);


                    //FKTABLE_CAT
                    realData[4] = rs1.getString(12).getBytes();

                    //FKTABLE_SCHEM
                    realData[5] = rs1.getString(10).getBytes();


                    //FKTABLE_NAME
                    realData[6] = rs1.getString(8).getBytes();

                    // UPDATE_RULE

                    f = rs1.getString(5).charAt(0);
                    switch(f){
                        case 'c':
                        case 'C':
                            realData[9] = new byte[2];
                            realData[9][0] = 0;
                            realData[9][1] = importedKeyCascade;
                            break;
                        case 'd':
                        case 'D':
                            realData[9] = new byte[2];
                            realData[9][0] = 0;
                            realData[9][1] = importedKeySetDefault;
                            break;
                        case 'n':
                        case 'N':
                            realData[9] = new byte[2];
                            realData[9][0] = 0;
                            realData[9][1] = importedKeyNoAction;
                            break;
                        case 'r':
                        case 'R':
                            realData[9] = new byte[2];
                            realData[9][0] = 0;
                            realData[9][1] = importedKeyRestrict;
                            break;
                        case 'u':
                        case 'U':
                            realData[9] = new byte[2];
                            realData[9][0] = 0;
                            realData[9][1] = importedKeySetNull;
                            break;
                    }

                    // DELETE_RULE
                    f = rs1.getString(6).charAt(0);
                    switch(f){
                        case 'c':
                        case 'C':
                            realData[10] = new byte[2];
                            realData[10][0] = 0;
                            realData[10][1] = importedKeyCascade;
                            break;
                        case 'd':
                        case 'D':
                            realData[10] = new byte[2];
                            realData[10][0] = 0;
                            realData[10][1] = importedKeySetDefault;
                            break;
                        case 'n':
                        case 'N':
                            realData[10] = new byte[2];
                            realData[10][0] = 0;
                            realData[10][1] = importedKeyNoAction;
                            break;
                        case 'r':
                        case 'R':
                            realData[10] = new byte[2];
                            realData[10][0] = 0;
                            realData[10][1] = importedKeyRestrict;
                            break;
                        case 'u':
                        case 'U':
                            realData[10] = new byte[2];
                            realData[10][0] = 0;
                            realData[10][1] = importedKeySetNull;
                            break;
                    }

                    // FK_NAME
                    realData[11] = rs1.getString(3).getBytes();

                    // PK_NAME
                    realData[12] = rs1.getString(1).getBytes();

                    // DEFERRABILITY
                    realData[13] = new byte[2];
                    // 7 is importedKeyNotDeferrable; every row reports keys as not deferrable.
                    realData[13][0] = 0;
                    realData[13][1] = importedKeyNotDeferrable;


                    // FKCOLUMN_NAME
                    String p1 = fColumn.substring(0, post);
                    fColumn = fColumn.substring(post+1);
                    realData[7] = p1.getBytes();

                    // KEY_SEQ
                    realData[8] = new byte[2];
                    // KEY_SEQ is a 2-byte big-endian short counting from 1 within each pair, so
                    // the trailing row gets the last position.
                    realData[8][0] = (byte)((i & 0xff00) >> 8);
                    realData[8][1] = (byte)((i & 0x00ff));
                    i++;

                    rs.addRow(realData);
                    realData = null;
                }


                // The trailing row receives the last name of both lists and the same rule and name
                // columns as the loop rows.
                byte[][] realData = new byte[14][];

                //PKTABLE_CAT
                realData[0] = rs1.getString(11).getBytes();

                //PKTABLE_SCHEM
                realData[1] = rs1.getString(9).getBytes();

                //PKTABLE_NAME
                realData[2] = rs1.getString(7).getBytes();

                //PKCOLUMN_NAME
                realData[3] = pColumn.substring(0).getBytes();

                //FKTABLE_CAT
                realData[4] = rs1.getString(12).getBytes();

                //FKTABLE_SCHEM
                realData[5] = rs1.getString(10).getBytes();

                //FKTABLE_NAME
                realData[6] = rs1.getString(8).getBytes();

                // UPDATE_RULE

                f = rs1.getString(5).charAt(0);
                switch(f){
                    case 'c':
                    case 'C':
                        realData[9] = new byte[2];
                        realData[9][0] = 0;
                        realData[9][1] = importedKeyCascade;
                        break;
                    case 'd':
                    case 'D':
                        realData[9] = new byte[2];
                        realData[9][0] = 0;
                        realData[9][1] = importedKeySetDefault;
                        break;
                    case 'n':
                    case 'N':
                        realData[9] = new byte[2];
                        realData[9][0] = 0;
                        realData[9][1] = importedKeyNoAction;
                        break;
                    case 'r':
                    case 'R':
                        realData[9] = new byte[2];
                        realData[9][0] = 0;
                        realData[9][1] = importedKeyRestrict;
                        break;
                    case 'u':
                    case 'U':
                        realData[9] = new byte[2];
                        realData[9][0] = 0;
                        realData[9][1] = importedKeySetNull;
                        break;
                }

                // DELETE_RULE
                f = rs1.getString(6).charAt(0);
                switch(f){
                    case 'c':
                    case 'C':
                        realData[10] = new byte[2];
                        realData[10][0] = 0;
                        realData[10][1] = importedKeyCascade;
                        break;
                    case 'd':
                    case 'D':
                        realData[10] = new byte[2];
                        realData[10][0] = 0;
                        realData[10][1] = importedKeySetDefault;
                        break;
                    case 'n':
                    case 'N':
                        realData[10] = new byte[2];
                        realData[10][0] = 0;
                        realData[10][1] = importedKeyNoAction;
                        break;
                    case 'r':
                    case 'R':
                        realData[10] = new byte[2];
                        realData[10][0] = 0;
                        realData[10][1] = importedKeyRestrict;
                        break;
                    case 'u':
                    case 'U':
                        realData[10] = new byte[2];
                        realData[10][0] = 0;
                        realData[10][1] = importedKeySetNull;
                        break;
                }

                // FK_NAME
                realData[11] = rs1.getString(3).getBytes();

                // PK_NAME
                realData[12] = rs1.getString(1).getBytes();

                // DEFERRABILITY
                realData[13] = new byte[2];
                realData[13][0] = 0;
                realData[13][1] = importedKeyNotDeferrable;

                // FKCOLUMN_NAME
                fColumn = fColumn.substring(0);
                realData[7] = fColumn.getBytes();

                // KEY_SEQ
                realData[8] = new byte[2];
                realData[8][0] = (byte)((i & 0xff00) >> 8);
                realData[8][1] = (byte)((i & 0x00ff));
                rs.addRow(realData);
                realData = null;
            }catch(Exception e){
                // Parsing failures inside this row are turned into an SQLException with the
                // original message only.
                throw Error.createSQLException(e.getMessage());
            }

        }

        rs.isOver = true;

        return rs;
    }


    @Override
    public java.sql.ResultSet getTypeInfo() throws SQLException {
        if(showCallDialogs)
            JOptionPane.showMessageDialog(null, "getTypeInfo..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);

        java.sql.ResultSet rs = null;
        ResultSet rs1 = null;
        byte[][] rowData = null;

        Connection conn = (Connection) connection;
        // getTypeInfo uses a new statement held in a local variable of the same name as the field,
        // so the type listing does not run on the shared statement.
        Statement stm = (Statement) conn.createStatement();

        Field[] fields = new Field[16];
        fields[0] = new Field("TYPE_NAME", TypesUtil.CHAR, 30, DatabaseMetaData.columnNullable,curr_db);
        fields[1] = new Field("DATA_TYPE", TypesUtil.INTEGER, 4, DatabaseMetaData.columnNullable,curr_db);
        fields[2] = new Field("PRECISION", TypesUtil.INTEGER, 4, DatabaseMetaData.columnNullable,curr_db);
        fields[3] = new Field("LITERAL_PREFIX", TypesUtil.CHAR, 10, DatabaseMetaData.columnNullable,curr_db);
        fields[4] = new Field("LITERAL_SUFFIX", TypesUtil.CHAR, 10, DatabaseMetaData.columnNullable,curr_db);
        fields[5] = new Field("CREATE_PARAMS", TypesUtil.CHAR, 10, DatabaseMetaData.columnNullable,curr_db);
        fields[6] = new Field("NULLABLE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,curr_db);
        fields[7] = new Field("CASE_SENSITIVE", TypesUtil.BOOLEAN, 1, DatabaseMetaData.columnNullable,curr_db);
        fields[8] = new Field("SEARCHABLE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,curr_db);
        fields[9] = new Field("UNSIGNED_ATTRIBUTE", TypesUtil.BOOLEAN, 1, DatabaseMetaData.columnNullable,curr_db);
        fields[10] = new Field("FIXED_PREC_SCALE", TypesUtil.BOOLEAN, 1, DatabaseMetaData.columnNullable,curr_db);
        fields[11] = new Field("AUTO_INCREMENT", TypesUtil.BOOLEAN, 1, DatabaseMetaData.columnNullable,curr_db);
        fields[12] = new Field("LOCAL_TYPE_NAME", TypesUtil.CHAR, 30, DatabaseMetaData.columnNullable,curr_db);
        fields[13] = new Field("MINIMUM_SCALE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,curr_db);
        fields[14] = new Field("MAXIMUM_SCALE", TypesUtil.SMALLINT, 2, DatabaseMetaData.columnNullable,curr_db);
        fields[15] = new Field("NUM_PREC_RADIX", TypesUtil.INTEGER, 4, DatabaseMetaData.columnNullable,curr_db);

        rs1 = new ResultSet(fields);
        rs1.connection = (Connection) connection;

        // The type list is whatever the server returns for show data_types; column 1 is read as
        // the type name.
        String sql = "show data_types";
        rs = stm.executeQuery(sql);

        int type_num = 0;
        // One row per server type, in the server's order, followed by a hand-built ROWID row after
        // the loop.
        while(rs.next()){
            rowData = new byte[16][];
            String typeName = null;
            int precision = 0;

            // Type Name
            typeName = rs.getString(1);
            rowData[0] = typeName.getBytes();

            // Data Type
            if(typeName.equalsIgnoreCase("time with time zone")
                    ||  typeName.equalsIgnoreCase("datetime with time zone")
                    || typeName.equalsIgnoreCase("interval year")
                    || typeName.equalsIgnoreCase("interval month")
                    || typeName.equalsIgnoreCase("interval day")
                    || typeName.equalsIgnoreCase("interval hour")
                    || typeName.equalsIgnoreCase("interval minute")
                    || typeName.equalsIgnoreCase("interval second")
                    || typeName.equalsIgnoreCase("interval year to month")
                    || typeName.equalsIgnoreCase("interval day to hour")
                    || typeName.equalsIgnoreCase("interval day to minute")
                    || typeName.equalsIgnoreCase("interval day to second")
                    || typeName.equalsIgnoreCase("interval hour to minute")
                    || typeName.equalsIgnoreCase("interval hour to second")
                    || typeName.equalsIgnoreCase("interval minute to second")
                    || typeName.equalsIgnoreCase("geometry")
                    || typeName.equalsIgnoreCase("point")
                    || typeName.equalsIgnoreCase("box")
                    || typeName.equalsIgnoreCase("polygon")
                    || typeName.equalsIgnoreCase("polyline")
                    ){

                // java.sql.Types.DISTINCT is used for the listed time zone, interval and spatial
                // types instead of the general type mapping.
                type_num = java.sql.Types.DISTINCT;

            }else
                type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));

            // DATA_TYPE is packed as a 4-byte big-endian int, the same encoding used for every
            // INTEGER cell in the built result sets.
            rowData[1] = new byte[4];
            rowData[1][0] = (byte)((type_num & 0xff000000) >> 24);
            rowData[1][1] = (byte)((type_num & 0x00ff0000) >> 16);
            rowData[1][2] = (byte)((type_num & 0x0000ff00) >> 8);
            rowData[1][3] = (byte)(type_num & 0x000000ff);


            //PRECISION
            if(typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")){
                precision = 65536;
            }
            if(typeName.equalsIgnoreCase("numeric")){
                precision = 38;
            }
            if(typeName.equalsIgnoreCase("time")){
                precision = 8;
            }
            if(typeName.equalsIgnoreCase("date")){
                precision = 10;
            }
            if(typeName.equalsIgnoreCase("datetime")){
                precision = 20;
            }
            if(typeName.equalsIgnoreCase("boolean")){
                precision = 1;
            }
            if(typeName.equalsIgnoreCase("time")){
                precision = 8;
            }
            if(typeName.equalsIgnoreCase("date")){
                precision = 10;
            }
            if(typeName.equalsIgnoreCase("datetime")){
                precision = 20;
            }

            rowData[2] = new byte[4];
            rowData[2][0] = (byte)((precision & 0xff000000) >> 24);
            rowData[2][1] = (byte)((precision & 0x00ff0000) >> 16);
            rowData[2][2] = (byte)((precision & 0x0000ff00) >> 8);
            rowData[2][3] = (byte)((precision & 0x000000ff));

            // LITERAL_PREFIX
            rowData[3] = null;

            // LITERAL_SUFFIX
            rowData[4] = null;

            // CREATE_PARAMS
            rowData[5] = null;

            // NULLABLE
            rowData[6] = new byte[2];
            rowData[6][0] = 0x00;
            rowData[6][1] = typeNullable;

            // CASE SENSITIVE
            if(typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")){
                // Boolean cells are the one-character text T or F; only char and varchar are
                // reported case sensitive.
                rowData[7] = "T".getBytes();
            }else{
                rowData[7] = "F".getBytes();
            }

            // SEARCHABLE
            if(
                    typeName.equalsIgnoreCase("blob") ||
                            typeName.equalsIgnoreCase("clob") ||
                            typeName.equalsIgnoreCase("binary") ||
                            typeName.equalsIgnoreCase("image")){
                // SEARCHABLE and NULLABLE are 2-byte shorts with the JDBC constant in the low byte
                // and a zero high byte.
                rowData[8] = new byte[2];
                rowData[8][0] = 0x00;
                // typePredNone for the large object and binary types; every other type gets
                // typeSearchable.
                rowData[8][1] = typePredNone;
            }else{
                rowData[8] = new byte[2];
                rowData[8][0] = 0x00;
                rowData[8][1] = typeSearchable;
            }

            // UNSIGNED_ATTRIBUTE and FIXED_PREC_SCALE
            if(
                    typeName.equalsIgnoreCase("tinyint") ||
                            typeName.equalsIgnoreCase("smallint") ||
                            typeName.equalsIgnoreCase("integer") ||
                            typeName.equalsIgnoreCase("bigint")  ||
                            typeName.equalsIgnoreCase("float")   ||
                            typeName.equalsIgnoreCase("double")  ||
                            typeName.equalsIgnoreCase("numeric")){
                // The seven numeric type names report UNSIGNED_ATTRIBUTE F and FIXED_PREC_SCALE T;
                // every other type gets the reverse.
                rowData[9] = "F".getBytes();
                rowData[10] = "T".getBytes();
            }else{
                rowData[9] = "T".getBytes();
                rowData[10] = "F".getBytes();
            }

            // AUTO_INCREMENT
            if(typeName.equalsIgnoreCase("integer") || typeName.equalsIgnoreCase("bigint")){
                // Only integer and bigint are reported as able to auto-increment.
                rowData[11] = "T".getBytes();
            }else{
                rowData[11] = "F".getBytes();
            }

            // LOCAL_TYPE_NAME
            rowData[12] = null;

            // MINIMUM_SCALE and MAXIMUM_SCALE
            if(typeName.equalsIgnoreCase("numeric")){
                // For numeric the scale range is 0 to 0x3f, which is 63, matching the SCALE of 63
                // written for numeric parameters in getProcedureColumns; other types leave both
                // cells null.
                rowData[13] = new byte[2];
                rowData[13][0] = 0x00;
                rowData[13][1] = 0x00;
                rowData[14] = new byte[2];
                rowData[14][0] = 0x00;
                rowData[14][1] = 0x3f;
            }

            // NUM_PREC_RADIX
            if(typeName.equalsIgnoreCase("float")   ||
                    typeName.equalsIgnoreCase("double")){
                // NUM_PREC_RADIX is 2 for float and double and 10 for numeric; every other type
                // leaves it null.
                rowData[15] = new byte[4];
                rowData[15][0] = 0x00;
                rowData[15][1] = 0x00;
                rowData[15][2] = 0x00;
                rowData[15][3] = 0x02;
            }

            if(typeName.equalsIgnoreCase("numeric")){
                rowData[15] = new byte[4];
                rowData[15][0] = 0x00;
                rowData[15][1] = 0x00;
                rowData[15][2] = 0x00;
                rowData[15][3] = 10;
            }

            // A failure in addRow is printed and that row skipped, so the result can be shorter
            // than the server's type list.
            try{
                rs1.addRow(rowData);
                rowData = null;
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // add "ROWID"
        rowData = new byte[16][];

        // Type Name
        rowData[0] = "ROWID".getBytes();

        // Data Type
        rowData[1] = new byte[4];
        rowData[1][0] = 0x00;
        rowData[1][1] = 0x00;
        rowData[1][2] = 0x00;
        // ROWID's DATA_TYPE is the int 30 and its PRECISION 16, both packed by hand; 30 is also
        // the DATA_TYPE written as 0x1E for pseudo columns in getPseudoColumns.
        rowData[1][3] = 30;

        rowData[2] = new byte[4];
        rowData[2][0] = 0x00;
        rowData[2][1] = 0x00;
        rowData[2][2] = 0x00;
        rowData[2][3] = 16;

        // LITERAL_PREFIX
        rowData[3] = null;

        // LITERAL_SUFFIX
        rowData[4] = null;

        // CREATE_PARAMS
        rowData[5] = null;

        // NULLABLE
        rowData[6] = new byte[2];
        rowData[6][0] = 0x00;
        rowData[6][1] = typeNoNulls;

        // CASE_SENSITIVE
        rowData[7] = "F".getBytes();

        // SEARCHABLE
        rowData[8] = new byte[2];
        rowData[8][0] = 0x00;
        rowData[8][1] = typeSearchable;

        // UNSIGNED_ATTRIBUTE
        rowData[9] = "T".getBytes();

        // FIXED_PREC_SCALE
        rowData[10] = "F".getBytes();

        // AUTO_INCREMENT
        rowData[11] = "F".getBytes();

        // LOCAL_TYPE_NAME
        rowData[12] = null;

        try{
            rs1.addRow(rowData);
            rowData = null;
        }catch(Exception e){
            e.printStackTrace();
        }


        // The ROWID row leaves LOCAL_TYPE_NAME, the scale cells and NUM_PREC_RADIX null.
        rs1.isOver = true;
        return rs1;
    }

    @Override
    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table,
            boolean unique, boolean approximate) throws SQLException {
        // When the debug flag showCallDialogs is true, every method shows a modal Swing dialog before
        // running, which blocks the calling thread until the dialog is dismissed.
        if (showCallDialogs) {
            // The dialog text includes the table and both flags, so it shows exactly what a tool
            // asked for.
            JOptionPane.showMessageDialog(null, "getIndexInfo: "
                    + table + ":" + unique + ":" + approximate, "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        //------------------定义并初始化字段-----------------
        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;
        java.sql.ResultSet rs2 = null;

        String real_schema = getRealSchemas(catalog, schema);

        String sql = "";
        String index_key = "";
        if (table == null) {
            table = "%";
        }
        table = table.toUpperCase();
        // These Field descriptors carry the caller's catalog argument, which may be null, rather
        // than curr_db.
        Field[] field = new Field[13];
        //table_cat
        field[0] = new Field("TABLE_CAT", TypesUtil.CHAR, 30, 1, catalog);
        //table_schem
        field[1] = new Field("TABLE_SCHEM", TypesUtil.CHAR, 30, 1, catalog);
        //table_name
        field[2] = new Field("TABLE_NAME", TypesUtil.CHAR, 30, 1, catalog);
        //非唯一
        field[3] = new Field("NON_UNIQUE", TypesUtil.BOOLEAN, 1, 1, catalog);
        //INDEX_QUALIFIER
        field[4] = new Field("INDEX_QUALIFIER", TypesUtil.CHAR, 10, 1, catalog);
        //INDEX_NAME
        field[5] = new Field("INDEX_NAME", TypesUtil.CHAR, 20, 1, catalog);
        //TYPE
        field[6] = new Field("TYPE", TypesUtil.SMALLINT, 2, 1, catalog);
        //字段序号
        field[7] = new Field("ORDINAL_POSITION", TypesUtil.SMALLINT, 2, 1, catalog);
        //字段名
        field[8] = new Field("COLUMN_NAME", TypesUtil.CHAR, 20, 1, catalog);
        //ASC_OR_DESC
        field[9] = new Field("ASC_OR_DESC", TypesUtil.CHAR, 1, 1, catalog);
        //CARDINALITY
        field[10] = new Field("CARDINALITY", TypesUtil.INTEGER, 4, 1, catalog);
        //PAGES
        field[11] = new Field("PAGES", TypesUtil.INTEGER, 4, 1, catalog);
        //FILTER_CONDITION
        field[12] = new Field("FILTER_CONDITION", TypesUtil.CHAR, 20, 1, catalog);
        //----------------初始化结束-------------------

        rs = new ResultSet(field);
        // The built result set is given the owning connection, which requires connection to be a
        // com.galvonex.jdbc.Connection.
        rs.connection = (com.galvonex.jdbc.Connection) connection;

        //-------------获取索引信息，并添加到返回的结果集-----------      

        if (table.equals("%")) {
            // unique true adds IS_UNIQUE=TRUE so only unique indexes are listed; false lists all
            // indexes. The approximate flag does not change the query.
            if (!unique) {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID  and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id";
            } else {
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID  and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
            }
        } else {
            if (!unique) {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME ='"
                    + table.replace("'", "''") + "' and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id";
            } else {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME ='"
                    + table.replace("'", "''") + "' and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
            }
        }
        // select * over the three joined views; values are then read by label: SCHEMA_NAME,
        // TABLE_NAME, IS_UNIQUE, INDEX_TYPE, INDEX_NAME and KEYS.
        rs1 = stm.executeQuery(sql);
        while (rs1.next()) {
            // Each index row is expanded into one result row per key column further down.
            byte[][] rowData = new byte[13][];
            //TABLE_CAT
            rowData[0] = curr_db.getBytes();
            //TABLE_SCHEM
            rowData[1] = rs1.getString("SCHEMA_NAME").getBytes();
            //TABLE_NAME
            rowData[2] = rs1.getString("TABLE_NAME").getBytes();
            //NON_UNIQUE 
            char c = rs1.getString("IS_UNIQUE").charAt(0);
            // NON_UNIQUE inverts IS_UNIQUE by its first letter: f or F gives T, any other first
            // letter gives F.
            if (c == 'f' || c == 'F') {
                rowData[3] = "T".getBytes();
            } else {
                rowData[3] = "F".getBytes();
            }

            //INDEX_QUALIFIER
            int i = rs1.getInt("INDEX_TYPE");
            // INDEX_QUALIFIER is a text label for index types 0, 1 and 2; any other type leaves it
            // null.
            switch (i) {
                case 0:
                    rowData[4] = "B树索引".getBytes();
                    break;
                case 1:
                    rowData[4] = "R树索引".getBytes();
                    break;
                case 2:
                    rowData[4] = "全文索引".getBytes();
                    break;
            }

            //INDEX_NAME
            rowData[5] = rs1.getString("INDEX_NAME").getBytes();
            //TYPE
            rowData[6] = new byte[2];
            // TYPE is a big-endian two-byte short, tableIndexOther for every index.
            rowData[6][0] = 0;
            rowData[6][1] = tableIndexOther;

            //ASC_OR_DESC
            rowData[9] = null;

            //-------------获取记录数--------------         
            index_key = rs1.getString("KEYS");
            int total = 0;
            String sql2 = null;
            // CARDINALITY is a count(*) over the whole table, with schema and table wrapped in
            // double quotes as identifiers; the count runs once per index row.
            sql2 = "select count(*) from \""
                + rs1.getString("SCHEMA_NAME") + "\".\""
                + rs1.getString("TABLE_NAME") + "\"";
            rs2 = stm.executeQuery(sql2);
            while (rs2.next()) {
                total = (int) rs2.getInt(1);
            }

            //CARDINALITY
            rowData[10] = new byte[4];
            rowData[10][0] = (byte) ((total & 0xff000000) >> 24);
            rowData[10][1] = (byte) ((total & 0x00ff0000) >> 16);
            rowData[10][2] = (byte) ((total & 0x0000ff00) >> 8);
            rowData[10][3] = (byte) (total & 0x000000ff);
            //PAGES
            rowData[11] = new byte[4];
            // PAGES is always the int 1.
            rowData[11][0] = (byte) (0);
            rowData[11][1] = (byte) (0);
            rowData[11][2] = (byte) (0);
            rowData[11][3] = (byte) (1);

            //FILTER_CONDITION
            rowData[12] = null;
            //ORDINAL_POSITION
            rowData[7] = new byte[2];

            // squ is the key column position, counting from 1 within each index.
            int post = 0;
            short squ = 1;
            try {
                //KEYS 以逗号分隔，除最后一列外每列各生成一行
                while ((post = index_key.indexOf(',')) != -1) {
                    byte[][] row = new byte[13][];
                    // Cells 0 to 6 and 9 to 12 are copied by reference from rowData, so the
                    // per-column rows share those byte arrays; only ORDINAL_POSITION and
                    // COLUMN_NAME are new in each copy.
                    System.arraycopy(rowData, 0, row, 0, 7);

                    row[8] = index_key.substring(0, post).getBytes();

                    index_key = index_key.substring(post + 1);

                    row[7] = new byte[2];
                    row[7][0] = (byte) ((squ & 0xff00) >> 8);
                    row[7][1] = (byte) (squ & 0xff);
                    System.arraycopy(rowData, 9, row, 9, 4); //ASC_OR_DESC , CARDINALITY , PAGES , FILTER_CONDITION , 

                    rs.addRow(row);
                    squ++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For KEYS A,B,C the loop adds rows for A and B with positions 1 and 2, and rowData
            // itself then carries C with position 3.
            rowData[8] = index_key.getBytes();
            rowData[7][0] = (byte) ((squ & 0xff00) >> 8);
            rowData[7][1] = (byte) (squ & 0xff);
            try {
                rs.addRow(rowData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //添加了一条record以后，继续......

        }

        // The set is complete once every index of every matching table has been expanded; a table
        // with no index yields no rows.
        rs.isOver = true;
        rs1 = null;
        rs2 = null;
        sql = null;
        index_key = null;
        field = null;
        return rs;
    }

    //----------------------------------------------------------------------
    
    @Override
    public boolean supportsResultSetType(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsResultSetType..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // All three JDBC result set types are reported supported; any other value returns false
        // rather than throwing.
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        return false;
    }

    /** 
     * 检索此数据库是否支持指定并发模式的给定 ResultSet 类型。
     * @param type  两个 ResultSet.TYPE_FORWARD_ONLY、
     *              ResultSet.TYPE_SCROLL_INSENSITIVE 
     *              或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @param concurrency 
     *              两个 ResultSet.CONCUR_READ_ONLY 或 
     *              ResultSet.CONCUR_UPDATABLE 之一
     * @return  如果支持 ResultSet 类型和并发，则返回 true；否则返回 false
     */
    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsResultSetConcurrency..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Exactly three type and concurrency pairs are true: forward-only read-only,
        // scroll-insensitive read-only and scroll-sensitive updatable; forward-only updatable, for
        // example, is false.
        if ((type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY)
                || (type == ResultSet.TYPE_SCROLL_INSENSITIVE && concurrency == ResultSet.CONCUR_READ_ONLY)
                || (type == ResultSet.TYPE_SCROLL_SENSITIVE && concurrency == ResultSet.CONCUR_UPDATABLE)) {
            return true;
        }
        return false;
    }

    /** 
     * 检索ResultSet对象自己的更新是否可见。 
     * 这可以通过调用 ResultSet.rowUpdated 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE 或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集更新是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean ownUpdatesAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "ownUpdatesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Only scroll-sensitive result sets see their own updates; an unknown type value raises
        // error 50067 instead of returning false.
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);

        }
    }

    /** 
     * 检索ResultSet对象自己的删除是否可见。 
     * 这可以通过调用 ResultSet.rowDeleted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的 结果集删除是可见的，则返回 true；否则返回 false
     */
    @Override
    public boolean ownDeletesAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "ownDeletesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);

        }
    }

    /** 
     * 检索ResultSet对象自己的插入是否可见。 
     * 这可以通过调用 ResultSet.rowInserted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集插入是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean ownInsertsAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "ownInsertsAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的更新是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowUpdated 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集更新是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean othersUpdatesAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "othersUpdatesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Changes made by others are reported invisible for every valid type; only an unknown type
        // value raises error 50067.
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的删除是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowDeleted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集删除是可见的，则返回true；
     *          否则返回false。
     */
    @Override
    public boolean othersDeletesAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "othersDeletesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的插入是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowInserted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或 
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集插入是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean othersInsertsAreVisible(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "othersInsertsAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 是否可以通过 ResultSet.rowUpdated 检测到可见的行更新。 
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到更新，则返回 true；否则返回 false
     */
    @Override
    public boolean updatesAreDetected(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "updatesAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // The three detection checks follow the visibility answers: true only for
        // TYPE_SCROLL_SENSITIVE, and error 50067 for values outside the three types.
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }

    }

    /** 
     * 是否可以通过 ResultSet.rowDeleted 检测到可见的行删除。 
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到删除，则返回 true；否则返回 false
     */
    @Override
    public boolean deletesAreDetected(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "deletesAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }

    }

    /** 
     * 是否可以通过 ResultSet.rowInserted 检测到可见的行插入。 
     * @param type 
     *   ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到插入，则返回 true；否则返回 false
     */
    @Override
    public boolean insertsAreDetected(int type)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "insertsAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }
    }

    /** 
     * 是否支持批量更新语句。
     * @return  如果支持批量更新，则返回 true；否则返回 false
     */
    @Override
    public boolean supportsBatchUpdates()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsBatchUpdates..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索指定模式中定义的用户定义类型 (UDT) 的描述。
     * 类型名称可以包含 '. '字符，用于指定 catalog 和模式；
     * 例如，myschema.AVERTER。
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern 类型名称模式；可能是全限定名称。
     * @param types   用户定义类型 (STRUCT 或 DISTINCT) 的列表；
     *                null 不按类型过滤。
     * @return  每行有下列列的 ResultSet 对象的描述：
     *          1.TYPE_CAT String类型的 => 类型的类型定义目录
     *          2.TYPE_SCHEM String类型的 => 类型定义模式
     *          3.TYPE_NAME String类型的 => 类型名称 
     *          4.CLASS_NAME String类型的 => 此 UDT将映射到的 Java 类的名称 
     *          5.DATA_TYPE 整型 => java.sql.Types 中的类型值（STRUCT 或 DISTINCT）
     *          6.REMARKS String类型的 => 类型的说明
     *          7.BASE_TYPE => DISTINCT 类型为 java.sql.Types.DISTINCT，否则为 NULL
     */
    @Override
    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getUDTs..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        String catalogPart = null;
        String schemaPart = null;
        String sql = null;
        int i = 0;
        int dotIndex = 0;
        // i is set to the number of requested types but is not read afterwards; the type filter
        // below loops over types directly.
        if (types != null) {
            i = types.length;
        }
        if (typeNamePattern == null) {
            typeNamePattern = "%";
        }
        typeNamePattern = typeNamePattern.toUpperCase();

        // A dotted name is split from the left: DB.SCH.T gives catalogPart DB, schemaPart SCH and
        // type T; SCH.T gives catalogPart SCH and type T with no schemaPart.
        if ((dotIndex = typeNamePattern.indexOf(".")) != -1) {
            catalogPart = typeNamePattern.substring(0, dotIndex);
            typeNamePattern = typeNamePattern.substring(dotIndex + 1);
        }
        if ((dotIndex = typeNamePattern.indexOf(".")) != -1) {
            schemaPart = typeNamePattern.substring(0, dotIndex);
            typeNamePattern = typeNamePattern.substring(dotIndex + 1);
        }

        // The caller's catalog and schema are replaced only when both parts were given, so SCH.T
        // keeps the schema argument as passed.
        if (schemaPart != null) {
            catalog = catalogPart;
            schemaPattern = schemaPart;
        }

        String real_schema = getRealSchemas(catalog, schemaPattern);

        if (typeNamePattern.equals("%")) {
            // UDT_TYPE 1001 and 1004 are reported as STRUCT and 1005 as DISTINCT; CLASS_NAME is
            // the literal Clob for every row and REMARKS the SPEC text cut to 500 characters.
            sql = "select '" + curr_db +
                "' as TYPE_CAT," +
                "s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME,'Clob' as CLASS_NAME," +
                "(case u.UDT_TYPE when 1001 then " + java.sql.Types.STRUCT + " when 1004 then " + java.sql.Types.STRUCT +
                " when 1005 then " + java.sql.Types.DISTINCT + " end) as DATA_TYPE,u.SPEC::varchar(500) as REMARKS," +
                "(case u.UDT_TYPE when 1005 then " + java.sql.Types.DISTINCT + " when 1001 then null when 1002 then null end) as BASE_TYPE " +
                "from all_types u,all_schemas s where u.SCHEMA_ID = s.SCHEMA_ID and s.SCHEMA_NAME in(" + real_schema + ")";

        } else {
            sql = "select '" + curr_db +
                "' as TYPE_CAT," +
                "s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME,'Clob' as CLASS_NAME," +
                "(case u.UDT_TYPE when 1001 then " + java.sql.Types.STRUCT + " when 1004 then " + java.sql.Types.STRUCT +
                " when 1005 then " + java.sql.Types.DISTINCT + " end) as DATA_TYPE,u.SPEC::varchar(500) as REMARKS," +
                "(case u.UDT_TYPE when 1005 then " + java.sql.Types.DISTINCT + " when 1001 then null when 1004 then null end) as BASE_TYPE " +
                "from all_types u,all_schemas s where u.type_name='" + typeNamePattern.replace("'", "''") +
                "' and u.SCHEMA_ID = s.SCHEMA_ID and s.SCHEMA_NAME in(" + real_schema + ")";
        }

        // The first requested type opens a parenthesized "and" condition and later types add "or"
        // conditions inside it. Type codes other than DISTINCT and STRUCT match nothing.
        if (types != null) {
            // For types {STRUCT, DISTINCT} the text appended is " and (UDT_TYPE in(1001,1004) or
            // UDT_TYPE =1005)". An empty array adds nothing, as no parenthesis is opened or
            // closed.
            for (int t = 0; t < types.length; t++) {
                if (t == 0) {
                    switch (types[t]) {
                        case java.sql.Types.DISTINCT:
                            sql += " and (UDT_TYPE =1005";
                            break;
                        case java.sql.Types.STRUCT:
                            sql += " and (UDT_TYPE in(1001,1004)";
                            break;
                        default:
                            sql += " and (1=0";
                    }
                } else {
                    switch (types[t]) {
                        case java.sql.Types.DISTINCT:
                            sql += " or UDT_TYPE =1005";
                            break;
                        case java.sql.Types.STRUCT:
                            sql += " or UDT_TYPE in(1001,1004)";
                            break;
                    }
                }
            }
            if (types.length > 0)
                sql += ")";
        }

        // A named type is matched exactly after upper-casing; the query runs on the shared
        // statement.
        rs = stm.executeQuery(sql);


        return rs;
    }

    /** 
     * 检索生成此 DatabaseMetaData 对象的 Connection对象。
     * @return   生成此 DatabaseMetaData 的 Connection 对象
     */
    @Override
    public java.sql.Connection getConnection()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getConnection..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return connection;
    }

    /** 
     * 检索该数据库是否支持 Savepoint 的保存。
     * @return   如果支持 Savepoint 的保存，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsSavepoints()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsSavepoints..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索该数据库是否支持 CallableStatement 对象中的已命名参数。
     * @return   如果支持已命名参数，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsNamedParameters()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsNamedParameters..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
    }

    /** 
     * 检索在多个 ResultSet 对象是否可以从 CallableStatement 对象同时打开。
     * @return  如果可以同时检索多个 ResultSet，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsMultipleOpenResults()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsMultipleOpenResults..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索自动生成的键是否可以通过执行某个语句而返回。
     * @return   如果可以返回自动生成的键，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsGetGeneratedKeys()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsGetGeneratedKeys..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索指定类型定义的直接超类型的说明。
     *
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern  类型名称模式。
     * @return  每行包含下列列的 ResultSet 对象的描述：
     *             1.TYPE_CAT String类型的 => 类型的类型定义目录
     *             2.TYPE_SCHEM String类型的 => 类型定义模式
     *             3.TYPE_NAME String类型的 => 类型名称
     *             4.SUPERTYPE_CAT String类型的 => 直接超类型的类型定义目录
     *             5.SUPERTYPE_SCHEMA String类型的 => 直接超类型的类型定义模式
     *             6.SUPERTYPE_NAME String类型的 => 直接超类型的类型名称
     */
    @Override
    public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern,
            String typeNamePattern)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getSuperTypes..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        java.sql.ResultSet rs1 = null;
        String sql = null;
        // The schema list restricts only the a2 side, so a super type in another schema is still
        // reported.
        String real_schema = getRealSchemas(catalog, schemaPattern);

        if (typeNamePattern == null) {
            typeNamePattern = "%";
        }
        // The super-type relation joins a1.type_id to a2.super_id: a2 is the type, a1 its super type.
        // Only the a2 side is restricted to the requested schemas and type name.
        if (typeNamePattern.equals("%")) {
            // Rows join a1.type_id to a2.super_id, so a type without a super type gives no row.
            sql = "select '" + curr_db + "' as TYPE_CAT,a2.schema_name as TYPE_SCHEM,a2.type_name as TYPE_NAME,'" + curr_db +
                "' as SUPERTYPE_CAT,a1.schema_name as SUPERTYPE_SCHEMA,a1.type_name as SUPERTYPE_NAME " +
                "from (select '" + curr_db + "',s.schema_name,t.type_name,t.type_id from all_schemas s,all_types t" +
                " where t.schema_id=s.schema_id) a1 inner join " +
                " (select '" + curr_db + "',s.schema_name,t.type_name,t.super_id from all_schemas s,all_types t" +
                " where s.schema_name in(" + real_schema + ") and t.schema_id=s.schema_id) a2 on a1.type_id=a2.super_id";
        } else {
            sql = "select '" + curr_db + "' as TYPE_CAT,a2.schema_name as TYPE_SCHEM,a2.type_name as TYPE_NAME,'" + curr_db +
                "' as SUPERTYPE_CAT,a1.schema_name as SUPERTYPE_SCHEMA,a1.type_name as SUPERTYPE_NAME " +
                "from (select '" + curr_db + "',s.schema_name,t.type_name,t.type_id from all_schemas s,all_types t" +
                " where t.schema_id=s.schema_id) a1 inner join " +
                " (select '" + curr_db + "',s.schema_name,t.type_name,t.super_id from all_schemas s,all_types t" +
                " where s.schema_name in(" + real_schema + ") and t.type_name='" + typeNamePattern.replace("'", "''") + "' and t.schema_id=s.schema_id) a2 on a1.type_id=a2.super_id";
        }
        rs = stm.executeQuery(sql);
       
        return rs;
    }

    /** 
     * 检索指定表的直接超表的说明；返回的结果集始终为空。
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param tableNamePattern  表名称模式
     * @return  描述表的超表的 ResultSet 对象；每行有下列列：
     *            1.TABLE_CAT String => 表的类型定义目录
     *            2.TABLE_SCHEM String => 表的类型定义模式
     *            3.TABLE_NAME String => 表名称
     *            4.SUPERTABLE_NAME String => 直接超表的名称
     */
    @Override
    public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern,
            String tableNamePattern)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getSuperTables..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // No query is run; the four-column set is returned with no rows.
        ResultSet rs = null;
        Field[] field = new Field[4];
        field[0] = new Field("TABLE_CAT", TypesUtil.CHAR, 30, 1, catalog);
        //table_schem
        field[1] = new Field("TABLE_SCHEM", TypesUtil.CHAR, 30, 1, catalog);
        //table_name
        field[2] = new Field("TABLE_NAME", TypesUtil.CHAR, 30, 1, catalog);
        //SUPERTABLE_NAME
        field[3] = new Field("SUPERTABLE_NAME", TypesUtil.CHAR, 30, 1, catalog);
        //----------------初始化结束-------------------

        rs = new ResultSet(field);
        rs.connection = (com.galvonex.jdbc.Connection) connection;
        rs.isOver = true;
        return rs;
    }

    /** 
     * 检索指定模式和 catalog 可用的给定类型中给定属性的说明。 
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern  类型种类：object、array 或 table，决定查询的 UDT_TYPE。
     * @param attributeNamePattern  与类型名称比较的名称。
     * @return  每个可用属性的描述；每行有下列列：
     *            1.TYPE_CAT String类型的 => 类型的类型定义目录
     *            2.TYPE_SCHEM String类型的 => 类型定义模式
     *            3.TYPE_NAME String类型的 => 类型名称
     *            4.ATTR_NAME String类型的 => 属性名称
     *            5.DATA_TYPE 整型 => 属性的类型
     *            6.ATTR_TYPE_NAME String类型的 => 依赖于数据源的属性的类型名称
     *            7.ATTR_SIZE 整型 => 属性的大小
     *            8.DECIMAL_DIGITS  整型 => 十进制数字的总数
     *            9.NUM_PREC_RADIX  整型 => 基
     *            10. NULLABLE  整型 => 是否可以为 NULL
     *            11. REMARKS String类型的 => 注释描述属性
     *            12. ATTR_DEF String类型的 => 默认值
     *            13. CHAR_OCTET_LENGTH 整型 => 字节中的最大长度
     *            14. ORDINAL_POSITION 整型 => 属性的索引（从 1 开始）
     *            15. IS_NULLABLE String类型的 => 属性的可空性
     *            16. SCOPE_CATALOG String类型的 => 作用域表的类型定义目录
     *            17. SCOPE_SCHEMA String类型的 => 作用域表的类型定义模式
     *            18. SCOPE_TABLE String类型的 => 作用域表名称
     *            19. SOURCE_DATA_TYPE short => 源类型
     */
    @Override
    public java.sql.ResultSet getAttributes(String catalog, String schemaPattern,
            String typeNamePattern, String attributeNamePattern)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getAttributes..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        int udtType = 0;
        String real_schema = getRealSchemas(catalog, schemaPattern);
        // typeNamePattern selects the kind: object gives 1, array 2, table 3, compared without
        // case; any other text leaves 0, and a null throws NullPointerException.
        if (typeNamePattern.equalsIgnoreCase("object")) {
            udtType = 1;
        }
        if (typeNamePattern.equalsIgnoreCase("array")) {
            udtType = 2;
        }
        if (typeNamePattern.equalsIgnoreCase("table")) {
            udtType = 3;
        }

        // Each matching type yields one row with ATTR_NAME the literal UDT and ORDINAL_POSITION 1;
        // a null attributeNamePattern is written as the text null inside the quotes.
        String sql = "select '" + curr_db + "' as TYPE_CAT,s.name as TYPE_SCHEM,t.NAME as TYPE_NAME,'UDT' as ATTR_NAME," +
            " t.UDT_TYPE as DATA_TYPE,t.MEMBER_DT as ATTR_TYPE_NAME,t.MDT_SCALE as ATTR_SIZE,null as DECIMAL_DIGITS," +
            " 10 as NUM_PREC_RADIX," + DatabaseMetaData.attributeNullable + " as NULLABLE,t.SPEC as REMARKS,null as ATTR_DEF," +
            " t.MDT_SCALE as CHAR_OCTET_LENGTH,1 as ORDINAL_POSITION,'yes' as IS_NULLABLE,null as SCOPE_CATALOG," +
            " null as SCOPE_SCHEMA,null as SCOPE_TABLE,null as SOURCE_DATA_TYPE " +
            "from all_types t,all_schemas s" +
            " where t.SCHEMA_ID=s.ID" +
            " and s.NAME in(" + real_schema + ") and t.NAME='"
            + (attributeNamePattern == null ? null : attributeNamePattern.replace("'", "''"))
            + "' and t.UDT_TYPE=" + udtType + " " +
            "order by TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ORDINAL_POSITION ";

        rs = stm.executeQuery(sql);
        return rs;
    }

    /** 
     * 检索此数据库是否支持给定的 ResultSet 可保存性。
     * @param holdability 一个 ResultSet 可保存性；其中一个 
     *            ResultSet.HOLD_CURSORS_OVER_COMMIT 
     *            或 ResultSet.CLOSE_CURSORS_AT_COMMIT
     * @return  如果 ResultSet 对象可以具有指定的可保存性，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability)
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "supportsResultSetHoldability..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // ResultSet.HOLD_CURSORS_OVER_COMMIT is the only holdability reported as supported.
        if (holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT) {
            return true;
        }
        return false;
    }

    /** 
     * 检索该数据库中默认的 ResultSet 对象的可保存性。
     * @return  其中之一 ResultSet.HOLD_CURSORS_OVER_COMMIT 或 ResultSet.CLOSE_CURSORS_AT_COMMIT。
     */
    @Override
    public int getResultSetHoldability()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getResultSetHoldability..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // The default holdability is HOLD_CURSORS_OVER_COMMIT, which keeps this consistent with
        // supportsResultSetHoldability.
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    /** 
     * 检索此数据库的主要版本号。
     * @return  数据库的主要版本号。
     */
    @Override
    public int getDatabaseMajorVersion()
            throws SQLException {
        if (showCallDialogs) {
            JOptionPane.showMessageDialog(null, "getDatabaseMajorVersion..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // The database major version is the literal 3, and getDatabaseMinorVersion below returns
        // 1.
        return 3;
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        // The dialog appears only while the flag showCallDialogs is true. It stays false in this
        // class, so the call is skipped.
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getDatabaseMinorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 1;
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getJDBCMajorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 3;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getJDBCMinorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0;
    }

    @Override
    public int getSQLStateType() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getSQLStateType..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // SQLSTATE values are reported as following the X/Open convention.
        return sqlStateXOpen;
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "locatorsUpdateCopy..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "supportsStatementPooling..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    @Override
    public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        // Returns an empty built set with the eight JDBC columns and the shared statement
        // attached; no query runs, so no column is ever reported as a version column.
        ResultSet rs = null;
        Field[] field = new Field[8];
        field[0] = new Field("SCOPE", TypesUtil.SMALLINT,2,1,curr_db);
        field[1] = new Field("COLUMN_NAME", TypesUtil.CHAR,30,1,curr_db);
        field[2] = new Field("DATA_TYPE", TypesUtil.INTEGER,4,1,curr_db);
        field[3] = new Field("TYPE_NAME", TypesUtil.CHAR,30,1,curr_db);
        field[4] = new Field("COLUMN_SIZE", TypesUtil.INTEGER,4,1,curr_db);
        field[5] = new Field("BUFFER_LENGTH", TypesUtil.INTEGER,4,1,curr_db);
        field[6] = new Field("DECIMAL_DIGITS", TypesUtil.SMALLINT,2,1,curr_db);
        field[7] = new Field("PSEUDO_COLUMN", TypesUtil.SMALLINT,2,1,curr_db);

        rs = new ResultSet(field);
        rs.connection = (Connection)connection;
        rs.statement = stm;
        rs.isOver = true;
        return rs;


    }
    @Override
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getPrimaryKeys..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        java.sql.ResultSet rs = null;
        ResultSet[] rs_more = (ResultSet[])null;

        // p holds comma positions while a key's define text is split into column names.
        int p = 0;
        String column_name = null;
        String c_name = null;
        String[] keyDefines = null;
        String[] pk_name = null;
        String[] table_name = null;

        String sql1 = null;
        String sql2 = null;
        String real_schema = getRealSchemas(catalog,schema);
        int i = 1;
        int tablecount = 0;
        // The text in define is split on commas. Each piece is taken to be a column name wrapped
        // in one quote character on each side.
        byte[][] line = new byte[6][];

        if(table == null) table = "%";
        table = table.toUpperCase();
        // the table name goes into SQL string literals
        table = table.replace("'", "''");

        if(table.equals("%")){
            // Columns: 1 the key's define text, 2 its constraint name, 3 table, 4 schema and 5 the
            // catalog literal.
            sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'"+curr_db+"' from all_constraints c,all_tables t,"
                    +	" all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id and"
                    +" s.schema_name in("+real_schema+") and c.cons_type = 'P'";
        }else{
            sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'"+curr_db+"' from all_constraints c,all_tables t,"
                    +	" all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id and"
                    +	" s.schema_name in("+real_schema+") and t.table_name = '"+table+"' and c.cons_type = 'P'";
        }

        try{
            rs = stm.executeQuery(sql1);
            // last() and getRow() count the primary key constraints before the arrays are sized;
            // beforeFirst then rewinds for the reading loop.
            rs.last();
            tablecount = rs.getRow();
            if(tablecount!=0){
                rs.beforeFirst();
                // The three arrays and rs_more hold one entry per constraint, indexed by subscript
                // in read order.
                keyDefines  = new String[tablecount];
                pk_name = new String[tablecount];
                table_name = new String[tablecount];

                rs_more = new ResultSet[tablecount];
                int subscript = 0;
                while(rs.next()){
                    if(subscript<tablecount){
                        i = 1;
                        keyDefines[subscript] = rs.getString(1);
                        pk_name[subscript] = rs.getString(2);
                        table_name[subscript] = rs.getString(3);
                        // define is read as comma separated quoted names: for "A","B" the first
                        // piece "A" loses its first and last character, giving A, and the rest "B"
                        // stays for the next steps.
                        p = keyDefines[subscript].indexOf(',');
                        if(p!=-1){
                            // substring(1, p-1) assumes exactly one quote character on each side
                            // of every name.
                            c_name = keyDefines[subscript].substring(1,p-1);
                            column_name = c_name;
                            keyDefines[subscript] = keyDefines[subscript].substring(p+1);

                            // The first column comes from this query, which returns one row for
                            // the table's primary key constraint with COLUMN_NAME and KEY_SEQ as
                            // literals; later columns are appended to that set with addRow,
                            // KEY_SEQ being text in both.
                            sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"+escapeLiteral(table_name[subscript])+"' as TABLE_NAME,'"+escapeLiteral(column_name)+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                                    +" all_tables t,all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id"
                                    +" and s.schema_name = '"+escapeLiteral(rs.getString(4))+"' and t.table_name = '"+escapeLiteral(table_name[subscript])+"' and c.cons_type = 'P' order by COLUMN_NAME";
                            rs_more[subscript] = (ResultSet)stm.executeQuery(sql2);
                            // Each further comma yields one more column row with KEY_SEQ counting
                            // up from 2.
                            while ((p = keyDefines[subscript].indexOf(','))!=-1){
                                i++;
                                c_name = keyDefines[subscript].substring(1, p-1);
                                column_name = c_name;
                                keyDefines[subscript] = keyDefines[subscript].substring(p+1);

                                line = new byte[6][];

                                line[0] = rs.getString(5).getBytes();      //TABLE_CAT
                                line[1] = rs.getString(4).getBytes();      //TABLE_SCHEM
                                line[2] = table_name[subscript].getBytes(); //TABLE_NAME
                                line[3] = column_name.getBytes();          //COLUMN_NAME
                                line[4] = Integer.toString(i).getBytes();  //KEY_SEQ
                                line[5] = pk_name[subscript].getBytes();   //PK_NAME

                                rs_more[subscript].addRow(line);
                            }
                            i++;
                            // The last column is the text between the first character and the last
                            // double quote, e.g. "B" gives B, with the next KEY_SEQ.
                            column_name = keyDefines[subscript].substring(1,keyDefines[subscript].lastIndexOf("\""));
                            line = new byte[6][];

                            line[0] = rs.getString(5).getBytes();      //TABLE_CAT
                            line[1] = rs.getString(4).getBytes();      //TABLE_SCHEM
                            line[2] = table_name[subscript].getBytes(); //TABLE_NAME
                            line[3] = column_name.getBytes();          //COLUMN_NAME
                            line[4] = Integer.toString(i).getBytes();  //KEY_SEQ
                            line[5] = pk_name[subscript].getBytes();   //PK_NAME

                            rs_more[subscript].addRow(line);
                        }else{
                            // A single-column key needs no splitting; its one row comes straight
                            // from the query with KEY_SEQ 1.
                            column_name = keyDefines[subscript].substring(1,keyDefines[subscript].lastIndexOf("\""));
                            sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"+escapeLiteral(table_name[subscript])+"' as TABLE_NAME,'"+escapeLiteral(column_name)+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                                    +" all_tables t,all_schemas s where c.table_id = t.table_id and"
                                    +" t.schema_id = s.schema_id and s.schema_name = '"+escapeLiteral(rs.getString(4))+"'"
                                    +" and t.table_name='"+escapeLiteral(table_name[subscript])+"' and c.cons_type='P' order by COLUMN_NAME";
                            rs_more[subscript] = (ResultSet)stm.executeQuery(sql2);
                        }
                    }
                    subscript++;
                }
                // The result built for the first constraint is returned, with the rows gathered
                // for any later constraint added to it.
                if(rs_more[0]==null)
                    rs_more[0] = (ResultSet)stm.executeQuery(sql2);
                // Each later constraint's set is walked with next() and its six cells copied by
                // getBytes into the first set, which is what the method returns.
                for(int k = 1; k < tablecount; k++)
                    while(rs_more[k] != null && rs_more[k].next())
                        rs_more[0].addRow(new byte[][] { rs_more[k].getBytes(1), rs_more[k].getBytes(2), rs_more[k].getBytes(3),
                                rs_more[k].getBytes(4), rs_more[k].getBytes(5), rs_more[k].getBytes(6) });
                if(rs_more[0]!=null)
                    rs_more[0].isOver = true;
                return rs_more[0];
            }else{
                // With no primary key constraint found, this query uses column_name null and i 1,
                // written as the text null and 1; it requires the same schemas, table and
                // cons_type P, so it returns no row.
                if(table.equals("%")){
                    sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,'"+column_name+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                            +" all_tables t,all_schemas s where c.table_id = t.table_id and"
                            +" t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"
                            +" and c.cons_type = 'P' order by COLUMN_NAME";

                }else{
                    sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,'"+column_name+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                            +"all_tables t,all_schemas s where c.table_id = t.table_id and"
                            +" t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"
                            +" and t.table_name = '"+table+"' and c.cons_type = 'P' order by COLUMN_NAME";

                }
                return stm.executeQuery(sql2);
            }
        }catch(Exception e){
            // Any exception, including one from cutting a define, falls back to running whatever
            // sql2 holds at that point.
            return stm.executeQuery(sql2);
        }
    }
    @Override
    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "getImportedKeys..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;

        String sql = null;
        String real_schema = getRealSchemas(catalog,schema);
        char f = ' ';

        if(table == null) table = "%";
        table = table.toUpperCase();
        // the table name goes into SQL string literals
        table = table.replace("'", "''");

        // These Field descriptors carry the caller's catalog argument, which may be null, rather
        // than curr_db.
        Field[] field = new Field[14];
        field[0] = new Field("PKTABLE_CAT", TypesUtil.CHAR,20,1,catalog);//主键表目录
        field[1] = new Field("PKTABLE_SCHEM", TypesUtil.CHAR,20,1,catalog);//主键表模式
        field[2] = new Field("PKTABLE_NAME", TypesUtil.CHAR,20,1,catalog);//主键表
        field[3] = new Field("PKCOLUMN_NAME", TypesUtil.CHAR,20,1,catalog);//主键表字段
        field[4] = new Field("FKTABLE_CAT", TypesUtil.CHAR,20,1,catalog);//外键表目录
        field[5] = new Field("FKTABLE_SCHEM", TypesUtil.CHAR,20,1,catalog);//外键表模式
        field[6] = new Field("FKTABLE_NAME", TypesUtil.CHAR,20,1,catalog);//外键表
        field[7] = new Field("FKCOLUMN_NAME", TypesUtil.CHAR,20,1,catalog);//外键表字段
        field[8] = new Field("KEY_SEQ", TypesUtil.SMALLINT,2,1,catalog);//序列号
        field[9] = new Field("UPDATE_RULE", TypesUtil.SMALLINT,2,1,catalog);//操作更新
        field[10] = new Field("DELETE_RULE", TypesUtil.SMALLINT,2,1,catalog);//操作删除
        field[11] = new Field("FK_NAME", TypesUtil.CHAR,20,1,catalog);//外键表主键名称
        field[12] = new Field("PK_NAME", TypesUtil.CHAR,20,1,catalog);//主键表主键名称
        field[13] = new Field("DEFERRABILITY", TypesUtil.SMALLINT,2,1,catalog);//延迟
        rs = new ResultSet(field);
        rs.connection = (Connection)connection;
        // Both queries join each foreign key constraint, taken as a1, with the primary or unique
        // constraints on the table it references, taken as a2, by REF_TABLE_ID to TABLE_ID; the loop
        // keeps the a2 whose columns follow REFERENCES in a1's define. The second query also restricts
        // a1 to the table asked for.
        if(table.equals("%")) {
            // a1 is every foreign key of tables in the chosen schemas; a2 holds primary and unique
            // constraints of referenced tables in those schemas, so a referenced table outside
            // them gives no row.
            sql = "select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME,a1.f_name,a1.fschema_name,a1.fdb_name,a2.pdb_name from (select c.cons_name as name,c.define,"
                    + "c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID,t.table_name as f_name,s.schema_name as fschema_name,'"+curr_db+"' as fdb_name from "
                    + " all_constraints c,all_tables t,all_schemas s where c.TABLE_ID=t.TABLE_ID and t.SCHEMA_ID=s.SCHEMA_ID and "
                    +" s.SCHEMA_NAME in("+real_schema+") and c.CONS_TYPE='F') a1 inner join "
                    +" (select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME,t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION,'"+curr_db+"' as pdb_name from"
                    +" all_constraints c,all_tables t,all_schemas s where"
                    +" t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') and c.TABLE_ID in(select REF_TABLE_ID from all_constraints c,"
                    +" all_tables t,all_schemas s where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F' and c.TABLE_ID in(select TABLE_ID from all_tables t,all_schemas s"
                    +" where t.SCHEMA_ID=s.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+"))) and"
                    +" s.SCHEMA_ID = t.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+")) a2"
                    +" on a1.REF_TABLE_ID=a2.TABLE_ID";
        } else {
            sql = "select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME,a1.f_name,a1.fschema_name,a1.fdb_name,a2.pdb_name from (select c.cons_name as name,c.define,"
                    + "c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID,t.table_name as f_name,s.schema_name as fschema_name,'"+curr_db+"' as fdb_name from "
                    + " all_constraints c,all_tables t,all_schemas s where c.TABLE_ID=t.TABLE_ID and t.SCHEMA_ID=s.SCHEMA_ID and t.TABLE_NAME='"+table+"' and "
                    +" s.SCHEMA_NAME in("+real_schema+") and c.CONS_TYPE='F') a1 inner join "
                    +" (select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME,t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION,'"+curr_db+"' as pdb_name from"
                    +" all_constraints c,all_tables t,all_schemas s where"
                    +" t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') and c.TABLE_ID in(select REF_TABLE_ID from all_constraints c,"
                    +" all_tables t,all_schemas s where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F' and c.TABLE_ID in(select TABLE_ID from all_tables t,all_schemas s"
                    +" where t.TABLE_NAME='"+table+"' and t.SCHEMA_ID=s.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+"))) and"
                    +" s.SCHEMA_ID = t.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+")) a2"
                    +" on a1.REF_TABLE_ID=a2.TABLE_ID";
        }

        // Result columns: 1 foreign key name, 2 its define, 3 and 4 update and delete actions, 5
        // referenced key name, 6 its column list, 7 and 8 primary schema and table, 9 and 10
        // foreign table and schema, 11 and 12 catalog literals.
        rs1 = stm.executeQuery(sql);
        real_schema.replaceAll("'", "").split(",");
        while(rs1.next()){

            short i = 1;
            int post = 0;
            String fColumn = null;

            String f_kColumns = rs1.getString(2);
            // trimString keeps the text inside the first parentheses of the define, e.g. A,B from
            // FOREIGN KEY (A,B) REFERENCES T(X,Y).
            fColumn = trimString(f_kColumns);
            String pColumn = rs1.getString(6).replace("\"", "");
            // The text after REFERENCES, X,Y in that example, must equal the referenced key's
            // columns with double quotes removed; pairs with other keys of the same table are
            // skipped.
            if(!f_kColumns.substring(f_kColumns.lastIndexOf("(") + 1, f_kColumns.lastIndexOf(")")).equals(pColumn))
                continue;
            // One row per foreign column except the last, each with its paired primary column and
            // KEY_SEQ counting from 1.
            while((post = fColumn.indexOf(","))!=-1){
                byte[][] data = new byte[14][];

                data[0] = rs1.getString(12).getBytes();	//主键表	PKTABLE_CAT
                data[1] = rs1.getString(7).getBytes();	//主键表		PKTABLE_SCHEM
                data[2] = rs1.getString(8).getBytes();	//主键表		PKTABLE_NAME
                // PKCOLUMN_NAME takes the referenced key's columns one by one, in step with the
                // foreign key's.
                data[3] = pColumn.substring(0, pColumn.indexOf(",")).getBytes();	//主键表字段	PKCOLUMN_NAME
                pColumn = pColumn.substring(pColumn.indexOf(",") + 1);
                data[4] = rs1.getString(11).getBytes();	//外键表目录	FKTABLE_CAT
                data[5] = rs1.getString(10).getBytes();	//外键表模式	FKTABLE_SCHEM
                data[6] = rs1.getString(9).getBytes();	//外键表		FKTABLE_NAME
                f = rs1.getString(3).charAt(0);//操作更新		UPDATE_RULE('c','C'  'd','D'  'n','N'  'r','R'  'u','U')
                switch(f){
                    case 'c':
                    case 'C':
                        data[9] = new byte[2];
                        data[9][0] = 0;
                        data[9][1] = importedKeyCascade;
                        break;
                    case 'd':
                    case 'D':
                        data[9] = new byte[2];
                        data[9][0] = 0;
                        data[9][1] = importedKeySetDefault;
                        break;
                    case 'n':
                    case 'N':
                        data[9] = new byte[2];
                        data[9][0] = 0;
                        data[9][1] = importedKeyNoAction;
                        break;
                    case 'r':
                    case 'R':
                        data[9] = new byte[2];
                        data[9][0] = 0;
                        data[9][1] = importedKeyRestrict;
                        break;
                    case 'u':
                    case 'U':
                        data[9] = new byte[2];
                        data[9][0] = 0;
                        data[9][1] = importedKeySetNull;
                        break;
                }
                f = rs1.getString(4).charAt(0);//操作删除		DELETE_RULE(同上)
                switch(f){
                    case 'c':
                    case 'C':
                        data[10] = new byte[2];
                        data[10][0] = 0;
                        data[10][1] = importedKeyCascade;
                        break;
                    case 'd':
                    case 'D':
                        data[10] = new byte[2];
                        data[10][0] = 0;
                        data[10][1] = importedKeySetDefault;
                        break;
                    case 'n':
                    case 'N':
                        data[10] = new byte[2];
                        data[10][0] = 0;
                        data[10][1] = importedKeyNoAction;
                        break;
                    case 'r':
                    case 'R':
                        data[10] = new byte[2];
                        data[10][0] = 0;
                        data[10][1] = importedKeyRestrict;
                        break;
                    case 'u':
                    case 'U':
                        data[10] = new byte[2];
                        data[10][0] = 0;
                        data[10][1] = importedKeySetNull;
                        break;
                }
                data[11] = rs1.getString(1).getBytes();	//外键表主键名称	FK_NAME
                data[12] = rs1.getString(5).getBytes();	//主键表主键名称	PK_NAME
                // 7 is the JDBC constant importedKeyNotDeferrable, written as a big-endian
                // short. Every row gets this value.
                data[13] = new byte[2];//延迟			DEFERRABILITY
                data[13][0] = 0;
                data[13][1] = importedKeyNotDeferrable;

                data[7] = fColumn.substring(0,post).getBytes(); //外键表字段	FKCOLUMN_NAME
                fColumn = fColumn.substring(post+1);

                data[8] = new byte[2];//序列号		KEY_SEQ
                // KEY_SEQ is a big-endian short: high byte from i & 0xff00, low byte from i &
                // 0xff.
                data[8][0] = (byte)((i&0xff00)>>8);
                data[8][1] = (byte)(i&0xff);
                i++;

                try{
                    rs.addRow(data);
                    data = null;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // The last, or only, foreign column is written outside the loop with what is left of
            // both lists.
            byte[][] data = new byte[14][];

            data[0] = rs1.getString(12).getBytes();	//主键表	PKTABLE_CAT
            data[1] = rs1.getString(7).getBytes();	//主键表		PKTABLE_SCHEM
            data[2] = rs1.getString(8).getBytes();	//主键表		PKTABLE_NAME
            data[3] = pColumn.getBytes();	//主键表字段	PKCOLUMN_NAME
            data[4] = rs1.getString(11).getBytes();	//外键表目录	FKTABLE_CAT
            data[5] = rs1.getString(10).getBytes();	//外键表模式	FKTABLE_SCHEM
            data[6] = rs1.getString(9).getBytes();	//外键表		FKTABLE_NAME
            f = rs1.getString(3).charAt(0);//操作更新		UPDATE_RULE('c','C'  'd','D'  'n','N'  'r','R'  'u','U')
            switch(f){
                case 'c':
                case 'C':
                    data[9] = new byte[2];
                    data[9][0] = 0;
                    data[9][1] = importedKeyCascade;
                    break;
                case 'd':
                case 'D':
                    data[9] = new byte[2];
                    data[9][0] = 0;
                    data[9][1] = importedKeySetDefault;
                    break;
                case 'n':
                case 'N':
                    data[9] = new byte[2];
                    data[9][0] = 0;
                    data[9][1] = importedKeyNoAction;
                    break;
                case 'r':
                case 'R':
                    data[9] = new byte[2];
                    data[9][0] = 0;
                    data[9][1] = importedKeyRestrict;
                    break;
                case 'u':
                case 'U':
                    data[9] = new byte[2];
                    data[9][0] = 0;
                    data[9][1] = importedKeySetNull;
                    break;
            }
            f = rs1.getString(4).charAt(0);//操作删除		DELETE_RULE(同上)
            switch(f){
                case 'c':
                case 'C':
                    data[10] = new byte[2];
                    data[10][0] = 0;
                    data[10][1] = importedKeyCascade;
                    break;
                case 'd':
                case 'D':
                    data[10] = new byte[2];
                    data[10][0] = 0;
                    data[10][1] = importedKeySetDefault;
                    break;
                case 'n':
                case 'N':
                    data[10] = new byte[2];
                    data[10][0] = 0;
                    data[10][1] = importedKeyNoAction;
                    break;
                case 'r':
                case 'R':
                    data[10] = new byte[2];
                    data[10][0] = 0;
                    data[10][1] = importedKeyRestrict;
                    break;
                case 'u':
                case 'U':
                    data[10] = new byte[2];
                    data[10][0] = 0;
                    data[10][1] = importedKeySetNull;
                    break;
            }

            data[11] = rs1.getString(1).getBytes();	//外键表主键名称	FK_NAME
            data[12] = rs1.getString(5).getBytes();	//主键表主键名称	PK_NAME
            data[13] = new byte[2];//延迟			DEFERRABILITY
            data[13][0] = 0;
            data[13][1] = importedKeyNotDeferrable;

            // After the loop fColumn holds only the last name, so substring(0) writes it whole.
            data[7] = fColumn.substring(0).getBytes(); //外键表字段	FKCOLUMN_NAME
            fColumn = fColumn.substring(post+1);

            data[8] = new byte[2];//序列号		KEY_SEQ
            data[8][0] = (byte)((i&0xff00)>>8);
            data[8][1] = (byte)(i&0xff);
            i++;

            try{
                rs.addRow(data);
                data = null;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        sql = null;
        rs.isOver = true;
        return rs;
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        if(showCallDialogs) JOptionPane.showMessageDialog(null, "autoCommitFailureClosesAllResultSets..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

	public java.sql.ResultSet getClientInfoProperties()
			throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "getClientInfoProperties..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rSet = null;
		byte rowData[][];
		Field field[] = new Field[4];

		field[0] = new Field("NAME", TypesUtil.CHAR, 20, 1, curr_db);
		field[1] = new Field("MAX_LEN", TypesUtil.INTEGER, 4, 1, curr_db);
		field[2] = new Field("DEFAULT_VALUE", TypesUtil.CHAR, 20, 1, curr_db);
		field[3] = new Field("DESCRIPTION", TypesUtil.CHAR, 20, 1, curr_db);
		rSet = new ResultSet(field);
		rSet.connection = (Connection) connection;
		
		// Eighteen fixed property names, one row each, with no server query.
		String clientinfo[] = new String[]{"user","password","database","ip","port","version",
				                            "encryptor","charSet","connType","lobRet","timeZone",
				                            "isolevel","lockTimeout","autoCommit","returnRowid","sqlCursor","recvMode","ssl"};
		// Defaults are keyed by array index, so inserting a name into clientinfo shifts which
		// property receives each value: index 4 port, 5 version, 7 charSet, 11 isolevel with its
		// description, 13 autoCommit and 17 ssl.
		for(int i = 0; i<clientinfo.length;i++){
			rowData = new byte[4][];
			rowData[0] = clientinfo[i].getBytes();
			rowData[1] = null;
			rowData[2] = null;
			rowData[3] = null;
			if(i == 0){
				// The first row's MAX_LEN is a 4-byte big-endian int, 0x20 = 32.
				rowData[1] = new byte[4];
				rowData[1][0] = 0;
				rowData[1][1] = 0;
				rowData[1][2] = 0x00;
				rowData[1][3] = 0x20;
			}
			if(i == 4)
				rowData[2] = "6688".getBytes(); 
			if(i == 5)
				rowData[2] = "301".getBytes(); 
			if(i == 7)
				rowData[2] = "GBK".getBytes();
			if(i == 11){
				rowData[2] = "2".getBytes();
				rowData[3] = "ISO_LEVEL_READCOMMITED".getBytes();
			}
			if(i == 13)
				rowData[2] = "true".getBytes();
			if(i == 17)
				rowData[2] = "false".getBytes();
			rSet.addRow(rowData);
			rowData = null;
		}
		rSet.isOver = true;

		return rSet;
	}
	
	//获得函数的参数和返回列的描述（空结果集）
	public java.sql.ResultSet getFunctionColumns(String catalog,
			String schemaPattern, String functionNamePattern,
			String columnNamePattern)
			throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "getFunctionColumns..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rs = null;

		// Seventeen columns in the JDBC getFunctionColumns order; no query runs and no row is
		// added.
		Field field[] = new Field[17];
		field[0] = new Field("FUNCTION_CAT", TypesUtil.CHAR, 30, 1,curr_db); //函数所属的编目
		field[1] = new Field("FUNCTION_SCHEM", TypesUtil.CHAR, 30, 1,curr_db); //函数所属的结构
		field[2] = new Field("FUNCTION_NAME", TypesUtil.CHAR, 30, 1,curr_db); //函数名称
		field[3] = new Field("COLUMN_NAME", TypesUtil.CHAR, 30, 1,curr_db);  //参数或结果的列名称
		field[4] = new Field("COLUMN_TYPE", TypesUtil.SMALLINT, 2, 1,curr_db); //列的种类
		field[5] = new Field("DATA_TYPE", TypesUtil.INTEGER, 4, 1,curr_db); //来自 java.sql.Types 的 SQL 类型
		field[6] = new Field("TYPE_NAME", TypesUtil.CHAR, 30, 1,curr_db); //类型名称（特定于依赖于数据源的特定类型）；对于 UDT，该类型名称是完全限定的
		field[7] = new Field("PRECISION", TypesUtil.INTEGER, 4, 1,curr_db); //NUMERIC 和 DECIMAL 类型的精度
		field[8] = new Field("LENGTH", TypesUtil.INTEGER, 4, 1,curr_db); //除了 char 类型以外的所有类型的字节长度
		field[9] = new Field("SCALE", TypesUtil.SMALLINT, 2, 1,curr_db); //小数部分
		field[10] = new Field("RADIX", TypesUtil.SMALLINT, 2, 1,curr_db); //基数（通常为 10 或 2）
		field[11] = new Field("NULLABLE", TypesUtil.SMALLINT, 2, 1,curr_db); //可以包含 NULL。
		field[12] = new Field("REMARKS", TypesUtil.CHAR, 30, 1,curr_db); //描述参数的注释
		field[13] = new Field("CHAR_OCTET_LENGTH", TypesUtil.INTEGER, 4, 1,curr_db); //对于 char 类型，二进制数据的最大字节长度；对于单字节字符设置，此值与 LENGTH 列值相同
		field[14] = new Field("ORDINAL_POSITION", TypesUtil.INTEGER, 4, 1,curr_db); //唯一标识调用语句中的参数的 >0 序数位置
		field[15] = new Field("IS_NULLABLE", TypesUtil.CHAR, 30, 1,curr_db); //ISO 规则用来确定参数是否包括空值。
		field[16] = new Field("SPECIFIC_NAME", TypesUtil.CHAR, 30, 1,curr_db); //唯一地标识相同接口的函数的选定名称（即使使用相同的名称重载该函数）
		// The shared statement is attached as the statement of this empty set.
		rs = new ResultSet(field);
		rs.connection = (Connection) connection;
		rs.statement = stm;
		rs.isOver = true;
		return rs;
	}
	
	//获得数据库中的函数信息
	public java.sql.ResultSet getFunctions(String catalog,
			String schemaPattern, String functionNamePattern)
			throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "getFunctions..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
			
		String real_schema = getRealSchemas(catalog,schemaPattern);

		//如果functionNamePattern为null，则为'%'
		if (functionNamePattern == null)
		{
			functionNamePattern = "%";
		}
		functionNamePattern = functionNamePattern.toUpperCase();

		if (!functionNamePattern.equals("%"))
		{
			// FUNCTION_TYPE is 1 when ret_type is the empty string and 2 otherwise, cast to short;
			// rows need a ret_type that is neither a single space nor null. A named pattern is
			// compared with '=', so wildcards in it match only literally.
			sql = 
				new StringBuilder("select '").append(curr_db).append("' as FUNCTION_CAT,")  //FUNCTION_CAT
				.append("s.schema_name as FUNCTION_SCHEM,")  //FUNCTION_SCHEM
				.append("p.proc_name as FUNCTION_NAME,p.comments as REMARKS,")  //FUNCTION_NAME,REMARKS
				.append(" (case p.ret_type when '' then '")  //FUNCTION_TYPE
				.append(1)  //NO_TABLE(不返回表)
				.append("' when null then '")  //FUNCTION_TYPE
				.append(1)  //NO_TABLE(不返回表)
				.append("' else '")  //FUNCTION_TYPE
				.append(2)  //RETURNS_TABLE(返回表)
				.append("' end)::short  as FUNCTION_TYPE,")
				.append("p.proc_name as SPECIFIC_NAME from all_procedures p,all_schemas s where")  //SPECIFIC_NAME
				.append(" p.proc_name='").append(functionNamePattern.replace("'", "''")).append("' and s.schema_name in(").append(real_schema).append(") and p.schema_id=s.schema_id")
				.append(" and ret_type<>' ' and ret_type is not null").toString();
		}
		else
		{
			/* 不带 FUNCTION_NAME like '%functionNamePattern%' 函数名称的限制 */
			sql = 
				new StringBuilder("select '").append(curr_db).append("' as FUNCTION_CAT,")   //FUNCTION_CAT
				.append("s.schema_name as FUNCTION_SCHEM,")  //FUNCTION_SCHEM
				.append("p.proc_name as FUNCTION_NAME,p.comments as REMARKS,")
				.append(" (case p.ret_type when '' then '") //FUNCTION_TYPE
				.append(1) //NO_TABLE(不返回表)
				.append("' when null then '") //FUNCTION_TYPE
				.append(1)   //NO_TABLE(不返回表)
				.append("' else '")  //FUNCTION_TYPE
				.append(2) //RETURNS_TABLE(返回表)
				.append("' end)::short  as FUNCTION_TYPE,")
				.append("p.proc_name as SPECIFIC_NAME from all_procedures p,all_schemas s where")  //SPECIFIC_NAME
				.append(" s.schema_name in(").append(real_schema).append(") and p.schema_id=s.schema_id")
				.append(" and ret_type<>' ' and ret_type is not null").toString();
			
		}
		
		String sql1 = null;
		// System methods are matched differently, with like '%name%', so SUM also finds any method
		// whose name contains SUM.
		if(functionNamePattern.equals("%"))
			sql1 = new StringBuilder("select * from all_methods").toString();
		else
			sql1 = new StringBuilder("select * from all_methods where name like '%").append(functionNamePattern.replace("'", "''")).append("%'").toString();
		// The cast requires stm to return the driver's ResultSet, since system methods are
		// appended to it with addRow.
		rs = (ResultSet) stm.executeQuery(sql);
		rs1 = stm.executeQuery(sql1);
		byte rowData[][];
		int i =1;
		// Each all_methods row is appended with catalog SYSTEM, schema SYSDBA, fixed remarks and
		// FUNCTION_TYPE 0 as a two-byte short, after the rows of the routine query.
		while(rs1.next()){
			String name = rs1.getString(1);
			rowData = new byte[6][];
			rowData[0] = "SYSTEM".getBytes();
			rowData[1] = "SYSDBA".getBytes();
			rowData[2] = name.getBytes();
			rowData[3] = "System function".getBytes();
			rowData[4] = new byte[2];
			rowData[4][0] = 0;
			rowData[4][1] = 0;
			// SPECIFIC_NAME numbers the rows in read order, e.g. SUM_1 then ABS_2, so overloaded
			// names stay distinct.
			rowData[5] = new StringBuilder(name).append("_").append(i).toString().getBytes();
			i++;
			try{
				rs.addRow(rowData);
			rowData = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		sql = null;
		sql1 = null;
		rs1 = null;
		rs.isOver = true;
		return rs;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException {
		return RowIdLifetime.ROWID_VALID_FOREVER;
	}
	
	public java.sql.ResultSet getSchemas(String catalog,
			String schemaPattern) throws SQLException {
		java.sql.ResultSet rs = null;
		String sql = null;
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "getSchemas..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		
		//schemaPattern为null时查询所有结构，为空时取当前用户
		if(schemaPattern == null)
		{
			schemaPattern = "%";
		}
		else if(schemaPattern.equals(""))
		{
			schemaPattern = curr_user;
		}
		// Any value other than % is compared with '=', so A% matches only a schema literally named
		// A%.
		if(schemaPattern.equals("%"))
			sql = new StringBuilder("select s.schema_name as TABLE_SCHEM,'").append(curr_db).append("' as TABLE_CATALOG from all_schemas s")
			.append(" order by TABLE_CATALOG,TABLE_SCHEM").toString();
		else
			sql = new StringBuilder("select s.schema_name as TABLE_SCHEM,'").append(curr_db).append("' as ")
			.append(" TABLE_CATALOG from all_schemas s")
			.append(" where s.schema_name='").append(schemaPattern.replace("'", "''")).append("'")
			.append(" order by TABLE_CATALOG,TABLE_SCHEM").toString();
		 rs = stm.executeQuery(sql);
		return rs;
	}
	
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "supportsStoredFunctionsUsingCallSyntax..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	
	public boolean isWrapperFor(Class clazz) throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "isWrapperFor..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	
	public java.lang.Object unwrap(Class clazz)
			throws SQLException {
		if(showCallDialogs)
			JOptionPane.showMessageDialog(null, "unwrap..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return null;
	}
	
	/**
	 * Returns the text between the first '(' and the first ')', e.g. A,B from FOREIGN KEY (A,B)
	 * REFERENCES T(X,Y); with no '(' the whole string is returned.
	 */
	private String trimString(String temp)
	{
		String pColumn  = null;
		if(temp.indexOf("(") != -1)
			pColumn = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
		else
			pColumn = temp;
		
		return pColumn;
	}
	
	/**
	 * Answers TABLE if all_tables holds a row with that exact name in the given schema list,
	 * otherwise VIEW; on an SQLException it prints the trace and returns null. objSchema is the
	 * quoted list from getRealSchemas, spliced in as is.
	 */
	private String getTableRealType(java.sql.Statement stm,String objName, String objSchema)
	{
		java.sql.ResultSet rs = null;
		String type = null;
		//获取表的类型
		String sql = new StringBuilder("select * from all_tables t,all_schemas s where t.schema_id = s.schema_id and s.schema_name in(")
		.append(objSchema).append(") and t.table_name='").append(objName.replace("'", "''")).append("'").toString();
		
		try {
			rs = stm.executeQuery(sql);
			
			if(rs.next())
				type = "TABLE";
			else
				type = "VIEW";
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return type;
		
	}
	
	/**
	 * Wraps a name in double quotes and doubles any quote inside it, so a"b becomes "a""b".
	 */
	private String quoteIdentifier(String name)
	{
		return new StringBuilder("\"").append(name.replace("\"", "\"\"")).append("\"").toString();
	}
	
	/**
	 * Rows A and B build ','A','B, then a closing quote gives ','A','B'; substring(2) drops the
	 * leading comma and quote, leaving 'A','B'. With no rows the buffer is a single quote with no
	 * comma, and that lone quote is returned.
	 */
	private String rsToString(java.sql.ResultSet rs) throws SQLException 
	{
		StringBuffer allString = new StringBuffer();
		while(rs.next())
		{
			allString.append(new StringBuilder("','").append(rs.getString(1)).toString());
		}
		allString.append("'");
		if(allString.indexOf(",") == -1) 
		{
			return allString.toString();
		}
		return allString.substring(2);
	}
	
	/**
	 * A concrete schema becomes one quoted literal with quotes doubled, e.g. O'X gives 'O''X';
	 * otherwise the rows of getSchemas(catalog, schema) are joined by rsToString into a list such
	 * as 'A','B'. If that query fails, the trace is printed and null is returned.
	 */
	private String getRealSchemas(String catalog,String schema)
	{
		
		if (schema != null && !schema.equals("%") && !schema.equals("")) 
		{
			return new StringBuilder("'").append(schema.replace("'", "''")).append("'").toString();
		}
		else //schema为null或空或%，只有查询当前活动用户和所有用户的情况
		{
			// Only the list of all schemas (null or %) is kept; an empty schema, the current
			// user's, is looked up each time.
			if(schemaString != null && !"".equals(schema))
				return schemaString;
			else
			{
				String schemas = null;
				try {
					schemas = rsToString(this.getSchemas(catalog, schema));
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(!"".equals(schema))
					schemaString = schemas;
				return schemas;
			}
		}
	}

	//获得指定表中说明不常用的列（伪列）
	public java.sql.ResultSet getPseudoColumns(String catalog,
			String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {
		String sql = null;
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null; 
		byte rowData[][];
		String[] colName;
		// With no pattern given, or "%", the four pseudo columns are listed by default. The list is
		// comma separated and upper-cased before use, as is the table name.
		if(columnNamePattern == null || columnNamePattern.equals("%"))
			columnNamePattern = "ROWID,ROWVER,ROWPOS,TRANID";
		columnNamePattern = columnNamePattern.toUpperCase();
		tableNamePattern = tableNamePattern.toUpperCase();
		// Twelve columns in the JDBC getPseudoColumns order; only catalog, schema, table, column
		// name and DATA_TYPE are filled below.
		Field field[] = new Field[12];

		field[0] = new Field("TABLE_CAT", TypesUtil.CHAR, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", TypesUtil.CHAR, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", TypesUtil.CHAR, 30, 1, curr_db);
		field[3] = new Field("COLUMN_NAME", TypesUtil.CHAR, 30, 1, curr_db);
		field[4] = new Field("DATA_TYPE", TypesUtil.INTEGER, 4, 1, curr_db);
		field[5] = new Field("COLUMN_SIZE", TypesUtil.INTEGER, 4, 1, curr_db);
		field[6] = new Field("DECIMAL_DIGITS", TypesUtil.INTEGER, 4, 1, curr_db);
		field[7] = new Field("NUM_PREC_RADIX", TypesUtil.INTEGER, 4, 1, curr_db);
		field[8] = new Field("COLUMN_USAGE", TypesUtil.CHAR, 30, 1, curr_db);
		field[9] = new Field("REMARKS", TypesUtil.CHAR, 30, 1, curr_db);
		field[10] = new Field("CHAR_OCTET_LENGTH", TypesUtil.INTEGER, 4, 1, curr_db);
		field[11] = new Field("IS_NULLABLE", TypesUtil.CHAR, 30, 1, curr_db);
		rs = new ResultSet(field);
		rs.connection = (Connection) connection;
		rs.statement = stm;
		
		// Each requested name is trimmed and quoted, so rowid, rowver becomes "ROWID","ROWVER"
		// after upper-casing.
		StringBuilder selectColumns = new StringBuilder();
		for(String col : columnNamePattern.split(","))
		{
			if(selectColumns.length() > 0)
				selectColumns.append(",");
			selectColumns.append(quoteIdentifier(col.trim()));
		}
		// The table name is quoted but not qualified by schemaPattern, which is only echoed into
		// TABLE_SCHEM; an error from this query propagates to the caller.
		sql = new StringBuilder("select ").append(selectColumns).append(" from ").append(quoteIdentifier(tableNamePattern)).append(";").toString();
		rs1 = stm.executeQuery(sql);
		
		// The query succeeding shows the columns exist, so rows are produced whether or not the
		// table holds any row.
		if(rs1.getMetaData().getColumnCount() > 0)
		{
			colName = columnNamePattern.split(",");
		for(String name : colName)
		{

				rowData = new byte[12][];
				rowData[0] = curr_db.getBytes();
				rowData[1] = schemaPattern == null ? null : schemaPattern.getBytes();
				rowData[2] = tableNamePattern.getBytes();
				rowData[3] = name.getBytes();
				// DATA_TYPE is 0x1E, the int 30, for every pseudo column, the same value
				// getTypeInfo gives the ROWID row; all other descriptive cells stay null.
				rowData[4] = new byte[4];
				rowData[4][0] = 0;
				rowData[4][1] = 0;
				rowData[4][2] = 0;
				rowData[4][3] = 0x1E;
				rowData[5] = null;
				rowData[6] = null;
				rowData[7] = null;
				rowData[8] = null;
				rowData[9] = null;
				rowData[10] = null;
				rowData[11] = null;
					rs.addRow(rowData);
					rowData = null;

		}
		}
		else
			System.out.println("表中没有数据,但是有这一列");
		rs.isOver = true;
		return rs;
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	public long getMaxLogicalLobSize() {
		return 0;
	}

	public boolean supportsRefCursors() {
		return true;
	}
}
