/*
 * Wraps a row identifier string; getBytes encodes it with the platform default charset.
 */
package com.galvonex.jdbc;

public class RowId implements java.sql.RowId
{
	private String rowData = null;

	RowId(String data)
	{
		rowData = data;
	}

	@Override
	public byte[] getBytes()
	{
		return rowData.getBytes();
	}

	public String toString()
	{
		return rowData;
	}
}
