/*
 * Sends a URL-encoded form POST to the "sdk_server" setting plus path on a new thread, then posts
 * the outcome to the main looper, so the listener always runs on the main thread. The listener
 * gets whether it worked, a reader over the reply body, and the HTTP status or the exception's
 * text.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a form to the SDK server (the app's setting "sdk_server") off the main thread and hands
 * the reply to the listener on the main thread.
 */
public final class IHttp {

	private IHttp() {
	}

	public static void post(Context context, String path, Map<String, String> params, IHttpListener listener) {
		String url = IR.setting(context, "sdk_server") + path;
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			// ok becomes true only on status 200 once the body is read. Any other status reports
			// its number with a null reader.
			boolean ok = false;
			byte[] reply = null;
			String code;
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
				int status = conn.getResponseCode();
				code = String.valueOf(status);
				if (status == 200) {
					try (InputStream in = conn.getInputStream()) {
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						in.transferTo(buf);
						reply = buf.toByteArray();
					}
					ok = true;
				}
			} catch (Exception e) {
				// A refused connection or any other failure reports the exception's text as the
				// code.
				code = e.toString();
			}
			// The posted lambda needs effectively final copies of the results.
			boolean result = ok;
			IPR input = reply == null ? null : new IPR(reply);
			String status = code;
			main.post(() -> listener.response(result, input, status));
		}).start();
	}
}
