package com.galvonex.jdbc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.NClob;
import java.sql.SQLException;

/**
 * The mapping in the Java programming language for the SQL CLOB type.
 * <p>
 * By default drivers implement Clob using an SQL locator(CLOB) ,
 * which means that a Clob object contains a logical pointer to the
 * SQL CLOB data rather than the data itself. A Clob object is valid 
 * for the duration of the transaction in which it was created.
 * <p>
 * The Clob interface provides methods 
 * for getting the length of an SQL CLOB 
 * (which is the same as the number of characters in the SQL CLOB value), 
 * for materializing 
 * a CLOB value on the client, and for searching for a substring or CLOB object within 
 * a CLOB value. Methods in the interfaces ResultSet, CallableStatement, and PreparedStatement, 
 * such as getClob and setClob allow a programmer to access an SQL CLOB value. 
 * In addition, this interface has methods
 * for updating a CLOB value.
 *
 * @see java.sql.Clob
 */
public class Clob implements java.sql.Clob, NClob, Serializable {
	private static final long serialVersionUID = -7073282400820404233L;

	private Connection connection;
	private Field field;
	private String descriptor;
	private String clobData;
	private String rowidStr;

    public Clob(String clobDataInit) {
    	clobData =clobDataInit;
    }
	
    /**
     * Constructs a Clob object using the specified Object.
     *
     * @param conn
     *                the Connection that created this objects.
     * @param fld
     *                the field of the Clob type parameter.
     * @param data
     *                clob data which represent the clob data.
     * @param rowid
     *                the rowid from which to obtain Clob LOB value
     *                                        from the database
     */
	Clob(Connection conn, Field fld, byte[] data, String rowid) {
		connection = conn;
		rowidStr = rowid;
		field = fld;

		// Both 'C' and 'B' mark a locator. Only the descriptor before the first space is kept, and
		// the length is obtained later by loading the text. Otherwise byte 0 is a tag and the rest
		// is text in the connection charset.
		if (data[0] == 'C' || data[0] == 'B') {
			String descr = new String(data);
			int sepIndex = descr.indexOf(' ');

			descriptor = descr.substring(0, sepIndex);
		} else {
			try {
				int len = data.length - 1;
				clobData = new String(data, 1, len, conn.getCharSet());
			} catch (UnsupportedEncodingException e) {
				// An unknown charset leaves clobData null, so the Clob reads as empty.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * get data from rd, wite to clobData.
	 */
	public Clob(Reader rd) {
		BufferedReader r = new BufferedReader(rd);
		StringBuffer lob_str = new StringBuffer();
		char[] sbuff = new char[1024];
		int rlen;

		try {
			// Read errors are printed, and whatever was read before the error is kept.
			while((rlen= r.read(sbuff)) > 0) {
				lob_str.append(String.copyValueOf(sbuff, 0, rlen));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		clobData = lob_str.toString();
	}
	
	private String loadClobData() throws SQLException {
    	String sql = new StringBuilder()
    					.append("get lob '")
    					.append(descriptor)
    					.append("' offset 0 limit -1")
    					.toString();
    	StringBuffer clob_str = new StringBuffer();
    	
    	try {
    		connection.sendCommand(sql, null, false);
    		int rlen;
    		byte [] rdat;
    		// Each chunk carries a second length word before its bytes. Chunks are decoded
    		// separately, so a multibyte character split across chunks would decode wrongly.
    		while((rlen= connection.readInt()) > 0) {
    			int rlen1 = connection.readInt();
    			rdat = connection.readBytes(rlen1);
    			clob_str.append(new String(rdat, connection.getCharSet()));
    		}
            // The status trailer must be consumed to keep the connection stream aligned, the same
            // as in Blob.
            byte b = connection.readByte();
            if (b == 107) {
                connection.readByte();
            } else if (b != 75) {
                connection.readStr();
            }
            if (Connection.debug)
                connection.lw.write(null, 10);
    	} catch (IOException e) {
    		return null;
    	}

    	return clob_str.toString();
    }
	
	/**
	 * data pass into the server for text format.
	 */
	void saveClobData() throws IOException, SQLException {
		if (connection == null || field==null  || rowidStr==null) {
			return;
		}
		byte[] dat = clobData.getBytes(connection.getCharSet());
		
		String sql = new StringBuilder()
						.append("update ")
						.append(field.getTableSchema())
						.append(".")
						.append(field.getTableName())
						.append(" set ")
						.append(field.getColumnName())
						.append("=? where rowid='")
						.append(rowidStr)
						.append("'")
						.toString();

		// A CHAR parameter. The whole value is encoded in the connection charset and rewritten.
		byte[] para = JdbcUtils.makeParamBuff(TypesUtil.CHAR, dat);
		connection.execCommand(sql, para);
	}

    /**
     * general its get data method.
     */
    public InputStream getAsciiStream() throws SQLException {
        byte[] asciiBytes = null;
        
    	clobData = getCharData();
		
		if (clobData != null) {
			try {
				asciiBytes = clobData.getBytes("US-ASCII");
			} catch (Exception e) {
				return null;
			}
		    return new ByteArrayInputStream(asciiBytes);
		}

        return null;
    }

    /**
     * general its get data method.
     */
    public Reader getCharacterStream() throws SQLException {
    	clobData = getCharData();
    	
    	if (clobData != null) {
    		return new  StringReader(clobData);
    	}

        return null;
    }



    /**
     * general its get data method.
     */
    public String getSubString(long startPos, int length) throws SQLException {
        String subString = null;
        int off= (int)(startPos-1);

        if (startPos < 1) {
        	throw Error.createSQLException(
        	        "Clob: can't get the bytes from the beginning of startPos<1");
        }
            
		clobData = getCharData();
        if(clobData != null) {
        	int slen = clobData.length();
        	// Returns null when the start is past the end. A negative length means "to the end". A
        	// full-range request returns the cached string itself.
        	if (slen >= off) {
        		slen -= off;
        		if (length > slen) {
        			length = slen;
        		}
        		if (off==0 && (length>=slen || length < 0)) {
        			return clobData;
        		} else if (length >= 0 ) {
                	subString = clobData.substring(off, off + length);
        		} else {
        			subString=  clobData.substring(off);
        		}
        	}
        }
        return subString;
	}

    public long length() throws SQLException {
		clobData = getCharData();
		
		if(clobData != null) {
		    return clobData.length();
		}

    	return 0;
	}

    /**
     * general its get data method.
     */
	public long position(java.sql.Clob searchstr, long start) throws SQLException {
       return position(searchstr.getSubString(1, (int)searchstr.length()), start);
	}
    /**
     * general its get data method.
     */
    public long position(String stringToFind, long start) throws SQLException {
        if (start < 1) {
            throw Error.createSQLException("Clob: can't get the bytes from the beginning of start<1", "dbcp:50001", 50001);
        }

        if (start > length() + 1) {
            throw Error.createSQLException("Clob: can't search the bytes from the beginning of the param start>Clob's length", "dbcp:50003", 50003);
        }
        int pos = -1;

		clobData = getCharData();
        
        if (clobData != null) {
        	pos = clobData.indexOf(stringToFind, (int) (start-1));
        }
                    
        return  pos == -1 ? -1 : (pos+1);
    }
    /**
     * general its set data method.
     */
    public OutputStream setAsciiStream(long pos) throws SQLException {
         if (pos < 1) {
             throw Error.createSQLException("Clob: pos can't be smaller than 1", "dbcp:50014", 50014);
         }
         
         WatchableOutputStream clobOut = new  WatchableOutputStream();
 		clobData = getCharData();
        
        if (clobData != null) {
            clobOut.setWatcher(this, (int)pos);
            return clobOut;
        }
		return null;
    }

    /**
     * general its set data method.
     */
    public Writer setCharacterStream(long pos) throws SQLException {
         if (pos < 1) {
             throw Error.createSQLException("Clob: pos can't be smaller than 1", "dbcp:50014", 50014);
         }
         WatchableWriter clobWriter = new WatchableWriter();
		 clobData = getCharData();

        if (clobData != null) {
        	clobWriter.setWatcher(this, pos);
            return clobWriter;
        }
        return null;
    }

    /**
     * general its set data method.
     */
    public int setString(long pos, String str) throws SQLException {
        return setString(pos, str, 0, str.length());
    }
   
    /**
     * general its set data method.
     */
    public int setString(long pos, String str, int offset, int len) throws SQLException {

        if (pos < 1) {
            throw Error.createSQLException("Clob: pos can't be smaller than 1", "dbcp:50014", 50014);
        } else if (str == null || len == 0) {
            return 0;
        }

        clobData = getCharData();

        if (clobData != null) {
        	String  str1 = "";
        	String  str2 = "";
        	String  str3 = "";

        	// Writing past the end pads with spaces up to pos-1: "abc" at pos 6 with "X" becomes
        	// "abc  X".
        	if (pos > clobData.length()) {
        		StringBuffer sb = new StringBuffer();

        		for (int i=0; i < pos - clobData.length()-1; ++i) {
        			sb.append(" ");
        		}

        		str1 = clobData + sb.toString();
        	} else {
            	str1 = clobData.substring(0, (int)pos - 1);
        	}

        	str2= str.substring(offset, offset + len);

        	int len1 = str1.length() + str2.length();

        	// Text after the written range is kept only if the old value was longer.
        	if (len1 > clobData.length()) {
        		str3 = "";
        	} else {
        		str3 = clobData.substring(len1);
        	}

        	clobData = str1 + str2 + str3;
        	try {
				saveClobData();
			} catch (IOException ex) {
				throw Error.createSQLException("网络中断");
			}
        } else {
        	return 0;
        }
        
        return len;
    }

    public void truncate(long length) throws SQLException {

        if (length < 0) {
            throw Error.createSQLException("dbcp:can't truncate the clob whose length is lesser than 0 byte", "dbcp:50006", 50006);
        }
        
        clobData = getCharData();

        // clobData may be null here if loading failed, which throws NullPointerException.
        if (length> clobData.length()) {
            throw Error.createSQLException("Clob: length should not be exceed string length", "dbcp:50013", 50013);
        }
        
    	clobData = clobData.substring(0, (int)length);
    	
		try {
			saveClobData();
		} catch (IOException ex) {
			throw Error.createSQLException("网络中断");
		}	
    	
    }

    public void free() throws SQLException {
    	clobData = null;
    }

    /**
     * general its get data method.
     */
	public Reader getCharacterStream(long pos, long length) throws SQLException {
        if (pos < 1) {
            throw Error.createSQLException("Clob: can't get the bytes from the beginning of pos<1", "dbcp:50001", 50001);
        }
        if (length < 1) {
             throw Error.createSQLException("Clob: can't get the bytes whose length lesser than 1 byte", "dbcp:50002", 50002);
        }
        // As in Blob, the range from pos must end within the clob.
        if (pos - 1 + length > length()) {
            throw Error.createSQLException("Clob: can't get the bytes whose length bigger than the Clob's length", "dbcp:50003", 50003);
        }

        clobData = getCharData();

        if (clobData != null) {
			String  sub_clobData =
				clobData.substring((int)pos - 1, (int)(pos + length - 1));
            return new StringReader(sub_clobData);
        }

        return null;
    }
    
    void setBinaryData(byte[] bytedata) {
        // The platform default charset, the one getBinaryData encodes with.
        clobData = new String(bytedata);
    }
    
    /**
     * Loads lazily once from the descriptor. Any failure gives null and is not cached, so the next
     * call retries.
     */
    String getCharData() {
    	try {
    		if (clobData == null && descriptor != null) {
    			clobData = loadClobData();
    		}
    	} catch (Exception e) {
    		return null;
    	}
    	return clobData;
    }
    
    void setCharData(String charData) {
    	clobData = charData;
    }
  	
    byte[] getBinaryData() {
    	try {
    		return getCharData().getBytes();
    	} catch (Exception e) {
    		return null;
    	}
    }
}
