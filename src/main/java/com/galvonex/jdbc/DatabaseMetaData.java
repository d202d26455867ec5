package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Most answers here are fixed constants. Only getURL, getUserName and getTimeDateFunctions depend
 * on the connection. Changing a constant changes what generic JDBC tools believe about quoting,
 * case and null ordering.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {

	private java.sql.Connection connection;
	private Statement stm;

	String curr_db;
	String curr_user;
	// when set, every call shows a dialog naming the method
	private boolean a = false;
	/**
	 * Plain instance field, not a constant, with no reader in this class.
	 */
	int READ_ANY = 1;
	 /**
	  * Starts as null and is not assigned anywhere in this class.
	  */
	 String schemaString = null;
	 
	/**
	 * The database argument is never read. The catalog is taken from the connection instead.
	 */
	public DatabaseMetaData(java.sql.Connection conn, String database) throws SQLException {
		connection = conn;
		// Casts to this package's Statement, so the connection has to hand back this driver's
		// statement type. Every query made by this metadata object runs on this one statement.
		stm = (Statement) conn.createStatement();
		// The catalog is read once here. A later change of catalog on the connection is not seen
		// by this object.
		curr_db = connection.getCatalog();
		// Casts to this package's Connection to call getUser, so the constructor throws
		// ClassCastException when handed any other java.sql.Connection.
		curr_user = ((Connection) connection).getUser();
	}

	public boolean allProceduresAreCallable() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "allProceduresAreCallable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean allTablesAreSelectable() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "allTablesAreSelectable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public String getURL() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getURL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Casts to this package's Connection in the same way the constructor does, then returns
		// the URL it holds.
		return ((Connection) connection).getConnectionUrl();
	}

	public String getUserName() throws SQLException {
		// Returns the user name read in the constructor without asking the connection again.
		return curr_user;
	}

	public boolean isReadOnly() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "isReadOnly..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	/**
	 * Of the four null-ordering getters, only this one answers true, so callers treat nulls as
	 * sorting above every other value.
	 */
	public boolean nullsAreSortedHigh() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "nullsAreSortedHigh..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean nullsAreSortedLow() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "nullsAreSortedLow..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtStart..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtEnd..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public String getDatabaseProductName() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getDatabaseProductName..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "dbcp";
	}

	public String getDatabaseProductVersion() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getDatabaseProductVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "3.0";
	}

	public String getDriverName() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getDriverName..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "com.galvonex.jdbc.Driver";
	}

	public String getDriverVersion() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getDriverVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "1.0";
	}

	public int getDriverMajorVersion() {
		if (a)
			JOptionPane.showMessageDialog(null, "getDriverMajorVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return 3;
	}

	public int getDriverMinorVersion() {
		if (a)
			JOptionPane.showMessageDialog(null, "getDriverMinorVersion..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return 0;
	}

	public boolean usesLocalFiles() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "usesLocalFiles..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean usesLocalFilePerTable() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "usesLocalFilePerTable..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsMixedCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	/**
	 * Unquoted names are stored in upper case. The three sibling getters answer false so that
	 * callers see exactly one case rule.
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesUpperCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesLowerCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesMixedCaseIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	/**
	 * Quoted names keep their case, which agrees with storesMixedCaseQuotedIdentifiers below
	 * answering true.
	 */
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesUpperCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesLowerCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"storesMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/**
	 * Double quote is the character callers wrap around identifiers that need to keep their case,
	 * as described above.
	 */
	public String getIdentifierQuoteString() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"getIdentifierQuoteString..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "\"";
	}

	public String getSQLKeywords() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getSQLKeywords..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Comma separated list with no spaces between entries. Callers that split on commas get
		// tokens with whitespace only where a comma is absent: "BITCONST BLOCK" comes back as one
		// token, and "CHAINCURRENT_DATE" is glued into one because the line above has no trailing
		// comma.
		return "ABORT_TRANS,ACCESS,ACCOUNT,AFTER,AGGREGATE,ANALYZE,ANALYSE,"+
				"ARCHIVELOG,ARRAY,APPEND,AUDITOR,AUTO,"+
				"BACKWARD,BEFORE,BINARY,BITCONST BLOCK,BLOCKS,BODY,BOOKMARK,BOUND,BREAK,CACHE,CALL,CATCH,CHAIN"+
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
		if (a)
			JOptionPane.showMessageDialog(null, "getNumericFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Fixed list returned as a comma separated string, with no query to the server.
		return new String("ABS,ACOS,ASIN,ATAN,AVG,BIN,CEILING,COS,COT,DEGREES,EXP,FLOOR,HEX,LN,LOG10,MAX,MIN,POWER,RADIANS,ROUND,SIN,SIGN,SQRT,SQUARE,STDDEV,STDDEVP,SUM,TAN,TO_CHAR,TRUNC,VAR,VARP");
	}

	public String getStringFunctions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getStringFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Fixed list of names in the same comma separated form as the numeric functions.
		return new String("ATOF,ATOI,BOX,BTRIM,CONCAT,HEADING,INSTR,LEN,LOWER,LTRIM,PINYIN,PINYIN1,POINT,POSITION,REPLACE,REPLICATE,REVERSE_STR,RTRIM,STUFF,SUBSTR,TAILING,UPPER");
	}

	public String getSystemFunctions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getSystemFunctions..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// Fixed list of names in the same comma separated form as the numeric functions.
		return new String("ISNULL,CURRENT_DATE,CURRENT_DATABASE,CURRENT_DB,CURRENT_DB_ID,CURRENT_IP,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURRENT_USERID");
	}

	public String getTimeDateFunctions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"getTimeDateFunctions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		
		// Runs a live query on the shared statement on every call, so it needs an open connection
		// and a readable all_methods view. The function names come back from the server rather
		// than from a fixed list like the other getters.
		String sql = "select distinct name from all_methods where ret_type in('DATE','DATETIME','TIME') and (params like '%DATE%' or params like '%TIME%' or params like 'DATETIEM')";
		// Uses the single statement created in the constructor. Running a new query on it can
		// close a result set still open from an earlier call on this same object.
		java.sql.ResultSet rs = stm.executeQuery(sql);
		// rsToString joins the name column of the rows into one string. The result depends on what
		// the server holds when the call runs.
		return rsToString(rs);
	}

	public String getSearchStringEscape() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"getSearchStringEscape..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Backslash is the escape callers put before % and _ in pattern arguments.
		return "\\";
	}

	public String getExtraNameCharacters() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"getExtraNameCharacters..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		// Returns null rather than an empty string, so callers must check for null before using
		// the value.
		return null;
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsAlterTableWithAddColumn..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsAlterTableWithDropColumn..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsColumnAliasing() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsColumnAliasing..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"nullPlusNonNullIsNull..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsConvert() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "supportsConvert..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/**
	 * Answers true for any pair of type codes without checking either argument.
	 */
	public boolean supportsConvert(int fromType, int toType)
			throws SQLException {
		// Dialog text is different from the no-argument overload, so the two calls can be told
		// apart when the flag is on.
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsConvert..sss... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsTableCorrelationNames() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsTableCorrelationNames..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsDifferentTableCorrelationNames()
			throws SQLException {
		if (a)
			JOptionPane
					.showMessageDialog(null,
							"supportsDifferentTableCorrelationNames..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsExpressionsInOrderBy..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsOrderByUnrelated() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsOrderByUnrelated..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupBy() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "supportsGroupBy..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsGroupByUnrelated..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsGroupByBeyondSelect..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/**
	 * False, so callers should not send an ESCAPE clause with LIKE, even though a search escape
	 * string is offered above.
	 */
	public boolean supportsLikeEscapeClause() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsLikeEscapeClause..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	/**
	 * False, so callers should expect a single result per statement.
	 */
	public boolean supportsMultipleResultSets() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsMultipleResultSets..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsMultipleTransactions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsMultipleTransactions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsNonNullableColumns() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsNonNullableColumns..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsMinimumSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsCoreSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsExtendedSQLGrammar..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92EntryLevelSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92IntermediateSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsANSI92FullSQL..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (a)
			JOptionPane
					.showMessageDialog(null,
							"supportsIntegrityEnhancementFacility..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsOuterJoins() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsFullOuterJoins() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsFullOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsLimitedOuterJoins..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/**
	 * Schema is the term for the level under catalog, and schemas are accepted in DML and in
	 * table, index and privilege definitions but not in procedure calls.
	 */
	public String getSchemaTerm() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getSchemaTerm..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "SCHEMA";
	}

	public String getProcedureTerm() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getProcedureTerm..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return "PROCEDURE";
	}

	/**
	 * Catalog is reported as DATABASE. Every supportsCatalogsIn getter below answers false, so
	 * callers should not put a catalog prefix on names.
	 */
	public String getCatalogTerm() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getCatalogTerm..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return "DATABASE";
	}

	/**
	 * False, together with the "." separator, means a catalog name would follow the object name.
	 * This only matters to callers that ignore the false answers from the supportsCatalogsIn
	 * getters.
	 */
	public boolean isCatalogAtStart() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "isCatalogAtStart..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public String getCatalogSeparator() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getCatalogSeparator..... ",
					"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return ".";
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInDataManipulation..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInProcedureCalls..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInTableDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsSchemasInIndexDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (a)
			JOptionPane
					.showMessageDialog(null,
							"supportsSchemasInPrivilegeDefinitions..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInDataManipulation..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInProcedureCalls..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInTableDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null,
					"supportsCatalogsInIndexDefinitions..... ", "aaaaaa",
					JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	public boolean supportsCatalogsInPrivilegeDefinitions()
			throws SQLException {
		if (a)
			JOptionPane
					.showMessageDialog(null,
							"supportsCatalogsInPrivilegeDefinitions..... ",
							"aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	

}
