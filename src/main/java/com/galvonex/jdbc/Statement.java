/*
 * Implements a JDBC statement that talks to the server through its Connection. The execute methods
 * send SQL text, optional option bytes from formOptInfo and optional packed parameters, then
 * recvResults reads one-byte tagged replies until an end tag. Those replies fill first_result,
 * dml_result, updateCount, output parameters and warnings. Public operations call checkClosed
 * first, and resumeSendType clears sqlQuery before each command so the flag reflects only the
 * latest response. A separate import path streams rows to a server import procedure and must be
 * driven in order: importBegin, any number of importRow or importLob calls, then importStop.
 * Batches are kept as one semicolon-joined string and sent as a single command.
 */
package com.galvonex.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Map;
import java.util.Vector;

/**
 * Each instance registers with its Connection when built and unregisters in close; ResultSet
 * objects created here are given this statement.
 */
public class Statement implements java.sql.Statement {

	 /**
	  * Last SQL text passed to an execute method; it is stored before checkClosed, so it is
	  * recorded even when the call then fails on a closed statement.
	  */
	 String sql;
	 /**
	  * Per-statement receiver for server messages (tag 77 in recvResults). When it is null the
	  * connection's handler is used, and when both are null the message text is read and dropped.
	  */
	 public MessageHandler msgHandler = null;


	// connection 标识 连接 对象
	protected Connection connection =null;
	// the current discard cursor
	private String discard_cur = null;
	// more_results
	private ResultSetList more_results;
	// first ResultSet
	protected  ResultSet first_result = null;
	/**
	 * Rows returned by a DML statement with a returning clause (tag 88); getGeneratedKeys hands it
	 * out and close closes it. recvResults does not clear it, so it keeps its previous value until
	 * another tag 88 arrives.
	 */
	protected ResultSet dml_result = null;

	// isClosed 标识当前语句是否关闭
	protected boolean isClosed = false;

	// sqlQuery 判断是不是查询语句
	protected boolean sqlQuery  = false;

	// warningChain 第一个SQLWarning
	protected  SQLWarning warningChain =null;

	// recvErr jdbc应用服务器接收出错
	SQLException recvErr = null;

	SQLException moreExc = null;

	/**
	 * Only stored and reported back by isPoolable; nothing else in this class reads it.
	 */
	protected boolean isPoolable = false;

	// resultSetType 缺省结果集类型为FORWARD_ONLY
	private int resultSetType = java.sql.ResultSet.TYPE_FORWARD_ONLY;

	/**
	 * Fetch direction, defaulting to ResultSet.FETCH_FORWARD; setFetchDirection
	 * stores no other value.
	 */
	protected int direction =  java.sql.ResultSet.FETCH_FORWARD;

	// resultSetConcurrency 缺省为 CONCUR_UPDATABLE
	private int resultSetConcurrency  = java.sql.ResultSet.CONCUR_UPDATABLE;

	// resultSetHoldability 缺省只保持打开
	private int resultSetHoldability = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;

	// maxFieldSize
	private  int maxFieldSize = 60000;

	// 限制ResultSet最多能够包含的行数,0代表没有限制
	protected int max_rows =0;

	// updateCount
	protected int updateCount = 0;

	// stmt_id generator
	static int stIdGen =0;

	// stmt_id
	protected int stId = 0;

	// 这个Statement与 jdbc client对应的id
	static int curIdGen =0;

	//statement对应的cursor id,跟内部声明cursor的id对应
	protected int  curId = 0;

	String originalSql = null;

	/**
	 * On the client side this is the highest parameter index seen so far; when prepared on the
	 * server it is the fixed declared count. It is passed to makeParamBuff as the number of
	 * entries to pack.
	 */
	protected int paramCount = 0;
	// 因为可能不进行确定参数个数,所以采用动态数组来保存这个，和PrepareStatement
	protected  ParamList paramList=null;
	// 这个语句在server处是否执行prepare
	protected  boolean prepare_on_server = false;
	/**
	 * When true, close sends "deallocate st" followed by stId so the server drops the prepared
	 * statement before local results are closed.
	 */
	protected boolean isPrepared = false;

	/**
	 * Commands queued by addBatch, each followed by ';'. The empty string means no batch, and
	 * executeBatch sends nothing in that case.
	 */
	private  String batchString;

	/**
	 * Number of addBatch calls since the last clear; it sizes the array executeBatch returns and
	 * bounds the number of reply tags it reads.
	 */
	protected int batchCount =0;

	/**
	 * Column descriptions of the result currently being read. recvResults sets it to null at the
	 * start of each response and after building a tag 88 result; getField indexes into it.
	 */
	Field[]  fields = null;

	// 这个Statement是否返回生成键
	protected boolean isReturnCount = false;
	/**
	 * Set to Statement.RETURN_GENERATED_KEYS by the key-returning execute overloads. Nothing in
	 * this class resets it afterwards, so it stays set for later calls on the same statement.
	 */
	protected  int generateKey;

	// 查询用的表名
	protected String tableName = null;
	//可调用的语句
	protected boolean isCallable = false;
    //可调用的语句是function?
	protected boolean isFunction = false;
	//存储系统级函数参数信息
	protected boolean isBuildingMap = false;
	protected 	Map<String, Integer> paramNameToIndex =	null;
	// 查询的超时时间
	protected int queryTimeout = 0;

	//SQLException 的errMsg
	protected static String sqlStatePrefix = "dbcp:";
	// fetchSize 每次读取结果集的行数
	protected int  fetchSize = 1000;
	//得到总缓存空间大小 就是resultset的大小
	int resultsetSize = 2000;
	//存储当前每取到此查询语句结果集，服务器返回的数据字节数
	protected int  maxSize =0;
	//是否有结果集
	private boolean isresultSetNull =false;
    boolean no_Upper_Lower =true;

	/**
	 * All warnings of this statement joined into one string by setStmWarning; getWarnings wraps it
	 * in a single SQLWarning and clearWarnings sets it back to null.
	 */
	protected  String stmWarning = null;

	 /**
	  * Only an open connection is accepted, and the statement registers with it right away. A null
	  * or closed connection raises E50020, and nothing is registered in that case.
	  */
	 Statement(Connection connection) throws SQLException {

		if (connection != null && !connection.isClosed()) {
			this.connection = connection;
			this.isReturnCount = false;
			this.generateKey = 0;
			connection.registerStatement(this);
			this.batchString = "";
		} else {
			// if the connection has closed ,throw SQLException
			throw Error.createSQLException("[E50020]连接已关闭", sqlStatePrefix + 50020,50020);
		}

	}

	//关闭所有打开的结果集，
	void closeAllOpenResults() throws SQLException
	{

		// An empty list is simply dropped; otherwise every result set in it is closed first. The
		// field is nulled in both cases, so a second call does nothing.
		if (more_results != null)
		{
			if (more_results.size() == 0)
			{
				more_results = null;
				return;
			}

			more_results.close();		// close all open result sets
			more_results = null;
		}
	}
	//检查Statement的状态
	public void checkClosed() throws SQLException {

		if (isClosed())
		{
			throw Error.createSQLException("[E50060]操作对象Statement已关闭", sqlStatePrefix + 50060,50060);
		}

	}

	/**
	 * Works in two modes. Without a server prepare the parameter list grows on demand: the first
	 * index n allocates n+20 slots, and a later index beyond paramList.paramNum calls append with
	 * index+10. For example, index 3 on a fresh statement allocates 23 slots and sets paramCount
	 * to 3; index 30 then calls append(40) and sets paramCount to 30. With a server prepare the
	 * count is fixed, and any index outside 1..paramCount fails with 50032 or 50033.
	 */
	void checkParamIdx(int parameterIndex) throws SQLException {

		if (!this.prepare_on_server) {
			if (parameterIndex > this.paramCount) {
				// 参数个数大于已有的个数
				if (paramCount == 0) {
					// 一开始分配相应的大小
					this.paramList = new ParamList(parameterIndex + 20);
				} else if (parameterIndex > paramList.paramNum) {
					paramList.append(parameterIndex + 10);
				}
				this.paramCount = parameterIndex;
			}
		} else {
			if (parameterIndex < 1) {
				throw Error.createSQLException(
						"the parameter index can never below 1", "dbcp:50032", 50032);
			} else if (parameterIndex > paramCount) {
				throw Error.createSQLException(
						"the parameter index is bigger than the parameter Count","dbcp:50033",50033);
			}
		}

	}

	/**
	 * Package-private setters used when the statement is created with an explicit type,
	 * concurrency and holdability; each stores the flag without checking it.
	 */
	void setResultSetType(int typeFlag) {

		this.resultSetType = typeFlag;

	}

	void setResultSetConcurrency(int concurrencyFlag) {

		this.resultSetConcurrency = concurrencyFlag;

	}

	void setResultSetHoldability(int holdabilityFlag) {

		this.resultSetHoldability = holdabilityFlag;
	}

	/**
	 * read cols information from the server
	 *
	 * @param fieldsCount  the field count
	 * @return Field[]
	 */

	Field[] readFieldsInfo(int fieldsCount, boolean isReturningStatement)
			throws SQLException {

		// Each field on the wire is an int name length, that many name bytes, one extra int only
		// for returning statements, then the type id, precision-scale and flag ints, read in
		// exactly this order. Reading one int too many or too few would shift every later field
		// out of step.
		Field[] fields = new Field[fieldsCount];
		String fieldTotalName = null;
		try {
			for (int i = 0; i < fieldsCount; i++) {
				int fieldNameLength = connection.readInt();
				byte[] b1 = connection.readBytes(fieldNameLength);
				// Names are decoded with the connection charset, falling back to GBK when the
				// connection reports none.
				if (connection.getCharSet() != null) {
					fieldTotalName = new String(b1, connection.getCharSet());
				} else {

					fieldTotalName = new String(b1,"GBK");
				}
				if (isReturningStatement) {
					// returning statements carry one extra int per field, skipped here
					connection.readInt();
				}
				int fieldTypeID = connection.readInt();
				int fieldPrecisionScale = connection.readInt();
				int fieldFlag = connection.readInt();
				fields[i] = new Field(fieldTotalName, fieldTypeID,
						fieldPrecisionScale, fieldFlag, connection.getCatalog());
			}

		} catch (IOException e) {
			// An I/O failure part way through the list becomes E50061, and the fields already read
			// are discarded along with the array.
			throw Error.createSQLException("[E50061]Can't get the result from the server.",sqlStatePrefix+50061,50061);
		}

		return fields;
	}

	/**
	 * send the stream data of the parameter requested by the server
	 *
	 * @param stream_mark the 8 bytes request mark, holding the parameter number from the third byte on
	 */
	private void sendStream(byte[] stream_mark) throws IOException {
		// The mark is decoded with the platform default charset. Everything from its third
		// character on is parsed as a 1-based parameter number, so a tail of "000003" selects
		// params[2].
		String mark_str = new String(stream_mark);
		int idx = Integer.parseInt(mark_str.substring(2)) - 1;
		Parameter[] params = paramList.params;

		// An InputStream parameter is sent as raw bytes; any other value is cast to Reader and
		// encoded with the connection charset.
		if (params[idx].dat instanceof InputStream) {
			InputStream is = (InputStream) params[idx].dat;

			// Every chunk is framed as a four-byte length followed by that many bytes. The zero
			// length sent at the end tells the server the stream is finished.
			byte[] buff = new byte[65536];
			int rlen = 0;

			// A length of zero or less means the size is unknown, so reading continues until the
			// stream reports its end.
			if (params[idx].datLen <= 0) {
				// not known in advance
				while ((rlen = is.read(buff)) > 0) {
					connection.sendI4(rlen);
					connection.sendBytes(buff, rlen);
				}
			} else {
				// With a known length, at most datLen bytes are sent even if the stream holds
				// more, and each read asks only for what is left up to the cap.
				long dlen = params[idx].datLen;
				rlen = dlen > 65536 ? 65536 : (int) dlen;

				while (dlen > 0 && (rlen = is.read(buff, 0, rlen)) > 0) {
					connection.sendI4(rlen);
					connection.sendBytes(buff, rlen);
					dlen -= rlen;
					rlen = dlen > 65536 ? 65536 : (int) dlen;
				}
			}
		} else {
			Reader rd = (Reader) (params[idx].dat);
			char[] buff = new char[32768];
			int rlen = 0;

			if (params[idx].datLen <= 0) {
				// not known in advance
				while ((rlen = rd.read(buff)) > 0) {

					// Each chunk of chars is encoded on its own, and the frame carries the encoded
					// byte count, which can exceed rlen for multi-byte charsets.
					byte[] bytes = String.copyValueOf(buff, 0, rlen).getBytes(
							connection.getCharSet());

					connection.sendI4(bytes.length);
					connection.sendBytes(bytes, bytes.length);
				}
			} else {
				long dlen = params[idx].datLen;

				// dlen counts chars, not bytes. For datLen 40000 the reads ask for 32768 chars and
				// then 7232, and the loop stops when dlen reaches 0.
				rlen = dlen > 32768 ? 32768 : (int) dlen;
				while (dlen > 0 && (rlen = rd.read(buff, 0, rlen)) > 0) {
					byte[] bytes = String.copyValueOf(buff, 0, rlen).getBytes(
							connection.getCharSet());
					connection.sendI4(bytes.length);
					connection.sendBytes(bytes, bytes.length);
					dlen -= rlen;
					rlen = dlen > 32768 ? 32768 : (int) dlen;
				}
			}
		}
		// The zero-length frame closes the stream, and the flush pushes it out because recvResults
		// next blocks waiting for the server's reply.
		connection.sendI4(0);
		connection.flush();

	}

	/**
	 * read all responses of the current command from the server: result sets,
	 * update counts, errors, warnings, messages and output parameters,
	 * until the end mark arrives.
	 */
	protected ResultSet recvResults() throws IOException, SQLException {

		// Loops over one-byte tags until an end tag: 75, or 107, which first carries a transaction
		// status byte. Errors are gathered rather than thrown at once, so the rest of the response
		// is still consumed and the connection stays in step; the error is raised only at the end.
		// The method returns first_result only when the last tag that set sqlQuery marked a query,
		// and otherwise null. The update count is left in updateCount.
		SQLException e = null;
		int err_code = 0;
		String err_str = null;

		// These are cleared first, so a response without row info does not hand back the previous
		// query's result sets.
		fields = null;
		first_result = null;
		more_results = null;

		while (true) {
            byte bt = connection.readByte();

			switch (bt) {
			case 107: // end with transaction status
				// Falling through is required: once the status byte is stored, tag 107 ends the
				// response exactly as 75 does.
				connection.trans_status = connection.readByte();
				// falls through
			case 75: // end of the response
				if (Connection.debug)
					connection.lw.write(null, 10);
				// A single error is thrown with the code parsed from its text. After a second
				// error, e is nulled and the joined text is thrown instead.
				if (e != null) {
					throw e;
				}

				if (err_str != null) {
					throw Error.createSQLException(err_str);
				} else {
					// A cursor named by tag 79 is closed only after a clean response, and with its
					// own command, so the close is sent after this reply has been fully read.
					if (discard_cur != null) {
						connection
								.execCommand("close " + discard_cur, null);
						discard_cur = null;
					}
					return sqlQuery ? first_result : null;
				}

			case 69:
			case 70: // error
				// The first error text keeps the code from getErr_Code; later texts are appended
				// after CRLF.
				if (err_str == null) {
					err_str = connection.readStr();
					err_code = getErr_Code(err_str);
					e = Error.createSQLException(err_str, "dbcp:" + err_code,
							err_code);
				} else {
					err_str += "\r\n" + connection.readStr();
					e = null;
				}
				break;

			// Column descriptions are stored in fields before the ResultSet is built with this
			// statement, and the loop then continues to the end tag. The first query's rows become
			// first_result, those of later queries of the command go to more_results.
			case 65: // row info
				sqlQuery = true;
				int num = connection.readInt();
				fields = readFieldsInfo(num, false);
				if (first_result == null)
					first_result = new ResultSet(this);
				else {
					if (more_results == null)
						more_results = new ResultSetList(new Vector<ResultSet>());
					more_results.addResult(new ResultSet(this));
				}
				break;

			// Returns as soon as the ResultSet is built; on this path the method reads no end tag,
			// throws no gathered error and does not close the discard cursor.
			case 66: // row info, result set is returned at once
				sqlQuery = true;
				num = connection.readInt();
				fields = readFieldsInfo(num, false);
				first_result = new ResultSet(this, true);
				return first_result;

			// Three tags carry an update count and mark the result as not a query; when several
			// arrive, the last one wins.
			case 68:
				updateCount = connection.readInt();
				sqlQuery = false;
				break;
			case 73:
				updateCount = connection.readInt();
				sqlQuery = false;
				break;
			case 85:
				updateCount = connection.readInt();
				sqlQuery = false;
				break;
			case 80: // output parameter
				// The output parameter number is zero-based, which is why checkParamIdx gets no+1;
				// on the client side that grows the list so slot no exists.
				int no = connection.readInt();

				int type_id = connection.readInt();
				int d_len = connection.readInt();
				byte[] dat = null;
				if (d_len > 0) {
					dat = connection.readBytes(d_len);
				}

				checkParamIdx(no + 1);

				// Type REFCUR with data becomes a ResultSet built from the data text. Every other
				// type, including empty data, is stored raw through setParamResult.
				if (type_id == TypesUtil.REFCUR && d_len > 0) {
					ResultSet result_set = new ResultSet(this,
							new String(dat));
					paramList.setParamData(no, result_set);
				} else {
					this.paramList.setParamResult(no, type_id, d_len, dat);

				}
				break;
			// Only type REFCUR with data records a cursor name, and that cursor is closed when the
			// response ends cleanly.
			case 79: // cursor to be closed at the end of the response
				type_id = connection.readInt();
				d_len = connection.readInt();
				if (d_len > 0) {
					dat = connection.readBytes(d_len);
				} else {
					dat = null;
				}
				if (type_id == TypesUtil.REFCUR && d_len > 0) {
					discard_cur = new String(dat);
				}
				break;

			// setStmWarning appends, so every warning in the response is kept.
			case 87: // warning
				setStmWarning(connection.readStr());

				break;

			// fields is set only while dml_result is built and is cleared right after, so getField
			// does not see the returning columns afterwards.
			case 88: // rows returned by a dml statement
				int fnum = connection.readInt();
				fields = readFieldsInfo(fnum, true);
				dml_result = new ResultSet(this);
				fields = null;
				break;
			case 77: // message
				String msg = connection.readStr();
				if (msgHandler != null) {
					msgHandler.handleMessage(msg);
				} else if (connection.msgHandler != null) {
					connection.msgHandler.handleMessage(msg);
				}
				break;

			// The server pauses its reply to ask for a parameter's stream data. sendStream answers
			// in line, and the loop then resumes reading tags.
			case 83: // server requests stream data
				byte[] sid_buf = connection.readBytes(8);
				sendStream(sid_buf);
				break;

			// This tag and the three that follow update the connection's session state in place
			// (database, user and schema ids and names) as the server reports changes.
			case 64: // database info

				connection.current_db_id = connection.readInt();
				connection.database = connection.readStr();
				break;

			case 35: // user info

				connection.current_user_id = connection.readInt();
				connection.user = connection.readStr();
				break;
			case 36: // schema info

				connection.current_schema_id = connection.readInt();
				connection.schema = connection.readStr();
				break;
			case 42: // connection info
			{
				connection.current_db_id = connection.readInt();
				connection.current_sys_uid = connection.readByte();
				connection.current_user_id = connection.readInt();
				connection.current_schema_id = connection.readInt();
			}
				break;
			// Unknown tags are ignored, and nothing more is read for them.
			default:
				break;
			}

		}

	}


	/**
	 * Builds the option bytes sent with a command, or returns null when concurrency is not
	 * ResultSet.CONCUR_UPDATABLE and max_rows is 0. The layout is an optional 4 followed by
	 * max_rows as four bytes from storeI4, then an optional pair 1,1 for updatable, then a closing
	 * 0. For max_rows 50 and updatable the result is 4, the four bytes of 50, 1, 1, 0, which makes
	 * eight bytes.
	 */
	protected byte[] formOptInfo() {
		byte[] optInf = null;

		if (this.resultSetConcurrency == java.sql.ResultSet.CONCUR_UPDATABLE
				|| this.max_rows > 0) {
			if (this.resultSetConcurrency == java.sql.ResultSet.CONCUR_UPDATABLE
					&& max_rows > 0) {
				optInf = new byte[8];
				optInf[0] = 4;
				JdbcUtils.storeI4(max_rows, optInf, 1);
				optInf[5] = 1;
				optInf[6] = 1;
				optInf[7] = 0;
			} else if (max_rows > 0) {
				optInf = new byte[6];

				optInf[0] = 4;

				JdbcUtils.storeI4(max_rows, optInf, 1);

				optInf[5] = 0;

			} else {
				optInf = new byte[3];

				optInf[0] = 1;
				optInf[1] = 1;
				optInf[2] = 0;
			}
		}

		return optInf;
	}

	/**
	 * Executes the given SQL statement, which returns a single <code>ResultSet
	 * <code> object.
	 *
	 * @param sql
	 *            an SQL statement to be sent to the database, typically a
	 *            static SQL <code>SELECT</code> statement
	 * @return a <code>ResultSet</code> object that contains the data produced
	 *         by the given query, or <code>null</code> if no result set was
	 *         produced
	 * @exception SQLException
	 *                if a database access error occurs
	 */

	public java.sql.ResultSet executeQuery(String sql) throws SQLException {

		// Returns null when the response was not a query. On I/O failure the stack trace is
		// printed and the connection reconnects, which throws the failure to the caller.
		ResultSet rs = null;
		this.sql = sql;
		checkClosed();

		resumeSendType();

		try {
			// A non-null paramList means parameters were set. They are packed before anything is
			// sent, and the third sendCommand argument is true exactly when sendParams follows.
			if (this.paramList != null) {
				byte[] paramBytes = JdbcUtils.makeParamBuff(paramList,
						paramCount);
				connection.sendCommand(sql, formOptInfo(), true);
				connection.sendParams(paramBytes);

			} else {
				connection.sendCommand(sql, formOptInfo(), false);
			}

			rs = recvResults();
		} catch (IOException e) {
			e.printStackTrace();
			connection.reconnect();
		}

		return rs;

	}

	/**
	 * Executes the given SQL statement, which may be an <code>INSERT</code>,
	 * <code>UPDATE</code> or <code>DELETE</code> statement or an SQL
	 * statement that returns nothing, such as an SQL DDL statement.
	 *
	 * @param sql
	 *            an SQL Data Manipulation Language (DML) statement, such as
	 *            <code>INSERT</code>, <code>UPDATE</code> or
	 *            <code>DELETE</code>; or an SQL statement that returns nothing,
	 *            such as a DDL statement.
	 * @return the update count reported by the server
	 * @exception SQLException
	 *                if a database access error occurs
	 */

	public int executeUpdate(String sql) throws SQLException {

		// updateCount is not reset before sending, so a response with no count tag returns the
		// previous value. An I/O failure reconnects, which throws.
		this.sql = sql;
		checkClosed();

		resumeSendType();

		try {
			if (this.paramList != null) {
				byte[] paramBytes = JdbcUtils.makeParamBuff(paramList,
						paramCount);

				connection.sendCommand(sql, formOptInfo(), true);
				connection.sendParams(paramBytes);
			} else {

				connection.sendCommand(sql, formOptInfo(), false);
			}
			recvResults();
			return updateCount;
		} catch (IOException e) {
			e.printStackTrace();
			connection.reconnect();
			return 0;
		}
	}

	/**
	 * Sends parameter bytes packed by the caller, with null option bytes, so max_rows and
	 * concurrency are not applied; I/O failure reconnects, which throws, without printing a trace.
	 */
	public int executeUpdate(String sql, byte[] paramBytes) throws SQLException {
		this.sql = sql;
		checkClosed();

		resumeSendType();

		try {
			connection.sendCommand(sql, null, true);
			connection.sendParams(paramBytes);
			recvResults();
			return updateCount;
		} catch (IOException e) {
			connection.reconnect();
			return 0;
		}

	}

	/**
	 * Rows sent since the last importBegin. importRow uses it to wait for an acknowledgement every
	 * 1000 rows, and importStop returns it.
	 */
	private long import_num = 0;

	/**
	 * Starts a text import. It runs the import procedure, expects '<' as the go-ahead, sends the
	 * label (length 0 when null), then reads the start position as a long. The table name and
	 * separator are quoted by doubling single quotes, and a separator starting with a quote is
	 * sent as a quoted single quote instead. Any other first byte means error text follows, and
	 * that text is thrown.
	 */
	public long importBegin(String imp_label, String tab_name, int mode,
			String fld_char, boolean reidx) throws SQLException {

		String sql = null;
		byte mark_ch;
		long start_pos = 0L;

		import_num = 0;
		if (fld_char.charAt(0) == '\'')
			sql = "exec dbms_import.import_table_from_txt('" + quoteLiteral(tab_name) + "',"
					+ mode + ",''''," + (reidx ? "true" : "false") + ")";
		else
			sql = "exec dbms_import.import_table_from_txt('" + quoteLiteral(tab_name) + "',"
					+ mode + ",'" + quoteLiteral(fld_char) + "'," + (reidx ? "true" : "false")
					+ ")";
		try {
			connection.sendCommand(sql, null, false);
			mark_ch = connection.readByte();
			if (mark_ch != '<') { // error msg
				String err_str = connection.readStr();
				throw Error.createSQLException(err_str);
			}
			if (imp_label != null) {
				// The label is encoded with the platform default charset, while rows use the
				// connection charset.
				byte[] label = imp_label.getBytes();
				connection.sendI4(label.length);
				connection.sendBytes(label, label.length);
			} else
				connection.sendI4(0);
			connection.flush();

			start_pos = connection.readLong();

		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return start_pos;
	}

	/**
	 * Uses the same handshake as the text variant, but runs the net procedure. After the start
	 * position it sends the flag count and each flag as four-byte ints, so they reach the server
	 * ahead of the first importRow(byte[][]).
	 */
	public long importBegin(String imp_label, String tab_name, int mode,
			int[] fld_flags, boolean reidx) throws SQLException {

		String sql = null;
		byte mark_ch;
		long start_pos = 0L;

		import_num = 0;
		sql = "exec dbms_import.import_table_from_net('" + quoteLiteral(tab_name) + "',"
				+ mode + "," + (reidx ? "true" : "false") + ")";
		try {
			connection.sendCommand(sql, null, false);
			mark_ch = connection.readByte();
			if (mark_ch == '<') {
				if (imp_label != null) {
					byte[] label = imp_label.getBytes();
					connection.sendI4(label.length);
					connection.sendBytes(label, label.length);
				} else
					connection.sendI4(0);
				connection.flush();

				start_pos = connection.readLong();
				connection.sendI4(fld_flags.length);
				for (int i = 0; i < fld_flags.length; i++)
					connection.sendI4(fld_flags[i]);

			} else {

				String err_str = connection.readStr();
				throw Error.createSQLException(err_str);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return start_pos;
	}

	/**
	 * Doubles every single quote so the value stays one SQL string literal; for example a'b
	 * becomes a''b. A null value stays null, and concatenation then inserts the text "null".
	 */
	private static String quoteLiteral(String s) {
		return (s == null) ? null : s.replace("'", "''");
	}

	/**
	 * Rows are written without waiting for replies. Before each row that follows a full block
	 * (import_num 1000, 2000, ...), the pending rows are flushed and one '<' acknowledgement is
	 * read; any other byte carries error text and one byte after it, as in importStop. The row is
	 * encoded with the connection charset and framed as a length plus its bytes.
	 */
	public boolean importRow(String row_str) throws SQLException {

		int blk_rows = 1000;
		try {
			if (import_num > 0 && (import_num % blk_rows) == 0) {
				connection.flush();
				byte mark_ch = connection.readByte();
				if (mark_ch != '<') { // error msg
					String err_str = connection.readStr();
					connection.readByte();
					throw Error.createSQLException(err_str);
				}

			}
			byte[] bytes = row_str.getBytes(connection.getCharSet());
			connection.sendI4(bytes.length);
			connection.sendBytes(bytes, bytes.length);

			import_num++;

		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return true;
	}

	/**
	 * Uses the same block acknowledgement as the string variant. Each row is sent as a field
	 * count, then each field's length and bytes, with -1 as the length of a null field.
	 */
	public boolean importRow(byte[][] row_dat) throws SQLException {

		int blk_rows = 1000;
		try {
			if (import_num > 0 && (import_num % blk_rows) == 0) {
				connection.flush();
				byte mark_ch = connection.readByte();
				if (mark_ch != '<') { // error msg
					String err_str = connection.readStr();
					connection.readByte();
					throw Error.createSQLException(err_str);
				}

			}

			connection.sendI4(row_dat.length);

			for (int i = 0; i < row_dat.length; i++) {
				if (row_dat[i] != null) {
					int fld_len = row_dat[i].length;
					connection.sendI4(fld_len);
					connection.sendBytes(row_dat[i], fld_len);
				} else
					connection.sendI4(-1); // nullValue
			}
			import_num++;

		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return true;
	}

	/**
	 * Sends one framed block of blk_len bytes; a non-positive length sends the length alone. These
	 * blocks do not count toward import_num.
	 */
	public boolean importLob(byte[] dat_blk, int blk_len) throws SQLException {

		try {
			connection.sendI4(blk_len);
			if (blk_len > 0) {
				connection.sendBytes(dat_blk, blk_len);
			}

		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return true;
	}

	/**
	 * A zero length ends the data, and replies are then read. Pending '<' acknowledgements are
	 * skipped, 'K' ends the loop, and 'k' ends it after one more byte; these are the same values
	 * recvResults treats as end tags 75 and 107. Any other byte is followed by error text and one
	 * byte, and that text is thrown. The return value is import_num, the number of rows sent, not
	 * a count from the server.
	 */
	public long importStop() throws SQLException {
		byte mark_ch;

		try {
			connection.sendI4(0);
			connection.flush();

			while (true) {
				mark_ch = connection.readByte();
				if (mark_ch == '<')
					continue;
				if (mark_ch == 'K')
					break;
				if (mark_ch == 'k') {
					connection.readByte();
					break;
				}
				if (mark_ch != '<') { // error msg
					String err_str = connection.readStr();
					connection.readByte();
					throw Error.createSQLException(err_str);
				}

			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw Error.createSQLException("Network error");
		}

		return import_num;
	}

	/**
	 * Releases this <code>Statement</code> object's database
	 * and JDBC resources immediately.
	 * <P>
	 * Calling the method <code>close</code> on a <code>Statement</code>
	 * object that is already closed has no effect.
	 * <P><B>Note:</B> When a <code>Statement</code> object is
	 * closed, its current <code>ResultSet</code> object, if one exists, is
	 * also closed.
	 *
	 * @throws SQLException
	 *             if a database access error occurs
	 */

	public void close() throws SQLException {

		// A second call returns at once. The server-side prepared statement is deallocated before
		// local result sets are closed; if that command throws, the statement stays open and
		// registered.
		if (this.isClosed)
			return;
		if (isPrepared) {
			this.connection.execCommand("deallocate st"
					+ String.valueOf(this.stId), null);
		}
		if (first_result != null) {
			first_result.close();
			first_result = null;
		}
		if (dml_result != null) {
			dml_result.close();
			dml_result = null;
		}
		if (more_results != null) {
			more_results.close();
			more_results = null;
		}

		resumeSendType();
		// 从连接注销此语句
		connection.unregisterStatement(this);
		// 标识状态已关闭
		isClosed = true;

	}

	/**
	 * Retrieves the maximum number of bytes that can be returned for character
	 * and binary column values in a <code>ResultSet</code>
	 * object produced by this <code>Statement</code> object.
	 *
	 * @return the current column size limit for columns storing character and
	 *         binary values
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public int getMaxFieldSize() throws SQLException {

		checkClosed();
		return this.maxFieldSize;

	}

	/**
	 * Sets the limit for the maximum number of bytes that can be returned for
	 * character and binary column values in a <code>ResultSet</code> object
	 * produced by this <code>Statement</code> object.
	 *
	 * @param max
	 *            the new column size limit in bytes, from 0 to 60000
	 * @exception SQLException
	 *                if the statement is closed or max is out of range
	 */

	public void setMaxFieldSize(int max) throws SQLException {

		checkClosed();
		// The accepted range is 0..60000; the value is only stored here and reported back by
		// getMaxFieldSize.
		if (max < 0)
			throw Error.createSQLException("[e50062]Statement: SQL STATE ILLEGAL ARGUMENT,"
					+ "the max can't blow 0",sqlStatePrefix + 50062,50062);

		if (max > 60000)
			throw Error.createSQLException(
					"[E50063]Statement: SQL STATE ILLEGAL ARGUMENT"
							+ " the max bigger than 65536",sqlStatePrefix + 50063,50063);
		this.maxFieldSize = max;

	}

	/**
	 * Retrieves the maximum number of rows that a
	 * <code>ResultSet</code> object produced by this
	 * <code>Statement</code> object can contain.
	 *
	 * @return the current maximum number of rows for a <code>ResultSet</code>
	 *         object produced by this <code>Statement</code> object;
	 *         zero means there is no limit
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public int getMaxRows() throws SQLException {

		checkClosed();
		return max_rows;

	}

	/**
	 * Sets the limit for the maximum number of rows that any
	 * <code>ResultSet</code> object  generated by this <code>Statement</code>
	 * object can contain to the given number.
	 *
	 * @param max the new max rows limit; zero means there is no limit
	 * @exception SQLException if the statement is closed or max is negative
	 */

	public void setMaxRows(int max) throws SQLException {

		checkClosed();
		// Zero is allowed and means no limit; formOptInfo sends the limit only when it is above 0.
		if (max < 0)
			throw Error.createSQLException(
					"[E50064]Statement: the param max can't smaller than 0",sqlStatePrefix + 50064,50064);
		if (max_rows != max) {
			max_rows = max;
		}

	}

	/**
	 * Not supported; the call has no effect.
	 *
	 * @param enable <code>true</code> to enable escape processing;
	 *              <code>false</code> to disable it
	 * @exception SQLException never thrown
	 */

	public void setEscapeProcessing(boolean enable) throws SQLException {

	}

	/**
	 * Retrieves the number of seconds set by <code>setQueryTimeout</code>.
	 *
	 * @return the current query timeout limit in seconds
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public int getQueryTimeout() throws SQLException {

		checkClosed();

		return queryTimeout;

	}

	/**
	 * Sets the query timeout to the given number of seconds.
	 *
	 * @param seconds
	 *            the new query timeout limit in seconds
	 * @exception SQLException
	 *                if the statement is closed or seconds is negative
	 */

	public void setQueryTimeout(int seconds) throws SQLException {

		checkClosed();
		if (seconds < 0){
			throw Error.createSQLException("[E50082]Statement 对象执行的秒数不能小于0秒",sqlStatePrefix +50082,50082);
		}
		// The value is only stored here and reported by getQueryTimeout; nothing in this class
		// reads it when sending.
		this.queryTimeout = seconds;

	}

	/**
	 * Not supported; does nothing.
	 * @exception SQLException never thrown
	 */

	public void cancel() throws SQLException {

	}

	/**
	 * Retrieves the warnings reported on this <code>Statement</code> object,
	 * joined into one <code>SQLWarning</code>.
	 *
	 * @return the <code>SQLWarning</code>
	 *         object reported or <code>null</code>
	 *         if there are none
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public SQLWarning getWarnings() throws SQLException {

		checkClosed();
		// A new SQLWarning is built from the joined text on each call, so callers get one warning
		// with CRLF-separated messages rather than a chain.
		if(getStmWarning() == null)
			return null;
		else
			return new SQLWarning(getStmWarning());
	}

	/**
	 * Clears all the warnings reported on this <code>Statement</code>
	 * object.
	 * After a call to this method,
	 * the method <code>getWarnings</code>
	 * will return
	 * <code>null</code> until a new warning is
	 * reported for this <code>Statement</code>
	 * object.
	 *
	 * @exception SQLException never thrown
	 */

	public void clearWarnings() throws SQLException {

		stmWarning = null;

	}

	/**
	 * Not supported; does nothing.
	 *
	 * @param name
	 *            the new cursor name
	 * @exception SQLException never thrown
	 */

	public void setCursorName(String name) throws SQLException {


	}

	/**
	 * Executes the given SQL statement, which may return multiple results.
	 *
	 * @param sql any SQL statement
	 * @return <code>true</code> if the result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if it is an update count or there are no
	 *         results
	 * @exception SQLException
	 *            if a database access error occurs or the connection fails
	 * @see #getResultSet
	 * @see #getUpdateCount
	 * @see #getMoreResults
	 */
	public boolean execute(String sql) throws SQLException {

		this.sql = sql;
		checkClosed();


		// sqlQuery is reset here, so the return value depends only on tags in this response.
		sqlQuery = false;

		resumeSendType();

		try {
			if (this.paramList != null) {
				byte[] paramBytes = JdbcUtils.makeParamBuff(paramList,
						paramCount);
				connection.sendCommand(sql, formOptInfo(), true);
				connection.sendParams(paramBytes);

			} else {

				connection.sendCommand(sql, formOptInfo(), false);
			}

			// Unlike executeQuery, an I/O failure here reconnects and then throws E50020.
			recvResults();
			return sqlQuery;
		} catch (IOException e) {
			connection.reconnect();
			throw Error.createSQLException("[E50020]"+"连接已关闭","dbcp:50020",50020);
		}
	}

	/**
	 * Returns the current result as a <code>ResultSet</code> object.
	 *
	 * @return the current result as a <code>ResultSet</code> object or
	 *         <code>null</code> if there is none
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 * @see #execute
	 */

	public java.sql.ResultSet getResultSet() throws SQLException {

		checkClosed();
		// first_result is replaced by every recvResults and by getMoreResults, so this returns
		// whichever is current, or null.
		return first_result;

	}

	/**
	 * Returns the update count reported by the server for the current result.
	 *
	 * @return the update count, or -1 when the current result is a ResultSet or there are no
	 *         more results
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 * @see #execute
	 */

	public int getUpdateCount() throws SQLException {


		checkClosed();

		return sqlQuery ? -1 : updateCount;

	}

	/**
	 * Moves to a <code>Statement</code> object's next result, closing the
	 * current <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the next result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if there are no more results
	 * @exception SQLException
	 *                if a database access error occurs
	 * @see #execute
	 */

	public boolean getMoreResults() throws SQLException {

		checkClosed();

		return getMoreResults(1);

	}

	/**
	 * Sets the fetch direction. Only <code>ResultSet.FETCH_FORWARD</code>
	 * is accepted.
	 *
	 * @param direct
	 *            the initial direction for processing rows
	 * @exception SQLException
	 *                if the statement is closed or the given direction
	 *                is not <code>ResultSet.FETCH_FORWARD</code>
	 */

	public void setFetchDirection(int direct) throws SQLException {

		checkClosed();

		// Values other than ResultSet.FETCH_FORWARD, FETCH_REVERSE and FETCH_UNKNOWN fail
		// with E50083. The two non-forward values fail with a separate message, so this method
		// only ever stores FETCH_FORWARD.
		if (direct != java.sql.ResultSet.FETCH_FORWARD
				&& direct != java.sql.ResultSet.FETCH_REVERSE
				&& direct != java.sql.ResultSet.FETCH_UNKNOWN)
		{
			throw Error.createSQLException("[E50083]非法的方向参数", sqlStatePrefix + 50083, 50083);
		}

		if (direct == java.sql.ResultSet.FETCH_REVERSE
				|| direct == java.sql.ResultSet.FETCH_UNKNOWN
		) {
			throw Error.createSQLException(
					"当接收模式为1时,ResultSet 对象中行的处理方向只能为FETCH_FORWARD");
		}
		direction = direct;

	}

	/**
	 * Retrieves the direction for fetching rows from
	 * database tables that is the default for result sets
	 * generated from this <code>Statement</code> object.
	 *
	 * @return the default fetch direction for result sets generated
	 *          from this <code>Statement</code> object
	 * @exception SQLException if this method is called on a closed <code>Statement</code>
	 */

	public int getFetchDirection() throws SQLException {

		checkClosed();
		return direction;
	}

	/**
	 * Sets the number of rows that should
	 * be fetched from the database when more rows are needed.
	 * The default value is 1000.
	 *
	 * @param rows the number of rows to fetch
	 * @exception SQLException if the statement is closed or rows is negative
	 */

	public void setFetchSize(int rows) throws SQLException {

		checkClosed();
		// Zero is accepted and stored as is.
		if (rows < 0) {
			throw Error.createSQLException("[E50084]每次取记录数不能少于0",sqlStatePrefix+50084,50084);
		}
		this.fetchSize = rows;

	}

	/**
	 * Retrieves the number of result set rows that is the default
	 * fetch size for <code>ResultSet</code> objects
	 * generated from this <code>Statement</code> object.
	 * @return the default fetch size for result sets generated
	 *          from this <code>Statement</code> object
	 * @exception SQLException if this method is called on a closed <code>Statement</code>
	 */

	public int getFetchSize() throws SQLException {

		checkClosed();
		return this.fetchSize;
	}

	/**
	 * Retrieves the result set concurrency.
	 *
	 * @return either <code>ResultSet.CONCUR_READ_ONLY</code> or
	 *         <code>ResultSet.CONCUR_UPDATABLE</code>
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public int getResultSetConcurrency() throws SQLException {

		checkClosed();
		return resultSetConcurrency;

	}

	/**
	 * Retrieves the result set type.
	 *
	 * @return one of <code>ResultSet.TYPE_FORWARD_ONLY</code> or
	 *         <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code> or
	 *         <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
	 * @exception SQLException
	 *                if this method is called on a closed <code>Statement</code>
	 */

	public int getResultSetType() throws SQLException {

		checkClosed();
		return resultSetType;

	}

	/**
	 * Adds the given SQL command to the current list of commmands for this
	 * <code>Statement</code> object.
	 * The commands in this list can be executed as a batch by calling the
	 * method <code>executeBatch</code>.
	 *
	 * @param sql typically this is a static SQL <code>INSERT</code> or
	 * <code>UPDATE</code> statement
	 * @exception SQLException if this method is called on a closed <code>Statement</code>
	 */

	public void addBatch(String sql) throws SQLException {

		checkClosed();

		// Commands are joined into one string; addBatch("a") followed by addBatch("b") leaves
		// "a;b;" with batchCount 2. executeBatch then reads one reply tag per command.
		batchString = batchString + sql + ";";
		this.batchCount++;

	}

	/**
	 * Empties this <code>Statement</code> object's current list of
	 * SQL commands.
	 *
	 * @exception SQLException never thrown
	 * @see #addBatch
	 */

	public void clearBatch() throws SQLException {

		batchString = "";
		this.batchCount = 0;

	}

	/**
	 * Forwards the current batch commands to server and waits for response.
	 * Each successful command yields its update count. If any command
	 * failed, every entry is set to Statement.EXECUTE_FAILED and a
	 * BatchUpdateException is thrown.
	 *
	 * @return an array of update counts
	 * @exception SQLException
	 *                if the statement is closed or a command failed.
	 */

	public int[] executeBatch() throws SQLException, BatchUpdateException {

		checkClosed();
		// This local array shadows the updateCount field, so a batch leaves the statement's own
		// updateCount unchanged.
		int[] updateCount = new int[this.batchCount];
		int n_byte = 0;
		byte bt = 0;
		String batchErr = "";
		boolean haveError = false;
		sqlQuery = false;
		// An empty batch string sends nothing and returns the array as allocated.
		if (!batchString.equals("")) {
			try {
				resumeSendType();
				connection.sendCommand(batchString, null, false);
				// One tag is read per command slot until the end tag, also after an error. Tag 73's
				// payload is skipped and counted as 1, error texts are concatenated, and messages and
				// warnings (77, 87) both go to setStmWarning and take no slot.
				for (int i = 0; bt != 75; i++) {
					bt = connection.readByte();

					switch (bt) {
					case 68: {
							updateCount[i] = connection.readInt();
						break;
					}
					case 73: {
						n_byte = connection.readInt();
						connection.readBytes(n_byte);
						updateCount[i] = 1;
						break;
					}
					case 69:
					case 70: {

							batchErr += connection.readStr();
					  haveError = true;
						break;
					}
					case 77:
					case 87: {

					setStmWarning(connection.readStr());
					i--;
						break;
					}
					case 85:
							updateCount[i] = connection.readInt();
						break;

					case 75: {
						if (Connection.debug)
						{
							connection.lw.write(null, 10);
						}
							// Setting i past the end and the break after the switch both leave the
							// loop, and by then the end tag has been consumed.
							i = this.batchCount;
						break;
					}

					default:
							break;
					}

					if (bt == 75)
					{
						break;
					}

				}
				// On any error every entry becomes EXECUTE_FAILED, including commands that
				// succeeded. The exception is thrown before the batch is cleared, so batchString
				// and batchCount survive it.
				if(haveError)
				{
					for (int i1=0;i1<this.batchCount;i1++)
					{
						updateCount[i1]=EXECUTE_FAILED;
					}
					throw Error.createBatchUpdateException(batchErr, "dbcp:" + getErr_Code(batchErr),
							getErr_Code(batchErr), updateCount);

				}
			} catch (IOException e) {
				// An I/O failure reconnects, and reconnect throws, so the batch is kept.
				connection.reconnect();
			}
		}
		batchString = "";
		this.batchCount = 0;
		return updateCount;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @return the <code>Connection</code> object that produced this
	 * <code>Statement</code> object
	 * @throws SQLException
	 *             if this method is called on
	 *             a closed <code>Statement</code>
	 */

	public java.sql.Connection getConnection() throws SQLException {

		checkClosed();
		return connection;
	}

	/**
	 * Returns the connection without the closed check that getConnection performs.
	 */
	public Connection getConnections() {
		return connection;
	}

	/**
	 * Moves to this <code>Statement</code> object's next result, deals with
	 * any current <code>ResultSet</code> object(s) according to the instructions
	 * specified by the given flag, and returns
	 * <code>true</code> if the next result is a <code>ResultSet</code> object.
	 *
	 * @param current one of the following <code>Statement</code>
	 *        constants indicating what should happen to current
	 *        <code>ResultSet</code> objects obtained using the method
	 *        <code>getResultSet</code>:
	 *        <code>Statement.CLOSE_CURRENT_RESULT</code>,
	 *        <code>Statement.KEEP_CURRENT_RESULT</code>, or
	 *        <code>Statement.CLOSE_ALL_RESULTS</code>
	 * @return <code>true</code> if the next result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if there are no more results
	 * @exception SQLException if this method
	 *            is called on a closed <code>Statement</code> or the argument
	 *            supplied is not one of those constants
	 * @see #execute
	 */

	public boolean getMoreResults(int current) throws SQLException {

		checkClosed();
		// the results that follow are result sets only, so no update count is left
		updateCount = -1;

		// With no current result there is nothing to advance. The next set comes from more_results
		// and is taken before the flag is checked, so an invalid flag throws after next() has
		// already been called.
		if (first_result == null)
			return false;
		ResultSet nextResultSet = null;

		if (more_results != null)
			nextResultSet = more_results.next();

		switch (current) {
		case Statement.CLOSE_CURRENT_RESULT:
			if (first_result != null) {
				first_result.close();
			}
			break;

		case Statement.KEEP_CURRENT_RESULT:
			break;

		// CLOSE_ALL_RESULTS also removes the next set from more_results before closeAllOpenResults
		// closes the rest, the kept ones among them.
		case Statement.CLOSE_ALL_RESULTS:
			if (first_result != null) {
				first_result.close();
				if (nextResultSet != null) {
					more_results.removeResultSet(more_results.getIndex());
				}
			}
			closeAllOpenResults();
			break;

		default:
			throw Error.createSQLException("Statement: sql state illegal argument","dbcp:50065"
					,50065);

		}

		// 重新设定结果集
		first_result = nextResultSet;

		// When no further set exists and recvErr holds an error, that error is thrown instead of
		// returning false.
		if (first_result == null && recvErr != null)
			throw recvErr;
		else if (first_result != null)
			return true;

		return false;

	}

	/**
	 * Retrieves the rows returned by the last DML statement, if any.
	 *
	 * @return a <code>ResultSet</code> object containing the returned rows,
	 *         or <code>null</code> if there are none
	 * @exception SQLException never thrown
	 */

	public java.sql.ResultSet getGeneratedKeys() throws SQLException {

		// Only close and a new tag 88 replace this value in this class, so it can still hold rows
		// from an earlier returning statement.
		return dml_result;
	}

	/**
	 * Executes the given SQL statement and signals the driver with the
	 * given flag about whether the
	 * auto-generated keys produced by this <code>Statement</code> object
	 * should be made available for retrieval.
	 *
	 * @param sql an SQL Data Manipulation Language (DML) statement, such as <code>INSERT</code>, <code>UPDATE</code> or
	 * <code>DELETE</code>; or an SQL statement that returns nothing,
	 * such as a DDL statement.
	 *
	 * @param autoGeneratedKeys a flag indicating whether auto-generated keys
	 *        should be made available for retrieval;
	 *         one of the following constants:
	 *         <code>Statement.RETURN_GENERATED_KEYS</code>
	 *         <code>Statement.NO_GENERATED_KEYS</code>
	 * @return the update count, as for <code>executeUpdate(String)</code>
	 * @exception SQLException if a database access error occurs or this method
	 *            is called on a closed <code>Statement</code>
	 */

	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		checkClosed();
		// Only RETURN_GENERATED_KEYS changes generateKey; NO_GENERATED_KEYS leaves any earlier
		// setting in place.
		if (autoGeneratedKeys == Statement.RETURN_GENERATED_KEYS) {
			this.generateKey = autoGeneratedKeys;
		}
		return executeUpdate(sql);
	}

	/**
	 * Executes the given SQL statement with a <code>returning</code> clause
	 * built from the given column indexes, so that the values can be
	 * retrieved with <code>getGeneratedKeys</code>.
	 *
	 * @param sql an SQL Data Manipulation Language (DML) statement, such as <code>INSERT</code>, <code>UPDATE</code> or
	 * <code>DELETE</code>
	 * @param columnIndexes an array of the indexes of the columns to return
	 * @return the update count, as for <code>executeUpdate(String)</code>
	 * @exception SQLException if a database access error occurs or this method
	 *            is called on a closed <code>Statement</code>
	 * @see #getGeneratedKeys
	 */

	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		// The SQL is trimmed, one trailing ';' is dropped, and the indexes are appended as a
		// returning list. For "insert into t values(1);" with indexes {1, 2} the text sent is
		// "insert into t values(1) returning 1,2;". Empty SQL makes charAt throw
		// StringIndexOutOfBoundsException, and an empty array makes columnIndexes[num - 1] throw
		// ArrayIndexOutOfBoundsException.
		checkClosed();
		generateKey = Statement.RETURN_GENERATED_KEYS;
		sql = sql.trim();
		int len = sql.length();
		int num = columnIndexes.length;
		if (sql.charAt(len - 1) == ';'){
			sql = sql.substring(0, len - 1) + " returning ";
		}
		else{
			sql += " returning ";
		}
		for (int i = 0; i < num - 1; i++){
			sql = sql + columnIndexes[i] + ",";
		}
		sql = sql + columnIndexes[num - 1] + ";";
		return executeUpdate(sql);
	}

	/**
	 * Executes the given SQL statement with a <code>returning</code> clause
	 * built from the given column names, so that the values can be
	 * retrieved with <code>getGeneratedKeys</code>.
	 *
	 * @param sql an SQL Data Manipulation Language (DML) statement, such as <code>INSERT</code>, <code>UPDATE</code> or
	 * <code>DELETE</code>
	 * @param columnNames an array of the names of the columns to return
	 * @return the update count, as for <code>executeUpdate(String)</code>
	 * @exception SQLException if a database access error occurs or
	 *            this method is called on a closed <code>Statement</code>
	 */

	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		// Same rewriting, but the names are inserted as given, without quoting; names {id} turn
		// "update t set a=1" into "update t set a=1 returning id;".
		checkClosed();
		generateKey = Statement.RETURN_GENERATED_KEYS;
		sql = sql.trim();
		int len = sql.length();
		int num = columnNames.length;
		if (sql.charAt(len - 1) == ';'){
			sql = sql.substring(0, len - 1) + " returning ";
		}
		else{
			sql += " returning ";
		}
		for (int i = 0; i < num - 1; i++){
			sql = sql + columnNames[i] + ",";
		}
		sql = sql + columnNames[num - 1] + ";";
		return executeUpdate(sql);
	}

	/**
	 * Executes the given SQL statement, which may return multiple results,
	 * and signals the driver whether any
	 * auto-generated keys should be made available
	 * for retrieval.
	 *
	 * @param sql any SQL statement
	 * @param autoGeneratedKeys a constant indicating whether auto-generated
	 *        keys should be made available for retrieval using the method
	 *        <code>getGeneratedKeys</code>; one of the following constants:
	 *        <code>Statement.RETURN_GENERATED_KEYS</code> or
	 *        <code>Statement.NO_GENERATED_KEYS</code>
	 * @return <code>true</code> if the first result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if it is an update count or there are
	 *         no results
	 * @exception SQLException if a database access error occurs or this method
	 *            is called on a closed <code>Statement</code>
	 * @see #getResultSet
	 * @see #getUpdateCount
	 * @see #getMoreResults
	 * @see #getGeneratedKeys
	 */

	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
		// Only RETURN_GENERATED_KEYS changes generateKey; the SQL is then run through
		// execute(String) unchanged.
		checkClosed();
		if (autoGeneratedKeys == Statement.RETURN_GENERATED_KEYS) {
			this.generateKey = autoGeneratedKeys;
		}
		return execute(sql);
	}

	/**
	 * Executes the given SQL statement with a <code>returning</code> clause
	 * built from the given column indexes.
	 *
	 * @param sql any SQL statement
	 * @param columnIndexes an array of the indexes of the columns to return
	 * @return <code>true</code> if the first result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if it is an update count or there
	 *         are no results
	 * @exception SQLException if a database access error occurs or this method
	 *            is called on a closed <code>Statement</code>
	 * @see #getResultSet
	 * @see #getUpdateCount
	 * @see #getMoreResults
	 */

	public boolean execute(String sql, int[] columnIndexes)
			throws SQLException {
		// Builds the same returning clause as executeUpdate(String, int[]), with the same failures
		// on empty input, and returns execute's query flag.
		checkClosed();
		generateKey = Statement.RETURN_GENERATED_KEYS;
		sql = sql.trim();
		int len = sql.length();
		int num = columnIndexes.length;
		if (sql.charAt(len - 1) == ';'){
			sql = sql.substring(0, len - 1) + " returning ";
		}
		else{
			sql += " returning ";
		}
		for (int i = 0; i < num - 1; i++){
			sql = sql + columnIndexes[i] + ",";
		}
		sql = sql + columnIndexes[num - 1] + ";";
		return execute(sql);
	}

	/**
	 * Executes the given SQL statement with a <code>returning</code> clause
	 * built from the given column names.
	 *
	 * @param sql any SQL statement
	 * @param columnNames an array of the names of the columns to return
	 * @return <code>true</code> if the first result is a <code>ResultSet</code>
	 *         object;
	 *         <code>false</code> if it is an update count or there
	 *         are no results
	 * @exception SQLException if a database access error occurs or
	 * this method is called on a closed <code>Statement</code>
	 * @see #getResultSet
	 * @see #getUpdateCount
	 * @see #getMoreResults
	 * @see #getGeneratedKeys
	 */
	public boolean execute(String sql, String[] columnNames)
			throws SQLException {
		// Builds the same returning clause from names as executeUpdate(String, String[]) and
		// returns execute's query flag.
		checkClosed();
		generateKey = Statement.RETURN_GENERATED_KEYS;
		sql = sql.trim();
		int len = sql.length();
		int num = columnNames.length;
		if (sql.charAt(len - 1) == ';'){
			sql = sql.substring(0, len - 1) + " returning ";
		}
		else{
			sql += " returning ";
		}
		for (int i = 0; i < num - 1; i++){
			sql = sql + columnNames[i] + ",";
		}
		sql = sql + columnNames[num - 1] + ";";
		return execute(sql);
	}

	/**
	 * Retrieves the result set holdability for <code>ResultSet</code> objects
	 * generated by this <code>Statement</code> object.
	 *
	 * @return either <code>ResultSet.HOLD_CURSORS_OVER_COMMIT</code> or
	 *         <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code>
	 * @throws SQLException if this method is called on a closed <code>Statement</code>
	 */

	public int getResultSetHoldability() throws SQLException {

		checkClosed();
		return resultSetHoldability;
	}

	/**
	 * Not implemented; always returns false.
	 *
	 * @param iface an interface with a method to test for.
	 * @return false
	 * @throws SQLException never thrown
	 */

	public boolean isWrapperFor(Class<?> iface) throws SQLException {

		return false;
	}

	/**
	 * Not implemented; always returns null.
	 *
	 * @param iface
	 *            A Class defining an interface that the result must implement.
	 * @return null
	 * @throws SQLException never thrown
	 */

	public <T> T unwrap(Class<T> iface) throws SQLException {

		return null;
	}

	/**
	 * Returns true if this <code>Statement</code> object has been closed; false
	 * if it is still open.
	 *
	 * @return true if this <code>Statement</code> object has been closed; false
	 *         if it is still open
	 * @throws SQLException never thrown
	 */

	public boolean isClosed() throws SQLException {

		return isClosed;
	}

	/**
	 * Returns a value indicating whether the <code>Statement</code> is
	 * poolable or not.
	 *
	 * @return the poolable status for this <code>Statement</code>
	 * @throws SQLException
	 *             if this method is called on a closed
	 *             <code>Statement</code>
	 */

	public boolean isPoolable() throws SQLException {

		checkClosed();
		return isPoolable;

	}

	/**
	 * Requests that a <code>Statement</code> be pooled or not pooled.
	 * By default, a <code>Statement</code> is not poolable when created.
	 *
	 * @param poolable
	 *            requests that the statement be pooled if true and that the
	 *            statement not be pooled if false
	 *
	 * @throws SQLException
	 *             if this method is called on a closed
	 *             <code>Statement</code>
	 */

	public void setPoolable(boolean poolable) throws SQLException {

		checkClosed();
		this.isPoolable = poolable;

	}

	/**
	 * Check if the sql is query.
	 *
	 * @param sql
	 * @return true if the trimmed sql starts with "s"
	 */
	public boolean checkQuery(String sql) {

		// Any text whose trimmed, lower-cased form starts with "s" counts as a query, so " Select
		// 1" gives true. Null or blank input builds a 50066 exception only to print its stack
		// trace, then returns false; nothing is thrown to the caller.
		boolean f = false;

		String sql1 = (sql != null) ? sql.trim() : "";

		if (sql != null && sql1.length() != 0) {
			if (sql1.toLowerCase().startsWith("s")
			) {
				f = true;
			}

		} else {
			try {
				throw Error.createSQLException("[50066]SQL语句格式错误",sqlStatePrefix + 50066,50066);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * Parses the code from the first bracketed part of the error text. Without an L inside the
	 * brackets, everything after the first E is parsed, so "[E1234] msg" gives 1234. With an L,
	 * the digits run from after the first E inside the brackets up to two characters before the
	 * L, so "[E1234 L5] msg" also gives 1234. Text with no '[' gives 0, and non-numeric digits
	 * make parseInt throw NumberFormatException.
	 */
	protected int getErr_Code(String str) {
		int i=0;
		String errCode = null;
		if (str != null && str.indexOf("[") != -1) {
			errCode = str.substring(str.indexOf("[") + 1, str.indexOf("]"));
			if (errCode.indexOf("L") == -1) {
				errCode = errCode.substring(errCode.indexOf("E") + 1);
				i = Integer.parseInt(errCode);
			} else {
				errCode = errCode.substring(errCode.indexOf("E") + 1, errCode.indexOf("L") - 1);
				i = Integer.parseInt(errCode);
			}
		}
		return i;
	}


	public boolean getIsresultSetNull()
	{
		return isresultSetNull;
	}
	/**
	 * The index is zero-based into the current fields array, which is null between responses and
	 * after a tag 88 result.
	 */
	Field getField(int fieldIndex) {
		return fields[fieldIndex];

	}
	/**
	 * Only null is rejected; empty text passes this check.
	 */
	protected void checkSQLNull(String sql)
			throws SQLException {

		if(sql==null)
		{
			throw Error.createSQLException("[E50152]执行语句为NULL",
					"dbcp:50152",50152);

		}

	}

	public String getStmWarning() {
		return stmWarning;
	}

	/**
	 * Appends with CRLF, so warnings from several responses build up until clearWarnings; "w1"
	 * followed by "w2" gives "w1", CRLF, "w2".
	 */
	public void setStmWarning(String stmWarnings) {
		if (stmWarning == null) {
			stmWarning = stmWarnings;
		} else
			stmWarning += "\r\n" + stmWarnings;

	}


	/**
	 * Called before every command and from close; it only clears sqlQuery, so recvResults sets the
	 * flag afresh.
	 */
	protected void resumeSendType()
	{

		sqlQuery = false;


	}
	 /**
	  * Stored only; nothing in this class reads resultsetSize.
	  */
	 public void setResultsetSize(int resultsetSize) {
		this.resultsetSize = resultsetSize;
	}

	/**
	 * closeOnCompletion records nothing, so isCloseOnCompletion always reports false.
	 */
	@Override
	public void closeOnCompletion() throws SQLException {


	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {

		return false;
	}

	/**
	 * Sends taskNum as an eight-byte value and returns the long the server answers with. isReady
	 * is set before the send, so the loop body runs once.
	 */
	public long sendTaskNum(long taskNum) throws Exception {


		long returnLong = 0L;
		boolean isReady = false;
		while (!isReady) {
			isReady = true;
			connection.sendI8(taskNum);
			returnLong = connection.readLong();
		}

		return returnLong;
	}

}
