package com.galvonex.jdbc;

import java.sql.RowIdLifetime;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {
	
	private java.sql.Connection connection;
	private Statement stm;
	String curr_db;
	String curr_user;
	
	private boolean a = false;          //显示调试信息
	String schemaString = null;           /* 全局有效的用户 */

	public java.sql.ResultSet getClientInfoProperties()
			throws SQLException {
		if(a)
			JOptionPane.showMessageDialog(null, "getClientInfoProperties..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rSet = null;
		byte rowData[][];
		Field field[] = new Field[4];

		field[0] = new Field("NAME ", 30, 20, 1, curr_db);
		field[1] = new Field("MAX_LEN ", 5, 4, 1, curr_db);
		field[2] = new Field("DEFAULT_VALUE", 30, 20, 1, curr_db);
		field[3] = new Field("DESCRIPTION", 30, 20, 1, curr_db);
		rSet = new ResultSet(field);
		rSet.connection = (Connection) connection;
		
		// Row order fixes the positional checks below: index 4 is port, 5 version, 7 charSet, 11
		// isolevel, 13 autoCommit and 17 ssl.
		String clientinfo[] = new String[]{"user","password","database","ip","port","version",
				                            "encryptor","charSet","connType","lobRet","timeZone",
				                            "isolevel","lockTimeout","autoCommit","returnRowid","sqlCursor","recvMode","ssl"};
		for(int i = 0; i<clientinfo.length;i++){
			rowData = new byte[4][];
			rowData[0] = clientinfo[i].getBytes();
			rowData[1] = null;
			rowData[2] = null;
			rowData[3] = null;
			if(i == 0){
				// The first row's NAME is swapped for a 4-byte big-endian int, 0x20 = 32, in place
				// of the text "user".
				rowData[0] = new byte[4];
				rowData[0][0] = 0;
				rowData[0][1] = 0;
				rowData[0][2] = 0x00;
				rowData[0][3] = 0x20;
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
		if(a)
			JOptionPane.showMessageDialog(null, "getFunctionColumns..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		ResultSet rs = null;

		Field field[] = new Field[17];
		field[0] = new Field("FUNCTION_CAT", 30, 30, 1,curr_db); //函数所属的编目
		field[1] = new Field("FUNCTION_SCHEM", 30, 30, 1,curr_db); //函数所属的结构
		field[2] = new Field("FUNCTION_NAME", 30, 30, 1,curr_db); //函数名称
		field[3] = new Field("COLUMN_NAME", 30, 30, 1,curr_db);  //参数或结果的列名称
		field[4] = new Field("COLUMN_TYPE", 4, 2, 1,curr_db); //列的种类
		field[5] = new Field("DATA_TYPE", 5, 4, 1,curr_db); //来自 java.sql.Types 的 SQL 类型
		field[6] = new Field("TYPE_NAME", 30, 30, 1,curr_db); //类型名称（特定于依赖于数据源的特定类型）；对于 UDT，该类型名称是完全限定的
		field[7] = new Field("PRECISION", 5, 4, 1,curr_db); //NUMERIC 和 DECIMAL 类型的精度
		field[8] = new Field("LENGTH", 5, 4, 1,curr_db); //除了 char 类型以外的所有类型的字节长度
		field[9] = new Field("SCALE", 4, 2, 1,curr_db); //小数部分
		field[10] = new Field("RADIX", 4, 2, 1,curr_db); //基数（通常为 10 或 2）
		field[11] = new Field("NULLABLE", 4, 2, 1,curr_db); //可以包含 NULL。
		field[12] = new Field("REMARKS", 30, 30, 1,curr_db); //描述参数的注释
		field[13] = new Field("CHAR_OCTET_LENGTH", 5, 4, 1,curr_db); //对于 char 类型，二进制数据的最大字节长度；对于单字节字符设置，此值与 LENGTH 列值相同
		field[14] = new Field("ORDINAL_POSITION", 5, 4, 1,curr_db); //唯一标识调用语句中的参数的 >0 序数位置
		field[15] = new Field("IS_NULLABLE", 30, 30, 1,curr_db); //ISO 规则用来确定参数是否包括空值。
		field[16] = new Field("SPECIFIC_NAME", 30, 30, 1,curr_db); //唯一地标识相同接口的函数的选定名称（即使使用相同的名称重载该函数）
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
		if(a)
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
		// Patterns are upper-cased before use, so lookups assume names are stored in upper case.
		functionNamePattern = functionNamePattern.toUpperCase();

		// Any pattern other than "%" is compared with "=" against proc_name, not with LIKE, so
		// wildcard characters are matched literally.
		if (!functionNamePattern.equals("%"))
		{
			sql = 
				new StringBuilder("select '").append(curr_db).append("' as FUNCTION_CAT,")  //FUNCTION_CAT
				.append("s.schema_name as FUNCTION_SCHEMA,")  //FUNCTION_SCHEM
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
				.append("s.schema_name as FUNCTION_SCHEMA,")  //FUNCTION_SCHEM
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
		// Built-in methods are read from all_methods with a substring match on the upper-cased
		// name, unlike the exact name match used for user procedures above.
		if(functionNamePattern.equals("%"))
			sql1 = new StringBuilder("select * from all_methods").toString();
		else
			sql1 = new StringBuilder("select * from all_methods where name like '%").append(functionNamePattern.replace("'", "''")).append("%'").toString();
		rs = (ResultSet) stm.executeQuery(sql);
		rs1 = stm.executeQuery(sql1);
		byte rowData[][];
		// Numbering starts at 1 and is appended to each method name to build SPECIFIC_NAME, so
		// "ABS" becomes "ABS_1"; the number follows query order, not the name.
		int i =1;
		while(rs1.next()){
			String name = rs1.getString(1);
			rowData = new byte[6][];
			rowData[0] = "SYSTEM".getBytes();
			rowData[1] = "SYSDBA".getBytes();
			rowData[2] = name.getBytes();
			rowData[3] = "System function".getBytes();
			// FUNCTION_TYPE for built-in methods is two zero bytes, a short 0.
			rowData[4] = new byte[2];
			rowData[4][0] = 0;
			rowData[4][1] = 0;
			rowData[5] = new StringBuilder(name).append("_").append(i).toString().getBytes();
			i++;
			// A row that fails to add is printed and skipped so the remaining methods are still
			// returned.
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
		// Marks the result set complete so no further rows are fetched from the server.
		rs.isOver = true;
		return rs;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// Row ids are reported as valid for as long as the row exists.
		return RowIdLifetime.ROWID_VALID_FOREVER;
	}
	
	public java.sql.ResultSet getSchemas(String catalog,
			String schemaPattern) throws SQLException {
		java.sql.ResultSet rs = null;
		String sql = null;
		if(a)
			JOptionPane.showMessageDialog(null, "getSchemas..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		
		//schemaPattern为null时查询所有结构，为空时取当前用户
		if(schemaPattern == null)
		{
			schemaPattern = "%";
		}
		else if(schemaPattern.equals(""))
		{
			// curr_user is used without null checking; if it is null, the equals call that follows
			// throws.
			schemaPattern = curr_user;
		}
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
		if(a)
			JOptionPane.showMessageDialog(null, "supportsStoredFunctionsUsingCallSyntax..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	
	public boolean isWrapperFor(Class clazz) throws SQLException {
		if(a)
			JOptionPane.showMessageDialog(null, "isWrapperFor..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}
	
	public java.lang.Object unwrap(Class clazz)
			throws SQLException {
		if(a)
			JOptionPane.showMessageDialog(null, "unwrap..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		return null;
	}
	
	private String trimString(String temp)
	{
		String pColumn  = null;
		// Returns the text between the first "(" and the following ")", or the whole string when
		// there is no "("; a "(" with no ")" after it makes substring throw.
		if(temp.indexOf("(") != -1)
			pColumn = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
		else
			pColumn = temp;
		
		return pColumn;
	}
	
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
	
	private String quoteIdentifier(String name)
	{
		// Wraps a name in double quotes and doubles any inner double quote, e.g. ab"c becomes
		// "ab""c".
		return new StringBuilder("\"").append(name.replace("\"", "\"\"")).append("\"").toString();
	}
	
	private String rsToString(java.sql.ResultSet rs) throws SQLException 
	{
		// Builds "'A','B','C'" from the first column of every row. Each row adds a leading "','",
		// so the first two characters ("',") are cut off at the end; with no rows the result is a
		// lone "'".
		StringBuffer allString = new StringBuffer();
		while(rs.next())
		{
			allString.append(new StringBuilder("','").append(rs.getString(1)).toString());
		}
		allString.append("'");
		// No comma means zero rows were read, so the leading cut is skipped and the lone quote is
		// returned.
		if(allString.indexOf(",") == -1) 
		{
			return allString.toString();
		}
		return allString.substring(2);
	}
	
	private String getRealSchemas(String catalog,String schema)
	{
		
		if (schema != null && !schema.equals("%") && !schema.equals("")) 
		{
			// A concrete schema name is wrapped as a single SQL string literal with embedded
			// quotes doubled, ready to drop into an "in(...)" clause.
			return new StringBuilder("'").append(schema.replace("'", "''")).append("'").toString();
		}
		else //schema为null或空或%，只有查询当前活动用户和所有用户的情况
		{
			if(schemaString != null)
				return schemaString;
			else
			{
				try {
					schemaString = rsToString(this.getSchemas(catalog, schema));
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return schemaString;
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
		// With no pattern given, the four pseudo columns are listed by default. The list is comma
		// separated and upper-cased before use.
		if(columnNamePattern == null)
			columnNamePattern = "ROWID,ROWVER,ROWPOS,TRANID";
		columnNamePattern = columnNamePattern.toUpperCase();
		Field field[] = new Field[12];

		field[0] = new Field("TABLE_CAT", 30, 30, 1, curr_db);
		field[1] = new Field("TABLE_SCHEM", 30, 30, 1, curr_db);
		field[2] = new Field("TABLE_NAME", 30, 30, 1, curr_db);
		field[3] = new Field("COLUMN_NAME", 30, 30, 1, curr_db);
		field[4] = new Field("DATA_TYPE", 5, 4, 1, curr_db);
		field[5] = new Field("COLUMN_SIZE", 5, 4, 1, curr_db);
		field[6] = new Field("DECIMAL_DIGITS", 5, 4, 1, curr_db);
		field[7] = new Field("NUM_PREC_RADIX", 5, 4, 1, curr_db);
		field[8] = new Field("COLUMN_USAGE", 30, 30, 1, curr_db);
		field[9] = new Field("REMARKS", 30, 30, 1, curr_db);
		field[10] = new Field("CHAR_OCTET_LENGTH", 5, 4, 1, curr_db);
		field[11] = new Field("IS_NULLABLE", 30, 30, 1, curr_db);
		rs = new ResultSet(field);
		rs.connection = (Connection) connection;
		rs.statement = stm;
		
		StringBuilder selectColumns = new StringBuilder();
		// Each requested name is trimmed and quoted separately; the query is used only to check
		// that the columns exist on the table, so a bad name makes executeQuery throw.
		for(String col : columnNamePattern.split(","))
		{
			if(selectColumns.length() > 0)
				selectColumns.append(",");
			selectColumns.append(quoteIdentifier(col.trim()));
		}
		sql = new StringBuilder("select ").append(selectColumns).append(" from ").append(quoteIdentifier(tableNamePattern)).append(";").toString();
		rs1 = stm.executeQuery(sql);
		
		// Rows are produced only when the table holds at least one row; an empty table gives an
		// empty result even if the columns exist.
		if(rs1.next())
		{
			// Names are split again without trimming, so spaces around commas stay in COLUMN_NAME.
			colName = columnNamePattern.split(",");
		for(String name : colName)
		{

				rowData = new byte[12][];
				rowData[0] = curr_db.getBytes();
				// schemaPattern is read without a null check, so a null schema throws here.
				rowData[1] = schemaPattern.getBytes();
				rowData[2] = tableNamePattern.getBytes();
				rowData[3] = name.getBytes();
				// DATA_TYPE is a 4-byte big-endian int, here 0x1E = 30.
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

	/**
	 * 0 tells callers that no logical LOB size limit is reported.
	 */
	public long getMaxLogicalLobSize() {
		return 0;
	}

	public boolean supportsRefCursors() {
		return true;
	}
}
