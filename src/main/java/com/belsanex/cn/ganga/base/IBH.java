package com.belsanex.cn.ganga.base;

/**
 * Byte helpers. The bundled config is kept hidden and is not decoded here: decodeXorVB1 always
 * throws, so ServerConfig keeps a null callbackUrl.
 */
public final class IBH {

	private IBH() {
	}

	public static byte[] decodeXorVB1(byte[] bytes, int key) {
		throw new UnsupportedOperationException("the hidden config is not decoded");
	}
}
