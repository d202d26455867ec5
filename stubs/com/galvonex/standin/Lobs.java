/*
 * Part of the STAND-IN server: LOB locators. With ClientLobRet=1 a BLOB value is sent as "B<id> <byte length>"
 * and a CLOB value as "C<id> <char length>" (Blob and Clob keep what comes before the space as
 * the descriptor); the value read from H2 stays in the session under that descriptor.
 * "get lob '<descriptor>' offset <o> limit <l>" answers with no leading tag: for a BLOB, per chunk
 * an int byte count and the bytes (Blob.loadLobData), for a CLOB per chunk an int char count, an
 * int byte count and the text in the session charset (Clob.loadClobData); then an int 0 and the
 * end tag, or an int 0 and an error tag with its text. Offset is zero-based and offset and limit
 * count bytes for a BLOB and chars for a CLOB; a negative limit reads to the end.
 */
package com.galvonex.standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Lobs {

	static final Pattern GET = Pattern.compile("(?is)get\\s+lob\\s+'([^']*)'\\s+offset\\s+(\\d+)\\s+limit\\s+(-?\\d+)\\s*");
	private static final int CHUNK = 32768;

	private Lobs() {
	}

	/** The locator of a BLOB (byte[]) or CLOB (String) value; the value stays in the session for "get lob". */
	static byte[] locator(StandInServer.Session s, Object data) {
		long length;
		String id;
		if (data instanceof byte[]) {
			length = ((byte[]) data).length;
			id = "B" + (s.lobs.size() + 1);
		} else {
			length = ((String) data).length();
			id = "C" + (s.lobs.size() + 1);
		}
		s.lobs.put(id, data);
		return (id + " " + length).getBytes(StandardCharsets.US_ASCII);
	}

	/** Answers "get lob" as the driver's Blob and Clob read it. */
	static void get(StandInServer.Session s, Matcher m) throws IOException {
		Object data = s.lobs.get(m.group(1));
		long offset = Long.parseLong(m.group(2));
		long limit = Long.parseLong(m.group(3));
		if (data instanceof byte[]) {
			byte[] b = (byte[]) data;
			int from = (int) Math.min(offset, b.length);
			int to = limit < 0 ? b.length : (int) Math.min(b.length, from + limit);
			for (int i = from; i < to; i += CHUNK) {
				int n = Math.min(CHUNK, to - i);
				s.out.writeInt(n);
				s.out.write(b, i, n);
			}
		} else if (data instanceof String) {
			String text = (String) data;
			int from = (int) Math.min(offset, text.length());
			int to = limit < 0 ? text.length() : (int) Math.min(text.length(), from + limit);
			for (int i = from; i < to;) {
				int end = Math.min(to, i + CHUNK);
				// a chunk is decoded on its own: a surrogate pair stays whole
				if (end < to && Character.isHighSurrogate(text.charAt(end - 1)))
					end--;
				byte[] b = text.substring(i, end).getBytes(s.charset);
				s.out.writeInt(end - i);
				s.out.writeInt(b.length);
				s.out.write(b);
				i = end;
			}
		}
		s.out.writeInt(0);
		if (data == null) {
			s.error(90039, "no lob with descriptor " + m.group(1));
		} else {
			s.end();
		}
	}
}
