package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Answers JDBC metadata calls by querying system views and building in-memory result sets whose
 * cells are raw byte arrays. Shorts are 2 big-endian bytes, ints are 4, and booleans are the text
 * "true"/"false".
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {
    private java.sql.Connection connection;
    private Statement stm;
    String curr_db;
    private boolean a = false;

    @Override
    public java.sql.ResultSet getCrossReference(String primaryCatalog,
          String primarySchema,
    String primaryTable,
    String foreignCatalog,
    String foreignSchema,
    String foreignTable)
      throws SQLException {
        // Debug dialog, shown only when the flag is on; the flag is false by default and nothing
        // here changes it.
        if(a)
            JOptionPane.showMessageDialog(null, "getCrossReference..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);

        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;

        // The schema arguments are resolved into the text of an SQL IN list, which is concatenated
        // into the query unescaped.
        String real_p_schema = getRealSchemas(primaryCatalog, primarySchema);
        String real_f_schema= getRealSchemas(foreignCatalog, foreignSchema);

        char f=' ';

        Statement inStm = stm;

        // A null or empty table name means all tables. The "%" value is only tested by equals
        // below and is never sent as a LIKE pattern, so a name with "%" in the middle is matched
        // literally with "=".
        if(primaryTable==null  || primaryTable.equals(""))
            primaryTable = "%";
        if(foreignTable==null  || foreignTable.equals(""))
            foreignTable = "%";

        // Names are upper-cased before comparison, so an exact-case lookup of a mixed-case table
        // name will not match.
        primaryTable    = primaryTable.toUpperCase();
        foreignTable    = foreignTable.toUpperCase();

        // table names go into SQL literals, so quotes are doubled
        primaryTable    = primaryTable.replace("'", "''");
        foreignTable    = foreignTable.replace("'", "''");



        // All fourteen column descriptors carry foreignCatalog as their catalog, including those
        // for primary-key columns.
        Field[] field = new Field[14];
        field[0] = new Field("PKTABLE_CAT", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[1] = new Field("PKTABLE_SCHEM", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[2] = new Field("PKTABLE_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[3] = new Field("PKCOLUMN_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[4] = new Field("FKTABLE_CAT", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[5] = new Field("FKTABLE_SCHEM", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[6] = new Field("FKTABLE_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[7] = new Field("FKCOLUMN_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[8] = new Field("KEY_SEQ", 4, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[9] = new Field("UPDATE_RULE", 4, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[10] = new Field("DELETE_RULE", 4, 2, DatabaseMetaData.columnNullable,foreignCatalog);
        field[11] = new Field("FK_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[12] = new Field("PK_NAME", 30, 20, DatabaseMetaData.columnNullable,foreignCatalog);
        field[13] = new Field("DEFERRABILITY", 4, 2, DatabaseMetaData.columnNullable,foreignCatalog);

        String sql = null;
        rs = new ResultSet(field);
        // The result set holds a reference to the connection, which needs the cast to this
        // driver's Connection type.
        rs.connection = (Connection) connection;



        /*************** Form the complicated sql statement ****************/
        // There are 4 cases:
        //    1) primaryTable = %, foreignTable = %
        //    2) primaryTable = %, foreignTable = non-%
        //    3) primaryTable = non-%, foreignTable = %
        //    4) primaryTable = non-%, foreignTable = non-%
        if(primaryTable.equals("%") && foreignTable.equals("%")){
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";
        }else if(primaryTable.equals("%")){
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and t.table_name='" + foreignTable + "' and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";

        }else if(foreignTable.equals("%")){
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from (select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and t.table_name='" + primaryTable + "' and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";

        }else{
            sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name "
                    +"from(select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+ curr_db + "' as pdb_name from all_constraints c,all_tables t,"
                    +" all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id  and t.table_name='" + primaryTable + "' and s.schema_name in(" + real_p_schema + ")"
                    +" and (c.cons_type='P' or c.cons_type='U')) a1 inner join"
                    +" (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,s.schema_name as fschema_name,'"+ curr_db + "' as fdb_name from all_constraints c,"
                    +" all_tables t,all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id"
                    +" and t.table_name='" + foreignTable + "' and s.schema_name in(" + real_f_schema + ") and c.cons_type='F') a2 on a1.table_id =a2.ref_table_id";
        }

        // execute the sql  statement
        rs1 = stm.executeQuery(sql);

        // Each row pairs one primary or unique constraint (a1) with one foreign key (a2) whose
        // ref_table_id points at that constraint's table; column 2 holds the referenced column
        // list and column 4 the foreign key definition.
        while(rs1.next()){
            // KEY_SEQ restarts at 1 for every constraint row, because i is declared inside the
            // outer loop.
            short i = 1;
            String p_fColumn = rs1.getString(4);
            String fColumn = null;
            String pColumn = rs1.getString(2);
            int post=0,kpost=0;
            // When the foreign key definition contains "(", only the text between the first "("
            // and the first ")" is kept as the column list; without "(", the whole definition is
            // used as the list.
            if(p_fColumn.indexOf("(") != -1){
                fColumn = p_fColumn.substring(p_fColumn.indexOf("(")+1, p_fColumn.indexOf(")"));
            }else{
                fColumn = p_fColumn;
            }
            try{

                // Each comma in the foreign column list emits one row for the column before it;
                // the column after the last comma is emitted below the loop, so a key of n columns
                // yields n rows with KEY_SEQ 1..n.
                while((post=fColumn.indexOf(",")) != -1){
                    // The primary column list is split at the same step as the foreign list, and
                    // the code assumes both have the same number of commas. If pColumn runs out of
                    // commas first, kpost is -1, substring throws, and the catch drops the rest of
                    // this constraint row.
                    kpost = pColumn.indexOf(",");

                    byte[][] realData = new byte[14][];

                    //PKTABLE_CAT
                    realData[0] = rs1.getString(11).getBytes();

                    //PKTABLE_SCHEM
                    realData[1] = rs1.getString(9).getBytes();

                    //PKTABLE_NAME
                    realData[2] = rs1.getString(7).getBytes();

                    //PKCOLUMN_NAME
                    realData[3] = pColumn.substring(0, kpost).getBytes();
                    pColumn = pColumn.substring(kpost+1);


                    //FKTABLE_CAT
                    realData[4] = rs1.getString(12).getBytes();

                    //FKTABLE_SCHEM
                    realData[5] = rs1.getString(10).getBytes();


                    //FKTABLE_NAME
                    realData[6] = rs1.getString(8).getBytes();

                    // UPDATE_RULE

                    f = rs1.getString(5).charAt(0);
                    // The first letter of the stored action maps to the JDBC rule codes: C to 0
                    // (importedKeyCascade), R to 1 (importedKeyRestrict), U to 2
                    // (importedKeySetNull), N to 3 (importedKeyNoAction) and D to 4
                    // (importedKeySetDefault). Any other letter leaves realData[9] null. The value
                    // is a big-endian 2-byte short.
                    switch(f){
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
                    }

                    // DELETE_RULE
                    f = rs1.getString(6).charAt(0);
                    // Same letter-to-rule mapping as UPDATE_RULE, applied to the delete action; an
                    // unknown letter leaves DELETE_RULE null.
                    switch(f){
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
                    }

                    // FK_NAME
                    realData[11] = rs1.getString(3).getBytes();

                    // PK_NAME
                    realData[12] = rs1.getString(1).getBytes();

                    // DEFERRABILITY
                    realData[13] = new byte[2];
                    // 5 is importedKeyNotDeferrable; every row reports keys as not deferrable.
                    realData[13][0] = 0;
                    realData[13][1] = 5;


                    // FKCOLUMN_NAME
                    String p1 = fColumn.substring(0, post);
                    fColumn = fColumn.substring(post+1);
                    realData[7] = p1.getBytes();

                    // KEY_SEQ
                    realData[8] = new byte[2];
                    // KEY_SEQ is written as a big-endian short: for i = 258, the bytes are 0x01,
                    // 0x02.
                    realData[8][0] = (byte)((i & 0xff00) >> 8);
                    realData[8][1] = (byte)((i & 0x00ff));
                    i++;

                    rs.addRow(realData);
                    realData = null;
                }


                // This builds the final row of a key from whatever remains after the last comma.
                // For a single-column key, the loop above never runs and this is the only row.
                byte[][] realData = new byte[14][];

                //PKTABLE_CAT
                realData[0] = rs1.getString(11).getBytes();

                //PKTABLE_SCHEM
                realData[1] = rs1.getString(9).getBytes();

                //PKTABLE_NAME
                realData[2] = rs1.getString(7).getBytes();

                //PKCOLUMN_NAME
                realData[3] = pColumn.substring(0).getBytes();

                //FKTABLE_CAT
                realData[4] = rs1.getString(12).getBytes();

                //FKTABLE_SCHEM
                realData[5] = rs1.getString(10).getBytes();

                //FKTABLE_NAME
                realData[6] = rs1.getString(8).getBytes();

                // UPDATE_RULE

                f = rs1.getString(5).charAt(0);
                switch(f){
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
                }

                // DELETE_RULE
                f = rs1.getString(6).charAt(0);
                switch(f){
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
                }

                // FK_NAME
                realData[11] = rs1.getString(3).getBytes();

                // PK_NAME
                realData[12] = rs1.getString(1).getBytes();

                // DEFERRABILITY
                realData[13] = new byte[2];
                realData[13][0] = 0;
                realData[13][1] = 5;

                // FKCOLUMN_NAME
                fColumn = fColumn.substring(0);
                realData[7] = fColumn.getBytes();

                // KEY_SEQ
                realData[8] = new byte[2];
                realData[8][0] = (byte)((i & 0xff00) >> 8);
                realData[8][1] = (byte)((i & 0x00ff));
                rs.addRow(realData);
                realData = null;
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        // isOver marks the row buffer as complete; it is set only after every source row has been
        // read.
        rs.isOver = true;

        return rs;
    }


    @Override
    public java.sql.ResultSet getTypeInfo() throws SQLException {
        if(a)
            JOptionPane.showMessageDialog(null, "getTypeInfo..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);

        java.sql.ResultSet rs = null;
        ResultSet rs1 = null;
        byte[][] rowData = null;

        Connection conn = (Connection) connection;
        // getTypeInfo uses its own new statement rather than the shared one, so the open cursor of
        // the shared statement is left alone.
        Statement stm = (Statement) conn.createStatement();

        Field[] filed = new Field[16];
        filed[0] = new Field("TYPE_NAME", 30, 30, DatabaseMetaData.columnNullable,curr_db);
        filed[1] = new Field("DATA_TYPE", 5, 4, DatabaseMetaData.columnNullable,curr_db);
        filed[2] = new Field("PRECISION", 5, 4, DatabaseMetaData.columnNullable,curr_db);
        filed[3] = new Field("LITERAL_PREFIX", 30, 10, DatabaseMetaData.columnNullable,curr_db);
        filed[4] = new Field("LITERAL_SUFFIX", 30, 10, DatabaseMetaData.columnNullable,curr_db);
        filed[5] = new Field("CREATE_PARAMS", 30, 10, DatabaseMetaData.columnNullable,curr_db);
        filed[6] = new Field("NULLABLE", 4, 2, DatabaseMetaData.columnNullable,curr_db);
        filed[7] = new Field("CASE_SENSITIVE", 2, 1, DatabaseMetaData.columnNullable,curr_db);
        filed[8] = new Field("SEARCHABLE", 4, 2, DatabaseMetaData.columnNullable,curr_db);
        filed[9] = new Field("UNSIGNED_ATTRIBUTE", 2, 1, DatabaseMetaData.columnNullable,curr_db);
        filed[10] = new Field("FIXED_PREC_SCALE", 2, 1, DatabaseMetaData.columnNullable,curr_db);
        filed[11] = new Field("AUTO_INCREMENT", 2, 1, DatabaseMetaData.columnNullable,curr_db);
        filed[12] = new Field("LOCAL_TYPE_NAME", 30, 30, DatabaseMetaData.columnNullable,curr_db);
        filed[13] = new Field("MINIMUM_SCALE", 4, 2, DatabaseMetaData.columnNullable,curr_db);
        filed[14] = new Field("MAXIMUM_SCALE", 4, 2, DatabaseMetaData.columnNullable,curr_db);
        filed[15] = new Field("NUM_PREC_RADIX", 5, 4, DatabaseMetaData.columnNullable,curr_db);

        rs1 = new ResultSet(filed);
        rs1.connection = (Connection) connection;

        String sql = "show data_types";
        rs = stm.executeQuery(sql);

        int type_num = 0;
        // One output row per type reported by "show data_types"; the ROWID row is always appended
        // after them.
        while(rs.next()){
            rowData = new byte[16][];
            String typeName = null;
            int precision = 0;

            // Type Name
            typeName = rs.getString(1);
            rowData[0] = typeName.getBytes();

            // Data Type
            if(typeName.equalsIgnoreCase("time with time zone")
                    ||  typeName.equalsIgnoreCase("datetime with time zone")
                    || typeName.equalsIgnoreCase("interval year")
                    || typeName.equalsIgnoreCase("interval month")
                    || typeName.equalsIgnoreCase("interval day")
                    || typeName.equalsIgnoreCase("interval hour")
                    || typeName.equalsIgnoreCase("interval minute")
                    || typeName.equalsIgnoreCase("interval second")
                    || typeName.equalsIgnoreCase("interval year to  month")
                    || typeName.equalsIgnoreCase("interval day to hour")
                    || typeName.equalsIgnoreCase("interval day wo minute")
                    || typeName.equalsIgnoreCase("interval day to second")
                    || typeName.equalsIgnoreCase("interval hour to minute")
                    || typeName.equalsIgnoreCase("interval hour to second")
                    || typeName.equalsIgnoreCase("interval minute to second")
                    || typeName.equalsIgnoreCase("geometry")
                    || typeName.equalsIgnoreCase("point")
                    || typeName.equalsIgnoreCase("box")
                    || typeName.equalsIgnoreCase("polygon")
                    || typeName.equalsIgnoreCase("polyline")
                    ){

                // 2001 is java.sql.Types.DISTINCT, used for the listed time zone, interval and
                // spatial types instead of the general type mapping.
                type_num = 2001;

            }else
                type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));

            rowData[1] = new byte[4];
            // DATA_TYPE is written as a 4-byte big-endian int: for 2001 (0x7D1), the bytes are 0,
            // 0, 7, 0xD1.
            rowData[1][0] = (byte)(((int)type_num & 0xff000000) >> 24);
            rowData[1][1] = (byte)(((int)type_num & 0x00ff0000) >> 16);
            rowData[1][2] = (byte)(((int)type_num & 0x0000ff00) >> 8);
            rowData[1][3] = (byte)((int)type_num & 0x000000ff);


            //PRECISION
            if(typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")){
                // Types not listed keep precision 0. The later time, date and datetime checks
                // repeat the earlier ones with the same values, so the result does not change.
                precision = 65536;
            }
            if(typeName.equalsIgnoreCase("numeric")){
                precision = 38;
            }
            if(typeName.equalsIgnoreCase("time")){
                precision = 8;
            }
            if(typeName.equalsIgnoreCase("date")){
                precision = 10;
            }
            if(typeName.equalsIgnoreCase("datetime")){
                precision = 20;
            }
            if(typeName.equalsIgnoreCase("boolean")){
                precision = 1;
            }
            if(typeName.equalsIgnoreCase("time")){
                precision = 8;
            }
            if(typeName.equalsIgnoreCase("date")){
                precision = 10;
            }
            if(typeName.equalsIgnoreCase("datetime")){
                precision = 20;
            }

            rowData[2] = new byte[4];
            rowData[2][0] = (byte)((precision & 0xff000000) >> 24);
            rowData[2][1] = (byte)((precision & 0x00ff0000) >> 16);
            rowData[2][2] = (byte)((precision & 0x0000ff00) >> 8);
            rowData[2][3] = (byte)((precision & 0x000000ff));

            // LITERAL_PREFIX
            rowData[3] = null;

            // LITERAL_SUFFIX
            rowData[4] = null;

            // CREATE_PARAMS
            rowData[5] = null;

            // NULLABLE
            rowData[6] = new byte[2];
            rowData[6][0] = 0x00;
            // 1 is typeNullable.
            rowData[6][1] = 0x01;

            // CASE SENSITIVE
            if(typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")){
                rowData[7] = String.valueOf(true).getBytes();
            }else{
                rowData[7] = String.valueOf(false).getBytes();
            }

            // SEARCHABLE
            if(
                    typeName.equalsIgnoreCase("blob") ||
                            typeName.equalsIgnoreCase("clob") ||
                            typeName.equalsIgnoreCase("binary") ||
                            typeName.equalsIgnoreCase("image")){
                rowData[8] = new byte[2];
                rowData[8][0] = 0x00;
                // 0 is typePredNone for the large object and binary types; every other type gets 3
                // (typeSearchable).
                rowData[8][1] = 0x00;
            }else{
                rowData[8] = new byte[2];
                rowData[8][0] = 0x00;
                rowData[8][1] = 0x03;
            }

            // UNSIGNED_ATTRIBUTE and FIXED_PREC_SCALE
            if(
                    typeName.equalsIgnoreCase("tinyint") ||
                            typeName.equalsIgnoreCase("smallint") ||
                            typeName.equalsIgnoreCase("integer") ||
                            typeName.equalsIgnoreCase("bigint")  ||
                            typeName.equalsIgnoreCase("float")   ||
                            typeName.equalsIgnoreCase("double")  ||
                            typeName.equalsIgnoreCase("numeric")){
                // The listed numeric types report as signed with fixed precision and scale; every
                // other type, including text, reports as unsigned without fixed precision and
                // scale.
                rowData[9] = String.valueOf(false).getBytes();
                rowData[10] = String.valueOf(true).getBytes();
            }else{
                rowData[9] = String.valueOf(true).getBytes();
                rowData[10] = String.valueOf(false).getBytes();
            }

            // AUTO_INCREMENT
            if(typeName.equalsIgnoreCase("integer") || typeName.equalsIgnoreCase("bigint")){
                rowData[11] = String.valueOf(true).getBytes();
            }else{
                rowData[11] = String.valueOf(false).getBytes();
            }

            // LOCAL_TYPE_NAME
            rowData[12] = null;

            // MINIMUM_SCALE and MAXIMUM_SCALE
            if(typeName.equalsIgnoreCase("numeric")){
                rowData[13] = new byte[2];
                rowData[13][0] = 0x00;
                rowData[13][1] = 0x00;
                rowData[14] = new byte[2];
                rowData[14][0] = 0x00;
                // For numeric, MAXIMUM_SCALE is 0x3f, which is 63, and MINIMUM_SCALE is 0. All
                // other types leave both scale cells null.
                rowData[14][1] = 0x3f;
            }

            // NUM_PREC_RADIX
            if(typeName.equalsIgnoreCase("float")   ||
                    typeName.equalsIgnoreCase("double")){
                // float and double report radix 2 and numeric reports radix 10; all other types
                // leave NUM_PREC_RADIX null.
                rowData[15] = new byte[4];
                rowData[15][0] = 0x00;
                rowData[15][1] = 0x00;
                rowData[15][2] = 0x00;
                rowData[15][3] = 0x02;
            }

            if(typeName.equalsIgnoreCase("numeric")){
                rowData[15] = new byte[4];
                rowData[15][0] = 0x00;
                rowData[15][1] = 0x00;
                rowData[15][2] = 0x00;
                rowData[15][3] = 10;
            }

            // If adding a row fails, the error is printed and that type is left out; the loop
            // continues with the next type.
            try{
                rs1.addRow(rowData);
                rowData = null;
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // add "ROWID"
        rowData = new byte[16][];

        // Type Name
        rowData[0] = "ROWID".getBytes();

        // Data Type
        rowData[1] = new byte[4];
        rowData[1][0] = 0x00;
        rowData[1][1] = 0x00;
        rowData[1][2] = 0x00;
        // The ROWID entry reports DATA_TYPE 30 and PRECISION 16. NULLABLE 0 is typeNoNulls. Its
        // MINIMUM_SCALE, MAXIMUM_SCALE and NUM_PREC_RADIX cells stay null.
        rowData[1][3] = 30;

        rowData[2] = new byte[4];
        rowData[2][0] = 0x00;
        rowData[2][1] = 0x00;
        rowData[2][2] = 0x00;
        rowData[2][3] = 16;

        // LITERAL_PREFIX
        rowData[3] = null;

        // LITERAL_SUFFIX
        rowData[4] = null;

        // CREATE_PARAMS
        rowData[5] = null;

        // NULLABLE
        rowData[6] = new byte[2];
        rowData[6][0] = 0x00;
        rowData[6][1] = 0x00;

        // CASE_SENSITIVE
        rowData[7] = String.valueOf(false).getBytes();

        // SEARCHABLE
        rowData[8] = new byte[2];
        rowData[8][0] = 0x00;
        rowData[8][1] = 0x03;

        // UNSIGNED_ATTRIBUTE
        rowData[9] = String.valueOf(true).getBytes();

        // FIXED_PREC_SCALE
        rowData[10] = String.valueOf(false).getBytes();

        // AUTO_INCREMENT
        rowData[11] = String.valueOf(false).getBytes();

        // LOCAL_TYPE_NAME
        rowData[12] = null;

        try{
            rs1.addRow(rowData);
            rowData = null;
        }catch(Exception e){
            e.printStackTrace();
        }


        // isOver marks the row buffer as complete once the extra ROWID row has been added.
        rs1.isOver = true;
        return rs1;
    }
}
