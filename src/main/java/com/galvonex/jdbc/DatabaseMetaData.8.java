package com.galvonex.jdbc;

import java.sql.SQLException;

import javax.swing.JOptionPane;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {

    private java.sql.Connection connection;//数据库连接
    private Statement stm;//数据库执行器
    String curr_db;//数据库名称
    //调测模式 为true时，会有消息提示
    private boolean a = false;

    @Override
    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table,
            boolean unique, boolean approximate) throws SQLException {
        // When the debug flag a is true, every method shows a modal Swing dialog before running,
        // which blocks the calling thread until the dialog is dismissed.
        if (a) {
            JOptionPane.showMessageDialog(null, "getIndexInfo: "
                    + table + ":" + unique + ":" + approximate, "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        //------------------定义并初始化字段-----------------
        ResultSet rs = null;
        java.sql.ResultSet rs1 = null;
        java.sql.ResultSet rs2 = null;

        // The schema argument is converted by getRealSchemas into the text placed inside the SQL
        // "in(...)" lists below.
        String real_schema = getRealSchemas(catalog, schema);

        String sql = "";
        String index_key = "";
        // A null table means all tables. The name is upper-cased before being matched exactly
        // against TABLE_NAME, so mixed-case table names will not match.
        if (table == null) {
            table = "%";
        }
        table = table.toUpperCase();
        // The result has the 13 columns of the JDBC getIndexInfo layout, and rowData indexes must
        // follow this order.
        Field[] field = new Field[13];
        //table_cat
        field[0] = new Field("TABLE_CAT", 30, 30, 1, catalog);
        //table_schem
        field[1] = new Field("TABLE_SCHEM", 30, 30, 1, catalog);
        //table_name
        field[2] = new Field("TABLE_NAME", 30, 30, 1, catalog);
        //非唯一
        field[3] = new Field("NON_UNIQUE", 2, 1, 1, catalog);
        //INDEX_QUALIFIER
        field[4] = new Field("INDEX_QUALIFIER", 30, 10, 1, catalog);
        //INDEX_NAME
        field[5] = new Field("INDEX_NAME", 30, 20, 1, catalog);
        //TYPE
        field[6] = new Field("TYPE", 4, 2, 1, catalog);
        //字段序号
        field[7] = new Field("ORDINAL_POSITION", 4, 2, 1, catalog);
        //字段名
        field[8] = new Field("COLUMN_NAME", 30, 20, 1, catalog);
        //ASC_OR_DESC
        field[9] = new Field("ASC_OR_DESC", 30, 1, 1, catalog);
        //CARDINALITY
        field[10] = new Field("CARDINALITY", 5, 4, 1, catalog);
        //PAGES
        field[11] = new Field("PAGES", 5, 4, 1, catalog);
        //FILTER_CONDITION
        field[12] = new Field("FILTER_CONDITION", 30, 20, 1, catalog);
        //----------------初始化结束-------------------

        rs = new ResultSet(field);
        // The built result set is given the owning connection, which requires connection to be a
        // com.galvonex.jdbc.Connection.
        rs.connection = (com.galvonex.jdbc.Connection) connection;

        //-------------获取索引信息，并添加到返回的结果集-----------      

        if (table.equals("%")) {
            // With unique set to false, both unique and non-unique indexes are returned. With
            // unique set to true, only rows where IS_UNIQUE=TRUE are returned.
            if (!unique) {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID  and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id";
            } else {
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID  and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
            }
        } else {
            if (!unique) {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME ='"
                    + table.replace("'", "''") + "' and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id";
            } else {
                //Fillcolumn信息：
                sql = "select * from all_indexes i,all_tables t,all_schemas s"
                    + " where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME ='"
                    + table.replace("'", "''") + "' and s.SCHEMA_NAME in("
                    + real_schema + ") and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
            }
        }
        rs1 = stm.executeQuery(sql);
        while (rs1.next()) {
            // Each index row from rs1 becomes one or more result rows. The columns listed in KEYS
            // share this template, and only COLUMN_NAME and ORDINAL_POSITION differ between them.
            byte[][] rowData = new byte[13][];
            //TABLE_CAT
            rowData[0] = curr_db.getBytes();
            //TABLE_SCHEM
            rowData[1] = rs1.getString("SCHEMA_NAME").getBytes();
            //TABLE_NAME
            rowData[2] = rs1.getString("TABLE_NAME").getBytes();
            //NON_UNIQUE 
            char c = rs1.getString("IS_UNIQUE").charAt(0);
            // NON_UNIQUE is the inverse of IS_UNIQUE. A first character of f or F (not unique)
            // gives "T", and any other character gives "F".
            if (c == 'f' || c == 'F') {
                rowData[3] = String.valueOf("T").getBytes();
            } else {
                rowData[3] = String.valueOf("F").getBytes();
            }

            //INDEX_QUALIFIER
            int i = rs1.getInt("INDEX_TYPE");
            // INDEX_TYPE values other than 0, 1 and 2 leave INDEX_QUALIFIER null.
            switch (i) {
                case 0:
                    rowData[4] = "B树索引".getBytes();
                    break;
                case 1:
                    rowData[4] = "R树索引".getBytes();
                    break;
                case 2:
                    rowData[4] = "全文索引".getBytes();
                    break;
            }

            //INDEX_NAME
            rowData[5] = rs1.getString("INDEX_NAME").getBytes();
            //TYPE
            rowData[6] = new byte[2];
            // TYPE is a big-endian two-byte short with value 3, which is the JDBC constant
            // tableIndexOther, for every index.
            rowData[6][0] = 0;
            rowData[6][1] = 3;

            //ASC_OR_DESC
            rowData[9] = null;

            //-------------获取记录数--------------         
            index_key = rs1.getString("KEYS");
            int total = 0;
            String sql2 = null;
            // The table row count is taken with a separate count(*) query for each index row.
            // Schema and table names are double-quoted, so their stored case is kept exactly.
            sql2 = "select count(*) from \""
                + rs1.getString("SCHEMA_NAME") + "\".\""
                + rs1.getString("TABLE_NAME") + "\"";
            // rs2 is opened on the same stm that produced rs1 while rs1 is still being iterated.
            rs2 = stm.executeQuery(sql2);
            // Only the last value read is kept. If the count query returns no row, total stays 0.
            while (rs2.next()) {
                total = (int) rs2.getInt(1);
            }

            //CARDINALITY
            rowData[10] = new byte[4];
            // CARDINALITY is stored as a big-endian four-byte int holding the row count of the
            // owning table. For example, total 300 gives bytes 0, 0, 1, 44.
            rowData[10][0] = (byte) ((total & 0xff000000) >> 24);
            rowData[10][1] = (byte) ((total & 0x00ff0000) >> 16);
            rowData[10][2] = (byte) ((total & 0x0000ff00) >> 8);
            rowData[10][3] = (byte) (total & 0x000000ff);
            //PAGES
            rowData[11] = new byte[4];
            // PAGES is always reported as the four-byte big-endian value 1.
            rowData[11][0] = (byte) (0);
            rowData[11][1] = (byte) (0);
            rowData[11][2] = (byte) (0);
            rowData[11][3] = (byte) (1);

            //FILTER_CONDITION
            rowData[12] = null;
            //ORDINAL_POSITION
            rowData[7] = new byte[2];

            int post = 0;
            short squ = 1;
            // KEYS is split on commas. Every column except the last gets its own copied row in
            // this loop, and the last column reuses rowData after the loop. For example, KEYS
            // "A,B,C" gives rows A with position 1 and B with position 2 here, then C with
            // position 3 below. With no comma the loop adds nothing and rowData carries the only
            // column.
            try {
                //KEYS 以逗号分隔，除最后一列外每列各生成一行
                while ((post = index_key.indexOf(',')) != -1) {
                    byte[][] row = new byte[13][];
                    // Only the references in columns 0 to 6 are copied, so every per-column row
                    // shares the same byte arrays for catalog, schema, table, uniqueness,
                    // qualifier, name and type.
                    System.arraycopy(rowData, 0, row, 0, 7);

                    // The text before the first comma is this row's COLUMN_NAME. The remainder is
                    // kept in index_key for the next pass.
                    row[8] = index_key.substring(0, post).getBytes();

                    index_key = index_key.substring(post + 1);

                    // Each copied row gets its own two-byte array for its position. Sharing
                    // rowData[7] would make all rows show the final value of squ.
                    row[7] = new byte[2];
                    // ORDINAL_POSITION is a big-endian two-byte value starting at 1. For example,
                    // squ 2 gives bytes 0, 2, and squ 258 gives bytes 1, 2.
                    row[7][0] = (byte) ((squ & 0xff00) >> 8);
                    row[7][1] = (byte) (squ & 0xff);
                    // This copies columns 9 to 12, so every column row carries the same
                    // ASC_OR_DESC, CARDINALITY, PAGES and FILTER_CONDITION as the template.
                    System.arraycopy(rowData, 9, row, 9, 4); //ASC_OR_DESC , CARDINALITY , PAGES , FILTER_CONDITION , 

                    rs.addRow(row);
                    squ++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the loop, index_key holds only the last column name, or the whole KEYS text if
            // it had no comma.
            rowData[8] = index_key.getBytes();
            // squ was incremented once per earlier column, so the last column gets the next
            // position in sequence.
            rowData[7][0] = (byte) ((squ & 0xff00) >> 8);
            rowData[7][1] = (byte) (squ & 0xff);
            try {
                rs.addRow(rowData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //添加了一条record以后，继续......

        }

        // isOver marks that every row has been added to rs.
        rs.isOver = true;
        rs1 = null;
        rs2 = null;
        sql = null;
        index_key = null;
        field = null;
        return rs;
    }

    //----------------------------------------------------------------------
    
    @Override
    public boolean supportsResultSetType(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsResultSetType..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Only the three standard ResultSet types are reported as supported, and any other int
        // value gives false.
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        return false;
    }

    /** 
     * 检索此数据库是否支持指定并发模式的给定 ResultSet 类型。
     * @param type  两个 ResultSet.TYPE_FORWARD_ONLY、
     *              ResultSet.TYPE_SCROLL_INSENSITIVE 
     *              或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @param concurrency 
     *              两个 ResultSet.CONCUR_READ_ONLY 或 
     *              ResultSet.CONCUR_UPDATABLE 之一
     * @return  如果支持 ResultSet 类型和并发，则返回 true；否则返回 false
     */
    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsResultSetConcurrency..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // SCROLL_SENSITIVE is reported as supported only together with CONCUR_UPDATABLE, and the
        // other two types only together with CONCUR_READ_ONLY.
        if ((type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY)
                || (type == ResultSet.TYPE_SCROLL_INSENSITIVE && concurrency == ResultSet.CONCUR_READ_ONLY)
                || (type == ResultSet.TYPE_SCROLL_SENSITIVE && concurrency == ResultSet.CONCUR_UPDATABLE)) {
            return true;
        }
        return false;
    }

    /** 
     * 检索ResultSet对象自己的更新是否可见。 
     * 这可以通过调用 ResultSet.rowUpdated 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE 或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集更新是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean ownUpdatesAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "ownUpdatesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Own changes are visible only for SCROLL_SENSITIVE. Values that are not ResultSet types
        // raise error 50067 instead of returning false.
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);

        }
    }

    /** 
     * 检索ResultSet对象自己的删除是否可见。 
     * 这可以通过调用 ResultSet.rowDeleted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的 结果集删除是可见的，则返回 true；否则返回 false
     */
    @Override
    public boolean ownDeletesAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "ownDeletesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);

        }
    }

    /** 
     * 检索ResultSet对象自己的插入是否可见。 
     * 这可以通过调用 ResultSet.rowInserted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集插入是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean ownInsertsAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "ownInsertsAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return true;
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的更新是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowUpdated 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集更新是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean othersUpdatesAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "othersUpdatesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Changes made by others are never reported visible for any valid type. Invalid type
        // values raise error 50067.
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的删除是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowDeleted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集删除是可见的，则返回true；
     *          否则返回false。
     */
    @Override
    public boolean othersDeletesAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "othersDeletesAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 检索其他人的插入是否对 ResultSet 的种类可见。 
     * 这可以通过调用 ResultSet.rowInserted 来确定。
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE或 
     * ResultSet.TYPE_SCROLL_SENSITIVE之一 
     * @return  如果此类型的结果集插入是可见的，则返回true；否则返回 false
     */
    @Override
    public boolean othersInsertsAreVisible(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "othersInsertsAreVisible..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        if (type == ResultSet.TYPE_FORWARD_ONLY
                || type == ResultSet.TYPE_SCROLL_INSENSITIVE
                || type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            return false;
        } else {
            throw Error.createSQLException("[E50067]无效的ResultSet类型",
                    "dbcp:50067",
                    50067);
        }
    }

    /** 
     * 是否可以通过 ResultSet.rowUpdated 检测到可见的行更新。 
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到更新，则返回 true；否则返回 false
     */
    @Override
    public boolean updatesAreDetected(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "updatesAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // Changes are reported as detected only for SCROLL_SENSITIVE. Unknown types raise error
        // 50067.
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }

    }

    /** 
     * 是否可以通过 ResultSet.rowDeleted 检测到可见的行删除。 
     * @param type 
     * ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到删除，则返回 true；否则返回 false
     */
    @Override
    public boolean deletesAreDetected(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "deletesAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }

    }

    /** 
     * 是否可以通过 ResultSet.rowInserted 检测到可见的行插入。 
     * @param type 
     *   ResultSet.TYPE_FORWARD_ONLY、ResultSet.TYPE_SCROLL_INSENSITIVE
     * 或 ResultSet.TYPE_SCROLL_SENSITIVE之一
     * @return  如果此类型的结果集可以检测到插入，则返回 true；否则返回 false
     */
    @Override
    public boolean insertsAreDetected(int type)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "insertsAreDetected..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        switch (type) {
            case ResultSet.TYPE_FORWARD_ONLY:
                return false;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
                return false;
            case ResultSet.TYPE_SCROLL_SENSITIVE:
                return true;
            default:
                throw Error.createSQLException("无效的ResultSet类型",
                        "dbcp:50067",
                        50067);
        }
    }

    /** 
     * 是否支持批量更新语句。
     * @return  如果支持批量更新，则返回 true；否则返回 false
     */
    @Override
    public boolean supportsBatchUpdates()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsBatchUpdates..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索指定模式中定义的用户定义类型 (UDT) 的描述。
     * 类型名称可以包含 '. '字符，用于指定 catalog 和模式；
     * 例如，myschema.AVERTER。
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern 类型名称模式；可能是全限定名称。
     * @param types   用户定义类型 (STRUCT 或 DISTINCT) 的列表；
     *                null 不按类型过滤。
     * @return  每行有下列列的 ResultSet 对象的描述：
     *          1.TYPE_CAT String类型的 => 类型的类型定义目录
     *          2.TYPE_SCHEM String类型的 => 类型定义模式
     *          3.TYPE_NAME String类型的 => 类型名称 
     *          4.CLASS_NAME String类型的 => 此 UDT将映射到的 Java 类的名称 
     *          5.DATA_TYPE 整型 => java.sql.Types 中的类型值（STRUCT 或 DISTINCT）
     *          6.REMARKS String类型的 => 类型的说明
     *          7.BASE_TYPE => DISTINCT 类型为 java.sql.Types.DISTINCT，否则为 NULL
     */
    @Override
    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getUDTs..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        String sp1 = null;
        String sp2 = null;
        String sql = null;
        int i = 0;
        int sepInt = 0;
        if (types != null) {
            i = types.length;
        }
        if (typeNamePattern == null) {
            typeNamePattern = "%";
        }
        // Type names are upper-cased and matched exactly, and "%" is the only value treated as a
        // wildcard.
        typeNamePattern = typeNamePattern.toUpperCase();

        // A dotted type name is split at up to two dots. "C.S.T" makes catalog C and schema S and
        // leaves T as the type name. With a single dot, as in "S.T", the leading part is dropped
        // and the given catalog and schema stay unchanged.
        if ((sepInt = typeNamePattern.indexOf(".")) != -1) {
            sp1 = typeNamePattern.substring(0, sepInt);
            typeNamePattern = typeNamePattern.substring(sepInt + 1);
        }
        if ((sepInt = typeNamePattern.indexOf(".")) != -1) {
            sp2 = typeNamePattern.substring(0, sepInt);
            typeNamePattern = typeNamePattern.substring(sepInt + 1);
        }

        if (sp2 != null) {
            catalog = sp1;
            schemaPattern = sp2;
        }

        String real_schema = getRealSchemas(catalog, schemaPattern);

        if (typeNamePattern.equals("%")) {
            sql = "select '" + curr_db +
                "' as TYPE_CAT," +
                "s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME,'Clob' as CLASS_NAME," +
                "(case u.UDT_TYPE when 1001 then " + java.sql.Types.STRUCT + " when 1004 then " + java.sql.Types.STRUCT +
                " when 1005 then " + java.sql.Types.DISTINCT + " end) as DATA_TYPE,u.SPEC::varchar(500) as REMARKS," +
                "(case u.UDT_TYPE when 1005 then " + java.sql.Types.DISTINCT + " when 1001 then null when 1002 then null end) as BASE_TYPE " +
                "from all_types u,all_schemas s where u.SCHEMA_ID = s.SCHEMA_ID and s.SCHEMA_NAME in(" + real_schema + ")";

        } else {
            sql = "select '" + curr_db +
                "' as TYPE_CAT," +
                "s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME,'Clob' as CLASS_NAME," +
                "(case u.UDT_TYPE when 1001 then " + java.sql.Types.STRUCT + " when 1004 then " + java.sql.Types.STRUCT +
                " when 1005 then " + java.sql.Types.DISTINCT + " end) as DATA_TYPE,u.SPEC::varchar(500) as REMARKS," +
                "(case u.UDT_TYPE when 1005 then " + java.sql.Types.DISTINCT + " when 1001 then null when 1004 then null end) as BASE_TYPE " +
                "from all_types u,all_schemas s where u.type_name='" + typeNamePattern.replace("'", "''") +
                "' and u.SCHEMA_ID = s.SCHEMA_ID and s.SCHEMA_NAME in(" + real_schema + ")";
        }

        // The first requested type adds an "and" condition and later types add "or" conditions.
        // Type codes other than DISTINCT and STRUCT add nothing.
        if (types != null) {
            for (int t = 0; t < types.length; t++) {
                if (t == 0) {
                    switch (types[t]) {
                        case java.sql.Types.DISTINCT:
                            sql += " and UDT_TYPE =1005";
                            break;
                        case java.sql.Types.STRUCT:
                            sql += " and UDT_TYPE in(1001,1004)";
                            break;
                    }
                } else {
                    switch (types[t]) {
                        case java.sql.Types.DISTINCT:
                            sql += " or UDT_TYPE =1005";
                            break;
                        case java.sql.Types.STRUCT:
                            sql += " or UDT_TYPE in(1001,1004)";
                            break;
                    }
                }
            }
        }

        // The server result set is returned directly, so its column names come from the aliases in
        // the SQL above.
        rs = stm.executeQuery(sql);


        return rs;
    }

    /** 
     * 检索生成此 DatabaseMetaData 对象的 Connection对象。
     * @return   生成此 DatabaseMetaData 的 Connection 对象
     */
    @Override
    public java.sql.Connection getConnection()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getConnection..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return connection;
    }

    /** 
     * 检索该数据库是否支持 Savepoint 的保存。
     * @return   如果支持 Savepoint 的保存，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsSavepoints()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsSavepoints..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索该数据库是否支持 CallableStatement 对象中的已命名参数。
     * @return   如果支持已命名参数，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsNamedParameters()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsNamedParameters..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
    }

    /** 
     * 检索在多个 ResultSet 对象是否可以从 CallableStatement 对象同时打开。
     * @return  如果可以同时检索多个 ResultSet，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsMultipleOpenResults()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsMultipleOpenResults..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索自动生成的键是否可以通过执行某个语句而返回。
     * @return   如果可以返回自动生成的键，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsGetGeneratedKeys()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsGetGeneratedKeys..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }

    /** 
     * 检索指定类型定义的直接超类型的说明。
     *
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern  类型名称模式。
     * @return  每行包含下列列的 ResultSet 对象的描述：
     *             1.TYPE_CAT String类型的 => 类型的类型定义目录
     *             2.TYPE_SCHEM String类型的 => 类型定义模式
     *             3.TYPE_NAME String类型的 => 类型名称
     *             4.SUPERTYPE_CAT String类型的 => 直接超类型的类型定义目录
     *             5.SUPERTYPE_SCHEMA String类型的 => 直接超类型的类型定义模式
     *             6.SUPERTYPE_NAME String类型的 => 直接超类型的类型名称
     */
    @Override
    public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern,
            String typeNamePattern)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getSuperTypes..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        java.sql.ResultSet rs1 = null;
        String sql = null;
        String real_schema = getRealSchemas(catalog, schemaPattern);

        // A null type name means every type. A non-wildcard name is matched exactly and is not
        // upper-cased.
        if (typeNamePattern == null) {
            typeNamePattern = "%";
        }
        // The super-type relation joins a1.type_id to a2.super_id. Only the a2 side is restricted
        // to the requested schemas and type name.
        if (typeNamePattern.equals("%")) {
            sql = "select '" + curr_db + "' as TYPE_CAT,a1.schema_name as TYPE_SCHEM,a1.type_name as TYPE_NAME,'" + curr_db +
                "' as SUPERTYPE_CAT,a2.schema_name as SUPERTYPE_SCHEMA,a2.type_name as SUPERTYPE_NAME " +
                "from (select '" + curr_db + "',s.schema_name,t.type_name,t.type_id from all_schemas s,all_types t" +
                " where t.schema_id=s.schema_id) a1 inner join " +
                " (select '" + curr_db + "',s.schema_name,t.type_name,t.super_id from all_schemas s,all_types t" +
                " where s.schema_name in(" + real_schema + ") and t.schema_id=s.schema_id) a2 on a1.type_id=a2.super_id";
        } else {
            sql = "select '" + curr_db + "' as TYPE_CAT,a1.schema_name as TYPE_SCHEM,a1.type_name as TYPE_NAME,'" + curr_db +
                "' as SUPERTYPE_CAT,a2.schema_name as SUPERTYPE_SCHEMA,a2.type_name as SUPERTYPE_NAME " +
                "from (select '" + curr_db + "',s.schema_name,t.type_name,t.type_id from all_schemas s,all_types t" +
                " where t.schema_id=s.schema_id) a1 inner join " +
                " (select '" + curr_db + "',s.schema_name,t.type_name,t.super_id from all_schemas s,all_types t" +
                " where s.schema_name in(" + real_schema + ") and t.type_name='" + typeNamePattern.replace("'", "''") + "' and t.schema_id=s.schema_id) a2 on a1.type_id=a2.super_id";
        }
        rs = stm.executeQuery(sql);
       
        return rs;
    }

    /** 
     * 检索指定表的直接超表的说明；返回的结果集始终为空。
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param tableNamePattern  表名称模式
     * @return  描述表的超表的 ResultSet 对象；每行有下列列：
     *            1.TABLE_CAT String => 表的类型定义目录
     *            2.TABLE_SCHEM String => 表的类型定义模式
     *            3.TABLE_NAME String => 表名称
     *            4.SUPERTABLE_NAME String => 直接超表的名称
     */
    @Override
    public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern,
            String tableNamePattern)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getSuperTables..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // No super-tables are reported. The result has the four JDBC columns, is marked complete,
        // and contains no rows.
        ResultSet rs = null;
        Field[] field = new Field[4];
        field[0] = new Field("TABLE_CAT", 30, 30, 1, catalog);
        //table_schem
        field[1] = new Field("TABLE_SCHEM", 30, 30, 1, catalog);
        //table_name
        field[2] = new Field("TABLE_NAME", 30, 30, 1, catalog);
        //SUPERTABLE_NAME
        field[3] = new Field("SUPERTABLE_NAME", 30, 30, 1, catalog);
        //----------------初始化结束-------------------

        rs = new ResultSet(field);
        rs.connection = (com.galvonex.jdbc.Connection) connection;
        rs.isOver = true;
        return rs;
    }

    /** 
     * 检索指定模式和 catalog 可用的给定类型中给定属性的说明。 
     * @param catalog  一个 catalog 名称
     * @param schemaPattern  模式名称模式
     * @param typeNamePattern  类型种类：object、array 或 table，决定查询的 UDT_TYPE。
     * @param attributeNamePattern  与类型名称比较的名称。
     * @return  每个可用属性的描述；每行有下列列：
     *            1.TYPE_CAT String类型的 => 类型的类型定义目录
     *            2.TYPE_SCHEM String类型的 => 类型定义模式
     *            3.TYPE_NAME String类型的 => 类型名称
     *            4.ATTR_NAME String类型的 => 属性名称
     *            5.DATA_TYPE 整型 => 属性的类型
     *            6.ATTR_TYPE_NAME String类型的 => 依赖于数据源的属性的类型名称
     *            7.ATTR_SIZE 整型 => 属性的大小
     *            8.DECIMAL_DIGITS  整型 => 十进制数字的总数
     *            9.NUM_PREC_RADIX  整型 => 基
     *            10. NULLABLE  整型 => 是否可以为 NULL
     *            11. REMARKS String类型的 => 注释描述属性
     *            12. ATTR_DEF String类型的 => 默认值
     *            13. CHAR_OCTET_LENGTH 整型 => 字节中的最大长度
     *            14. ORDINAL_POSITION 整型 => 属性的索引（从 1 开始）
     *            15. IS_NULLABLE String类型的 => 属性的可空性
     *            16. SCOPE_CATALOG String类型的 => 作用域表的类型定义目录
     *            17. SCOPE_SCHEMA String类型的 => 作用域表的类型定义模式
     *            18. SCOPE_TABLE String类型的 => 作用域表名称
     *            19. SOURCE_DATA_TYPE short => 源类型
     */
    @Override
    public java.sql.ResultSet getAttributes(String catalog, String schemaPattern,
            String typeNamePattern, String attributeNamePattern)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getAttributes..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        java.sql.ResultSet rs = null;
        int udtType = 0;
        String real_schema = getRealSchemas(catalog, schemaPattern);
        // typeNamePattern must be non-null. It selects the kind of UDT, where object is 1, array
        // is 2 and table is 3, and any other text leaves udtType at 0 so that no kind is selected.
        if (typeNamePattern.equalsIgnoreCase("object")) {
            udtType = 1;
        }
        if (typeNamePattern.equalsIgnoreCase("array")) {
            udtType = 2;
        }
        if (typeNamePattern.equalsIgnoreCase("table")) {
            udtType = 3;
        }

        // The attribute name is compared exactly with the type NAME. A null attributeNamePattern
        // is concatenated as the literal text 'null'.
        String sql = "select '" + curr_db + "' as TYPE_CAT,s.name as TYPE_SCHEM,t.NAME as TYPE_NAME,'UDT' as ATTR_NAME," +
            " t.UDT_TYPE as DATA_TYPE,t.MEMBER_DT as ATTR_TYPE_NAME,t.MDT_SCALE as ATTR_SIZE,null as DECIMAL_DIGITS," +
            " 10 as NUM_PREC_RADIX," + DatabaseMetaData.attributeNullable + " as NULLABLE,t.SPEC as REMARKS,null as ATTR_DEF," +
            " t.MDT_SCALE as CHAR_OCTET_LENGTH,1 as ORDINAL_POSITION,'yes' as IS_NULLABLE,null as SCOPE_CATALOG," +
            " null as SCOPE_SCHEMA,null as SCOPE_TABLE,null as SOURCE_DATA_TYPE " +
            "from all_types t,all_schemas s" +
            " where t.SCHEMA_ID=s.ID" +
            " and s.NAME in(" + real_schema + ") and t.NAME='"
            + (attributeNamePattern == null ? null : attributeNamePattern.replace("'", "''"))
            + "' and t.UDT_TYPE=" + udtType + " " +
            "order by TYPE_CAT、TYPE_SCHEM、TYPE_NAME ORDINAL_POSITION ";

        rs = stm.executeQuery(sql);
        return rs;
    }

    /** 
     * 检索此数据库是否支持给定的 ResultSet 可保存性。
     * @param holdability 一个 ResultSet 可保存性；其中一个 
     *            ResultSet.HOLD_CURSORS_OVER_COMMIT 
     *            或 ResultSet.CLOSE_CURSORS_AT_COMMIT
     * @return  如果 ResultSet 对象可以具有指定的可保存性，则返回 true；否则返回 false。
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability)
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "supportsResultSetHoldability..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // The value 1 is ResultSet.HOLD_CURSORS_OVER_COMMIT, which is the only holdability
        // reported as supported.
        if (holdability == 1) {
            return true;
        }
        return false;
    }

    /** 
     * 检索该数据库中默认的 ResultSet 对象的可保存性。
     * @return  其中之一 ResultSet.HOLD_CURSORS_OVER_COMMIT 或 ResultSet.CLOSE_CURSORS_AT_COMMIT。
     */
    @Override
    public int getResultSetHoldability()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getResultSetHoldability..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        // The default holdability is 1, HOLD_CURSORS_OVER_COMMIT, which keeps this consistent with
        // supportsResultSetHoldability.
        return 1;
    }

    /** 
     * 检索此数据库的主要版本号。
     * @return  数据库的主要版本号。
     */
    @Override
    public int getDatabaseMajorVersion()
            throws SQLException {
        if (a) {
            JOptionPane.showMessageDialog(null, "getDatabaseMajorVersion..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
        }
        return 3;
    }
}
