package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian values from a byte array.
 */
public final class IPR {

	private final byte[] bytes;
	private int pos;

	public IPR(byte[] bytes) {
		this.bytes = bytes;
	}

	public int readU8() {
		return bytes[pos++] & 0xff;
	}

	public int readI32() {
		return (readU8() << 24) | (readU8() << 16) | (readU8() << 8) | readU8();
	}

	/**
	 * Reads an unsigned length of lengthBytes bytes, then that many bytes of UTF-8.
	 */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int len = 0;
		for (int i = 0; i < lengthBytes; i++) {
			len = (len << 8) | readU8();
		}
		String s = new String(bytes, pos, len, StandardCharsets.UTF_8);
		pos += len;
		return s;
	}
}
