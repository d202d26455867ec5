/*
 * Builds the driver's SQLException and BatchUpdateException objects, each time using the fullest
 * java.sql constructor the given values allow. A null sqlState, or a vendorCode of -1, counts as
 * not given, so the shorter constructor is used and the exception keeps the library default.
 */
package com.galvonex.jdbc;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

/**
 * The factory for Sql Exception.
 * Help to create sql exception and batchupdate exception.
 */
public class Error {
    public static SQLException createSQLException(String reason) { 
        return new SQLException(reason);
    }
    
    public static SQLException createSQLException(String reason, String sqlState) {
        if (sqlState == null){
            return new SQLException(reason);
        }
        return new SQLException(reason, sqlState);
    }
    
    /**
     * A vendorCode of -1 means there is no code. For example, ("x", "dbcp:50001", 50001) keeps all
     * three values, while ("x", null, -1) gives new SQLException("x"). A null sqlState with any
     * other code is passed on as null.
     */
    public static SQLException createSQLException(String reason, String sqlState, int vendorCode) {
        if (vendorCode == -1) {
            if (sqlState == null) {
                return new SQLException(reason);
            }
            
            return new SQLException(reason, sqlState);
        }
        return new SQLException(reason, sqlState, vendorCode);
    }
    
    public static BatchUpdateException createBatchUpdateException(int[] updateCounts) {
        return new BatchUpdateException(updateCounts);
    }
    
    public static BatchUpdateException createBatchUpdateException(String reason, int[] updateCounts) {
        return new BatchUpdateException(reason, updateCounts);
    }
    
    public static BatchUpdateException createBatchUpdateException(String reason, String sqlState,
							int[] updateCounts) {
		if (sqlState == null) {
			return new BatchUpdateException(reason, updateCounts);
		}
		return new BatchUpdateException(reason, sqlState, updateCounts);
    }
    
	/**
	 * Follows the same rule as createSQLException: -1 drops the vendor code, and then a null
	 * sqlState drops the state as well. updateCounts is passed on in every branch.
	 */
	public static BatchUpdateException createBatchUpdateException(String reason,
							String sqlState, int vendorCode, int[] updateCounts) {
		if (vendorCode == -1) {
	        if (sqlState == null) {
	            return new BatchUpdateException(reason, updateCounts);
	        }
	        return new BatchUpdateException(reason, sqlState, updateCounts);
        }
		
		return new BatchUpdateException(reason, sqlState, vendorCode, updateCounts);
    }
}
