package com.galvonex.jdbc;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Metadata is answered by SQL against the server's dictionary views such as all_tables,
 * all_schemas and all_views, reached over the held connection. curr_db is reported as the catalog
 * name.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData{
	private java.sql.Connection connection;//对应的连接
	private Statement stm;
	String curr_db;
	private boolean a=false;//调试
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
		// Field a gates a blocking Swing dialog used for debugging. It stays off unless the field
		// is changed.
		if(a) JOptionPane.showMessageDialog(null,"getTables..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
		
		java.sql.Connection conn=null;
		java.sql.ResultSet rs=null;
		conn= connection;
		// A new statement is created per call, and the returned ResultSet depends on it staying
		// open. This local variable hides the field stm.
		java.sql.Statement stm=conn.createStatement();
		// The schema names returned here are placed directly inside "in(...)", so the string must
		// already be a comma-separated list of quoted literals.
		String real_schema=getRealSchemas(catalog,schemaPattern);
		if(tableNamePattern==null) tableNamePattern="%";
		// quotes are doubled because the name is embedded in SQL literals
		tableNamePattern=tableNamePattern.toUpperCase().replace("'","''");
		
		// Every branch of the UNION must yield the same eleven columns in the same order. The
		// placeholder columns are the text 'null', not SQL NULL, so callers see the four-letter
		// string.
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
		" from SYSDBA.SYS_SYSTEM_TABLES";
		
		// The alias branch supplies the column shape for the ALIAS type, filtered by
		// table_name='//'.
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
			// Only a pattern of exactly "%" lists every object. Any other value is compared with
			// "=", so "EMP%" matches only a name spelled literally EMP%, not names starting with
			// EMP.
			if(tableNamePattern.equalsIgnoreCase("%")){

				// curr_db is placed inside quotes unescaped and becomes TABLE_CAT for every row. A
				// quote in the name would break the SQL.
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
		if(types!=null){
			for(int i=0;i<types.length;i++){
				if(i!=0) total_sql+=" union ";
				temp_type=types[i];
				// Each element appends its sub-query, and the separating " union " is added before
				// every element but the first. An element matching none of the names still has a "
				// union " placed before it but adds no query, which leaves a dangling UNION.
				if(temp_type.equalsIgnoreCase("SYSTEM TABLE")) total_sql+=sql1;
				if(temp_type.equalsIgnoreCase("TABLE")) total_sql+=sql2;
				if(temp_type.equalsIgnoreCase("GLOBAL TEMPORARY")) total_sql+=sql3;
				if(temp_type.equalsIgnoreCase("VIEW")) total_sql+=sql4;
				if(temp_type.equalsIgnoreCase("ALIAS")) total_sql+=sql5;
				if(temp_type.equalsIgnoreCase("SYNONYM")) total_sql+=sql6;
				if(temp_type.equalsIgnoreCase("PROCEDURE")) total_sql+=sql7;
				if(temp_type.equalsIgnoreCase("FUNCTION")) total_sql+=sql8;
				
				// The ORDER BY is appended only after the last element, so it applies to the whole
				// UNION. An empty types array adds nothing and executes an empty string.
				if(i==types.length-1) total_sql+=" order by"+" TABLE_TYPE,TABLE_CAT,TABLE_SCHEM "+",TABLE_NAME";
			}}
		else{
			// With types null, all eight sub-queries are combined in one UNION and ordered by
			// TABLE_TYPE, TABLE_CAT, TABLE_SCHEM and TABLE_NAME.
			total_sql=sql1+" union "+sql2+" union "+sql3+" union "+sql4+" union "+sql5+" union "+sql6+" union "+sql7+" union "+sql8+" order by"+" TABLE_TYPE,TABLE_CAT,TABLE_SCHEM "+",TABLE_NAME";
		}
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
	if(a) JOptionPane.showMessageDialog(null,"getSchemas..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	java.sql.ResultSet rs = null ;
	// This uses the shared field stm, so executing on it can close a ResultSet returned earlier
	// from the same statement.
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
	if(a) JOptionPane.showMessageDialog(null,"getCatalogs..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	java.sql.ResultSet rs = null ;
	// Catalog names come from the server's database list, not from curr_db, which other methods
	// report as the catalog.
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
	if(a) JOptionPane.showMessageDialog(null,"getTableTypes()","aaaaaa",JOptionPane.INFORMATION_MESSAGE);
	
	Vector typelist = new Vector() ;

	// This order is the row order of the result, and it does not match the ordering used by
	// getTables. "ALIAS" is handled by getTables but is not listed here.
	String  tabTypes[] = { "TABLE", "VIEW", "GLOBAL TEMPORARY" ,"PROCEDURE","SYNONYM","SYSTEM TABLE","FUNCTION"};
	com.galvonex.jdbc.ResultSet rs = null ;
	Field[]	field  = new Field[1];
	// This single TABLE_TYPE column is described by this Field; the constructor arguments are
	// passed as they stand.
	field[0] = new Field("TABLE_TYPE",30,20,0,curr_db);
	
	rs = new com.galvonex.jdbc.ResultSet(field);
	// The cast requires the held connection to be this driver's own Connection class.
	rs.connection = (com.galvonex.jdbc.Connection) connection;
	byte[][] b1 = null ;
	
	try{
		for ( int i = 0; i < tabTypes.length; i++ ){
			b1 = new byte[1][];
			// Each row is one column of raw bytes from getBytes(), which uses the platform default
			// charset.
			b1[0] = tabTypes[i].getBytes();
			rs.addRow (b1);
		}
	} catch(Exception e) {e.printStackTrace();}

	// isOver is set to true once the rows are added.
	rs.isOver = true ;
	typelist = null ;field = null ;
	return rs ;
}

}
