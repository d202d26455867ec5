package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {

	String curr_db;
	private java.sql.Connection connection;
	private Statement stm;
	private boolean a = false;
	

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getColumnPrivileges(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema,
			String table, String columnNamePattern) throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getColumnPrivileges..... ",
					"aaaaaa", 1);
		java.sql.ResultSet rs = null;
		java.sql.ResultSet rs2 = null;
		com.galvonex.jdbc.ResultSet rSet = null;
		String sql1 = null;
		String sql2 = null;
		if(columnNamePattern == null)
			columnNamePattern ="%";
		// Table must not be null. Names are upper-cased before matching, so stored names are
		// assumed to be upper case.
		table = table.toUpperCase();
		columnNamePattern = columnNamePattern.toUpperCase();
		
		String real_schema = getRealSchemas(catalog, schema);
		
		Field[] field = new Field[8];
		field[0] = new Field("TABLE_CAT", 30, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", 30, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", 30, 30, 1, curr_db);
		field[3] = new Field("COLUMN_NAME", 30, 30, 1, curr_db);
		field[4] = new Field("GRANTOR", 30, 30, 1, curr_db);
		field[5] = new Field("GRANTEE", 30, 30, 1, curr_db);
		field[6] = new Field("PRIVILEGE", 30, 30, 1, curr_db);
		field[7] = new Field("IS_GRANTABLE", 30, 30, 1, curr_db);
		rSet = new  com.galvonex.jdbc.ResultSet(field);
		rSet.connection = (Connection) connection;
		
		// Only "%" alone lists all columns. Any other pattern is matched exactly, so wildcards
		// inside it are not expanded.
		if(columnNamePattern.equalsIgnoreCase("%")){
			
			sql1 = "select t.table_id as TABLE_ID,t.table_name as TABLE_NAME, c.col_no as COLUMN_ID, c.col_name as COLUMN_NAME from sys_tables t," +
		" sys_columns c where t.table_name='"+escapeLiteral(table)+"' and t.table_id=c.table_id;";
			
		}
		else{
			
		sql1 ="select t.table_id as TABLE_ID,t.table_name as TABLE_NAME, c.col_no as COLUMN_ID, c.col_name as COLUMN_NAME from sys_tables t," +
		" sys_columns c where t.table_name='"+escapeLiteral(table)+"' and c.col_name='"+escapeLiteral(columnNamePattern)+"' and t.table_id=c.table_id;";
		}
		rs = stm.executeQuery(sql1);
		while(rs.next()){
			int tableId = rs.getInt(1);
			int colId = rs.getInt(3);
			String colName = rs.getString(4);
			// Column ACL entries are keyed by the table id shifted left 10 bits OR'd with the
			// column number; e.g. table 5, column 3 gives 5<<10|3 = 5123. Column numbers of 1024
			// or more would spill into the table bits.
			int objId = tableId << 10 | colId;
			
			// PRIVILEGE is derived from authority 1, 2 or 3; any other value yields SQL null, and
			// getBytes on it then throws NullPointerException. GRANTOR and GRANTEE come from
			// separate subqueries joined only on object id, so every grantor is paired with every
			// grantee of that object.
			sql2 =  "select distinct a1.OBJECT_ID,a1.GTANTOR,a2.GRANTEE,a1.PRIVILEGE,a1.ISGRANTABLE from(select a.object_id as OBJECT_ID,u.user_name as GTANTOR," +
			"(case when a.authority=1 then 'select' when a.authority=2 then 'update' " +
			"when a.authority=3 then 'select,update' end)::varchar as PRIVILEGE," +
			"(case when a.regrant =0 then 'NO' when a.regrant=1 then 'YES' end)::varchar as ISGRANTABLE from sys_users u,sys_acls a,sys_schemas s " +
			"where a.grantor_id=u.user_id and s.schema_name in("+real_schema+") and a.object_id="+objId+") a1 " +
			"inner join (select c.object_id as OBJECT_ID, e.user_name as GRANTEE from " +
			"sys_users e,sys_acls c,sys_schemas s where c.grantee_id=e.user_id and s.schema_name in("+real_schema+") and c.object_id="+objId+") a2 " +
			"on a1.object_id = a2.object_id;";
			rs2 = stm.executeQuery(sql2);
			while(rs2.next()){
				
				byte[][] rowData=new byte[8][];
				rowData[0]=curr_db.getBytes();
				// TABLE_SCHEM echoes the schema argument as given; a null schema throws
				// NullPointerException.
				rowData[1]=schema.getBytes();
				rowData[2]=table.getBytes();
				rowData[3]=colName.getBytes();
				rowData[4]=rs2.getString(2).getBytes();
				rowData[5]=rs2.getString(3).getBytes();
				rowData[6]=rs2.getString(4).getBytes();
				rowData[7]=rs2.getString(5).getBytes();
				
				rSet.addRow(rowData);
				rowData=null;
			}
		}
		// isOver marks the in-memory result set as complete once all rows have been added.
		rSet.isOver = true;
		return rSet;
	}

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getTablePrivileges(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, 
			String schemaPattern,String tableNamePattern) throws SQLException {
		if (a)
			JOptionPane.showMessageDialog(null, "getTablePrivileges..... ",
					"aaaaaa", 1);
		java.sql.ResultSet  rs = null;
		java.sql.ResultSet  rs2 = null;
		java.sql.ResultSet  rs3 = null;
		com.galvonex.jdbc.ResultSet  rSet = null;
		// A null or empty table pattern returns null instead of an empty result set.
		if(tableNamePattern == null|| "".equals(tableNamePattern))
			return null;
		tableNamePattern = tableNamePattern.toUpperCase();
		String real_schema = getRealSchemas(catalog, schemaPattern);		
	    
		Field[] field = new Field[7];
		field[0] = new Field("TABLE_CAT", 30, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", 30, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", 30, 30, 1, curr_db);
		field[3] = new Field("GRANTOR", 30, 30, 1, curr_db);
		field[4] = new Field("GRANTEE", 30, 30, 1, curr_db);
		field[5] = new Field("PRIVILEGE", 30, 30, 1, curr_db);
		field[6] = new Field("IS_GRANTABLE", 30, 30, 1, curr_db);
		rSet = new  com.galvonex.jdbc.ResultSet(field);
		rSet.connection = (Connection) connection;
		
		
		// The table name is compared with '=' after upper-casing, so SQL wildcards such as % in
		// the pattern match only literally.
		String sql = "select t.table_id as TABLE_ID,t.table_name as TABLE_NAME from sys_tables t" +
			" where t.table_name='"+escapeLiteral(tableNamePattern)+"';";

                String sql2 = null;
		rs = stm.executeQuery(sql);
		while(rs.next()){
			int tableId = rs.getInt(1);
			sql2 = "select a1.OBJECT_ID,a1.GRANTOR,e.user_name as GRANTEE,a1.PRIVILEGE,a1.ISGRANTABLE from(select a.object_id as OBJECT_ID,u.user_name as GRANTOR," +
			"a.grantee_id as GRANTEE,a.authority as PRIVILEGE," +
			"(case when a.regrant =0 then 'NO' when a.regrant=1 then 'YES' end)::varchar as ISGRANTABLE " +
			"from sys_users u,sys_acls a,sys_schemas s where a.grantor_id=u.user_id and s.schema_name in("+real_schema+") and a.object_id="+tableId+") a1 " +
			"inner join sys_users e on a1.grantee = e.user_id;";
			
			
			
			rs2 = stm.executeQuery(sql2);
			while(rs2.next()){
			
				byte[][] rowData=new byte[7][];
				rowData[0]=curr_db.getBytes();
				// TABLE_SCHEM echoes the caller's schemaPattern, not the schema the row was found
				// in; a null pattern throws NullPointerException here.
				rowData[1]=schemaPattern.getBytes();
				rowData[2]=tableNamePattern.getBytes();
				
				rowData[3]=rs2.getString(2).getBytes();
				rowData[4]=rs2.getString(3).getBytes();
				int authority = rs2.getInt(4);
				StringBuffer sBuffer = new StringBuffer();
				int[] privilege = new int[] { 1, 2, 4, 8, 16, 32, 64, 128, 256,
						512, 1024 };

				// The authority bitmask is expanded into a comma-separated list, one name per set
				// bit from 1 through 1024, in ascending bit order; e.g. 5 gives "read,insert".
				// Bits above 1024 are ignored.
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
				String priString = sBuffer.toString();
				// This strips the trailing comma. An authority with no known bit set leaves an
				// empty buffer, and substring(0, -1) throws StringIndexOutOfBoundsException.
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
		if (a)
			JOptionPane.showMessageDialog(null, "getBestRowIdentifier..... ",
					"aaaaaa", 1);
		java.sql.ResultSet rs = null;
		String real_schema = getRealSchemas(catalog, schema);
		// Every row is the constant pseudo-column ROWID with the caller's scope. DISTINCT
		// collapses one row per column into a single row, or none if the table is not found. The
		// nullable argument is not used.
		String sql = "select distinct "+scope+" as SCOPE,'ROWID' as COLUMN_NAME,"+1+" as DATA_TYPE,'char' as TYPE_NAME,"+18+" as COLUMN_SIZE,0 as BUFFER_LENGTH," +
		"0 as DECIMAL_DIGITS,"+1+" as PSEUDO_COLUMN " +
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
		if (a)
			JOptionPane.showMessageDialog(null, "getExportedKeys..... ",
					"aaaaaa", 1);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f = ' ';
		String real_schema = getRealSchemas(catalog, schema);
		String sql = null;
		// The same shared Statement runs both the outer and inner queries in these methods. Where
		// a driver closes the previous ResultSet on re-execution, the outer loop would lose its
		// rows; this relies on the local Statement class keeping earlier results readable.
		Statement inStm = stm;
		if(table ==null)
			table = "%";
		table = table.toUpperCase();
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20, 1,
				catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, 1,
				catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, 1,
				catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, 1,
				catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20, 1,
				catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, 1,
				catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, 1,
				catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, 1,
				catalog);
		field[8] = new Field("KEY_SEQ", 4, 2, 1, catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2, 1,
				catalog);
		field[10] = new Field("DELETE_RULE", 4, 2, 1,
				catalog);
		field[11] = new Field("FK_NAME", 30, 20, 1, catalog);
		field[12] = new Field("PK_NAME", 30, 20, 1, catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2, 1,
				catalog);
		rs = new com.galvonex.jdbc.ResultSet(field);
		rs.connection = (Connection) connection;
		// A null or "%" table lists FKs referencing any table in the resolved schemas; otherwise
		// only the named table, matched exactly, not as a pattern.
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
		  
		  // The query result columns are, in order: PK name, PK define, update action, delete
		  // action, FK name, FK define, FK schema, FK table, PK table, PK schema, then the two
		  // catalog names. The indexes used below depend on this order.
		  rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			int post = 0;
			int kpost = 0;
			// The FK definition is cut to the text between its first "(" and the first ")" after
			// it, e.g. "FOREIGN KEY (A,B) REFERENCES T(X,Y)" gives "A,B". The PK definition in
			// pColumn is split as is, with no such trimming.
			if (f_fColumn.indexOf("(") != -1){
			fColumn = f_fColumn.substring(f_fColumn.indexOf("(") + 1, f_fColumn
					.indexOf(")"));
			}
			else{
				fColumn = f_fColumn;
			}
			// 字段String化，然后split
			try {
				// Each comma in the FK column list emits one row and consumes one name from both
				// lists in step; the row after the loop takes the last remaining name. pColumn
				// must hold at least as many commas as fColumn, otherwise indexOf returns -1 and
				// substring throws, which is caught below and drops the rest of this constraint.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					realData[0] = catalog.getBytes();
					realData[1] = rs1.getString(10).getBytes();
					realData[2] = rs1.getString(9).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);
					realData[4] = catalog.getBytes();
					realData[5] = rs1.getString(7).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					f = rs1.getString(3).charAt(0);
					// UPDATE_RULE is a 2-byte big-endian short derived from the first letter of
					// the update action: c→0, r→1, u→2, n→3, d→4. Any other letter leaves the slot
					// null.
					switch (f) {
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 0;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 4;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 3;
						break;
					case 'r':
					case 'R':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 1;
						break;
					case 'u':
					case 'U':
				                realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 2;
						break;
					default:
					}
					f = rs1.getString(4).charAt(0);
					switch (f) {
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 0;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 4;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 3;
						break;
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 1;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 2;
						break;
					default:
					}
					realData[11] = rs1.getString(5).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is always the 2-byte short 5.
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ is written as a 2-byte big-endian short; i = 1 gives {0, 1}, i = 258
					// gives {1, 2}.
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0x00FF);
					i++;
					rs.addRow(realData);
					realData = null;

				}
				byte[][] realData = new byte[14][];
				realData[0] = catalog.getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = catalog.getBytes();
				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = rs1.getString(3).charAt(0);
				// The last row of each constraint matches only lowercase action letters, unlike
				// the loop above that also accepts uppercase, so an uppercase action leaves
				// UPDATE_RULE and DELETE_RULE null on this row.
				switch (f) {
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 0;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 4;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 3;
					break;
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 1;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 2;
					break;
				default:
				}
				f = rs1.getString(4).charAt(0);
				switch (f) {
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 0;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 4;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 3;
					break;
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 1;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 2;
					break;
				default:
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0x00FF);
				rs.addRow(realData);
				realData = null;
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
		rs.isOver = true;
		return rs;

	
	}

	/**
	 * This doubles single quotes so a name can sit inside a '...' SQL literal, e.g. O'NEIL becomes
	 * O''NEIL. The result of getRealSchemas and curr_db are concatenated without it.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
