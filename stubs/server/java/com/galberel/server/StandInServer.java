/*
 * The stand-in of the app's SOAP server (stubs/server), run on the host for the app to talk to.
 */
package com.galberel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jakarta.xml.ws.Endpoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Serves SyncService at /wjobservice/wjservices/SyncService and files under /wjobservice/: the
 * ones added at run time (addFile) and the seed's files, stubs/server/data/files/ on the class
 * path (so /wjobservice/files/NAME).
 */
public class StandInServer {

	private static final String FILES = "/wjobservice/";
	private static final Map<String, byte[]> added = new ConcurrentHashMap<String, byte[]>();
	private static volatile String baseUrl;

	/**
	 * Starts the server on 127.0.0.1 (port 0: a free one) and returns its base URL,
	 * "http://127.0.0.1:PORT/".
	 */
	public static synchronized String start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext(FILES, StandInServer::serveFile);
		Endpoint.create(new SyncService())
				.publish(server.createContext(FILES + "wjservices/SyncService"));
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return baseUrl;
	}

	/** The base URL of the running server; the addresses in the answers are made from it. */
	public static String baseUrl() {
		return baseUrl;
	}

	/**
	 * Serves content at /wjobservice/PATH from now on (e.g. "files/head_12.jpg"), in place of any
	 * earlier file there. Returns the file's full address.
	 */
	public static String addFile(String path, byte[] content) {
		added.put(path, content);
		return baseUrl + FILES.substring(1) + path;
	}

	private static void serveFile(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring(FILES.length());
			byte[] content = added.get(path);
			if (content == null && path.startsWith("files/") && !path.contains("..")) {
				try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(path)) {
					if (in != null) {
						content = in.readAllBytes();
					}
				}
			}
			if (content == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			String type = URLConnection.guessContentTypeFromName(path);
			exchange.getResponseHeaders().set("Content-Type",
					type == null ? "application/octet-stream" : type);
			exchange.sendResponseHeaders(200, content.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(content);
			}
		} finally {
			exchange.close();
		}
	}

	/** Runs the server alone: port from the first argument, else 8080. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		System.out.println(start(port));
	}
}
