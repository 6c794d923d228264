/*
 * Builds a form-encoded body from addParam calls, posts it to the base address plus a path, and
 * parses the reply body as JSON. Parameters build up in one buffer and are never cleared, so one
 * client carries one request's parameters. Each post first resets the reply that getResponse
 * returns, which stays null after any failure.
 */
package com.gardavio.rest;

import com.gardavio.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Posts form parameters to one base address and keeps the JSON reply of the last post.
 */
public class RestClient {
	/**
	 * Used for both connecting and reading, so a silent server makes the post fail after at most
	 * 15 s at each stage.
	 */
	private static final int TIMEOUT_MILLIS = 15000;

	private final String baseUrl;
	private final StringBuilder params = new StringBuilder();
	private JSONObject response;

	public RestClient(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Keys and values are percent-encoded as UTF-8 and joined as k=v&k=v. For example,
	 * addParam("q", "a b") then addParam("page", 2) gives q=a+b&page=2.
	 */
	public void addParam(String key, String value) {
		try {
			if (params.length() > 0) {
				params.append('&');
			}
			params.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	/**
	 * Sends the collected parameters to the base address + path. The reply is null when the
	 * server cannot be reached or does not answer with JSON.
	 */
	public void post(String path) {
		// Cleared first, so a failed post never leaves the previous reply visible.
		response = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
			// Statuses from 400 up are read from the error stream, so a JSON error body still gets
			// parsed into the reply.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// A body that is not JSON throws here and ends in the catch, which leaves the reply
			// null.
			response = new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Logger.e("RestClient", "POST " + baseUrl + path + " failed: " + e);
		}
	}

	public JSONObject getResponse() {
		return response;
	}
}
