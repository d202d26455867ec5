package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {
    private java.sql.Connection connection;
    private Statement stm;
    String curr_db;

    private boolean a = false;

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        // The dialog appears only while the flag a is true. It stays false in this class, so the
        // call is skipped.
        if(a) JOptionPane.showMessageDialog(null, "getDatabaseMinorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 1;
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "getJDBCMajorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 3;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "getJDBCMinorVersion..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return 0;
    }

    @Override
    public int getSQLStateType() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "getSQLStateType..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        // SQLSTATE values are reported in the X/Open form.
        return sqlStateXOpen;
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "locatorsUpdateCopy..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "supportsStatementPooling..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    @Override
    public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        ResultSet rs = null;
        // These are the eight columns JDBC defines for getVersionColumns. No rows are ever added,
        // so callers always get an empty result.
        Field[] field = new Field[8];
        field[0] = new Field("SCOPE",4,2,1,curr_db);
        field[1] = new Field("COLUMN_NAME",30,30,1,curr_db);
        field[2] = new Field("DATA_TYPE",5,4,1,curr_db);
        field[3] = new Field("TYPE_NAME",30,30,1,curr_db);
        field[4] = new Field("COLUMN_SIZE",5,4,1,curr_db);
        field[5] = new Field("BUFFER_LENGTH ",5,4,1,curr_db);
        field[6] = new Field("DECIMAL_DIGITS",4,2,1,curr_db);
        field[7] = new Field("PSEUDO_COLUMN",4,2,1,curr_db);

        rs = new ResultSet(field);
        rs.connection = (Connection)connection;
        rs.statement = stm;
        // The result holds only the header fields, and it is marked complete so no further rows
        // are fetched.
        rs.isOver = true;
        return rs;


    }
    @Override
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "getPrimaryKeys..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        java.sql.ResultSet rs = null;
        ResultSet[] rs_more = (ResultSet[])null;

        int p = 0;
        String column_name = null;
        String c_name = null;
        String[] s = (String[])null;
        String[] pk_name = (String[])null;
        String[] table_name = (String[])null;

        String sql1 = null;
        String sql2 = null;
        // real_schema is pasted straight into an IN list, so it must already be a comma-separated
        // list of quoted names.
        String real_schema = getRealSchemas(catalog,schema);
        int i = 1;
        int tablecount = 0;
        // The text in define is split on character code 44, the comma. Each piece is taken to be a
        // column name wrapped in one quote character on each side.
        byte[][] line = new byte[6][];

        // A null table means all tables. The name is upper-cased before matching, so a lower-case
        // name still matches the stored name.
        if(table == null) table = "%";
        table = table.toUpperCase();
        // the table name goes into SQL string literals
        table = table.replace("'", "''");

        if(table.equals("%")){
            sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'"+curr_db+"' from all_constraints c,all_tables t,"
                    +	" all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id and"
                    +" s.schema_name in("+real_schema+") and c.cons_type = 'P'";
        }else{
            sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'"+curr_db+"' from all_constraints c,all_tables t,"
                    +	" all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id and"
                    +	" s.schema_name in("+real_schema+") and t.table_name = '"+table+"' and c.cons_type = 'P'";
        }

        try{
            rs = stm.executeQuery(sql1);
            // The row count is read by jumping to the last row, which needs a scrollable result.
            // The cursor is then put back before the first row so the loop below sees every
            // constraint.
            rs.last();
            tablecount = rs.getRow();
            if(tablecount!=0){
                rs.beforeFirst();
                s  = new String[tablecount];
                pk_name = new String[tablecount];
                table_name = new String[tablecount];

                rs_more = new ResultSet[tablecount];
                int subscript = 0;
                while(rs.next()){
                    // subscript is checked against the count taken earlier, so the arrays sized by
                    // that count cannot be overrun if more rows turn up.
                    if(subscript<tablecount){
                        s[subscript] = rs.getString(1);
                        pk_name[subscript] = rs.getString(2);
                        table_name[subscript] = rs.getString(3);
                        // p is the first comma in the constraint's define text. For
                        // "\"ID\",\"NAME\"", p is 4, and substring(1, p-1) yields ID, dropping the
                        // quote on each side.
                        p = s[subscript].indexOf(44);
                        if(p!=-1){
                            c_name = s[subscript].substring(1,p-1);
                            column_name = c_name;
                            s[subscript] = s[subscript].substring(p+1);

                            // The first column of a key comes back from this query, with its
                            // sequence number i written in as a literal. Later columns of the same
                            // key are appended to that result with addRow.
                            sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"+literalText(table_name[subscript])+"' as TABLE_NAME,'"+literalText(column_name)+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                                    +" all_tables t,all_schemas s where c.table_id = t.table_id and t.schema_id = s.schema_id"
                                    +" and s.schema_name in("+real_schema+") and t.table_name = '"+literalText(table_name[subscript])+"' and c.cons_type = 'P' order by COLUMN_NAME";
                            rs_more[subscript] = (ResultSet)stm.executeQuery(sql2);
                            // Each further comma gives one more appended row, and i is raised
                            // before the row so KEY_SEQ keeps counting. For
                            // "\"ID\",\"NAME\",\"DT\"", NAME gets the next number and DT is left
                            // for the tail step below.
                            while ((p = s[subscript].indexOf(44))!=-1){
                                i++;
                                c_name = s[subscript].substring(1, p-1);
                                column_name = c_name;
                                s[subscript] = s[subscript].substring(p+1);

                                line = new byte[6][];

                                line[0] = rs.getString(5).getBytes();      //TABLE_CAT
                                line[1] = rs.getString(4).getBytes();      //TABLE_SCHEM
                                line[2] = table_name[subscript].getBytes(); //TABLE_NAME
                                line[3] = column_name.getBytes();          //COLUMN_NAME
                                line[4] = Integer.toString(i).getBytes();  //KEY_SEQ
                                line[5] = pk_name[subscript].getBytes();   //PK_NAME

                                rs_more[subscript].addRow(line);
                            }
                            i++;
                            // What is left after the last comma still holds its quotes. The name
                            // runs from position 1 up to the final quote, so "\"DT\"" gives DT.
                            column_name = s[subscript].substring(1,s[subscript].lastIndexOf("\""));
                            line = new byte[6][];

                            line[0] = rs.getString(5).getBytes();      //TABLE_CAT
                            line[1] = rs.getString(4).getBytes();      //TABLE_SCHEM
                            line[2] = table_name[subscript].getBytes(); //TABLE_NAME
                            line[3] = column_name.getBytes();          //COLUMN_NAME
                            line[4] = Integer.toString(i).getBytes();  //KEY_SEQ
                            line[5] = pk_name[subscript].getBytes();   //PK_NAME

                            rs_more[subscript].addRow(line);
                        }else{
                            // With no comma the key has a single column, so the query alone
                            // supplies its only row and nothing is appended.
                            column_name = s[subscript].substring(1,s[subscript].lastIndexOf("\""));
                            sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"+literalText(table_name[subscript])+"' as TABLE_NAME,'"+literalText(column_name)+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                                    +" all_tables t,all_schemas s where c.table_id = t.table_id and"
                                    +" t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"
                                    +" and t.table_name='"+literalText(table_name[subscript])+"' and c.cons_type='P' order by COLUMN_NAME";
                            rs_more[subscript] = (ResultSet)stm.executeQuery(sql2);
                        }
                    }
                    subscript++;
                }
                // Only the result built for the first constraint is returned. Rows gathered for
                // any later constraint stay in rs_more and are not handed back.
                if(rs_more[0]==null)
                    rs_more[0] = (ResultSet)stm.executeQuery(sql2);
                if(rs_more[0]!=null)
                    rs_more[0].isOver = true;
                return rs_more[0];
            }else{
                if(table.equals("%")){
                    sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,'"+column_name+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                            +" all_tables t,all_schemas s where c.table_id = t.table_id and"
                            +" t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"
                            +" and c.cons_type = 'P' order by COLUMN_NAME";

                }else{
                    sql2 = "select '"+curr_db+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,'"+column_name+"' as COLUMN_NAME,'"+i+"' as KEY_SEQ,c.cons_name as PK_NAME from all_constraints c,"
                            +"all_tables t,all_schemas s where c.table_id = t.table_id and"
                            +" t.schema_id = s.schema_id and s.schema_name in("+real_schema+")"
                            +" and t.table_name = '"+table+"' and c.cons_type = 'P' order by COLUMN_NAME";

                }
                return stm.executeQuery(sql2);
            }
        }catch(Exception e){
            return stm.executeQuery(sql2);
        }
    }
    @Override
    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "getImportedKeys..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;

        String sql = null;
        String real_schema = getRealSchemas(catalog,schema);
        char f = ' ';

        if(table == null) table = "%";
        table = table.toUpperCase();
        // the table name goes into SQL string literals
        table = table.replace("'", "''");

        // The fourteen columns follow the order that JDBC defines for getImportedKeys. The row
        // arrays below fill the same indices.
        Field[] field = new Field[14];
        field[0] = new Field("PKTABLE_CAT",30,20,1,catalog);//主键表目录
        field[1] = new Field("PKTABLE_SCHEM",30,20,1,catalog);//主键表模式
        field[2] = new Field("PKTABLE_NAME",30,20,1,catalog);//主键表
        field[3] = new Field("PKCOLUMN_NAME",30,20,1,catalog);//主键表字段
        field[4] = new Field("FKTABLE_CAT",30,20,1,catalog);//外键表目录
        field[5] = new Field("FKTABLE_SCHEM",30,20,1,catalog);//外键表模式
        field[6] = new Field("FKTABLE_NAME",30,20,1,catalog);//外键表
        field[7] = new Field("FKCOLUMN_NAME",30,20,1,catalog);//外键表字段
        field[8] = new Field("KEY_SEQ",4,2,1,catalog);//序列号
        field[9] = new Field("UPDATE_RULE",4,2,1,catalog);//操作更新
        field[10] = new Field("DELETE_RULE",4,2,1,catalog);//操作删除
        field[11] = new Field("FK_NAME",30,20,1,catalog);//外键表主键名称
        field[12] = new Field("PK_NAME",30,20,1,catalog);//主键表主键名称
        field[13] = new Field("DEFERRABILITY",4,2,1,catalog);//延迟
        rs = new ResultSet(field);
        rs.connection = (Connection)connection;
        // Both queries pair each foreign key constraint, taken as a1, with a primary or unique
        // constraint on the table it references, taken as a2, by joining REF_TABLE_ID to TABLE_ID.
        // The only difference is that the second query also restricts the table name.
        if(table.equals("%")) {
            sql = "select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME,a1.f_name,a1.fschema_name,a1.fdb_name,a2.pdb_name from (select c.cons_name as name,c.define,"
                    + "c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID,t.table_name as f_name,s.schema_name as fschema_name,'"+curr_db+"' as fdb_name from "
                    + " all_constraints c,all_tables t,all_schemas s where c.TABLE_ID=t.TABLE_ID and t.SCHEMA_ID=s.SCHEMA_ID and "
                    +" s.SCHEMA_NAME in("+real_schema+") and c.CONS_TYPE='F') a1 inner join "
                    +" (select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME,t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION,'"+curr_db+"' as pdb_name from"
                    +" all_constraints c,all_tables t,all_schemas s where"
                    +" t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') and c.TABLE_ID in(select REF_TABLE_ID from all_constraints c,"
                    +" all_tables t,all_schemas s where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F' and c.TABLE_ID in(select TABLE_ID from all_tables t,all_schemas s"
                    +" where t.SCHEMA_ID=s.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+"))) and"
                    +" s.SCHEMA_ID = t.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+")) a2"
                    +" on a1.REF_TABLE_ID=a2.TABLE_ID";
        } else {
            sql = "select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME,a1.f_name,a1.fschema_name,a1.fdb_name,a2.pdb_name from (select c.cons_name as name,c.define,"
                    + "c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID,t.table_name as f_name,s.schema_name as fschema_name,'"+curr_db+"' as fdb_name from "
                    + " all_constraints c,all_tables t,all_schemas s where c.TABLE_ID=t.TABLE_ID and t.SCHEMA_ID=s.SCHEMA_ID and "
                    +" s.SCHEMA_NAME in("+real_schema+") and c.CONS_TYPE='F') a1 inner join "
                    +" (select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME,t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION,'"+curr_db+"' as pdb_name from"
                    +" all_constraints c,all_tables t,all_schemas s where"
                    +" t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') and c.TABLE_ID in(select REF_TABLE_ID from all_constraints c,"
                    +" all_tables t,all_schemas s where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F' and c.TABLE_ID in(select TABLE_ID from all_tables t,all_schemas s"
                    +" where t.TABLE_NAME='"+table+"' and t.SCHEMA_ID=s.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+"))) and"
                    +" s.SCHEMA_ID = t.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+")) a2"
                    +" on a1.REF_TABLE_ID=a2.TABLE_ID";
        }

        rs1 = stm.executeQuery(sql);
        real_schema.replaceAll("'", "").split(",");
        while(rs1.next()){

            short i = 1;
            int post = 0;
            String fColumn = null;

            // trimString cleans the define text before splitting. The cut below relies only on
            // commas separating the column names.
            String f_kColumns = rs1.getString(2);
            fColumn = trimString(f_kColumns);
            // The foreign key's column list is cut at each comma, and each column before the last
            // gets its own row. For "A,B,C" this loop emits A and B with KEY_SEQ 1 and 2, and the
            // step after the loop emits C with 3.
            while((post = fColumn.indexOf(","))!=-1){
                byte[][] data = new byte[14][];

                data[0] = rs1.getString(12).getBytes();	//主键表	PKTABLE_CAT
                data[1] = rs1.getString(7).getBytes();	//主键表		PKTABLE_SCHEM
                data[2] = rs1.getString(8).getBytes();	//主键表		PKTABLE_NAME
                // PKCOLUMN_NAME takes the whole define text of the referenced key, so every row of
                // a multi-column key carries the same value here.
                data[3] = rs1.getString(6).getBytes();	//主键表字段	PKCOLUMN_NAME
                data[4] = rs1.getString(11).getBytes();	//外键表目录	FKTABLE_CAT
                data[5] = rs1.getString(10).getBytes();	//外键表模式	FKTABLE_SCHEM
                data[6] = rs1.getString(9).getBytes();	//外键表		FKTABLE_NAME
                // The first letter of the action is mapped to the JDBC importedKey constants,
                // written as a two-byte big-endian short: c to 0 (cascade), r to 1 (restrict), u
                // to 2 (set null), n to 3 (no action), d to 4 (set default). Any other letter
                // leaves the column null.
                f = rs1.getString(3).charAt(0);//操作更新		UPDATE_RULE('c','C'  'd','D'  'n','N'  'r','R'  'u','U')
                switch(f){
                    case 'c':
                    case 'C':
                        data[9] = new byte[2];
                        data[9][0] = (byte)0x0000;
                        data[9][1] = (byte)0x0000;
                        break;
                    case 'd':
                    case 'D':
                        data[9] = new byte[2];
                        data[9][0] = (byte)0x0000;
                        data[9][1] = (byte)0x0004;
                        break;
                    case 'n':
                    case 'N':
                        data[9] = new byte[2];
                        data[9][0] = (byte)0x0000;
                        data[9][1] = (byte)0x0003;
                        break;
                    case 'r':
                    case 'R':
                        data[9] = new byte[2];
                        data[9][0] = (byte)0x0000;
                        data[9][1] = (byte)0x0001;
                        break;
                    case 'u':
                    case 'U':
                        data[9] = new byte[2];
                        data[9][0] = (byte)0x0000;
                        data[9][1] = (byte)0x0002;
                        break;
                }
                // Delete actions use the same letter-to-constant table as update actions.
                f = rs1.getString(4).charAt(0);//操作删除		DELETE_RULE(同上)
                switch(f){
                    case 'c':
                    case 'C':
                        data[10] = new byte[2];
                        data[10][0] = (byte)0x0000;
                        data[10][1] = (byte)0x0000;
                        break;
                    case 'd':
                    case 'D':
                        data[10] = new byte[2];
                        data[10][0] = (byte)0x0000;
                        data[10][1] = (byte)0x0004;
                        break;
                    case 'n':
                    case 'N':
                        data[10] = new byte[2];
                        data[10][0] = (byte)0x0000;
                        data[10][1] = (byte)0x0003;
                        break;
                    case 'r':
                    case 'R':
                        data[10] = new byte[2];
                        data[10][0] = (byte)0x0000;
                        data[10][1] = (byte)0x0001;
                        break;
                    case 'u':
                    case 'U':
                        data[10] = new byte[2];
                        data[10][0] = (byte)0x0000;
                        data[10][1] = (byte)0x0002;
                        break;
                }
                data[11] = rs1.getString(1).getBytes();	//外键表主键名称	FK_NAME
                data[12] = rs1.getString(5).getBytes();	//主键表主键名称	PK_NAME
                // 5 is the JDBC constant importedKeyInitiallyDeferred, written as a big-endian
                // short. Every row gets this value.
                data[13] = new byte[2];//延迟			DEFERRABILITY
                data[13][0] = (byte)0x0000;
                data[13][1] = (byte)0x0005;

                data[7] = fColumn.substring(0,post).getBytes(); //外键表字段	FKCOLUMN_NAME
                fColumn = fColumn.substring(post+1);

                data[8] = new byte[2];//序列号		KEY_SEQ
                // KEY_SEQ is stored big-endian in two bytes. For example, i = 258 gives {0x01,
                // 0x02}.
                data[8][0] = (byte)((i&0xff00)>>8);
                data[8][1] = (byte)(i&0xff);
                i++;

                // A row that fails to be added is printed and skipped, and building continues with
                // the next column.
                try{
                    rs.addRow(data);
                    data = null;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // The text after the last comma, or the whole text when there was no comma, becomes
            // the final row. A single-column key therefore yields exactly one row with KEY_SEQ 1.
            byte[][] data = new byte[14][];

            data[0] = rs1.getString(12).getBytes();	//主键表	PKTABLE_CAT
            data[1] = rs1.getString(7).getBytes();	//主键表		PKTABLE_SCHEM
            data[2] = rs1.getString(8).getBytes();	//主键表		PKTABLE_NAME
            data[3] = rs1.getString(6).getBytes();	//主键表字段	PKCOLUMN_NAME
            data[4] = rs1.getString(11).getBytes();	//外键表目录	FKTABLE_CAT
            data[5] = rs1.getString(10).getBytes();	//外键表模式	FKTABLE_SCHEM
            data[6] = rs1.getString(9).getBytes();	//外键表		FKTABLE_NAME
            f = rs1.getString(3).charAt(0);//操作更新		UPDATE_RULE('c','C'  'd','D'  'n','N'  'r','R'  'u','U')
            switch(f){
                case 'c':
                case 'C':
                    data[9] = new byte[2];
                    data[9][0] = (byte)0x0000;
                    data[9][1] = (byte)0x0000;
                    break;
                case 'd':
                case 'D':
                    data[9] = new byte[2];
                    data[9][0] = (byte)0x0000;
                    data[9][1] = (byte)0x0004;
                    break;
                case 'n':
                case 'N':
                    data[9] = new byte[2];
                    data[9][0] = (byte)0x0000;
                    data[9][1] = (byte)0x0003;
                    break;
                case 'r':
                case 'R':
                    data[9] = new byte[2];
                    data[9][0] = (byte)0x0000;
                    data[9][1] = (byte)0x0001;
                    break;
                case 'u':
                case 'U':
                    data[9] = new byte[2];
                    data[9][0] = (byte)0x0000;
                    data[9][1] = (byte)0x0002;
                    break;
            }
            f = rs1.getString(4).charAt(0);//操作删除		DELETE_RULE(同上)
            switch(f){
                case 'c':
                case 'C':
                    data[10] = new byte[2];
                    data[10][0] = (byte)0x0000;
                    data[10][1] = (byte)0x0000;
                    break;
                case 'd':
                case 'D':
                    data[10] = new byte[2];
                    data[10][0] = (byte)0x0000;
                    data[10][1] = (byte)0x0004;
                    break;
                case 'n':
                case 'N':
                    data[10] = new byte[2];
                    data[10][0] = (byte)0x0000;
                    data[10][1] = (byte)0x0003;
                    break;
                case 'r':
                case 'R':
                    data[10] = new byte[2];
                    data[10][0] = (byte)0x0000;
                    data[10][1] = (byte)0x0001;
                    break;
                case 'u':
                case 'U':
                    data[10] = new byte[2];
                    data[10][0] = (byte)0x0000;
                    data[10][1] = (byte)0x0002;
                    break;
            }

            data[11] = rs1.getString(1).getBytes();	//外键表主键名称	FK_NAME
            data[12] = rs1.getString(5).getBytes();	//主键表主键名称	PK_NAME
            data[13] = new byte[2];//延迟			DEFERRABILITY
            data[13][0] = (byte)0x0000;
            data[13][1] = (byte)0x0005;

            data[7] = fColumn.substring(0).getBytes(); //外键表字段	FKCOLUMN_NAME
            fColumn = fColumn.substring(post+1);

            data[8] = new byte[2];//序列号		KEY_SEQ
            data[8][0] = (byte)((i&0xff00)>>8);
            data[8][1] = (byte)(i&0xff);
            i++;

            try{
                rs.addRow(data);
                data = null;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        sql = null;
        // The result is marked as complete so it is read only from the rows added here.
        rs.isOver = true;
        return rs;
    }

    // doubles single quotes so that a name can stand inside an SQL string literal
    private static String literalText(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        if(a) JOptionPane.showMessageDialog(null, "autoCommitFailureClosesAllResultSets..... ", "aaaaaa",JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

}
