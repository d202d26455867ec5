/*
 * Converts between Java values and big-endian byte forms, parses numbers sent as text, packs
 * statement parameters into one block, and drains streams and readers into arrays or strings.
 * Parameter packing is two-pass: countParamSize sizes each parameter, makeParamBuff allocates the
 * total, and fillParamBuff writes each block, so the two must agree on the layout. All methods are
 * static and keep no state.
 */
package com.galvonex.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.SQLException;
import java.util.ArrayList;

public class JdbcUtils {


	/**
	 * Reads the byte at off.
	 */
	public static byte loadI1(byte[] dat, int off) {
		return dat[off];
	}

	/**
	 * Big-endian: dat[off] is the high byte. Masking with 0xff stops sign extension before
	 * shifting, and the final cast restores the sign, e.g. {0xFF, 0xFE} gives -2.
	 */
	public static short loadI2(byte[] dat, int off) {
		return (short) (((dat[off] & 0xff) << 8) | (dat[off + 1] & 0xff));
	}

	/**
	 * Same big-endian order over four bytes, reading dat[off] to dat[off+3], e.g. {0x00, 0x00,
	 * 0x01, 0x00} gives 256.
	 */
	public static int loadI4(byte[] dat, int off) {
		return (((dat[off] & 0xff) << 24) | ((dat[off + 1] & 0xff) << 16)
				| ((dat[off + 2] & 0xff) << 8) | (dat[off + 3] & 0xff));

	}

	/**
	 * The 0xffL masks widen each byte to long before shifting; with an int mask the shifts would
	 * wrap at 32 and lose the top four bytes.
	 */
	public static long loadI8(byte[] dat, int off) {
		return (((dat[off] & 0xffL) << 56) | ((dat[off + 1] & 0xffL) << 48)
				| ((dat[off + 2] & 0xffL) << 40)
				| ((dat[off + 3] & 0xffL) << 32)
				| ((dat[off + 4] & 0xffL) << 24)
				| ((dat[off + 5] & 0xffL) << 16)
				| ((dat[off + 6] & 0xffL) << 8) | (dat[off + 7] & 0xffL));

	}

	/**
	 * Assembles the big-endian bits and reinterprets them as an IEEE 754 float, so the bytes must
	 * come from a matching encoding such as r4ToBytes.
	 */
	public static float loadR4(byte[] dat, int off) {
		int bits = (((dat[off] & 0xff) << 24) | ((dat[off + 1] & 0xff) << 16)
				| ((dat[off + 2] & 0xff) << 8) | (dat[off + 3] & 0xff));
		return Float.intBitsToFloat(bits);

	}

	public static double loadR8(byte[] dat, int off) {
		long bits = (((dat[off] & 0xffL) << 56) | ((dat[off + 1] & 0xffL) << 48)
				| ((dat[off + 2] & 0xffL) << 40)
				| ((dat[off + 3] & 0xffL) << 32)
				| ((dat[off + 4] & 0xffL) << 24)
				| ((dat[off + 5] & 0xffL) << 16)
				| ((dat[off + 6] & 0xffL) << 8) | (dat[off + 7] & 0xffL));
		return Double.longBitsToDouble(bits);

	}

	/**
	 * The bytes are decoded with the platform default charset and must hold decimal text that
	 * BigDecimal accepts, such as "12.50" or "1E+3"; otherwise NumberFormatException is thrown.
	 */
	public static BigDecimal loadNum(byte[] dat) {
		String num_str = new String(dat);
		return new BigDecimal(num_str);
	}

	public static BigDecimal loadNum(byte[] dat, MathContext mc) {
		String num_str = new String(dat);
		return new BigDecimal(num_str, mc);
	}

	public static long loadIStr(byte[] dat) {
		String num_str = new String(dat);
		return Long.parseLong(num_str);
	}

	public static double loadRStr(byte[] dat) {
		String num_str = new String(dat);
		return Double.parseDouble(num_str);
	}


	public static byte[] i2ToBytes(short shortValue) {
		byte[] dat = new byte[2];
		dat[0] = (byte) (shortValue >>> 8);
		dat[1] = (byte) (shortValue & 0xff);
		return dat;
	}

	public static byte[] i4ToBytes(int intValue) {
		byte[] dat = new byte[4];
		dat[0] = (byte) ((intValue >>> 24) & 0xff);
		dat[1] = (byte) ((intValue >>> 16) & 0xff);
		dat[2] = (byte) ((intValue >>> 8) & 0xff);
		dat[3] = (byte) (intValue & 0xff);
		return dat;
	}

	/**
	 * Writes the high 32 bits first from hi, then the low 32 bits from lo, giving the order loadI8
	 * reads.
	 */
	public static byte[] i8ToBytes(long longValue) {

		byte[] dat = new byte[8];
		int hi = (int) (longValue >>> 32);
		int lo = (int) (longValue);
		dat[0] = (byte) ((hi >>> 24) & 0xff);
		dat[1] = (byte) ((hi >>> 16) & 0xff);
		dat[2] = (byte) ((hi >>> 8) & 0xff);
		dat[3] = (byte) (hi & 0xff);
		dat[4] = (byte) ((lo >>> 24) & 0xff);
		dat[5] = (byte) ((lo >>> 16) & 0xff);
		dat[6] = (byte) ((lo >>> 8) & 0xff);
		dat[7] = (byte) (lo & 0xff);
		return dat;
	}

	public static byte[] r4ToBytes(float floatValue) {
		int intBits = Float.floatToIntBits(floatValue);
		byte[] dat = new byte[4];
		dat[0] = (byte) ((intBits >>> 24) & 0xff);
		dat[1] = (byte) ((intBits >>> 16) & 0xff);
		dat[2] = (byte) ((intBits >>> 8) & 0xff);
		dat[3] = (byte) (intBits & 0xff);
		return dat;
	}

	public static byte[] r8ToBytes(double doubleValue) {
		long longBits = Double.doubleToLongBits(doubleValue);

		byte[] dat = new byte[8];
		int hi = (int) (longBits >>> 32);
		int lo = (int) (longBits);
		dat[0] = (byte) ((hi >>> 24) & 0xff);
		dat[1] = (byte) ((hi >>> 16) & 0xff);
		dat[2] = (byte) ((hi >>> 8) & 0xff);
		dat[3] = (byte) (hi & 0xff);
		dat[4] = (byte) ((lo >>> 24) & 0xff);
		dat[5] = (byte) ((lo >>> 16) & 0xff);
		dat[6] = (byte) ((lo >>> 8) & 0xff);
		dat[7] = (byte) (lo & 0xff);
		return dat;
	}


	/**
	 * Sends the BigDecimal as its toString text, which may use exponent notation; loadNum parses
	 * that form back.
	 */
	public static byte[] numToBytes(BigDecimal num) {
		String num_str = num.toString();
		return num_str.getBytes();
	}

	public static double numToR8(BigDecimal num) {
		String num_str = num.toString();
		return Double.parseDouble(num_str);
	}


	/**
	 * Returns a new array one byte longer with mark's low 8 bits first, e.g. data {1, 2} and mark
	 * 'B' give {66, 1, 2}.
	 */
	public static byte[] bytes2Descri(byte[] data, char mark) {
		byte[] descri = new byte[data.length + 1];
		descri[0] = (byte) mark;
		System.arraycopy(data, 0, descri, 1, data.length);
		return descri;
	}

	/**
	 * Writes into the caller's array in place; bytes must have room from off to off+1, and the
	 * wider store methods need room up to off+3 or off+7.
	 */
	public static void storeI2(short shortValue, byte[] bytes, int off) {
		bytes[off] = (byte) (shortValue >>> 8);
		bytes[off + 1] = (byte) (shortValue & 0xff);
	}

	public static void storeI4(int intValue, byte[] bytes, int off) {
		bytes[off] = (byte) ((intValue >>> 24) & 0xff);
		bytes[off + 1] = (byte) ((intValue >>> 16) & 0xff);
		bytes[off + 2] = (byte) ((intValue >>> 8) & 0xff);
		bytes[off + 3] = (byte) (intValue & 0xff);
	}

	public static void storeI8(long longValue, byte[] bytes, int off) {
		int hi = (int) (longValue >>> 32);
		int lo = (int) (longValue);
		bytes[off + 0] = (byte) ((hi >>> 24) & 0xff);
		bytes[off + 1] = (byte) ((hi >>> 16) & 0xff);
		bytes[off + 2] = (byte) ((hi >>> 8) & 0xff);
		bytes[off + 3] = (byte) (hi & 0xff);
		bytes[off + 4] = (byte) ((lo >>> 24) & 0xff);
		bytes[off + 5] = (byte) ((lo >>> 16) & 0xff);
		bytes[off + 6] = (byte) ((lo >>> 8) & 0xff);
		bytes[off + 7] = (byte) (lo & 0xff);
	}

	public static void storeR4(float floatValue, byte[] bytes, int off) {
		int bits = Float.floatToIntBits(floatValue);
		bytes[off + 0] = (byte) ((bits >>> 24) & 0xff);
		bytes[off + 1] = (byte) ((bits >>> 16) & 0xff);
		bytes[off + 2] = (byte) ((bits >>> 8) & 0xff);
		bytes[off + 3] = (byte) (bits & 0xff);
	}

	public static void storeR8(double doubleValue, byte[] bytes, int off) {
		long bits = Double.doubleToLongBits(doubleValue);

		int hi = (int) (bits >>> 32);
		int lo = (int) (bits);

		bytes[off + 0] = (byte) ((hi >>> 24) & 0xff);
		bytes[off + 1] = (byte) ((hi >>> 16) & 0xff);
		bytes[off + 2] = (byte) ((hi >>> 8) & 0xff);
		bytes[off + 3] = (byte) (hi & 0xff);
		bytes[off + 4] = (byte) ((lo >>> 24) & 0xff);
		bytes[off + 5] = (byte) ((lo >>> 16) & 0xff);
		bytes[off + 6] = (byte) ((lo >>> 8) & 0xff);
		bytes[off + 7] = (byte) (lo & 0xff);
	}

	/**
	 * Layout: 2-byte name length in bytes, name bytes, 2-byte in/out type, 2-byte type, 4-byte
	 * data length, data. The caller must size buff to fit.
	 */
	public static void fillParamBuff(byte[] buff, int off, String paramName,
			short inoutType, short rh_type, byte[] param) {

		// A null name is written as a zero length with no name bytes.
		if (paramName == null) {
			buff[off++] = 0;
			buff[off++] = 0;
		} else {
			// The length is the byte count of the encoded name (the same getBytes countParamSize
			// measures), so a non-ASCII name does not shift the rest of the block.
			byte[] name_bytes = paramName.getBytes();
			short name_len = (short) name_bytes.length;
			buff[off++] = (byte) ((name_len >>> 8) & 0xff);
			buff[off++] = (byte) (name_len & 0xff);
			System.arraycopy(name_bytes, 0, buff, off, name_len);
			off += name_len;
		}

		// Example: name "id" (2 bytes) and 4 data bytes take 2+2+2+2+4+4 = 16 bytes, i.e. 10 +
		// name + data, the figure countParamSize returns.
		buff[off++] = (byte) ((inoutType >>> 8) & 0xff);
		buff[off++] = (byte) (inoutType & 0xff);
		buff[off++] = (byte) ((rh_type >>> 8) & 0xff);
		buff[off++] = (byte) (rh_type & 0xff);
		int length = 0;
		// A null param is sent as length -1 with no data bytes following, which keeps it distinct
		// from an empty array (length 0).
		if (param == null) {
			length = -1;
		} else {
			length = param.length;
		}
		buff[off++] = (byte) ((length >>> 24) & 0xff);
		buff[off++] = (byte) ((length >>> 16) & 0xff);
		buff[off++] = (byte) ((length >>> 8) & 0xff);
		buff[off++] = (byte) (length & 0xff);
		if (param != null) {
			System.arraycopy(param, 0, buff, off, length);
			off += length;
		}
	}

	/**
	 * Builds a one-parameter block: a 4-byte count header set to 1, then an unnamed block with
	 * in/out type 1. The size is param.length + 14 (4 header + 10 fixed bytes), e.g. 3 data bytes
	 * give 17; param must not be null.
	 */
	public static byte[] makeParamBuff(int rh_type, byte[] param) {
		int param_size = param.length + 14;

		byte[] param_buff = new byte[param_size];
		param_buff[2] = param_buff[1] = param_buff[0] = 0;

		param_buff[3] = 1;


		fillParamBuff(param_buff, 4, null, (short) 1, (short) rh_type, param);

		return param_buff;
	}

	/**
	 * Returns the bytes one parameter's block will take. Byte or null data counts datLen (-1 as
	 * 0), plus 10 fixed bytes and the name; other data counts 18, i.e. 10 plus the 8-byte
	 * "S-nnnnnn" marker that makeParamBuff sends instead. Offsets stay right only while datLen
	 * equals a byte[] dat's length and is -1 or 0 for null dat.
	 */
	private static int countParamSize(ParamList paramList, int i) {

		int param_size = 0;
		Parameter[] params = paramList.getParameters();
		if (params[i].dat == null || params[i].dat instanceof byte[]) {

			long len = (params[i].datLen == -1) ? 0 : params[i].datLen;
			if (params[i].name != null) {
				param_size = (int) (len + 10 + params[i].name.getBytes().length);
			} else {
				param_size = (int) (len + 10);
			}
		} else {
			if (params[i].name != null) {
				param_size = 18 + params[i].name.getBytes().length;
			} else {
				param_size = 18;
			}
		}
		return param_size;

	}

	private static int countParamSize(Parameter[] params, int i) {

		int param_size = 0;
		if (params[i].dat == null || params[i].dat instanceof byte[]) {

			long len = (params[i].datLen == -1) ? 0 : params[i].datLen;
			if (params[i].name != null) {
				param_size = (int) (len + 10 + params[i].name.getBytes().length);
			} else {
				param_size = (int) (len + 10);
			}
		} else {
			if (params[i].name != null) {
				param_size = 18 + params[i].name.getBytes().length;
			} else {
				param_size = 18;
			}
		}
		return param_size;

	}

	/**
	 * The first pass sums block sizes so the array is allocated once. The second pass writes the
	 * 4-byte big-endian count, then each block, advancing off by the same sizes. paraNum must not
	 * exceed the parameter array length.
	 */
	public static byte[] makeParamBuff(ParamList paramList, int paraNum) {
		int totalLength = 4;
		int off = 4;
		Parameter[] params = paramList.getParameters();

		for (int i = 0; i < paraNum; i++) {
			totalLength += countParamSize(paramList, i);
		}

		byte[] paramBytes = new byte[totalLength];
		paramBytes[0] = (byte) ((paraNum >>> 24) & 0xff);
		paramBytes[1] = (byte) ((paraNum >>> 16) & 0xff);
		paramBytes[2] = (byte) ((paraNum >>> 8) & 0xff);
		paramBytes[3] = (byte) (paraNum & 0xff);
		for (int i = 0; i < paraNum; i++) {

			short inoutType = (short) params[i].flags;
			short type = (short) params[i].rh_typeid;
			String paramName = params[i].name;

			if (params[i].dat == null || params[i].dat instanceof byte[]) {
				byte[] param = (byte[]) params[i].dat;
				fillParamBuff(paramBytes, off, paramName, inoutType, type,
						param);
				off += countParamSize(paramList, i);
			} else {
				String mark = String.format("S-%06d", i + 1);
				byte[] param = mark.getBytes();
				inoutType |= 0x08;
				fillParamBuff(paramBytes, off, paramName, inoutType, type,
						param);
				off += countParamSize(paramList, i);
			}
		}
		return paramBytes;
	}

	public static byte[] makeParamBuff(Parameter[] params, int paraNum) {
		int totalLength = 4;
		int off = 4;

		for (int i = 0; i < paraNum; i++) {
			totalLength += countParamSize(params, i);
		}

		byte[] paramBytes = new byte[totalLength];
		paramBytes[0] = (byte) ((paraNum >>> 24) & 0xff);
		paramBytes[1] = (byte) ((paraNum >>> 16) & 0xff);
		paramBytes[2] = (byte) ((paraNum >>> 8) & 0xff);
		paramBytes[3] = (byte) (paraNum & 0xff);
		for (int i = 0; i < paraNum; i++) {

			short inoutType = (short) params[i].flags;
			short type = (short) params[i].rh_typeid;
			String paramName = params[i].name;

			if (params[i].dat == null || params[i].dat instanceof byte[]) {
				byte[] param = (byte[]) params[i].dat;
				fillParamBuff(paramBytes, off, paramName, inoutType, type,
						param);
				off += countParamSize(params, i);
			} else {
				String mark = String.format("S-%06d", i + 1);
				byte[] param = mark.getBytes();
				inoutType |= 0x08;
				fillParamBuff(paramBytes, off, paramName, inoutType, type,
						param);
				off += countParamSize(params, i);
			}
		}
		return paramBytes;
	}


	/**
	 * Reads until length bytes arrive or read returns 0 or -1. A short stream yields a trimmed
	 * copy, e.g. asking for 10 when 6 remain returns 6 bytes; length 0 returns an empty array
	 * without reading.
	 */
	public static byte[] readBytes(InputStream is, int length) throws SQLException {

		int rlen = 0;
		int off = 0;
		byte[] buff = new byte[length];

		while (length > 0) {
			try {
				rlen = is.read(buff, off, length);
			} catch (IOException e) {
				throw Error.createSQLException("Read InputStream error.","dbcp:50037", 50037);
			}
			if (rlen > 0) {
				length -= rlen;
				off += rlen;
			} else {
				break;
			}
		}

		if (length > 0) {
			byte[] buff1 = new byte[off];
			System.arraycopy(buff, 0, buff1, 0, off);
			return buff1;
		}

		return buff;
	}

	/**
	 * Drains the whole stream, keeping chunks until the end so the total size is known before one
	 * final array is allocated.
	 */
	public static byte[] readBytes(InputStream is) throws SQLException {
		ArrayList<byte[]> buffList = new ArrayList<byte[]>(100);
		int rlen = 0;
		try {
			byte[] buff = new byte[128];
			// Reads 128 bytes at a time, so rlen is never 1024 and each chunk is copied; an
			// IOException is raised as an SQLException.
			while ((rlen = is.read(buff)) > 0) {
				if (rlen < 1024) {
					byte[] buff1 = new byte[rlen];
					System.arraycopy(buff, 0, buff1, 0, rlen);
					buffList.add(buff1);
				} else {
					buffList.add(buff);
				}
			}
		} catch (IOException e) {
			throw Error.createSQLException("Read InputStream error.","dbcp:50037", 50037);
		}

		// A single chunk is returned without copying. An empty stream leaves the list empty and
		// falls through to return a zero-length array.
		if (buffList.size() == 1) {
			return buffList.get(0);
		}

		int off = 0;
		int total_len = 0;
		byte[] buff = null;

		for (int i = 0; i < buffList.size(); i++) {
			total_len += buffList.get(i).length;
		}

		byte[] all_buff = new byte[total_len];

		for (int i = 0; i < buffList.size(); i++) {
			buff = buffList.get(i);
			System.arraycopy(buff, 0, all_buff, off, buff.length);
			off += buff.length;
		}

		return all_buff;
	}

	/**
	 * Concatenates 1024-char reads until read returns 0 or -1; an empty reader yields "", and a
	 * full read uses the whole buffer.
	 */
	public static String readString(Reader reader) throws SQLException {
		String lob_str = "";
		char[] sbuff = new char[1024];

		try {
			int rlen = 0;
			// A read error is raised as an SQLException.
			while ((rlen = reader.read(sbuff)) > 0) {
				if (rlen < 1024) {
					lob_str += String.copyValueOf(sbuff, 0, rlen);
				} else {
					lob_str += new String(sbuff);
				}
			}
		} catch (IOException e) {
			throw Error.createSQLException("Read Reader error.","dbcp:50037", 50037);
		}

		return lob_str;
	}

}
