package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Most answers here are fixed constants rather than server queries. Callers always get the same
 * capability flags and limits, whatever server is connected.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {

    private java.sql.Connection connection;
    private Statement stm;
    String curr_db;
    // shows a trace dialog for each metadata call when set
    private boolean a=false;
    public boolean supportsPositionedDelete() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsPositionedDelete..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsPositionedUpdate..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsSelectForUpdate..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsStoredProcedures() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsStoredProcedures  ", "aaaaaa",1);
        return false;
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsSubqueriesInComparisons..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsSubqueriesInExists..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsSubqueriesInIns..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsSubqueriesInQuantifieds..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsCorrelatedSubqueries..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsUnion() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsUnion..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsUnionAll() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsUnionAll..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsOpenCursorsAcrossCommit..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsOpenCursorsAcrossRollback..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsOpenStatementsAcrossCommit..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsOpenStatementsAcrossRollback..... ", "aaaaaa",1);
        return true;
    }

    public int getMaxBinaryLiteralLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxBinaryLiteralLength..... ", "aaaaaa",1);
        return 512;
    }

    public int getMaxCharLiteralLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxCharLiteralLength..... ", "aaaaaa",1);
       return 0x40;
    }

    public int getMaxColumnNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnNameLength..... ", "aaaaaa",1);
        return 0x40;
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnsInGroupBy..... ", "aaaaaa",1);
        // The GROUP BY, ORDER BY and SELECT column limits all delegate here, so changing 1024
        // moves all four together.
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInIndex() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnsInIndex..... ", "aaaaaa",1);
        return 0x20;
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnsInOrderBy..... ", "aaaaaa",1);
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInSelect() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnsInSelect..... ", "aaaaaa",1);
        return getMaxColumnsInTable();
    }

    public int getMaxColumnsInTable() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxColumnsInTable..... ", "aaaaaa",1);
        return 1024;
    }

    public int getMaxConnections() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxConnections..... ", "aaaaaa",1);
        // Zero in a max value means no limit or an unknown limit under the
        // java.sql.DatabaseMetaData contract. The same applies to getMaxRowSize and
        // getMaxStatements.
        return 0;
    }

    public int getMaxCursorNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxCursorNameLength..... ", "aaaaaa",1);
        return 0x40;
    }

    public int getMaxIndexLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxIndexLength..... ", "aaaaaa",1);
        return 1024;
    }

    public int getMaxSchemaNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxSchemaNameLength..... ", "aaaaaa",1);
        return 0x40;
    }

    public int getMaxProcedureNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxProcedureNameLength..... ", "aaaaaa",1);
        return 0x40;
    }

    public int getMaxCatalogNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxCatalogNameLength..... ", "aaaaaa",1);
        return 0x40;
    }

    public int getMaxRowSize() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxRowSize..... ", "aaaaaa",1);
        return 0;
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"doesMaxRowSizeIncludeBlobs..... ", "aaaaaa",1);
        return true;
    }

    public int getMaxStatementLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxStatementLength..... ", "aaaaaa",1);
        return 65536;
    }

    public int getMaxStatements() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxStatements..... ", "aaaaaa",1);
        return 0;
    }

    public int getMaxTableNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxTableNameLength..... ", "aaaaaa",1);
        return 64;
    }

    public int getMaxTablesInSelect() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxTablesInSelect..... ", "aaaaaa",1);
        return 32;
    }

    public int getMaxUserNameLength() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getMaxUserNameLength..... ", "aaaaaa",1);
        return 64;
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getDefaultTransactionIsolation..... ", "aaaaaa",1);
        // The isolation level is read from the live connection rather than fixed, so this throws
        // if connection is null or closed. The result depends on any earlier
        // setTransactionIsolation call.
        return connection.getTransactionIsolation();
    }

    public boolean supportsTransactions() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsTransactions..... ", "aaaaaa",1);
        return true;
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsTransactionIsolationLevel..... ", "aaaaaa",1);
       // Levels 2 and 8 are java.sql.Connection TRANSACTION_READ_COMMITTED and
       // TRANSACTION_SERIALIZABLE. Every other level, including TRANSACTION_NONE (0), reports
       // false.
       if (level == 2 || level == 8)
            return true;
      return false;
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsDataDefinitionAndDataManipulationTransactions..... ", "aaaaaa",1);
        // This answer, the DML-only answer and the DDL-commit answer must stay consistent: DDL is
        // not transactional and commits the current transaction.
        return false;
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"supportsDataManipulationTransactionsOnly..... ", "aaaaaa",1);
        return true;
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"dataDefinitionCausesTransactionCommit..... ", "aaaaaa",1);
        return true;
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"dataDefinitionIgnoredInTransactions..... ", "aaaaaa",1);
        return false;
    }

    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        if (a)JOptionPane.showMessageDialog(null,"getProcedures:procedureNamePattern  "+procedureNamePattern, "aaaaaa",1);
        String sql = null;
        java.sql.ResultSet rs = null;
        // The schema filter comes from getRealSchemas and is spliced inside "in(...)" unchanged,
        // so that helper must return an already quoted, comma-separated list.
        String real_schema = this.getRealSchemas(catalog, schemaPattern);
        // A null pattern is treated as "%", which lists every procedure in the resolved schemas.
        if (procedureNamePattern == null) {
            procedureNamePattern = "%";
        }
       // Only the exact pattern "%" takes the unfiltered branch. Any other value, including "A%"
       // or "_", is compared with '=' as a literal name, so SQL wildcards do not match here.
       if (procedureNamePattern.equals("%")) {
            // Catalog, the three HOLD columns and PROCEDURE_TYPE are string literals, not table
            // data, so every row carries the same value for them. The HOLD columns hold the text
            // 'null', not SQL NULL.
            sql = "select '" + this.curr_db + "' as PROCEDURE_CAT," +
                  "s.schema_name as PROCEDURE_SCHEM," +
                  "p.proc_name as PROCEDURE_NAME," +
                  "'null' as HOLD_1,'null' as HOLD_2,'null' as HOLD_3," +
                  "p.comments as REMARKS,"+"'"+procedureNoResult+"' as PROCEDURE_TYPE," +
                  "p.proc_name as SPECIFIC_NAME"
                  + " from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+ real_schema +")"
                  +" and length(ret_type) is null order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
       } else {
           // The pattern is upper-cased before comparison, so a mixed-case name only matches a
           // proc_name stored in upper case.
           procedureNamePattern = procedureNamePattern.toUpperCase();
            // quotes are doubled so the name stays inside the SQL literal
            sql = "select '" + this.curr_db + "' as PROCEDURE_CAT," +
                  "s.schema_name as PROCEDURE_SCHEM," +
                  "p.proc_name as PROCEDURE_NAME," +
                  "'null' as HOLD_1,'null' as HOLD_2,'null' as HOLD_3," +
                  "p.comments as REMARKS,'"+procedureNoResult+"' as PROCEDURE_TYPE," +
                  "p.proc_name as SPECIFIC_NAME" + " from all_procedures p,all_schemas s" +
                  " where p.schema_id = s.schema_id and s.schema_name in(" + real_schema + ")" +
                  " and p.proc_name='" + procedureNamePattern.replace("'", "''") + "'" + " and length(ret_type) is null" +
                  " order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
       }
        // The query runs on the shared stm field, so the result set is bound to that statement and
        // has no separate statement of its own.
        rs = stm.executeQuery(sql);
        return rs;
    }

}
