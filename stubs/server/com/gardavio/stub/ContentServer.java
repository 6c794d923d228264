/*
 * Stand-in for the app's content server, which can't be had here. It answers the app's form
 * POSTs on localhost from the catalogue in stubs/server/catalogue.json, with the JSON that
 * DataParser reads: {"status": 1, "data": ...} or {"status": -1, "error": {"code", "message"}}.
 * The device check ("cpuid") always refuses.
 */
package com.gardavio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentServer {
	private static final String CATALOGUE = "stubs/server/catalogue.json";

	private final HttpServer server;
	private final JSONArray channels;
	private final JSONArray vods;

	/**
	 * Starts a server on localhost, on the port of the given address setting (the app's
	 * server_url).
	 */
	public static ContentServer start(String address) throws IOException, JSONException {
		ContentServer contentServer = new ContentServer(URI.create(address).getPort());
		contentServer.server.start();
		return contentServer;
	}

	private ContentServer(int port) throws IOException, JSONException {
		JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(CATALOGUE)),
				StandardCharsets.UTF_8));
		channels = catalogue.getJSONArray("channels");
		vods = catalogue.getJSONArray("vods");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", this::handle);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] reply;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath().substring("/api/".length());
			reply = answer(path, parseForm(body)).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException | RuntimeException e) {
			reply = ("{\"status\":-1,\"error\":{\"code\":400,\"message\":" + JSONObject.quote(e.toString()) + "}}")
					.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private JSONObject answer(String path, Map<String, String> params) throws JSONException {
		switch (path) {
		case "livetv":
			return success(listing(channels, 0, channels.length()));
		case "stream":
			return link(channels, params.get("chanel_id"));
		case "stream_vod":
			return link(vods, params.get("id"));
		case "vod": {
			int size = Integer.parseInt(params.getOrDefault("size", "15"));
			int from = (Integer.parseInt(params.getOrDefault("number", "1")) - 1) * size;
			return success(listing(vods, from, from + size));
		}
		case "search":
			return success(search(params.getOrDefault("name", "")));
		case "cpuid":
			return error(403, "Thiết bị chưa được kích hoạt");
		default:
			return error(404, "Không tìm thấy " + path);
		}
	}

	/**
	 * Items from..to of the catalogue as the app lists them.
	 */
	private static JSONArray listing(JSONArray items, int from, int to) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(to, items.length()); i++) {
			page.put(listed(items.getJSONObject(i)));
		}
		return page;
	}

	/**
	 * The VOD items whose name contains the query, regardless of case and accents.
	 */
	private JSONArray search(String name) throws JSONException {
		JSONArray found = new JSONArray();
		String query = plain(name);
		for (int i = 0; i < vods.length(); i++) {
			JSONObject item = vods.getJSONObject(i);
			if (plain(item.getString("vname")).contains(query) || plain(item.getString("name")).contains(query)) {
				found.put(listed(item));
			}
		}
		return found;
	}

	/**
	 * An item as a list shows it: without its stream link, which only "stream" and "stream_vod"
	 * give.
	 */
	private static JSONObject listed(JSONObject item) throws JSONException {
		JSONObject copy = new JSONObject(item.toString());
		copy.remove("stream");
		return copy;
	}

	private static JSONObject link(JSONArray items, String id) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.getString("id").equals(id)) {
				String stream = item.optString("stream", item.getString("link"));
				return success(URLEncoder.encode(stream, StandardCharsets.UTF_8));
			}
		}
		return error(404, "Không có nội dung với id " + id);
	}

	private static String plain(String text) {
		String decomposed = Normalizer.normalize(text.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD);
		return decomposed.replaceAll("\\p{M}", "").toLowerCase();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> params = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static JSONObject success(Object data) throws JSONException {
		return new JSONObject().put("status", 1).put("data", data);
	}

	private static JSONObject error(int code, String message) throws JSONException {
		JSONObject error = new JSONObject().put("code", code).put("message", message);
		return new JSONObject().put("status", -1).put("error", error);
	}
}
