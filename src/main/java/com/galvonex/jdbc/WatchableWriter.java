/*
 * Overlays the characters written on the Clob's current text starting at the 1-based position from
 * setWatcher, pads any gap past the old end with spaces, and stores and saves the merged text on
 * close.
 */
package com.galvonex.jdbc;

import java.io.CharArrayWriter;

class WatchableWriter extends CharArrayWriter {

	private Clob watcher_clob;
	private long pos;

	@Override
	public void close() {
		char[] lobData = watcher_clob.getCharData().toCharArray();
		char[] writeData = toCharArray();

		// Example: text "abcdef" with pos 3 and "XY" written gives start 2 and the result
		// "abXYef".
		int start = (int)pos-1;
		int totalLeng = start+writeData.length;
		totalLeng = totalLeng>lobData.length ? totalLeng : lobData.length;

		char[] bs  = new char[totalLeng];

		int i = 0;
		for ( ; i < start; i++) {
			bs[i] = i<lobData.length ? lobData[i] : ' ';
		}
		for ( ; i < start+writeData.length; i++) { 
			bs[i] = writeData[i-start]; 
		}
		for ( ; i < totalLeng; i++) {
			bs[i] = lobData[i];
		}

		try {
			watcher_clob.setCharData(new String(bs));
			watcher_clob.saveClobData();
		} catch (Exception e) {
			// close() of CharArrayWriter declares no IOException, so the failure goes out unchecked.
			throw new RuntimeException(e.getMessage(), e);
		}

		super.close();
	}

	void setWatcher(Clob clob, long pos) {
		this.watcher_clob = clob;
		this.pos = pos;
	}
}
