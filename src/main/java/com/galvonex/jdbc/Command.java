/*
 * Holds one SQL string with its encoded parameter bytes, parameter count, ParamList and a prepared
 * flag, and points to another Command through next, so instances can form a singly linked chain.
 * The accessors only store and return values, with no checks.
 */
package com.galvonex.jdbc;

/**
 * class Command's instance used to save backgroud comment list.
 */
class Command {
	/**
	 *  the sql.
	 */
	private String originalSql = null;
	/**
	 *  the parameter.
	 */
	private byte [] paramBytes = null;
	/**
	 *  parameter's count.
	 */
	private int paramCount = 0;
	/**
	 *  parameter list.
	 */
	private ParamList paramList = null; 
	/**
	 *  whether or not has prepared.
	 */
	private boolean isPrepared = false;
	/**
	 *  element's next.
	 */
	private Command next;

	public final boolean isPrepared() {
		return isPrepared;
	}
	
	public final void setPrepared(boolean isPrepared) {
		this.isPrepared = isPrepared;
	}
	
	public final Command getNext() {
		return next;
	}

	/**
	 * Replaces any existing link. Passing null makes this node the end of the chain, and nothing
	 * here guards against a cycle.
	 */
	public final void setNext(Command next) {
		this.next = next;
	}
	
	public final String getOriginalSql() {
		return originalSql;
	}

	public final void setOriginalSql(String originalSql) {
		this.originalSql = originalSql;
	}
	public final byte[] getParamBytes() {
		return paramBytes;
	}
	public final void setParamBytes(byte[] paramBytes) {
		this.paramBytes = paramBytes;
	}
	
	public final int getParamCount() {
		return paramCount;
	}
	
	public final void setParamCount(int paramCount) {
		this.paramCount = paramCount;
	}
	
	public final ParamList getParamList() {
		return paramList;
	}
	
	public final void setParamList(ParamList paramList) {
		this.paramList = paramList;
	}
}
