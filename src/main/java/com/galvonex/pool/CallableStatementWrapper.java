/*
 * Implements the JDBC CallableStatement interface as a thin layer over another callable statement,
 * so that a pool can hand out statements it controls while the driver does the real work. Every
 * method follows the same three steps. First it asks the inherited checkClosed() whether this
 * wrapper may still be used; if that returns true, it returns a type default (null, false or 0)
 * or, for void methods, does nothing. Next, an open wrapper with no wrapped statement raises a
 * pool error. Otherwise the call is cast and forwarded to wrapperedStmt, and its result comes back
 * unchanged.
 */
package com.galvonex.pool;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import com.galvonex.jdbc.Error;

/**
 * PreparedStatementWrapper supplies the closed-state check, the operEx value and the wrapperedStmt
 * field that every method below reads. Because that field is not typed as a callable statement
 * here, each method casts it before forwarding.
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement
{
	/**
	 * c is the connection wrapper the caller sees and conn is the pooled connection behind it.
	 * Both go to the superclass together with the statement being wrapped. No state of its own is
	 * added here.
	 */
	public  CallableStatementWrapper(ConnectionWrapper c, KPooledConnection conn,CallableStatement toWrap)
	{
		super(c, conn, toWrap);
	}	

	/**
	 * The closed check runs before the null check. On a closed wrapper the method therefore
	 * returns null even when no statement is wrapped, and the 50060 error can only come from a
	 * wrapper that is still open.
	 */
	public java.sql.Array getArray(int parameterIndex) throws SQLException{
		try{
			if(checkClosed()) return null;
			// The same guard appears in every method. An open wrapper whose wrapperedStmt is null
			// fails with an SQLException built by Error.createSQLException from operEx, the
			// "dbcp:50060" text and code 50060, and the driver is never reached.
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			// The cast needs the wrapped object to implement java.sql.CallableStatement. An object
			// that only implements PreparedStatement would fail here with ClassCastException,
			// which the SQLException catch below does not intercept.
			return ((CallableStatement)this.wrapperedStmt).getArray(parameterIndex);
		}catch(SQLException sqle){
			// Only SQLException is caught, and the same object is thrown again. The caller
			// therefore receives the driver's own exception, or the 50060 error, with its SQLState
			// and vendor code intact.
			throw sqle;
		}
		
	}
	/**
	 * This is the by-name version of the index lookup above: identical guards, with the name
	 * handed to the driver unchanged. Resolving the name against the procedure's parameters is
	 * left to the driver.
	 */
	public java.sql.Array getArray(String parameterName) throws SQLException{
		try{
			if(checkClosed()) return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getArray(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}
	/**
	 * The driver's BigDecimal is returned as it is, so precision and scale are whatever the driver
	 * produced. A closed wrapper gives null here, the same value a SQL NULL output would give.
	 */
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBigDecimal(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBigDecimal(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}
	/**
	 * The scale argument is forwarded without any checking, so a negative or oversized scale is
	 * handled or rejected by the driver alone. This overload is deprecated in the JDBC interface
	 * but is still delegated.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale)
			throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getBigDecimal(parameterIndex,scale);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}
	/**
	 * A closed wrapper and a SQL NULL output parameter both produce null here. Callers cannot tell
	 * the two apart from the return value alone, and wasNull on a closed wrapper reports false.
	 */
	public Blob getBlob(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBlob(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Blob getBlob(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBlob(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * false is the closed-wrapper default, which is also how JDBC reports a SQL NULL boolean. Only
	 * the wrapped statement's wasNull, reached while the wrapper is open, separates a real false
	 * from a null.
	 */
	public boolean getBoolean(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return false;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBoolean(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public boolean getBoolean(String parameterName) throws SQLException {
		try{
			if(checkClosed())return false;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBoolean(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int literal 0 narrows to byte as a compile-time constant. A closed wrapper therefore
	 * returns byte 0 without calling the driver.
	 */
	public byte getByte(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getByte(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public byte getByte(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getByte(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The array comes straight from the driver and is not copied here, so whether changes to it
	 * affect the driver depends on the driver.
	 */
	public byte[] getBytes(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBytes(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * By-name form of getBytes, with the same null default on a closed wrapper.
	 */
	public byte[] getBytes(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getBytes(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * This casts to the driver's own com.galvonex.jdbc.CallableStatement, not the java.sql interface.
	 * The wrapped statement must be of that class, or the cast throws ClassCastException, which is
	 * not an SQLException.
	 */
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getCharacterStream(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Same driver-class cast as the index overload. A wrapped statement of another class throws
	 * ClassCastException before the driver is reached.
	 */
	public Reader getCharacterStream(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getCharacterStream(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The Clob is the driver's object and stays tied to the driver's connection and statement.
	 * This wrapper neither tracks it nor frees it.
	 */
	public Clob getClob(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getClob(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Clob getClob(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getClob(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Date conversion uses the driver's default time zone rules, because no Calendar is passed in
	 * this overload.
	 */
	public Date getDate(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getDate(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Date getDate(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getDate(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * cal goes to the driver unchanged, including null, so how a null Calendar is handled is
	 * decided by the driver. The Calendar tells the driver which time zone to use when building
	 * the date.
	 */
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getDate(parameterIndex, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getDate(parameterName, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int literal 0 widens to 0.0 for the closed default. For example, a closed wrapper asked
	 * for an OUT parameter holding 3.5 returns 0.0, not 3.5.
	 */
	public double getDouble(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getDouble(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public double getDouble(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getDouble(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Closed default is 0.0f. An open wrapper returns whatever float the driver converts the OUT
	 * value to.
	 */
	public float getFloat(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getFloat(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public float getFloat(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getFloat(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Worked case: after an OUT parameter holding SQL NULL, an open wrapper returns the driver's 0
	 * and wasNull() then reports true. A closed wrapper also returns 0, but its wasNull() returns
	 * false.
	 */
	public int getInt(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getInt(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public int getInt(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getInt(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Closed default is 0L. The driver's value passes through with no range check or conversion
	 * here.
	 */
	public long getLong(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getLong(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public long getLong(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			 return ((CallableStatement)this.wrapperedStmt).getLong(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Like getCharacterStream, this reads through com.galvonex.jdbc.CallableStatement and not
	 * through the java.sql interface. Both the index and the name overloads share that requirement
	 * on the wrapped class.
	 */
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getNCharacterStream(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getNCharacterStream(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * NClob retrieval uses the standard java.sql interface cast, unlike the national-character
	 * stream getters above.
	 */
	public NClob getNClob(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getNClob(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public NClob getNClob(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getNClob(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * getNString also goes through com.galvonex.jdbc.CallableStatement rather than the java.sql
	 * interface.
	 */
	public String getNString(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			 return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getNString(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * By-name counterpart of getNString. It relies on the same driver-class cast described for the
	 * index overload.
	 */
	public String getNString(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).getNString(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The Object returned is the driver's default Java mapping for the parameter's SQL type. No
	 * conversion is applied here.
	 */
	public Object getObject(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getObject(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Object getObject(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getObject(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * map is a raw Map that is forwarded unchanged. Type-name-to-class resolution for user-defined
	 * types happens entirely in the driver.
	 */
	public Object getObject(int parameterIndex, Map map) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getObject(parameterIndex, map);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Object getObject(String parameterName, Map map) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			 return ((CallableStatement)this.wrapperedStmt).getObject(parameterName, map);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Closed wrapper returns null. Otherwise the driver's Ref object is returned as it is.
	 */
	public Ref getRef(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getRef(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Ref getRef(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getRef(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The RowId comes from the driver unchanged. Its meaning is specific to the driver and
	 * database.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getRowId(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
	}

	public RowId getRowId(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getRowId(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
	}

	/**
	 * The SQLXML object belongs to the driver. This wrapper neither frees it nor tracks it.
	 */
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getSQLXML(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getSQLXML(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Closed default is short 0, through the same constant narrowing as getByte.
	 */
	public short getShort(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getShort(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public short getShort(String parameterName) throws SQLException {
		try{
			if(checkClosed())return 0;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getShort(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * An open wrapper returns the driver's string conversion of the OUT value. A closed one
	 * returns null, the same as SQL NULL.
	 */
	public String getString(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			 return ((CallableStatement)this.wrapperedStmt).getString(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public String getString(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 return ((CallableStatement)this.wrapperedStmt).getString(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * No Calendar here, so the time zone is chosen by the driver's defaults.
	 */
	public Time getTime(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTime(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Time getTime(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTime(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * cal is passed on unchanged so that the driver can build the Time in that calendar's time
	 * zone.
	 */
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTime(parameterIndex, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTime(parameterName, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The Timestamp is returned with whatever fractional-second precision the driver supplies.
	 */
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTimestamp(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public Timestamp getTimestamp(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTimestamp(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The Calendar overload forwards cal to the driver and gives the same null default when the
	 * wrapper is closed.
	 */
	public Timestamp getTimestamp(int parameterIndex, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getTimestamp(parameterIndex, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * By-name Timestamp with Calendar, with the same guards and forwarding as the index overload.
	 */
	public Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			return ((CallableStatement)this.wrapperedStmt).getTimestamp(parameterName, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Building the URL is the driver's job; a malformed value surfaces as the driver's
	 * SQLException.
	 */
	public URL getURL(int parameterIndex) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getURL(parameterIndex);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	public URL getURL(String parameterName) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			return ((CallableStatement)this.wrapperedStmt).getURL(parameterName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Registration has to happen before the statement is executed, so that output values are
	 * available to the getters above. On a closed wrapper the call returns quietly, so a later
	 * getter would only see closed defaults.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterIndex, sqlType);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * By-name registration. Under JDBC rules, name-based and index-based parameter access are not
	 * mixed in one call, and that rule is enforced by the driver.
	 */
	public void registerOutParameter(String parameterName, int sqlType)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterName, sqlType);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * scale is meant for NUMERIC and DECIMAL output types, setting how many digits follow the
	 * decimal point. It is forwarded untouched.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, int scale)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterIndex, sqlType, scale);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * typeName names a user-defined, REF or similar SQL type for the driver to resolve. No check
	 * is made here.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType,
			String typeName) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterIndex, sqlType, typeName);
		}catch(SQLException sqle){
			throw sqle;
		}
	
	}

	/**
	 * By-name form of the scale overload, with the same silent return when closed.
	 */
	public void registerOutParameter(String parameterName, int sqlType,
			int scale) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterName, sqlType, scale);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * By-name form of the typeName overload.
	 */
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).registerOutParameter(parameterName, sqlType, typeName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The form without a length goes through the driver class, whereas the int-length overload
	 * below uses the java.sql interface. The wrapped statement must be the driver's class for this
	 * call.
	 */
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 ((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setAsciiStream(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int-length form casts to java.sql.CallableStatement, so it works with any callable
	 * statement, not only the driver's class.
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 ((CallableStatement)this.wrapperedStmt).setAsciiStream(parameterName, x, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * A long length goes through the driver class. The wrapped statement must be
	 * com.galvonex.jdbc.CallableStatement for this overload.
	 */
	public void setAsciiStream(String parameterName, InputStream x, long length)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setAsciiStream(parameterName, x, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * A null x is forwarded as it is, so whether it becomes SQL NULL is decided by the driver.
	 */
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setBigDecimal(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Like the ASCII stream setter with no length, this binary stream setter casts to the driver
	 * class.
	 */
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setBinaryStream(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int-length binary stream setter uses the java.sql interface, in line with the other
	 * int-length stream setters.
	 */
	public void setBinaryStream(String parameterName, InputStream x, int length)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setBinaryStream(parameterName, x, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The long-length form goes through the driver class. A length beyond Integer.MAX_VALUE
	 * therefore reaches the driver without being narrowed.
	 */
	public void setBinaryStream(String parameterName, InputStream x,long length) throws SQLException 
	{
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setBinaryStream(parameterName, x, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * Although java.sql.CallableStatement declares setBlob(String, Blob), this call casts to the
	 * driver class, so a wrapped statement from another driver fails with ClassCastException.
	 */
	public void setBlob(String parameterName, Blob x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setBlob(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The stream's contents are read by the driver, which also decides when. The stream has to
	 * stay open until the driver has consumed it.
	 */
	public void setBlob(String parameterName, InputStream inputStream)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setBlob(parameterName, inputStream);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * length is passed to the driver as given. The driver decides what happens when the stream
	 * holds more or fewer bytes than that.
	 */
	public void setBlob(String parameterName, InputStream inputStream,long length) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setBlob(parameterName, inputStream,length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * From here on, simple-value setters use the java.sql interface cast and do nothing when the
	 * wrapper is closed.
	 */
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			 ((CallableStatement)this.wrapperedStmt).setBoolean(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The byte is forwarded unchanged.
	 */
	public void setByte(String parameterName, byte x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setByte(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The array is handed to the driver without a copy, so changing it before execution may or may
	 * not affect what is sent, depending on the driver.
	 */
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setBytes(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The reader setter without a length casts to the driver class.
	 */
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException 
	{
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setCharacterStream(parameterName, reader);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int length goes through the java.sql interface, unlike the long-length overload below.
	 */
	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setCharacterStream(parameterName, reader, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The long-length character stream setter uses the driver class.
	 */
	public void setCharacterStream(String parameterName, Reader reader,long length) throws SQLException 
	{
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setCharacterStream(parameterName, reader, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
		
	}

	/**
	 * setClob with a Clob also uses the driver class, even though the java.sql interface declares
	 * the same method.
	 */
	public void setClob(String parameterName, Clob x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setClob(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The reader is consumed by the driver, which must be able to read it to the end.
	 */
	public void setClob(String parameterName, Reader reader) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setClob(parameterName, reader);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * length is forwarded as given, and the driver decides whether a length mismatch is an error.
	 */
	public void setClob(String parameterName, Reader reader, long length)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setClob(parameterName, reader,length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}


	/**
	 * No Calendar is given, so the driver applies its default time zone when sending the date.
	 */
	public void setDate(String parameterName, Date x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setDate(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * cal tells the driver which time zone to use when converting x for the database.
	 */
	public void setDate(String parameterName, Date x, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setDate(parameterName, x, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The double is forwarded unchanged; for example 1.5 reaches the driver as 1.5.
	 */
	public void setDouble(String parameterName, double x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setDouble(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The float is forwarded unchanged.
	 */
	public void setFloat(String parameterName, float x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setFloat(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The int is forwarded unchanged. Like the other setters, it does nothing when the wrapper is
	 * closed.
	 */
	public void setInt(String parameterName, int x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setInt(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
	}

	/**
	 * The long is forwarded unchanged.
	 */
	public void setLong(String parameterName, long x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setLong(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The national-character stream setters go through com.galvonex.jdbc.CallableStatement.
	 */
	public void setNCharacterStream(String parameterName, Reader value)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setNCharacterStream(parameterName, value);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The long length goes through the driver class, as with the other national-character setters.
	 */
	public void setNCharacterStream(String parameterName,Reader value, long length)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setNCharacterStream(parameterName, value,length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * This NClob overload uses the java.sql interface, while the two Reader overloads that follow
	 * use the driver class.
	 */
	public void setNClob(String parameterName, NClob value) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setNClob(parameterName, value);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The reader setter without a length uses the driver class.
	 */
	public void setNClob(String parameterName, Reader reader)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setNClob(parameterName, reader);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * This one casts to the driver class and forwards the long length unchanged.
	 */
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setNClob(parameterName, reader, length);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * setNString casts to the driver class, matching getNString.
	 */
	public void setNString(String parameterName, String value)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((com.galvonex.jdbc.CallableStatement)this.wrapperedStmt).setNString(parameterName, value);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * sqlType is a java.sql.Types code passed through unchanged. For example, Types.INTEGER tells
	 * the driver to send a SQL NULL typed as an integer.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setNull(parameterName, sqlType);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * typeName qualifies user-defined and REF types. It is forwarded for the driver to resolve.
	 */
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setNull(parameterName, sqlType, typeName);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The driver chooses the SQL type from x's Java class. This wrapper does no mapping of its
	 * own.
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setObject(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * targetSqlType is a java.sql.Types code that the driver uses to convert x before sending it.
	 */
	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setObject(parameterName, x,targetSqlType);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * scale only matters for decimal and numeric target types. For example, passing BigDecimal
	 * 1.236 with scale 2 asks the driver for two fractional digits.
	 */
	public void setObject(String parameterName, Object x, int targetSqlType,int scale) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setObject(parameterName, x,targetSqlType,scale);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The RowId is forwarded unchanged and should come from the same driver.
	 */
	public void setRowId(String parameterName, RowId x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setRowId(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The SQLXML object should come from the driver's own connection, which is where it is read.
	 */
	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setSQLXML(parameterName, xmlObject);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The short is forwarded unchanged.
	 */
	public void setShort(String parameterName, short x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setShort(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The string is forwarded unchanged. A null x is left to the driver, which usually treats it
	 * as SQL NULL.
	 */
	public void setString(String parameterName, String x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setString(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * No Calendar is given, so time zone handling follows the driver's default.
	 */
	public void setTime(String parameterName, Time x) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setTime(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * cal is passed on so that the driver converts x in that calendar's time zone.
	 */
	public void setTime(String parameterName, Time x, Calendar cal)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setTime(parameterName, x, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The Timestamp is forwarded with its nanoseconds intact. Any truncation is done by the driver
	 * or the database.
	 */
	public void setTimestamp(String parameterName, Timestamp x)throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setTimestamp(parameterName, x);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * cal sets the time zone the driver uses when sending x.
	 */
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
			throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			((CallableStatement)this.wrapperedStmt).setTimestamp(parameterName, x, cal);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The URL object is passed to the driver, which decides how to store it.
	 */
	public void setURL(String parameterName, URL val) throws SQLException {
		try{
			if(checkClosed())return;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060);
			((CallableStatement)this.wrapperedStmt).setURL(parameterName, val);
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The answer refers to the last getter call on the wrapped statement. When the wrapper is
	 * closed the result is false, so a closed-default null or 0 can never be told apart from a
	 * real value through this method.
	 */
	public boolean wasNull() throws SQLException {
		try{
			if(checkClosed())return false;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			// Forwarding to the same wrapped statement that served the previous getter keeps the
			// driver's record of the last value read.
			return ((CallableStatement)this.wrapperedStmt).wasNull();
		}catch(SQLException sqle){
			throw sqle;
		}
		
	}

	/**
	 * The call is not forwarded to the wrapped statement and changes no state. Closing still
	 * depends on an explicit close.
	 */
	@Override
	public void closeOnCompletion() throws SQLException
	{
		
	}

	/**
	 * Always false, whatever closeOnCompletion has been called on, because no flag is kept.
	 */
	@Override
	public boolean isCloseOnCompletion() throws SQLException
	{
		return false;
	}

	/**
	 * type is forwarded to the driver, which converts the OUT value to that Java class or throws
	 * SQLException if it cannot.
	 */
	@Override
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getObject(parameterIndex, type);
		}catch(SQLException sqle){
			throw sqle;
		}
	}

	/**
	 * By-name typed getObject. A closed wrapper gives null whatever type is asked for.
	 */
	@Override
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		try{
			if(checkClosed())return null;
			if(null == this.wrapperedStmt) throw Error.createSQLException(operEx, "dbcp:50060", 50060); 
			return ((CallableStatement)this.wrapperedStmt).getObject(parameterName, type);
		}catch(SQLException sqle){
			throw sqle;
		}
	}

}
