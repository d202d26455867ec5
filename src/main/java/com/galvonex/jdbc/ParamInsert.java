/*
 * Builds INSERT text for one table. insertRow appends a column and its value verbatim, each
 * followed by a comma, and getInsertString trims the last comma, e.g. rows (a,1) and (b,'x') on t
 * give "insert into t (a,b) values (1,'x')". Call getInsertString once, after at least one
 * insertRow.
 */
package com.galvonex.jdbc;

class ParamInsert {

	private String tableName = null; 
	private String insertRows = null;
	private String insertValues = null;
	private String insertString = null;
	public ParamInsert(String tableName){
		this.tableName = tableName;
		this.insertRows = "";
		this.insertValues = "";
		this.insertString = "insert into " + this.tableName;
	}
	
	public void insertRow(String columnName , String columnValue){
		insertRows = insertRows + columnName + ",";
		insertValues = insertValues + columnValue + ",";
	}
	
	public String getInsertString(){
		insertRows = insertRows.substring(0, insertRows.length()-1);
		insertValues = insertValues.substring(0, insertValues.length()-1);
		insertString = insertString + " (" + insertRows + ")" + " values (" + insertValues +")";
		return insertString;
	}
	
	public boolean isExisted(String tableName){
		if(this.tableName.equalsIgnoreCase(tableName)){
			return true;
		}
		
		return false;
	}
}
