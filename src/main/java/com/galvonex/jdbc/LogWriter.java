/*
 * Writes a timed trace file with one record per line, built from several write calls;
 * cmd_send_time marks the current record's start.
 */
package com.galvonex.jdbc;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class LogWriter {
	
	private  BufferedWriter bw = null;
	private  Long cmd_send_time = 0l;
	

	
	public  LogWriter(String fileName){
		try {
			// The file name is built from this object's toString (class name and hash code by
			// default); if opening fails, bw stays null.
			bw = new BufferedWriter(new FileWriter("dbcpjdbc_out"+this.toString()+".txt"));
			cmd_send_time = System.currentTimeMillis();
		} catch (Exception e) {
			System.out.println("dbcpjdbc_out: "+ e.getMessage());
		}
	}
	
	public void write(String str,int level) {
		// no trace file could be made: the constructor printed why, and nothing is written
		if (bw == null)
			return;
		try {
			// Level 0 starts a record and resets the clock; 1 appends a part; 2 to 9 also append
			// elapsed milliseconds; 10 appends the total, ends the line and resets; other levels
			// only flush.
			switch (level) {
			case 0:
				cmd_send_time = System.currentTimeMillis();
				bw.write(str);
				break;
			case 1:
				bw.write(" || ");
				bw.write(str);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				bw.write(" || ");
				bw.write(str);
				bw.write(" >耗时："+(System.currentTimeMillis()-cmd_send_time));
				break;
			case 10:
				bw.write(" >>总耗时："+(System.currentTimeMillis()-cmd_send_time));
				bw.write(" ...\r\n");
				cmd_send_time = System.currentTimeMillis();
				break;
			}
			bw.flush();
		} catch (IOException e) {
			System.out.println("dbcpjdbc_out: "+ e.getMessage());
		}
	}
}
