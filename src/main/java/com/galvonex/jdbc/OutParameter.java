/*
 * Holds one output parameter: its number, server type id and raw value bytes.
 */
package com.galvonex.jdbc;

public  class OutParameter {
	
	public int paramNo;
	public int rhTypeId;
	public byte[] value;
	
	public OutParameter(int param_no , int type_id,byte[] _value){
		this.paramNo = param_no;
		this.rhTypeId = type_id;
		this.value = _value;
	}
}
