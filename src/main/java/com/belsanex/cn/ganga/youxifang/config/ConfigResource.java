package com.belsanex.cn.ganga.youxifang.config;

/**
 * The name of the hidden config that ServerConfig reads, kept as bytes. It is not decoded or
 * restored here, so it names nothing.
 */
final class ConfigResource {
	static final byte[] path = new byte[0];
}
