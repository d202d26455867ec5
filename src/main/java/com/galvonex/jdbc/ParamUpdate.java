/*
 * Holds one SQL string, null until setSqlString stores it; getSqlString returns it as stored.
 */
package com.galvonex.jdbc;

class ParamUpdate {

	private String sqlString = null;
	
	public ParamUpdate(){
		
	}
	
	/**
	 * @return Returns the sqlString.
	 */
	public String getSqlString() {
		return sqlString;
	}
	/**
	 * @param sqlString The sqlString to set.
	 */
	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}
	
	
}
