// Stand-in for the commons library, which can't be had here: builds JAX-RS (Jersey) requests for
// the URLs of the classpath file rest-client.properties; a system property of the same key wins.
package com.pelnoro.commons.support.web.client;

import com.pelnoro.commons.support.dto.RequestWrapperDto;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.logging.LoggingFeature;

public abstract class AbstractRestClient
{
	private static final String PROPERTIES = "rest-client.properties";

	public abstract Object doRemoteCall(RequestWrapperDto requestWrapper);

	protected WebTarget createWebTarget(String urlKey, boolean json, boolean logging) {
		final ClientBuilder builder = ClientBuilder.newBuilder();
		if (json) {
			builder.register(JacksonFeature.class);
		}
		if (logging) {
			builder.register(LoggingFeature.class);
		}
		return builder.build().target(url(urlKey));
	}

	protected Invocation.Builder createBuilderClient(String urlKey, Map<String,String> queryParams, boolean json) {
		WebTarget webTarget = createWebTarget(urlKey, json, false);
		for (final Map.Entry<String,String> queryParam : queryParams.entrySet()) {
			webTarget = webTarget.queryParam(queryParam.getKey(), queryParam.getValue());
		}
		return webTarget.request(MediaType.APPLICATION_JSON);
	}

	private static String url(String urlKey) {
		final Properties properties = new Properties();
		try (InputStream in = AbstractRestClient.class.getClassLoader().getResourceAsStream(PROPERTIES)) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return System.getProperty(urlKey, properties.getProperty(urlKey));
	}
}
