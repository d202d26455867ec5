/*
 * Keeps a fixed-size array of Parameter slots addressed by zero-based index, with paramNum as the
 * count of usable slots. Slots start null and are created on first write, so readers return 0,
 * false or null for an empty slot instead of failing. setParamData binds a value and marks the
 * slot set, and isAllSet accepts a slot that is either set or registered. clear drops bound values
 * but keeps types and flags. clone builds fresh Parameter objects, so the copy's fields can change
 * on their own.
 */
package com.galvonex.jdbc;

/**
 * This class use for manager parameters.
 *
 */
public class ParamList {
    /**
     * Null after the no-argument constructor, otherwise of length paramNum; an index outside
     * 0..paramNum-1 throws ArrayIndexOutOfBoundsException in the accessors below.
     */
    public Parameter[] params;
    public int paramNum;

    public ParamList() {
        this.params = null;
        this.paramNum = 0;
    }

    public ParamList(int count) {
        this.paramNum = count;
        this.params = new Parameter[count];
    }

    /**
     * Grows to new_num slots, keeping the first paramNum Parameter objects (shared, not copied)
     * and leaving the new slots null; new_num below paramNum throws inside the copy loop. Example:
     * paramNum 2 and append(5) leave slots 2 to 4 null.
     */
    public void append(int new_num) {
        Parameter[] new_params;

        new_params = new Parameter[new_num];

        for (int i = 0; i < this.paramNum; ++i)
            new_params[i] = this.params[i];

        this.paramNum = new_num;
        this.params = new_params;
    }

    public Parameter getParam(String _name) {
        for (int i = 0; i < this.paramNum; ++i) {
            Parameter param = this.params[i];
            // The first case-insensitive name match wins; a null _name throws NullPointerException
            // from compareToIgnoreCase once a named slot is reached.
            if (param != null && param.name != null && param.name.compareToIgnoreCase(_name) == 0)
                return param;
        }

        return null;
    }

    /**
     * Unlike setParamData this leaves isSet and flags unchanged, so the slot does not count as
     * bound for isAllSet.
     */
    public void setParamResult(int idx, int type_id, int d_len, Object _dat) {
        /* set parameter value */
        if (this.params[idx] == null) {
            this.params[idx] = new Parameter();
        }

        Parameter para = this.params[idx];
        para.rh_typeid = type_id;
        para.sql_type = TypesUtil.toJavaType(type_id);
        para.datLen = d_len;
        para.dat = _dat;
    }

    public void setParamData(int idx, short type, long length, Object _dat) {
        /* set parameter value */
        if (this.params[idx] == null) {
            this.params[idx] = new Parameter();
        }

        Parameter param = this.params[idx];

        param.rh_typeid = type;
        param.sql_type = TypesUtil.toJavaType(type);
        param.datLen = length;
        param.dat = _dat;
        // isSet is what isAllSet reads; the OR below keeps an earlier output bit, so flags 2
        // becomes 3.
        param.isSet = true;
        // mark as input parameter
        param.flags |= 1;
    }

    public Parameter[] getParameters() {
        return this.params;
    }

    /**
     * getParamType
     *
     * @param idx: start from 0
     * @return int
     */
    public int getParamType(int idx) {
        if (this.params[idx] != null)
            return this.params[idx].sql_type;

        return 0;
    }

    /**
     * Needs flags to be exactly 2, so a slot with both bits (flags 3) or an empty slot returns
     * false.
     */
    public boolean isReturnValue(int idx) {
        if (this.params[idx] != null) {
            // flag 2 marks an output parameter
            if (this.params[idx].flags == 2) {
                return true;
            }
            return false;
        } else {
            return false;
        }

    }

    public int getParamNativeType(int idx) {
        if (this.params[idx] != null)
            return this.params[idx].rh_typeid;

        return 0;
    }

    public int getParamJavaType(int idx) {
        if (this.params[idx] != null)
            return this.params[idx].sql_type;

        return 0;
    }

    /**
     * getParamLength
     *
     * @param idx: start from 0
     * @return long
     */
    public long getParamLength(int idx) {
        if (this.params[idx] != null) {
            // Byte-array data reports its datLen; any other non-null value reports 8 whatever
            // datLen holds.
            if (this.params[idx].dat instanceof byte[]) {
                return this.params[idx].datLen;
            } else {
                return 8;
            }
        }

        return 0;
    }

    public int getParaminoutType(int idx) {
        if (this.params[idx] != null) {
            return this.params[idx].flags;
        }

        return 0;
    }

    /**
     * getParamData
     *
     * @param idx: start from 0
     * @return Object
     */
    public Object getParamData(int idx) {
        if (this.params[idx] != null)
            return this.params[idx].dat;

        return null;
    }

    /**
     * Replaces only dat; type, length, isSet and flags stay as they were.
     */
    void setParamData(int idx, Object data) {
        if (params[idx] == null) {
            params[idx] = new Parameter();
        }

        params[idx].dat = data;
    }

    public boolean getParamIsSet(int idx) {
        if (this.params[idx] != null) {
            return this.params[idx].isSet;
        }

        return false;
    }

    public boolean getParamIsRegist(int idx) {
        if (this.params[idx] != null) {
            return this.params[idx].isRegist;
        }

        return false;
    }

    public String getParamName(int idx) {
        if (this.params[idx] != null) {
            return this.params[idx].name;
        }

        return null;
    }

    /**
     * Checks only the first para_num slots, each of which must exist and be set or registered;
     * para_num 0 passes. Example: paramNum 3 with slot 1 null passes for para_num 1 but fails for
     * 2.
     */
    public boolean isAllSet(int para_num) {
        if (this.paramNum < para_num) {
            return false;
        }

        for (int i = 0; i < para_num; ++i) {
            if (this.params[i] == null) {
                return false;
            }

            if (!this.params[i].isSet && !this.params[i].isRegist) {
                return false;
            }
        }

        return true;
    }

    public void clear() {
        for (int i = 0; i < this.paramNum; ++i) {
            if (this.params[i] != null) {
                // Only dat is dropped, so isSet, flags and types survive and isAllSet gives the
                // same answer afterwards.
                this.params[i].dat = null;
            }
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    protected Object clone() {
        ParamList p = new ParamList();

        // With a null params the copy keeps the null array from the no-argument constructor but
        // still carries paramNum.
        p.paramNum = this.paramNum;
        if (this.params != null) {
            p.params = new Parameter[this.paramNum];
            for (int i = 0; i < this.paramNum; ++i) {
                if (this.params[i] != null) {
                    p.params[i] = new Parameter();
                    // dat is copied as a reference, so a byte-array value is shared by both lists.
                    p.params[i].dat = this.params[i].dat;
                    p.params[i].datLen = this.params[i].datLen;
                    p.params[i].flags = this.params[i].flags;
                    p.params[i].isRegist = this.params[i].isRegist;
                    p.params[i].isSet = this.params[i].isSet;
                    p.params[i].name = this.params[i].name;
                    p.params[i].prec = this.params[i].prec;
                    p.params[i].rh_typeid = this.params[i].rh_typeid;
                    p.params[i].scale = this.params[i].scale;
                    p.params[i].sql_type = this.params[i].sql_type;
                }
            }

            return p;
        } else {
            return p;
        }
    }

}
