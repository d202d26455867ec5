/*
 * Answers JDBC parameter metadata queries from a Parameter array, turning 1-based JDBC positions
 * into 0-based slots. The range-checked getters throw an SQLException with code 50031 for
 * positions outside 1..length, while isSigned and isNullable do no check. Type and class names are
 * looked up from the native type id through TypesUtil. The mode is derived from the flag bits.
 */
package com.galvonex.jdbc;

import java.sql.SQLException;

@SuppressWarnings("rawtypes")
public class ParameterMetaData implements java.sql.ParameterMetaData {

    /**
     * The caller's array itself is kept, so later changes to its Parameter objects show up in
     * these answers.
     */
    private Parameter[] params;


    public ParameterMetaData(Parameter[] _params) {
        this.params = _params;
    }

    @Override
    public int getParameterCount() throws SQLException {
        // Counts array slots including null ones; a null slot makes the per-position getters throw
        // NullPointerException.
        return this.params.length;
    }

    @Override
    public int isNullable(int param) throws SQLException {
        return ParameterMetaData.parameterNullable;
    }

    @Override
    public boolean isSigned(int paramNum) throws SQLException {
        // Without a range check, position 0 or beyond length throws ArrayIndexOutOfBoundsException
        // instead of the SQLException the other getters use.
        Parameter p = this.params[paramNum - 1];
        int paramsType = p.getRh_typeid();
        boolean signed;
        // The numeric type ids TINYINT to DOUBLE are signed
        switch (paramsType) {
            case TypesUtil.TINYINT:
            case TypesUtil.SMALLINT:
            case TypesUtil.INTEGER:
            case TypesUtil.BIGINT:
            case TypesUtil.NUMERIC:
            case TypesUtil.FLOAT:
            case TypesUtil.DOUBLE:
                signed = true;
                break;
            default:
                signed = false;
        }

        return signed;
    }

    @Override
    public int getPrecision(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);

        return this.params[param - 1].prec;
    }

    @Override
    public int getScale(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);

        return this.params[param - 1].scale;
    }

    @Override
    public int getParameterType(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);

        return this.params[param - 1].sql_type;
    }

    @Override
    public String getParameterTypeName(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);

        return TypesUtil.getRedhorseTypeName(this.params[param - 1].rh_typeid);
    }

    @Override
    public String getParameterClassName(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);

        return TypesUtil.getClassName(this.params[param - 1].rh_typeid);
    }

    @Override
    public int getParameterMode(int param) throws SQLException {
        if (param < 1 || param > this.params.length)
            throw Error.createSQLException("parameter number out of range.",
                    "dbcp:50031", 50031);


        // Flags must match exactly: 1 is in, 2 is out, and 3 (bits 1 and 2 ORed together) is
        // in-out; 0 or any other pattern reports unknown.
        if (this.params[param - 1].flags == 0x01) {
            return ParameterMetaData.parameterModeIn;
        } else if (this.params[param - 1].flags == 0x02) {
            return ParameterMetaData.parameterModeOut;
        } else if (this.params[param - 1].flags == 0x03) {
            return ParameterMetaData.parameterModeInOut;
        } else {
            return ParameterMetaData.parameterModeUnknown;
        }
    }

    @Override
    public boolean isWrapperFor(Class iface) throws SQLException {
        return false;
    }

    @Override
    public Object unwrap(Class iface) throws SQLException {
        return null;
    }

}
