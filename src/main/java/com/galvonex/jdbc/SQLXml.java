/*
 * Holds an XML value as bytes for JDBC. A value comes in through the constructor or setString into
 * realData, or is written into the shared buffer out that setBinaryStream, setCharacterStream and
 * setResult return. Each read first copies anything written to out into realData, then serves a
 * fresh stream over it. Every accessor checks that the object is not freed and passes the
 * isCanRead gate, which it reopens when it succeeds. After free, both stores are dropped and calls
 * throw E50095.
 */
package com.galvonex.jdbc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.SQLException;

import org.xml.sax.InputSource;

public class SQLXml implements java.sql.SQLXML
{
	/**
	 * Current value: replaced by setString and by checkRealData when out holds data; null until
	 * set, and again after free.
	 */
	private byte[] realData = null;
	/**
	 * Write target handed to callers; nothing here resets it, so successive writes append to the
	 * same value.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
	private boolean isFree = false;
	private boolean freeMthd = false;
	/**
	 * The read/write gate, kept per object.
	 */
	private boolean isCanRead = true;
	
	public SQLXml(byte[] struct)
	{
		// The caller's array is kept without copying, so later changes to it show through.
		this.realData = struct;
	}

	public SQLXml()
	{
	}

	/**
	 * Sets freeMthd while it runs, so checkClosed returns true instead of throwing when free is
	 * called a second time; afterwards reads and writes throw E50095.
	 */
	public void free() throws SQLException
	{
		this.freeMthd = true;
		if (!this.checkClosed())
		{
			this.isFree = true;
			if (realData != null)
			{
				this.realData = null;
			}
			if (out != null)
			{
				out = null;
			}
		}
		this.freeMthd = false;
	}

	public InputStream getBinaryStream() throws SQLException
	{
		InputStream inStream = null;
		this.checkClosed();
		// With nothing set or written, no stream is made and null is returned.
		if(this.checkRealData())
		{
			// Consumes the object's gate; a second access without a reset in between throws E50096.
			this.checkReader();
			InputStream in = new ByteArrayInputStream(this.realData);
			InputSource ins = new InputSource(in);
			inStream = ins.getByteStream();
			this.isCanRead = true;
		}
		return inStream;
	}

	public Reader getCharacterStream() throws SQLException
	{
		Reader br = null;
		this.checkClosed();
		if (this.checkRealData())
		{
			this.checkReader();
			InputStream in = new ByteArrayInputStream(this.realData);
			InputSource ins = new InputSource(in);
			// Bytes are decoded with the platform default charset.
			br = new InputStreamReader(ins.getByteStream());
			this.isCanRead = true;
		}
		return br;
	}

	public String getString() throws SQLException
	{
		String str = null;
		byte[] bb = null;
		InputStream in = this.getBinaryStream();
		try
		{
			// For a byte-array stream, available() is the whole remaining length, so one read
			// takes the full value, which is then decoded with the default charset.
			bb = new byte[in.available()];
			in.read(bb);
			str = new String(bb);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return str;
	}

	public OutputStream setBinaryStream() throws SQLException
	{
		this.checkClosed();
		this.checkReader();
		try
		{
			this.out.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.isCanRead = true;
		// The same buffer is returned each time; what is written to it reaches readers through
		// checkRealData on the next read.
		return this.out;
	}

	public Writer setCharacterStream() throws SQLException
	{
		this.checkClosed();
		checkReader();
		try
		{
			this.out.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The writer buffers internally, so the caller must flush or close it before the text
		// lands in out and becomes readable.
		OutputStreamWriter outWrite = new OutputStreamWriter(this.out);
		this.isCanRead = true;
		return outWrite;
	}

	public void setString(String value) throws SQLException
	{
		this.checkClosed();
		this.checkReader();
		// value must not be null. Its bytes in the default charset replace realData, but anything
		// already written to out still takes precedence on the next read.
		byte[] array = value.getBytes();
		try
		{
			ByteArrayInputStream bIn = new ByteArrayInputStream(array);
			InputSource inSource = new InputSource(bIn);
			InputStream in = inSource.getByteStream();
			this.realData = new byte[in.available()];
			in.read(this.realData);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.isCanRead = true;
	}

	/**
	 * Returns true only while free() runs on a freed object; otherwise a freed object throws E50095.
	 */
	private boolean checkClosed() throws SQLException
	{
		if (this.isFree)
		{
			if(this.freeMthd)
			{
				this.isCanRead = false;
				return true;
			}
			throw Error.createSQLException("[E50095]SQLXML对象已经关闭，不可读写", "dbcp:50095", 50095);
		}
		return false;
	}

	private void checkReader() throws SQLException
	{
		if (isCanRead)
		{
			isCanRead = false;
			return;
		}
		throw Error.createSQLException("[E50096]SQLXML 对象暂时为不可读，也可能为不可写", "dbcp:50096", 50096);
	}

	private boolean checkRealData()
	{
		boolean f = false;
		// Once out holds any written text, its full contents overwrite realData on every call, so
		// streamed data overrides the constructor or setString value; the result is true when
		// either source has data.
		byte[] outByte = this.out.toByteArray();
		String outString = new String(outByte);
		if (!outString.equals("") )
		{
			this.realData = outByte;
			f = true;
		}
		if (this.realData != null)
		{
			f = true;
		}
		return f;
	}

	/**
	 * Only StreamSource (or null) is offered: the value is handed over as a byte stream.
	 */
	public <T extends javax.xml.transform.Source> T getSource(Class<T> sourceClass) throws SQLException
	{
		if (sourceClass == null || sourceClass == javax.xml.transform.stream.StreamSource.class)
		{
			// The wrapped stream is null when the object holds no data.
			return (T) new javax.xml.transform.stream.StreamSource(getBinaryStream());
		}
		throw Error.createSQLException("[E50097]SQLXML source " + sourceClass.getName() + " is not supported", "dbcp:50097", 50097);
	}

	public <T extends javax.xml.transform.Result> T setResult(Class<T> resultClass) throws SQLException
	{
		if (resultClass == null || resultClass == javax.xml.transform.stream.StreamResult.class)
		{
			// The result writes into the shared out buffer.
			return (T) new javax.xml.transform.stream.StreamResult(setBinaryStream());
		}
		throw Error.createSQLException("[E50097]SQLXML result " + resultClass.getName() + " is not supported", "dbcp:50097", 50097);
	}
}
