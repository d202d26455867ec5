/*
 * Hands callers a pooled PreparedStatement that forwards each JDBC call to the statement held in
 * the inherited wrapperedStmt field. Each overridden method follows the same order. If checkClosed
 * reports true, it returns at once with a default of nothing, false, -1 or null. If wrapperedStmt
 * is null, it throws a SQLException carrying code 50060. Only after both checks does it cast and
 * delegate. Most calls cast to java.sql.PreparedStatement, but executeQuery, setNString and
 * several stream and Reader setters cast to com.galvonex.jdbc.PreparedStatement, and executeQuery
 * also calls setWrapperStatement(this) on the result set it returns.
 */
package com.galvonex.pool;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 连接池PreparedStatement对象类
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement{
	/**
	 * Message text used by every null-statement exception in this class, always passed together
	 * with "dbcp:50060" and 50060 to createSQLException; it is package-private and not final, so
	 * same-package code can replace it.
	 */
	String operEx = "操作对象Statement已关闭";
	
	/**
	 * Package-private, so only classes in com.galvonex.pool can create wrappers; all three
	 * arguments go unchanged to StatementWrapper and nothing is stored in this class.
	 */
	PreparedStatementWrapper(ConnectionWrapper connectionWrapper, KPooledConnection poolConnection, PreparedStatement preparedStatement) {
		super(connectionWrapper, poolConnection, preparedStatement);
	}

	/**
	 * Queues the parameters currently bound on the wrapped statement as one batch entry; on a
	 * closed wrapper the call returns quietly, so nothing is queued and the caller gets no error.
	 */
	@Override
	public void addBatch() throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				// This exception is raised inside the try, and the catch at the end of the method
				// rethrows it, like any failure of the wrapped statement.
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).addBatch();
		}catch(SQLException e){
			// Rethrowing the same object keeps its message, SQLState and vendor code intact for
			// the caller.
			throw e;
	
		}
	}
	/**
	 * Drops every parameter bound on the wrapped statement; when checkClosed reports true this
	 * becomes a silent no-op.
	 */
	@Override
	public void clearParameters() throws SQLException {
		try{
			if(checkClosed())
				return;

			// Without this check the call below would dereference null and raise
			// NullPointerException, which is not a SQLException and would bypass the catch.
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).clearParameters();
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public boolean execute() throws SQLException {
		// False is returned when the wrapper is closed; a failed execution throws. The same
		// value also means "no result set" on success.
		boolean res=false;
		try{
			// The closed check runs before the null check, so a closed wrapper whose statement is
			// also null returns false instead of throwing.
			if(checkClosed()){
				return res;
			}
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			// Per JDBC, execute returns true when the first result is a ResultSet, which the
			// caller then fetches through getResultSet.
			res=((PreparedStatement) this.wrapperedStmt).execute();
		}catch(SQLException e){
			throw e;
			
		}
		// Reached only after a normal delegate return, since any SQLException leaves through the
		// rethrow above.
		return res;
	}

	/**
	 * Returns null when the wrapper is closed; a failed query throws.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {
		// Starts as null so the closed path returns null.
		ResultSet res=null;
		try{
			// Returning here skips setWrapperStatement, so a closed wrapper never links any result
			// set to itself.
			if(checkClosed()){
				return res;
			}
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			 // The cast to com.galvonex.jdbc.PreparedStatement is needed because setWrapperStatement
			 // exists only on the com.galvonex.jdbc.ResultSet it returns. A wrapped statement of any
			 // other class raises ClassCastException, which the SQLException catch below does not
			 // intercept.
			 res= ((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).executeQuery();
			((com.galvonex.jdbc.ResultSet)res).setWrapperStatement(this);
		}catch(SQLException e){
			throw e;
			
		}
		// The caller gets the same object the wrapped statement returned, after
		// setWrapperStatement(this) has been called on it.
		return res;
	}

	@Override
	public int executeUpdate() throws SQLException {
		// -1 is the value returned when the wrapper is closed; a failed update throws. It cannot
		// be confused with a real update count, because counts are never negative.
		int res=-1;
		try{
			// A closed wrapper yields -1 here even when wrapperedStmt is null, because this check
			// comes first.
			if(checkClosed()){
				return res;
			}
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			// The driver's count replaces -1 only on a normal return; for example, an UPDATE
			// touching 3 rows makes this method return 3.
			res= ((PreparedStatement) this.wrapperedStmt).executeUpdate();
		}catch(SQLException e){
			throw e;
			
		}
		return res;
	}

	/**
	 * Returns null when the wrapper is closed; a failure to obtain metadata throws.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		ResultSetMetaData res=null;
		try{
			if(checkClosed()){
				return res;
			}
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			// The metadata object from the wrapped statement is returned as is; this wrapper does
			// not wrap it.
			res = ((PreparedStatement) this.wrapperedStmt).getMetaData();
		}catch(SQLException e){
			throw e;
			
		}
		return res;
	}

	/**
	 * Returns null when the wrapper is closed; a failure to obtain parameter metadata throws.
	 */
	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		ParameterMetaData res=null;
		try{
			if(checkClosed()){
				return res;
			}
			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			 // The parameter count in this metadata bounds the valid parameterIndex values for the
			 // setters below, which run from 1 to that count.
			 res=((PreparedStatement) this.wrapperedStmt).getParameterMetaData();
		}catch(SQLException e){
			throw e;
			
		}
		return res;
	}

	/**
	 * parameterIndex is forwarded unchanged, so JDBC's 1-based numbering applies: the first ?
	 * placeholder is index 1, not 0.
	 */
	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setArray( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Setters whose overload appears only in later JDBC versions are cast to
	 * com.galvonex.jdbc.PreparedStatement. The wrapped statement must be of that class, or a
	 * ClassCastException escapes the catch.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setAsciiStream( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Unlike the other two setAsciiStream overloads, this int-length form casts to the standard
	 * interface and does not depend on the com.galvonex.jdbc class.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setAsciiStream( parameterIndex,  x,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The long-length overload uses the com.galvonex.jdbc cast, like the length-less form above.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setAsciiStream( parameterIndex,  x,length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The BigDecimal reaches the wrapped statement unchanged; scale and rounding are left to it.
	 */
	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setBigDecimal( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Same cast rule as setAsciiStream: the length-less and long-length forms need
	 * com.galvonex.jdbc.PreparedStatement.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setBinaryStream( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Because length is an int, a stream longer than 2147483647 bytes cannot be described here and
	 * needs the long overload below.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setBinaryStream( parameterIndex,  x, length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Casts to com.galvonex.jdbc.PreparedStatement, like the length-less form, so the wrapped
	 * statement must be of that class.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setBinaryStream( parameterIndex,  x,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setBlob( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The InputStream forms of setBlob use the com.galvonex.jdbc cast. The Blob form above uses the
	 * standard interface.
	 */
	@Override
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setBlob( parameterIndex,  inputStream);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Both the stream and its length are passed as given; the stream is not read in this method.
	 */
	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setBlob( parameterIndex,  inputStream,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Primitive setters such as this one cannot express SQL NULL; use setNull with a
	 * java.sql.Types code for that.
	 */
	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setBoolean( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
		
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setByte( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The array reference goes to the wrapped statement as is; a null array is passed through and
	 * its handling is left to the driver.
	 */
	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setBytes( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Same split as the other stream setters: the int-length overload uses the standard interface,
	 * and the others use the com.galvonex.jdbc cast.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setCharacterStream( parameterIndex,  reader);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Per JDBC, length here counts characters rather than bytes; this overload uses the standard
	 * interface cast.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setCharacterStream( parameterIndex,  reader,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Casts to com.galvonex.jdbc.PreparedStatement, unlike the int-length overload above.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setCharacterStream( parameterIndex,  reader,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setClob( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The Reader forms of setClob use the com.galvonex.jdbc cast. The Clob form uses the standard
	 * interface.
	 */
	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setClob( parameterIndex,  reader);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setClob( parameterIndex,  reader,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Without a Calendar, JDBC uses the default time zone of the virtual machine; the overload
	 * below lets the caller supply one.
	 */
	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setDate( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The Calendar is forwarded unchanged; this wrapper neither reads nor alters it.
	 */
	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setDate( parameterIndex,  x,  cal);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setDouble( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setFloat( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * For example, setInt(2, 7) binds 7 to the second ? placeholder; both values reach the wrapped
	 * statement untouched.
	 */
	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setInt( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setLong( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Both setNCharacterStream overloads require the wrapped statement to be
	 * com.galvonex.jdbc.PreparedStatement.
	 */
	@Override
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setNCharacterStream( parameterIndex,  value);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setNCharacterStream( parameterIndex,  value,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * All three setNClob overloads cast to the standard interface, unlike the Reader forms of
	 * setClob, which need the com.galvonex.jdbc class.
	 */
	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setNClob( parameterIndex,  value);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setNClob( parameterIndex,  reader);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setNClob( parameterIndex,  reader,  length);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * setNString requires the wrapped statement to be com.galvonex.jdbc.PreparedStatement.
	 */
	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((com.galvonex.jdbc.PreparedStatement) this.wrapperedStmt).setNString( parameterIndex,  value);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * sqlType is a java.sql.Types code such as Types.VARCHAR; it is forwarded without any check
	 * that the code is valid.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setNull( parameterIndex,  sqlType);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Per JDBC, typeName gives the SQL type name for user-defined and REF parameters; it is
	 * forwarded unchanged.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setNull( parameterIndex,  sqlType,  typeName);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The wrapped statement chooses the SQL type from the Java class of x; no conversion happens
	 * in the wrapper.
	 */
	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setObject( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}	
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setObject( parameterIndex,  x,  targetSqlType);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Per JDBC, scaleOrLength is digits after the decimal point for DECIMAL and NUMERIC, or the
	 * length for stream and reader values; for example, setObject(1, v, Types.DECIMAL, 2) asks for
	 * two decimal places.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setObject( parameterIndex,  x,  targetSqlType,  scaleOrLength);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setRef( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setRowId( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setSQLXML( parameterIndex,  xmlObject);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setShort( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * A null String reference is passed through, and its handling is left to the wrapped
	 * statement.
	 */
	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setString( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setTime( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * Same Calendar rule as setDate: the Calendar is forwarded unchanged to the wrapped statement.
	 */
	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setTime( parameterIndex,  x,  cal);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		// A Timestamp can carry nanoseconds; how many of them are kept depends on the wrapped
		// statement and the column.
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setTimestamp( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setTimestamp( parameterIndex,  x,  cal);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The URL object is forwarded as is; this wrapper neither opens nor validates it.
	 */
	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setURL( parameterIndex,  x);
		}catch(SQLException e){
			throw e;
		}
	}

	/**
	 * The annotation silences the warning for calling the deprecated setUnicodeStream on the
	 * wrapped statement; the call is still made.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try{
			if(checkClosed())
				return;

			if(this.wrapperedStmt ==null){
				throw com.galvonex.jdbc.Error.createSQLException(operEx,"dbcp:50060",50060);
			}
			((PreparedStatement) this.wrapperedStmt).setUnicodeStream( parameterIndex,  x,  length);
		}catch(SQLException e){
			throw e;
		}
	}
	

}
