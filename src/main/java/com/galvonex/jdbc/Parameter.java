/*
 * Carries one parameter's name, its native type id with the JDBC type derived from it, precision
 * and scale, in/out flag bits, and bound data with its length. The setParamInfo overloads change
 * only what is supplied. A null name, a non-positive type id or a non-positive scale leaves the
 * existing value in place. Flags are ORed in, so bits accumulate and are never cleared.
 */
package com.galvonex.jdbc;

/**
 * This class use for store parameter value.
 *
 *
 */

public class Parameter {
    public String name;
    public int rh_typeid; /* Redhorse data type id */
    public int sql_type; /* jdbc sql type */

    public int flags;
    public int prec;
    public int scale;
    public boolean isSet;

    public long datLen;
    public Object dat;
    public boolean isRegist = false;


    /**
     * prec, isSet and isRegist keep their Java defaults of 0 and false.
     */
    public Parameter() {
        name = null;
        this.rh_typeid = TypesUtil.NULL;
        this.sql_type = java.sql.Types.NULL;
        this.flags = 0;
        this.scale = 0;

        this.datLen = 0;
        this.dat = null;
    }

    public void setParamInfo(String _name, int _typeid, int _scale,
                             int _flags) {
        if (_name != null) {
            this.name = _name;
        }

        if (_typeid > 0) {
            this.rh_typeid = _typeid;
            this.sql_type = TypesUtil.toJavaType(_typeid);
        }

        if (_scale > 0) {
            // NUMERIC packs precision in the high 16 bits and scale in the low 16 bits
            if (_typeid == TypesUtil.NUMERIC) {
                // Example: _scale 0x000A0002 gives prec 10 and scale 2. The test uses the incoming
                // _typeid, not the stored one, so with _typeid 0 the whole value goes to scale.
                this.prec = _scale >> 16;
                this.scale = _scale & 0xffff;
            } else {
                this.scale = _scale;
            }
        }

        this.flags |= _flags;

    }

    public void setParamInfo(String _name, int _typeid, int _flags) {
        if (_name != null) {
            this.name = _name;
        }

        if (_typeid > 0) {
            this.rh_typeid = _typeid;
            this.sql_type = TypesUtil.toJavaType(_typeid);
        }

        this.flags |= _flags;
    }

    public void setParamInfo(int _typeid, int _scale, int _flags) {
        if (_typeid > 0) {
            this.rh_typeid = _typeid;
            this.sql_type = TypesUtil.toJavaType(_typeid);
        }

        if (_scale > 0) {
            // NUMERIC packs precision in the high 16 bits and scale in the low 16 bits
            if (_typeid == TypesUtil.NUMERIC) {
                this.prec = _scale >> 16;
                this.scale = _scale & 0xffff;
            } else {
                this.scale = _scale;
            }
        }

        this.flags |= _flags;

    }

    public void setParamInfo(int _typeid, int _flags) {
        if (_typeid > 0) {
            this.rh_typeid = _typeid;
            this.sql_type = TypesUtil.toJavaType(_typeid);
        }

        this.flags |= _flags;
    }

    public int getRh_typeid() {
        return this.rh_typeid;
    }

}
