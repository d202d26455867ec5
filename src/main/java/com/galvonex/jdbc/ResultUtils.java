/*
 * Converts a column value held as raw bytes into a Java value, picking the decoding by native type
 * id. Text ids are decoded with a charset. Fixed-width numbers are read from offset 0 through the
 * JdbcUtils loaders. Interval ids 15 to 27 go through TimeUtils or are read as 4- or 8-byte
 * integers. The decoded value is then widened or narrowed with ordinary Java casts. getString
 * returns null for an id it does not list, while every other method throws an SQLException.
 */
package com.galvonex.jdbc;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;

/**
 * This class use for data type conversion base on different data type.
 * The rh_type arguments are Redhorse data type ids.
 *
 */
public class ResultUtils {

    static String getString(byte[] bytes, int rh_type, String charset)
            throws SQLException {
        switch (rh_type) {
            case TypesUtil.GUID:
            case TypesUtil.CHAR:
            case TypesUtil.BINARY:
            case 40:
            case TypesUtil.ROWID: {
                String char_string = null;
                try {
                    // a single zero byte stands for an empty string
                    if (bytes.length == 1 && bytes[0] == 0) {
                        char_string = "";
                    } else {
                        // An empty array also lands here and decodes to an empty string.
                        char_string = new String(bytes, charset);
                    }
                } catch (UnsupportedEncodingException e) {
                    // An unsupported charset name prints the stack trace and yields null instead
                    // of throwing.
                    e.printStackTrace();
                }
                return char_string;
            }
            case TypesUtil.BOOLEAN:
                // BOOLEAN and NUMERIC ignore the charset argument and decode with the platform default
                // charset, so the result can vary between machines.
                return new String(bytes);
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                // All thirteen interval ids go to TimeUtils.loadInterval, which also receives the
                // id.
                return TimeUtils.loadInterval(bytes, rh_type);
            case TypesUtil.TINYINT: {
                // Only the first byte is read and it stays signed, so 0xFF gives "-1".
                byte bt = bytes[0];
                return String.valueOf(bt);
            }
            case TypesUtil.SMALLINT: {
                int i2 = JdbcUtils.loadI2(bytes, 0);
                return String.valueOf(i2);
            }
            case TypesUtil.INTEGER: {
                int i4 = JdbcUtils.loadI4(bytes, 0);
                return String.valueOf(i4);
            }
            case TypesUtil.BIGINT: {
                long i8 = JdbcUtils.loadI8(bytes, 0);
                return String.valueOf(i8);
            }
            case TypesUtil.NUMERIC:
                return new String(bytes);
            case TypesUtil.FLOAT: {
                float r4 = JdbcUtils.loadR4(bytes, 0);
                return String.valueOf(r4);
            }
            case TypesUtil.DOUBLE: {
                double r8 = JdbcUtils.loadR8(bytes, 0);
                return String.valueOf(r8);
            }
            default:
                return null;
        }
    }

    static boolean getBoolean(byte[] bytes, int rh_type) throws SQLException {
        // -2 is a placeholder that every numeric case overwrites before the test below; the text
        // cases return directly.
        double ival = -2;

        switch (rh_type) {
            case TypesUtil.TINYINT:
                ival = bytes[0];
                break;
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                break;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                break;
            case TypesUtil.BIGINT:
                ival = JdbcUtils.loadI8(bytes, 0);
                break;
            case TypesUtil.NUMERIC:
                // The decimal is reduced to a double first, so a value such as 0.5 reaches the
                // test as greater than 0 and gives true.
                ival = JdbcUtils.loadNum(bytes).doubleValue();
                break;
            case TypesUtil.FLOAT:
                ival = JdbcUtils.loadR4(bytes, 0);
                break;
            case TypesUtil.DOUBLE:
                ival = JdbcUtils.loadR8(bytes, 0);
                break;
            case TypesUtil.CHAR:
                // Trimmed, lowercased text is true only for the six tokens listed; any other text,
                // such as "2" or "on", is false, not an error.
                String s = (new String(bytes)).trim().toLowerCase();
                if (s.equals("y") || s.equals("t") || s.equals("true")
                        || s.equals("yes") || s.equals("1") || s.equals("-1")) {
                    return true;
                } else {
                    return false;
                }
            case TypesUtil.BOOLEAN:
                // Only an uppercase 'T' in the first byte counts as true; an empty array throws
                // ArrayIndexOutOfBoundsException.
                if (bytes[0] == 'T') {
                    return true;
                } else {
                    return false;
                }
            default:
                throw Error.createSQLException("数据类型转换错误");
        }

        // -1 and every positive value are true, while 0 and all other negatives are false; e.g. -1
        // gives true but -2 gives false.
        if (ival == -1 || ival > 0) {
            return true;
        }

        return false;

    }

    static byte getByte(byte[] bytes, int rh_type) throws SQLException {
        long ival;
        switch (rh_type) {
            case TypesUtil.TINYINT:
                return bytes[0];
            case TypesUtil.SMALLINT:
                // Narrowing keeps the low 8 bits: a stored 300 becomes 44 and 200 becomes -56.
                ival = JdbcUtils.loadI2(bytes, 0);
                return (byte) ival;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return (byte) ival;
            case TypesUtil.BIGINT:
                ival = JdbcUtils.loadI8(bytes, 0);
                return (byte) ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                // byteValue drops any fraction and keeps the low 8 bits of the integer part,
                // matching the casts in the other cases.
                return decimalVal.byteValue();
            case TypesUtil.FLOAT:
                // Floating values are truncated to int first and then narrowed: 300.7 becomes 300
                // and then 44, and NaN becomes 0.
                ival = (int) JdbcUtils.loadR4(bytes, 0);
                return (byte) ival;
            case TypesUtil.DOUBLE:
                ival = (int) JdbcUtils.loadR8(bytes, 0);
                return (byte) ival;
            case TypesUtil.CHAR:
                ival = JdbcUtils.loadIStr(bytes);
                return (byte) ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static short getShort(byte[] bytes, int rh_type) throws SQLException {
        short ival;
        switch (rh_type) {
            case TypesUtil.TINYINT:
                return bytes[0];
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return ival;
            case TypesUtil.INTEGER:
                // Narrowing to short keeps the low 16 bits, so a 4-byte 70000 becomes 4464.
                ival = (short) JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.BIGINT:
                ival = (short) JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                return decimalVal.shortValue();
            case TypesUtil.FLOAT:
                // A float or double first becomes an int, saturating at the int limits, and then
                // loses all but 16 bits, so 70000.9 also yields 4464.
                ival = (short) JdbcUtils.loadR4(bytes, 0);
                return ival;
            case TypesUtil.DOUBLE:
                ival = (short) JdbcUtils.loadR8(bytes, 0);
                return ival;
            case TypesUtil.CHAR:
                ival = (short) JdbcUtils.loadIStr(bytes);
                return ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static int getInt(byte[] bytes, int rh_type) throws SQLException {
        int ival;
        switch (rh_type) {
            case TypesUtil.TINYINT:
                // The byte is sign-extended, so 0xFF gives -1, not 255.
                return bytes[0];
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return ival;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                // Interval ids 15 to 23 are read as 4-byte integers; ids 24 to 27, read as 8-byte
                // values by getLong, getFloat and getDouble, throw here.
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.BIGINT:
                // Only the low 32 bits survive, so 4294967301 (2^32 + 5) becomes 5.
                ival = (int) JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                return decimalVal.intValue();
            case TypesUtil.FLOAT:
                ival = (int) JdbcUtils.loadR4(bytes, 0);
                return ival;
            case TypesUtil.DOUBLE:
                // Unlike the integer narrowing, double-to-int saturates: 1e10 becomes 2147483647
                // and NaN becomes 0.
                ival = (int) JdbcUtils.loadR8(bytes, 0);
                return ival;
            case TypesUtil.CHAR:
                ival = (int) JdbcUtils.loadIStr(bytes);
                return ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static long getLong(byte[] bytes, int rh_type) throws SQLException {
        long ival;
        switch (rh_type) {
            case TypesUtil.TINYINT:
                return bytes[0];
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return ival;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            // Id 28 is read as an 8-byte integer like BIGINT; no other method here accepts it.
            case 28:
            case TypesUtil.BIGINT:
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                return decimalVal.longValue();
            case TypesUtil.FLOAT:
                ival = (long) JdbcUtils.loadR4(bytes, 0);
                return ival;
            case TypesUtil.DOUBLE:
                // Truncates toward zero and saturates at the long limits, so -2.9 becomes -2.
                ival = (long) JdbcUtils.loadR8(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.CHAR:
                // CHAR text goes through JdbcUtils.loadIStr in every integer getter, while
                // getFloat and getDouble use loadRStr.
                ival = JdbcUtils.loadIStr(bytes);
                return ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static float getFloat(byte[] bytes, int rh_type) throws SQLException {
        float ival;
        switch (rh_type) {
            case TypesUtil.TINYINT:
                return bytes[0];
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return ival;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.BIGINT:
                // A long widened to float keeps about 24 significant bits: 16777217 becomes
                // 16777216.0.
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                return decimalVal.floatValue();
            case TypesUtil.FLOAT:
                ival = JdbcUtils.loadR4(bytes, 0);
                return ival;
            case TypesUtil.DOUBLE:
                // Double to float rounds to nearest and overflows to Infinity beyond the float
                // range, e.g. 1e40.
                ival = (float) JdbcUtils.loadR8(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.CHAR:
                ival = (float) JdbcUtils.loadRStr(bytes);
                return ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static double getDouble(byte[] bytes, int rh_type) throws SQLException {
        double ival;
        switch (rh_type) {
            case TypesUtil.CHAR:
                // CHAR is checked first and the loadRStr result is returned as is.
                return JdbcUtils.loadRStr(bytes);
            case TypesUtil.TINYINT:
                return bytes[0];
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return ival;
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.BIGINT:
                // Longs beyond 2^53 lose low digits in a double: 9007199254740993 becomes
                // 9007199254740992.
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            case TypesUtil.NUMERIC:
                BigDecimal decimalVal = JdbcUtils.loadNum(bytes);
                return decimalVal.doubleValue();
            case TypesUtil.FLOAT:
                ival = JdbcUtils.loadR4(bytes, 0);
                return ival;
            case TypesUtil.DOUBLE:
                ival = JdbcUtils.loadR8(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                ival = JdbcUtils.loadI4(bytes, 0);
                return ival;
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                ival = JdbcUtils.loadI8(bytes, 0);
                return ival;
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static BigDecimal getBigDecimal(byte[] bytes, int rh_type, int scale)
            throws SQLException {
        long ival;
        double rval;
        // scale is the count of digits after the point, rounded HALF_UP: 98765.432 with scale 2
        // becomes 98765.43.

        switch (rh_type) {
            case TypesUtil.TINYINT:
                ival = bytes[0];
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.BIGINT:
                ival = JdbcUtils.loadI8(bytes, 0);
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.NUMERIC:
                // The decimal bytes go straight to loadNum, so no double conversion happens on
                // this path.
                return JdbcUtils.loadNum(bytes).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.FLOAT:
                rval = JdbcUtils.loadR4(bytes, 0);
                return new BigDecimal(rval).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.DOUBLE:
                rval = JdbcUtils.loadR8(bytes, 0);
                // The exact binary value of the double is rounded to the requested digits, so 0.1
                // with scale 3 gives 0.100.
                return new BigDecimal(rval).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                ival = JdbcUtils.loadI4(bytes, 0);
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                ival = JdbcUtils.loadI8(bytes, 0);
                return new BigDecimal(ival).setScale(scale, RoundingMode.HALF_UP);
            case TypesUtil.CHAR:
                return JdbcUtils.loadNum(bytes).setScale(scale, RoundingMode.HALF_UP);
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

    static BigDecimal getBigDecimal(byte[] bytes, int rh_type)
            throws SQLException {
        long ival;
        double rval;

        switch (rh_type) {
            case TypesUtil.TINYINT:
                ival = bytes[0];
                return new BigDecimal(ival);
            case TypesUtil.SMALLINT:
                ival = JdbcUtils.loadI2(bytes, 0);
                return new BigDecimal(ival);
            case TypesUtil.INTEGER:
                ival = JdbcUtils.loadI4(bytes, 0);
                return new BigDecimal(ival);
            case TypesUtil.BIGINT:
                ival = JdbcUtils.loadI8(bytes, 0);
                return new BigDecimal(ival);
            case TypesUtil.NUMERIC:
                return JdbcUtils.loadNum(bytes);
            case TypesUtil.FLOAT:
                rval = JdbcUtils.loadR4(bytes, 0);
                // The float is widened to double and its exact binary value is kept: 0.1f gives
                // 0.100000001490116119384765625, not 0.1.
                return new BigDecimal(rval);
            case TypesUtil.DOUBLE:
                rval = JdbcUtils.loadR8(bytes, 0);
                // Likewise a double 0.1 gives
                // 0.1000000000000000055511151231257827021181583404541015625.
                return new BigDecimal(rval);
            case TypesUtil.INTERVAL_Y:
            case TypesUtil.INTERVAL_Y2M:
            case TypesUtil.INTERVAL_M:
            case TypesUtil.INTERVAL_D:
            case TypesUtil.INTERVAL_D2H:
            case TypesUtil.INTERVAL_H:
            case TypesUtil.INTERVAL_D2M:
            case TypesUtil.INTERVAL_H2M:
            case TypesUtil.INTERVAL_MI:
                ival = JdbcUtils.loadI4(bytes, 0);
                return new BigDecimal(ival);
            case TypesUtil.INTERVAL_D2S:
            case TypesUtil.INTERVAL_H2S:
            case TypesUtil.INTERVAL_M2S:
            case TypesUtil.INTERVAL_S:
                ival = JdbcUtils.loadI8(bytes, 0);
                return new BigDecimal(ival);
            case TypesUtil.CHAR:
                return JdbcUtils.loadNum(bytes);
            default:
                throw Error.createSQLException("数据类型转换错误");
        }
    }

}
