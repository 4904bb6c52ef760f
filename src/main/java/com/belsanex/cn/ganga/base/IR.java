package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * Where bundled resources live, and the app's own settings (string resources).
 */
public final class IR {

	private IR() {
	}

	public static String Base() {
		return "/";
	}

	public static String setting(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
