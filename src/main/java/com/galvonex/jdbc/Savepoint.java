/*
 * Implements a JDBC savepoint whose id is a non-negative hash. Without a usable name, the id
 * hashes a random UUID string and the name is "dbcp_" plus that id; otherwise the id hashes the
 * name.
 */
package com.galvonex.jdbc;

import java.sql.SQLException;
import java.util.UUID;

public class Savepoint implements java.sql.Savepoint
{
	private String savepointName;
	private int savepointId = 0;

	Savepoint()
	{
		savepointId = UUID.randomUUID().toString().hashCode();
		if(savepointId<0)
		{
			savepointId=-savepointId;
		}
		savepointName = new StringBuilder("dbcp_").append(savepointId).toString();
	}

	Savepoint(String name)
	{
		// Null or blank names get a generated name. Any other name is kept verbatim: "a" gives id
		// 97, and names with equal hashes share an id.
		if (name == null || name.trim().length() == 0)
		{
			savepointId=UUID.randomUUID().toString().hashCode();
			if(savepointId<0)
			{
				savepointId=-savepointId;
			}
			savepointName = new StringBuilder("dbcp_").append(savepointId)
					.toString();
		} else
		{
			savepointName = name;
			savepointId=name.hashCode();
			if(savepointId<0)
			{
				savepointId=-savepointId;
			}
		}
	}
	public int getSavepointId() throws SQLException
	{
		return savepointId;
	}

	public String getSavepointName() throws SQLException
	{
		return savepointName;
	}
}
