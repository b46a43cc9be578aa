/*
 * Converts between JSON text and a packed byte form through a native library loaded at class
 * initialization. Each public method picks the GBK or UTF-8 native routine by the lower-cased
 * encoding name. It retries with a doubled buffer while the native call returns -5, and rejects
 * any other negative result.
 */
package com.baidu.mcpacklegacy;

import java.io.IOException;

public class McpackUtil {
	static {
		System.loadLibrary("mcpack-jni");
	}

	protected static native int json2bytesGBK(byte[] json, byte[] bytes);

	protected static native int bytes2jsonGBK(byte[] bytes, byte[] json);

	protected static native int json2bytesUTF8(byte[] json, byte[] bytes);

	protected static native int bytes2jsonUTF8(byte[] bytes, byte[] json);

	public static String bytes2json(String encoding, byte[] bytes) throws IOException {
		int buf_len = bytes.length * 2;
		// Starting at -5 makes the first pass allocate a buffer and call the native routine.
		int len = -5;
		byte[] buffer = null;
		String normalEncode = encoding.toLowerCase();

		do {
			if (len == -5) {
				buffer = new byte[buf_len];

				if (normalEncode.equals("gbk")) {
					len = bytes2jsonGBK(bytes, buffer);
				} else if (normalEncode.equals("utf-8") || normalEncode.equals("utf8")) {
					len = bytes2jsonUTF8(bytes, buffer);
				} else {
					throw new IOException("Unsuppoted uncoding");
				}

				// Sizes grow from twice the input length, e.g. 1000 bytes tries 2000, then 4000.
				// Once the next size would pass 100000000 the loop stops with "Data too large".
				buf_len *= 2;
				if (len == -5 && buf_len > 100000000)
					throw new IOException("Data too large");
			} else {
				if (len < 0) {
					throw new IOException("Invalid Data");
				}
				
				// len counts the bytes the native call wrote; decoding uses the caller's encoding
				// string as given.
				return new String(buffer, 0, len, encoding);
			}
		} while (true);
	}

	public static byte[] json2bytes(String encoding, String json) throws IOException {
		byte[] json_buffer = json.getBytes(encoding);
		// Appends a zero byte so the native routine gets a terminated string.
		byte[] json_terminate = new byte[json_buffer.length + 1];
		System.arraycopy(json_buffer, 0, json_terminate, 0, json_buffer.length);
		json_terminate[json_buffer.length] = 0;
		
		// May need more output bytes than json.
		int buf_len = json_buffer.length * 3;
		int len = -5;
		byte[] buffer = null;
		String normalEncode = encoding.toLowerCase();

		do {
			if (len == -5) {
				buffer = new byte[buf_len];

				if (normalEncode.equals("gbk")) {
					len = json2bytesGBK(json_terminate, buffer);
				} else if (normalEncode.equals("utf-8") || normalEncode.equals("utf8")) {
					len = json2bytesUTF8(json_terminate, buffer);
				} else {
					throw new IOException("Unsuppoted uncoding");
				}

				buf_len *= 2;
				if (len == -5 && buf_len > 100000000)
					throw new IOException("Data too large");
			} else {
				if (len < 0) {
					throw new IOException("Bad Data");
				}

                // Trim output to real size
        		byte[] trim = new byte[len];
        		System.arraycopy(buffer, 0, trim, 0, len);
        		
        		return trim;
			}
		} while (true);
	}
}
