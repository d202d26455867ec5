/*
 * Describes one result column from the server's column description. The constructor splits a
 * combined "schema.table.column%label" name, keeps the server type id and its mapped SQL type,
 * unpacks precision and scale, and stores a flag word. The accessors answer metadata questions
 * from those fields, and the flag tests each read a single bit of flag.
 */
package com.galvonex.jdbc;

public class Field {

	/**
	 * Bit masks tested against flag; each is a distinct power of two, so several properties can be
	 * set in one word.
	 */
	private int FIELD_BASE_TAB = 1;
	private int FIELD_NOT_NULL = 2;
	private int FIELD_IS_PRIMARY = 4;
	private int FIELD_IS_SERIAL = 8;
	private int FIELD_IS_TIMESTAMP = 16;
	private int FIELD_IS_LOB = 32;
	private int FIELD_IS_UNIQUE = 64;
	private int FIELD_IS_ROWID = 128;
	private int FIELD_IS_DUMMY = 256;
	private int FIELD_IS_HIDE = 512;

	private String columnLabel = null;
	private String tableSchema = null;
	private String columnName = null;
	private String tableName = null;
	private String databaseName = null;

	private int sqlType = -1;
	private int redhorseType = -1;
	private int precision;
	private int scale;
	private int flag;

	public Field(String fieldTotalName, int fieldTypeID, int fieldPrecisionScale, int fieldFlag, String databaseName) {
		String tableName = null;
		String fieldName = null;
		String fieldLabel = null;
		String[] nameArr = null;

      	// Text after the first '%' becomes the label, e.g. "emp.name%Employee" gives label
      	// "Employee" and leaves "emp.name"; a '%' at index 0 is not treated as a separator, so the
      	// whole name is kept.
      	int pointIndex =fieldTotalName.indexOf('%');
      	if(pointIndex >0){
      		fieldLabel = fieldTotalName.substring(pointIndex+1);
      		fieldTotalName = fieldTotalName.substring(0,pointIndex);
      	}else{
      		fieldLabel =null;
      	}
      	
		pointIndex =fieldTotalName.indexOf('.');
		if (pointIndex >= 0 ){
			
		   // Three parts give schema, table and column; two give table and column; one part (as
		   // from "a.", since split drops trailing empty strings) gives only the column; four or
		   // more parts leave column name and label null.
		   nameArr = fieldTotalName.split("\\.");
      
		   if (nameArr.length == 3){
			   this.tableSchema = nameArr[0];
		   	   tableName = nameArr[1];
		   	   fieldName = nameArr[2];
		   }else if (nameArr.length == 2){   
		   	   tableName = nameArr[0];
		       fieldName = nameArr[1];
		   }else if (nameArr.length == 1){    
		       fieldName = nameArr[0];
		   }	
		
		}else{
			tableName = null;
			fieldName = fieldTotalName;
		}
		
		// Without a label the column name doubles as the label, e.g. "emp.name" gives label
		// "name".
		this.columnLabel = (fieldLabel == null) ? fieldName : fieldLabel;
		this.columnName = fieldName;
		this.tableName = tableName;

		this.databaseName = databaseName;
		this.redhorseType = fieldTypeID;
		// The JDBC type comes from TypesUtil.toJavaType applied to the server type id.
		this.sqlType = TypesUtil.toJavaType(this.redhorseType);

		this.flag = fieldFlag;

		// For NUMERIC precision sits in the high 16 bits and scale in the low 16, e.g. 0x000A0002
		// gives precision 10, scale 2.
		if (redhorseType == TypesUtil.NUMERIC) {
			this.precision = fieldPrecisionScale >> 16;
			this.scale = fieldPrecisionScale & 0xFFFF;
		} else {
			this.precision = fieldPrecisionScale;
			this.scale = 0;
		}

	}

	public boolean isAutoIncrement() {
		// True when the FIELD_IS_SERIAL bit is set; the same single-bit test backs isNotNull,
		// isPrimaryKey and isHide.
		if ((this.flag & FIELD_IS_SERIAL) > 0) {
			return true;
		}

		return false;
	}

	public int getSQLType() {
		return sqlType;
	}

	public int getRedhorseType() {
		return redhorseType;
	}

	boolean isNotNull() {
		if ((this.flag & FIELD_NOT_NULL) > 0) {
			return true;
		}

		return false;
	}

	public boolean isSigned() {
		return true;
	}

	public String getColumnLabel() {
		return columnLabel;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getTableName() {
		return this.tableName;
	}

	public String getTableLabel() {
		return this.tableName;
	}

	public String getDatabaseName() {
		return this.databaseName;
	}


	public int getPrecision() {
		return this.precision;
	}

	public int getScale() {
		return this.scale;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isPrimaryKey() {
		if ((this.flag & FIELD_IS_PRIMARY) > 0) {
			return true;
		}
		return false;
	}

	public boolean isHide() {
		if ((this.flag & FIELD_IS_HIDE) > 0) {
			return true;
		}
		return false;
	}

	boolean isBinaryOrLob() {
		if (this.redhorseType == TypesUtil.BINARY || this.redhorseType == TypesUtil.BLOB || this.redhorseType == TypesUtil.CLOB) {
			return true;
		}
		return false;
	}

	boolean isBigObject_FetchDirect() {
		// Matches on the column name only, ignoring case and the column type.
		if (this.columnName.equalsIgnoreCase("CLOBDATA") || this.columnName.equalsIgnoreCase("LOBDATA")) {
			return true;
		}

		return false;
	}

	String getTableSchema() {
		return tableSchema;
	}

	void setTableSchema(String tableSchema) {
		this.tableSchema = tableSchema;
	}
}
