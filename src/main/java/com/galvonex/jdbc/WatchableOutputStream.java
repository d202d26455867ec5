/*
 * Buffers bytes written for a Blob or Clob and, on close, splices them into the LOB's current data
 * at the 1-based position given to setWatcher, then stores and saves the result. setWatcher must
 * be called before close.
 */
package com.galvonex.jdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;

class WatchableOutputStream extends ByteArrayOutputStream {

	private Blob blob;
	private Clob clob;
	private long pos;

	@Override
	public void close() throws IOException {
		byte[] lobData = clob == null ? blob.getBinaryData() : clob.getBinaryData();

		byte[] writeData = toByteArray();

		// Example: old data of 5 bytes, pos 8 and 2 bytes written give start 7 and length 9; bytes
		// 5 and 6 are padded with 0 for a Blob or a space for a Clob, and any old bytes after the
		// written range are kept.
		int start = (int)pos-1;
		int totalLeng = start+writeData.length;
		totalLeng = totalLeng>lobData.length ? totalLeng : lobData.length;

		byte[] bs  = new byte[totalLeng];

		int i = 0;
		for ( ; i < start; i++) {
			bs[i] = i<lobData.length ? lobData[i] : (byte)(clob==null ? 0 : ' ');
		}
		for ( ; i < start+writeData.length; i++) { 
			bs[i] = writeData[i-start]; 
		}
		for ( ; i < totalLeng; i++) {
			bs[i] = lobData[i];
		}

		try {
			if (blob != null) {
				blob.setBinaryData(bs);
				blob.saveBlobData();
			} else {
				clob.setBinaryData(bs);
				clob.saveClobData();
			}
		} catch (SQLException e) {
			throw new IOException(e.getMessage(), e);
		}
		
		super.close();
	}

	void setWatcher(Blob blob, long pos) {
		this.blob = blob;
		this.pos = pos;
	}

	void setWatcher(Clob clob, long pos) {
		this.clob = clob;
		this.pos = pos;
	}

}
