package rest;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import platform.ErrorCode;
import platform.PlatformException;
import request.RequestParams;
import response.CommandErrorStatus;
import response.CommandResponse;
import timber.log.Timber;
import typeref.ResponseType;

/**
 * Sends requests to the platform over HTTP with JSON bodies (Jackson). A 2xx answer comes back as a
 * CommandResponse; any other answer, and any failure to reach the server, is thrown as a
 * PlatformException: with a CommandErrorStatus (status and raw body) when the server answered,
 * with no error when it could not be reached, and with sslError set when the secure connection
 * failed.
 */
public final class RestClient {

	/** Methods by the numbers the commands pass. */
	public static final int GET = 1;
	public static final int POST = 2;
	public static final int PUT = 3;
	public static final int DELETE = 4;

	public final ObjectMapper mapper;

	public int connectTimeoutMillis = 15000;

	public int readTimeoutMillis = 30000;

	public RestClient() {
		mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}

	/** The HTTP method name of a method number; another number throws IllegalArgumentException. */
	public static String methodName(int method) {
		switch (method) {
		case GET:
			return "GET";
		case POST:
			return "POST";
		case PUT:
			return "PUT";
		case DELETE:
			return "DELETE";
		default:
			throw new IllegalArgumentException("Unknown HTTP method " + method);
		}
	}

	/**
	 * Fills the template's {name} placeholders, in order, with the URL-encoded variables. A
	 * placeholder without a variable is left as it is.
	 */
	public static String expand(String template, Object... uriVariables) {
		StringBuilder url = new StringBuilder();
		int next = 0;
		int index = 0;
		while (index < template.length()) {
			int open = template.indexOf('{', index);
			int close = open < 0 ? -1 : template.indexOf('}', open);
			if (open < 0 || close < 0 || uriVariables == null || next >= uriVariables.length) {
				url.append(template, index, template.length());
				break;
			}
			url.append(template, index, open);
			url.append(encode(String.valueOf(uriVariables[next++])));
			index = close + 1;
		}
		return url.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sends one request. The URL template's placeholders are filled from uriVariables; the request
	 * body is the request's body as JSON (a String as it is); the answer's body is read into the
	 * response type's class when one is given.
	 */
	public CommandResponse execute(String url, int method, RequestParams request, ResponseType responseType,
			Object... uriVariables) {
		HttpURLConnection connection = null;
		CommandErrorStatus status = null;
		try {
			String methodName = methodName(method);
			String target = expand(url, uriVariables);
			long start = System.currentTimeMillis();
			Timber.d("%s %s", methodName, target);
			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setRequestMethod(methodName);
			connection.setConnectTimeout(connectTimeoutMillis);
			connection.setReadTimeout(readTimeoutMillis);
			connection.setUseCaches(false);
			connection.setRequestProperty("Accept", "application/json");
			byte[] body = null;
			if (request != null) {
				addHeaders(connection, request);
				body = serialize(request.body);
			}
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				connection.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body);
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String text = read(in);
			Timber.d("Server roundtrip: %d ms, status %d", System.currentTimeMillis() - start, code);
			status = new CommandErrorStatus(ErrorCode.fromStatus(code), text);
			if (code < 200 || code >= 300) {
				throw new PlatformException(status);
			}
			Object value = null;
			if (responseType != null && responseType.type != null && text != null && !text.trim().isEmpty()) {
				value = mapper.readValue(text, responseType.type);
			}
			return new CommandResponse(value, status);
		} catch (PlatformException e) {
			throw e;
		} catch (IOException e) {
			// An unreadable answer keeps its status; a connection that failed has none.
			Timber.w(e, "Request to %s failed", url);
			throw new PlatformException(status, e);
		} catch (RuntimeException e) {
			Timber.w(e, "Request to %s failed", url);
			throw new PlatformException(status, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Credentials, channel, white-label version and location of the request as headers. */
	private static void addHeaders(HttpURLConnection connection, RequestParams request) {
		ConsumerResource consumer = request.consumer;
		if (consumer != null) {
			String login = consumer.getUserName() != null ? consumer.getUserName() : consumer.getEmail();
			if (login != null && consumer.getPassword() != null) {
				String credentials = login + ":" + consumer.getPassword();
				connection.setRequestProperty("Authorization", "Basic " + android.util.Base64.encodeToString(
						credentials.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
			}
		}
		if (request.channelKey != null) {
			connection.setRequestProperty("X-Channel-Key", request.channelKey);
		}
		if (request.whitelabelVersion != null) {
			connection.setRequestProperty("X-Whitelabel-Version", request.whitelabelVersion);
		}
		Location location = request.location;
		if (location != null) {
			connection.setRequestProperty("X-Location",
					String.format(Locale.ROOT, "%f,%f", location.getLatitude(), location.getLongitude()));
		}
	}

	private byte[] serialize(Object body) throws IOException {
		if (body == null) {
			return null;
		}
		if (body instanceof String) {
			return ((String) body).getBytes(StandardCharsets.UTF_8);
		}
		return mapper.writeValueAsBytes(body);
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try (InputStream stream = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = stream.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
