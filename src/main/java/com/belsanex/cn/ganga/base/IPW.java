/*
 * Gathers written byte ranges in memory and hands them back as a single array.
 */
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes.
 */
public final class IPW {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void write(byte[] buff, int off, int len) {
		out.write(buff, off, len);
	}

	/**
	 * Returns a copy of all bytes written so far.
	 */
	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
