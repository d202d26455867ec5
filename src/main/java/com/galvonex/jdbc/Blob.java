package com.galvonex.jdbc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.SQLException;

/**
 * The mapping in the Java programming language for the SQL BLOB type.
 * <p>
 * By default drivers implement Blob using an SQL locator(BLOB) , 
 * which means that a Blob object contains a logical pointer to the
 * SQL BLOB data rather than the data itself. A Blob object is valid 
 * for the duration of the transaction in which it was created.
 * <p>
 * Methods in the interfaces ResultSet, DatabaseMetaData, and CallableStatement, 
 * such as getBlob and setBlob allow a programmer to access an SQL BLOB value. In addition, 
 * this interface has methods for getting the length of an SQL BLOB, for materializing 
 * a BLOB value on the client, and for determining the beginning position of a pattern of 
 * bytes within a <code>BLOB</code> value.
 *
 * @see java.sql.Blob
 */
public class Blob implements java.sql.Blob, Serializable {
	private static final long serialVersionUID = 5466075224895169964L;

    /**
     * The connection that created this objects.
     */
    private Connection connection = null;
    
    /**
     * Blob lob data store field.
     */
    private Field field = null;
    
    /**
     * binary lob data descripter from response data.
     */
    private String descriptor = null;
    
    /**
     *  (req)The rowid from which to obtain Blob Lob data.
     */
    private String rowidStr = null;
    
    /**
     *  (res)The binary contents represented by the Blob object.
     */
    private byte[] blobData = null;

    /**
     * Length of the lob data.
     */
    private long	blobLen = 0;
    
    /**
     * Constructs a Blob object using the specified Object.
     *
     * @param data the bytes that represent the value of this Blob
     */
    public Blob(byte[] data) {
        blobData = data;
    }
    
    /**
     * Constructs a Blob object using the specified Object.
     *
     * @param conn
     *                the Connection that created this objects.
     * @param fld
     *                the field of the Blob type parameter.
     * @param data
     *                blob data represent the value of this Blob.
     * @param rowid
     *                the rowid from which to obtain Blob LOB value
     *                                        from the database
     */
    public Blob(Connection conn, Field fld, byte[] data, String rowid) {
    	connection	= conn;
    	rowidStr 	= rowid;
    	field 		= fld;
    	
    	// A leading 'B' marks a server-side locator of the form "<descriptor> <length>", so only
    	// the descriptor and declared length are kept and bytes are fetched later. Any other first
    	// byte is a one-byte tag ahead of inline data.
    	if (data[0] == 'B') {
    		String dataString = new String(data);
    		// With no space indexOf returns -1 and substring throws.
    		int sepIndex = dataString.indexOf(' ');
    		
    		descriptor = dataString.substring(0, sepIndex);		
    		blobLen = Long.parseLong(dataString.substring(sepIndex+1));
    	} else {
        	// The first byte is a tag, not data: a 5-byte array yields a 4-byte blob copied from
        	// index 1.
        	blobLen	 = data.length -1;
        	blobData = new byte[(int)blobLen];
        	System.arraycopy(data, 1, blobData, 0, (int)blobLen);
    	}
    }
    
    /**
     * Creates a Blob object from an InputStream
     * <p>
     * Useful for handling updates for blob columns
     *
     * @param in An InputStream from with to read bytes.
     */
    public Blob(InputStream in){

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // Read errors are printed rather than thrown, so on failure blobData stays null and the
        // Blob acts as empty.
        byte[] temp  = new byte[PreparedStatement.byteSize];
        int readLength = 0;
        try {
            while ((readLength = in.read(temp)) != -1) {
                byteOut.write(temp, 0, readLength);
            }
            this.blobData=byteOut.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public String getDescriptor() {
    	return this.descriptor;
    }

    /**
     * Fetches up to len bytes starting at the zero-based offset pos. Chunks arrive as
     * length-prefixed blocks until a non-positive length ends them, then a status byte follows.
     */
    private byte[] loadLobData(long pos, long len) throws SQLException {
    	int off = 0;
    	// len is narrowed to int, so it must fit in an int or the array size is wrong.
    	byte [] buff = new byte [(int)len];
    	String sql = new StringBuilder()
    				.append("get lob '")
    				.append(descriptor)
    				.append("' offset ")
    				.append(pos)
    				.append( " limit ")
    				.append(len)
    				.toString();
    	
    	try {
    		connection.sendCommand(sql, null, false);
      		int rlen;
    		while((rlen= connection.readInt()) > 0) {
    			connection.readBytes(buff, off, rlen);
    			off += rlen;
    		}
            // The trailer must be drained even after success, or the next command on this
            // connection would read these bytes. 107 is followed by one more byte, any value other
            // than 75 by a string.
            byte b = connection.readByte();
            
            if (b == 107) {
                connection.readByte();
            } else if (b != 75) {
                connection.readStr();
            }
            if (Connection.debug)
                connection.lw.write(null, 10);
            
            // When the server sends fewer bytes than asked, the buffer is trimmed so callers see
            // the true length.
            if (off < len) {
        		byte[] buff0 = buff;
                buff = new byte[off];
                System.arraycopy(buff0, 0, buff, 0, off);
            	buff0 = null;
            }
            
    	} catch (IOException e) {
    		// An I/O failure yields null rather than an exception, and callers that cache the
    		// result then hold null data.
    		return null;
    	}
    	
    	return buff;
    }
    
    /**
     * data pass into the server for text format.
     */
    void saveBlobData() throws SQLException {
    	// Blobs built from bytes or a stream have no row to write back to, so changes stay local.
    	if (connection == null || field==null  || rowidStr==null) {
    		return;
    	}
    	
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
    	// The whole current content is rewritten, not just the changed range, as a BINARY
    	// parameter.
    	byte[] para = JdbcUtils.makeParamBuff(TypesUtil.BINARY, blobData);
    	connection.execCommand(sql, para);
    }
    
    /**
     * general its get data method.
     */
    public InputStream getBinaryStream() throws SQLException {
         if (blobData != null) {
        	return new ByteArrayInputStream(blobData);
         } else if (descriptor != null) {
        	// The loaded data is cached, so later reads and writes work on the local copy.
        	blobData = loadLobData(0, blobLen);
        	return new ByteArrayInputStream(blobData);
        }
        
        return null;
    }

    /**
     * pos is one-based and clamped to 1. length is cut to what remains: for 10 bytes, pos 8 and
     * length 5 give 3 bytes.
     */
    public byte[] getBytes(long pos, int length) throws SQLException {
    		
        if (pos < 1) {
        	pos = 1;
        }
        
        if (length < 1) {
        	return new byte[0];
        }
        
        if (blobData != null) {
        	// pos past the end makes max_len negative, so creating the array throws.
        	int max_len = blobData.length - (int) pos + 1;
        	length = ((length > max_len)?max_len:length);
        	byte[] newData = new byte[length];
        	
        	System.arraycopy(blobData, (int)(pos-1), newData, 0,  length);
        	
        	return newData;
        } else if (descriptor != null) {
        	// For a locator the server offset is zero-based, hence pos-1.
        	int max_len = (int) (blobLen - pos + 1);
        	
        	length = ((length > max_len)?max_len:length);
        	
        	return loadLobData(pos-1, length);
        }
        
        return null;
    }

    public long length() throws SQLException {
        if (blobData != null) {
        	return blobData.length;
        }
    	return blobLen;
    }

    public long position(byte[] pattern, long start) throws SQLException {
        if (start < 1) {
            throw Error.createSQLException("Blob: can't get the bytes from the beginning of start<1", "dbcp:50001", 50001);
        }
        // start may equal length()+1, which searches an empty tail and returns -1 unless the
        // pattern is empty.
        if (start > length() + 1) {
            throw Error.createSQLException("Blob: can't search the bytes from the beginning of the param start>Blob's length", "dbcp:50003", 50003);
        }
        int pos = -1;
       
        if (blobData == null && descriptor != null) {
        	blobData = loadLobData(0, blobLen);
        }
        
        if (blobData != null) {
         	pos = indexOf(blobData, pattern, (int) (start-1));
        }
                    
        // Converts the zero-based index to the one-based JDBC position. -1 still means not found.
        return pos == -1 ? -1 : (pos+1);
    }

    public long position(java.sql.Blob pattern, long start) throws SQLException {
            return position(pattern.getBytes(1, (int) pattern.length()), start);
    }

    void setBinaryData(byte[] newBinaryData) {
        blobData = newBinaryData;
    }

    byte[] getBinaryData() {
        return blobData;
    }
    
    /**
     * general its set data method.
     */
    public OutputStream setBinaryStream(long pos) throws SQLException {
         if (pos < 1) {
             throw Error.createSQLException("dbcp: pos can't be smaller than 1", "dbcp:50004", 50004);
         }
         if (blobData == null && descriptor != null) {
         	blobData = loadLobData(0, blobLen);
         }
         // Bytes written to the stream are applied later at pos through the watcher, not here.
         WatchableOutputStream bytesOut = new WatchableOutputStream();
         bytesOut.setWatcher(this, pos);
         return bytesOut;
    }

    /**
     * general its set data method.
     */
    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return setBytes(pos, bytes, 0, bytes.length);
    }

    /**
     * general its set data method.
     */
    public int setBytes(long pos, byte[] bytes, int offset, int length)
        throws SQLException {
        if (pos < 1) {
            throw Error.createSQLException("dbcp: pos can't be smaller than 1", "dbcp:50004", 50004);
        } else if (bytes == null || length == 0) {
            return 0;
        }

        if (offset < 0 ||
            offset > bytes.length ||
            length < 0 ||
            offset + length > bytes.length ||
            offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
	        
        // The full value must be local before splicing, since the whole array is rebuilt and
        // saved.
        if (blobData == null && descriptor != null) {
        	blobData = loadLobData(0, blobLen);
        }
        
        // The result is the larger of old length and pos-1+length. Gaps before pos are
        // zero-filled, and old bytes after the written range are kept. For old "ABCDE", pos 2 and
        // "xy" give "AxyDE".
        int start = (int)pos - 1;
        int totalLeng = start + length;
        
        totalLeng = (totalLeng > blobData.length) ? totalLeng : blobData.length;
        
        byte[] bs = new byte[totalLeng];
        
        int i;        
        for (i=0; i < start; ++i) {
        	bs[i] = (i < blobData.length) ? blobData[i] : 0;
        }
        
        for (; i < start+length; ++i) {
        	bs[i] = bytes[offset++];
        }
        
        for (; i < totalLeng; ++i) {
        	bs[i] = blobData[i];
        }
        
        blobData = bs;
        
        // Every successful write is sent to the server right away.
        saveBlobData();
        
        return length;
    }

    public void truncate(long length) throws SQLException {
        if (length < 0) {
            throw Error.createSQLException("dbcp:can't truncate the blob whose length is lesser than 0 byte", "dbcp:50006", 50006);
        }
        
        if (blobData == null && descriptor != null) {
        	blobData = loadLobData(0, blobLen);
        }

        if (blobData != null) {
        	
            // getBytes clamps to the current size, so truncating to more than the length leaves
            // the content unchanged.
            blobData = getBytes(1,(int) length);
            saveBlobData();	
        }
    }

    public void free() throws SQLException {
        // Only the local copy is dropped. A locator blob can reload from its descriptor on the
        // next read.
        blobData = null;
    }

    /**
     * general its get data method.
     */
    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        if (pos < 1) {
            throw Error.createSQLException("dbcp: can't get the bytes from the beginning of i<1", "dbcp:50001", 50001);
        }
        if (length < 1) {
             throw Error.createSQLException("dbcp: can't get the bytes whose length lesser than 1 byte", "dbcp:50002", 50002);
        }
        // The range from pos must end within the blob.
        if (pos - 1 + length > length()) {
            throw Error.createSQLException("dbcp: can't get the bytes whose length bigger than the Blob's length", "dbcp:50003", 50003);
        }
        
        if (blobData != null) {
        	return new ByteArrayInputStream(getBytes(pos, (int) length));
        } else if (descriptor != null) {
            byte [] data = loadLobData(pos-1, length);
        	return new  ByteArrayInputStream(data);
        }
        
        return null;
    }

    /**
     * Naive search over the whole source that returns the first match index at or after fromIndex,
     * or -1. An empty target matches at fromIndex when fromIndex is in range.
     */
    static private int indexOf(byte[] source, byte[] target, int fromIndex) {
	    if (fromIndex >= source.length) {
	        return -1;
	    }

	    if (target.length == 0) {
	        return fromIndex;
	    }

	    byte first = target[0];
	    int max = (source.length - target.length);

	    for (int i = fromIndex; i <= max; ++i) {
	        /* Look for first byte. */
	        if (source[i] != first) {
	            // The inner loop moves i to the next candidate first byte, and the outer ++i then
	            // moves past a failed candidate.
	            while (++i <= max && source[i] != first){ 
	            };
	        }

	        /* Found first byte, now look at the rest of target */
	        if (i <= max) {
	            int j = i + 1;
	            int end = j + target.length - 1;
	            
	            for (int k = 1; j < end && source[j] == target[k]; ++j, ++k){
	            };

	            if (j == end) {
	                /* Found whole pattern. */
	                return i;
	            }
	        }
	    }

	    return -1;
	}
}
