// Stand-in for the configurator service, which can't be had here: serves the configurations of a
// JSON data file at the two URLs that the client reads, with the JDK's HTTP server.
package com.pelnoro.configurator.stub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ConfiguratorStubService
{
	/** The port of the client's rest-client.properties. */
	public static final int DEFAULT_PORT = 8089;

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final List<String> FIELDS = List.of("channel", "configGroup", "subGroup", "category", "subCategory");

	private ConfiguratorStubService() {
	}

	/** Args: [port [data file]]; without a data file, the sample configurations.json is served. */
	public static void main(String[] args) throws IOException {
		final int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		final TypeReference<List<Map<String,Object>>> type = new TypeReference<List<Map<String,Object>>>() {
		};
		final List<Map<String,Object>> configurations = args.length > 1
				? MAPPER.readValue(new File(args[1]), type)
				: MAPPER.readValue(ConfiguratorStubService.class.getResource("/configurations.json"), type);
		start(port, configurations);
		System.out.println("Configurator stand-in service on port " + port + " with " + configurations.size() + " configurations");
	}

	/** Starts serving the configurations on the port (0: a free one). */
	public static HttpServer start(int port, List<Map<String,Object>> configurations) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			try (exchange) {
				respond(exchange, configurations);
			}
		});
		server.start();
		return server;
	}

	private static void respond(HttpExchange exchange, List<Map<String,Object>> configurations) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		final boolean post = "POST".equals(exchange.getRequestMethod());
		final Map<String,String> filter = post
				? MAPPER.readValue(exchange.getRequestBody(), new TypeReference<Map<String,String>>() {
				})
				: query(exchange.getRequestURI().getRawQuery());
		final List<Map<String,Object>> matches = select(configurations, filter);
		final Object body;
		if ("/configurator/configurations".equals(path)) {
			body = matches;
		} else if ("/configurator/configuration".equals(path) && !post) {
			body = matches.isEmpty() ? null : matches.get(0);
		} else {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		if (body == null) {
			exchange.sendResponseHeaders(204, -1);
			return;
		}
		final byte[] bytes = MAPPER.writeValueAsBytes(body);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	private static Map<String,String> query(String rawQuery) {
		final Map<String,String> params = new HashMap<String,String>();
		if (rawQuery != null) {
			for (final String pair : rawQuery.split("&")) {
				final String[] keyValue = pair.split("=", 2);
				params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	/**
	 * The configurations whose fields equal the filter's non-null ones; a name keeps those that hold
	 * it, each with only that entry, as the NAME column of one row.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String,Object>> select(List<Map<String,Object>> configurations, Map<String,String> filter) {
		final String name = filter.get("name");
		Stream<Map<String,Object>> matches = configurations.stream()
				.filter(c -> FIELDS.stream().allMatch(f -> filter.get(f) == null || filter.get(f).equals(c.get(f))));
		if (name != null) {
			matches = matches.filter(c -> c.get("keyValues") != null && ((Map<String,String>) c.get("keyValues")).containsKey(name))
					.map(c -> {
						final Map<String,Object> only = new LinkedHashMap<String,Object>(c);
						only.put("keyValues", Collections.singletonMap(name, ((Map<String,String>) c.get("keyValues")).get(name)));
						return only;
					});
		}
		return matches.collect(Collectors.toList());
	}
}
