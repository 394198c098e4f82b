/*
 * Stands in for the backend server (the platform's REST API that the SDK's commands call: consumers,
 * search, wallet, offers, loyalty, redeem, promotion codes, invites, beacons, password reset). It is
 * not part of the app: tests and the start command run it on this machine, on 127.0.0.1 and a port
 * chosen at start, and point the server URL setting (R.string.sdk_server_url, read through
 * PodifiSdkConfiguration.getServerUrl()) at getUrl().
 *
 * It does the work for real over data it keeps in memory, seeded from one plain JSON file
 * (stubs/backend/seed.json; another file through start(File), the system property backend.seed or the
 * first argument of main). Bodies are the JSON of the app's resource classes (ConsumerResource,
 * SearchResource, SearchResultResource, WalletResource, ...: bean property names).
 *
 * Seed: channels {channelKey, allowDeviceOwnershipChange, configuration}, sites, offers, tags,
 * loyaltySchemes (plus stampSites: one site key, or null for any site, per stamp; pointsPerVisit),
 * heroImages, welcomeImages, menuImages, beacons, vouchers and promotionCodes (offerKeys,
 * loyaltySchemeKey, points, stamps, validFrom, validTo, maxUses; vouchers also an action),
 * externalAccounts of the sign-in services {type, token, email, firstName, lastName}, pages (HTML by
 * name) and consumers (with password, device, and wallet {offers: [offerKey], loyaltySchemes:
 * [{loyaltySchemeKey, pointsTotal, collectedStamps}]} and invites). "${server}" in any text becomes
 * the server's URL.
 *
 * Requests: JSON bodies; "Authorization: Basic base64(userName:password)" names the consumer (user
 * name or email, and its password or the secret an access-token login handed out as password); the
 * headers X-Channel-Key, X-Whitelabel-Version and X-Location ("latitude,longitude") describe the app.
 * Errors: an HTTP status and {"errors": {"<code>": "<description>"}}. Codes: 10 device belongs to
 * another consumer / invalid promotion code; 20 already exists or already used; 30 not found or
 * invalid credentials; 40 already issued / invalid token; 50 invalid promotion code at registration;
 * 60 invalid input; 90 bad path.
 *
 * Paths (relative to getUrl()):
 *   POST   core/channel/{channelKey}/consumer/               register (ConsumerResource -> {consumer})
 *   POST   core/channel/{channelKey}/consumer/login          password login (ConsumerResource -> {consumer})
 *   POST   core/channel/{channelKey}/consumer/accesstoken    token login (AccessTokenResource -> {consumer})
 *   PUT    core/consumer/{userKey}                           update (ConsumerResource -> {consumer})
 *   POST   core/consumer/{userKey}/verification              ConsumerVerification JSON: type EMAIL or
 *                                                            PHONE_NUMBER sends a token, COMPLETE checks it
 *   POST   core/rtbf/request                                 delete the consumer and its data
 *   POST   core/passwordreset/request                        PasswordResetResource: a reset token is issued
 *   POST   core/passwordreset/update                         PasswordChangeResource (oldPassword: the
 *                                                            password or the reset token)
 *   POST   core/promotion/code/{promotionCode}               PromotionCodeResource -> PromotionCodeResultResource
 *   POST   core/channel/{channelKey}/ibeacon                 DwellTimeResource -> {beacon}
 *   POST   search/                                           SearchResource -> SearchResultResource
 *   POST   search/wallet/{channelKey}/offer/{offerKey}       issue an offer ({latitude, longitude} -> WalletResource)
 *   DELETE search/wallet/{channelKey}/offer/{transactionId}  delete an issued offer
 *   POST   search/wallet/{channelKey}/loyalty/{schemeKey}    join a loyalty scheme ({latitude, longitude} -> WalletResource)
 *   POST   search/wallet/{channelKey}/loyalty/{schemeKey}/event               LoyaltyEventResource -> WalletResource
 *   POST   search/wallet/{channelKey}/loyalty/{schemeKey}/reward/{tierKey}    collect a reward -> [WalletResource]
 *   POST   search/redeem?voucherCode={voucherCode}           redeem a voucher -> RedemptionResultResource
 *   POST   search/{channelKey}/invite                        InviteResource {name} -> InviteResource
 *   DELETE search/{channelKey}/invite/{inviteToken}          delete an invite
 *   GET    images/{name}?color=RRGGBB&w=&h=, pages/{name}      the images and web pages the seed's URLs name
 *   POST   _admin/accesstoken, GET _admin/verification/{userKey}, GET _admin/passwordreset/{email},
 *   GET    _admin/state                                      for the start command (tests call the methods)
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {

	/** Seed file used when none is named. */
	public static final String DEFAULT_SEED = "stubs/backend/seed.json";

	static final ObjectMapper JSON = new ObjectMapper();

	static final JsonNodeFactory NODES = JsonNodeFactory.instance;

	static final String OFFER = "OFFER";

	static final String LOYALTY_SCHEME = "LOYALTY_SCHEME";

	private final HttpServer http;

	private final ExecutorService executor;

	private final SecureRandom random = new SecureRandom();

	private final AtomicLong sequence = new AtomicLong(1000);

	private final List<Route> routes = new ArrayList<>();

	// ---- state (guarded by this) ----

	/** channelKey -> {channelKey, allowDeviceOwnershipChange, configuration}. */
	private final Map<String, ObjectNode> channels = new LinkedHashMap<>();

	/** userKey -> ConsumerResource JSON with its password. */
	private final Map<String, ObjectNode> consumers = new LinkedHashMap<>();

	/** userKey -> secrets handed out by access-token logins (they work as passwords). */
	private final Map<String, List<String>> secrets = new HashMap<>();

	/** device identifier -> userKey of its owner. */
	private final Map<String, String> deviceOwners = new HashMap<>();

	/** "TYPE:token" -> account of a sign-in service {type, token, email, firstName, lastName, userKey}. */
	private final Map<String, ObjectNode> externalAccounts = new LinkedHashMap<>();

	private final Map<String, ObjectNode> sites = new LinkedHashMap<>();

	private final Map<String, ObjectNode> offers = new LinkedHashMap<>();

	/** schemeKey -> LoyaltySchemeResource JSON, with stampSites and pointsPerVisit (server side only). */
	private final Map<String, ObjectNode> loyaltySchemes = new LinkedHashMap<>();

	private final List<ObjectNode> heroImages = new ArrayList<>();

	private final List<ObjectNode> welcomeImages = new ArrayList<>();

	private final List<ObjectNode> menuImages = new ArrayList<>();

	private final List<ObjectNode> tags = new ArrayList<>();

	/** userKey -> wallet entries in WalletResource form. */
	private final Map<String, List<ObjectNode>> wallets = new HashMap<>();

	/** balance transactionId -> reward tiers already given (SINGLE tiers are given once). */
	private final Map<String, Set<String>> rewardsGiven = new HashMap<>();

	private final Map<String, ObjectNode> vouchers = new LinkedHashMap<>();

	private final Map<String, ObjectNode> promotionCodes = new LinkedHashMap<>();

	/** userKey -> promotion codes it has used. */
	private final Map<String, Set<String>> usedPromotionCodes = new HashMap<>();

	/** userKey -> invites (InviteResource JSON). */
	private final Map<String, List<ObjectNode>> invites = new HashMap<>();

	private final List<ObjectNode> beacons = new ArrayList<>();

	/** name -> HTML of the web pages the seed's URLs name (terms, privacy, menus, ...). */
	private final Map<String, String> pages = new HashMap<>();

	private final List<ObjectNode> dwellReports = new ArrayList<>();

	private final List<ObjectNode> loyaltyEvents = new ArrayList<>();

	/** lower-case email -> outstanding password reset token. */
	private final Map<String, String> passwordResets = new HashMap<>();

	/** userKey -> pending verification {type, email|phoneNumber, countryCode, token}. */
	private final Map<String, ObjectNode> verifications = new HashMap<>();

	private final List<ObjectNode> deletionRequests = new ArrayList<>();

	private BackendServer(JsonNode seed, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// "${server}" in the seed's texts (image URLs) becomes this server's URL.
		load(JSON.readTree(JSON.writeValueAsString(seed).replace("${server}", getUrl())));
		defineRoutes();
		executor = Executors.newFixedThreadPool(4, runnable -> {
			Thread thread = new Thread(runnable, "backend-stand-in");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
	}

	// =====================================================================================
	// Starting and stopping
	// =====================================================================================

	/** Starts a server seeded from the system property backend.seed, else from DEFAULT_SEED. */
	public static BackendServer start() throws IOException {
		return start(defaultSeedFile());
	}

	public static BackendServer start(File seed) throws IOException {
		try (InputStream in = new FileInputStream(seed)) {
			return start(in);
		}
	}

	public static BackendServer start(InputStream seed) throws IOException {
		return new BackendServer(JSON.readTree(seed), 0);
	}

	/** Starts a server seeded as start() does, on the given port (the app's sdk_server_url names one). */
	public static BackendServer start(int port) throws IOException {
		try (InputStream in = new FileInputStream(defaultSeedFile())) {
			return new BackendServer(JSON.readTree(in), port);
		}
	}

	/** The seed file: the system property backend.seed, else DEFAULT_SEED found from the working directory up. */
	public static File defaultSeedFile() throws IOException {
		String property = System.getProperty("backend.seed");
		if (property != null && !property.isEmpty()) {
			return new File(property);
		}
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null) {
			File candidate = new File(dir, DEFAULT_SEED);
			if (candidate.isFile()) {
				return candidate;
			}
			dir = dir.getParentFile();
		}
		throw new IOException("Seed file " + DEFAULT_SEED + " not found from " + System.getProperty("user.dir"));
	}

	/** Base URL of the server, ending with a slash: http://127.0.0.1:{port}/ */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Runs the server until the process ends; prints its URL on the first line. */
	public static void main(String[] args) throws IOException {
		BackendServer server = args.length > 0 ? start(new File(args[0])) : start();
		System.out.println(server.getUrl());
		System.out.flush();
	}

	// =====================================================================================
	// What tests (and the start command, through _admin/) use besides the API
	// =====================================================================================

	/**
	 * Registers an account of a sign-in service (AZURE, FACEBOOK, GOOGLE) so that an access-token
	 * login with that token succeeds. The consumer with that email is logged in, or created on the
	 * first login.
	 */
	public synchronized void addAccessToken(String type, String token, String email, String firstName,
			String lastName) {
		ObjectNode account = NODES.objectNode();
		account.put("type", type.toUpperCase(Locale.ROOT));
		account.put("token", token);
		account.put("email", email);
		account.put("firstName", firstName);
		account.put("lastName", lastName);
		externalAccounts.put(account.get("type").asText() + ":" + token, account);
	}

	/** The token of the consumer's pending verification (what the email or SMS carries), or null. */
	/** Sets one key of a channel's configuration, as an operator does in the back office. */
	public synchronized void setConfiguration(String channelKey, String key, Object value) {
		((ObjectNode) channels.get(channelKey).path("configuration")).set(key, JSON.valueToTree(value));
	}

	public synchronized String verificationToken(String userKey) {
		ObjectNode pending = verifications.get(userKey);
		return pending == null ? null : pending.path("token").asText(null);
	}

	/** The outstanding password reset token for the email (what the reset email carries), or null. */
	public synchronized String passwordResetToken(String email) {
		return email == null ? null : passwordResets.get(email.toLowerCase(Locale.ROOT));
	}

	/** A copy of the consumer whose user name, email or user key this is, with its password; null if none. */
	public synchronized ObjectNode findConsumer(String login) {
		ObjectNode consumer = consumerByLogin(login);
		return consumer == null ? null : consumer.deepCopy();
	}

	/** A copy of the consumer's wallet entries (WalletResource JSON). */
	public synchronized ArrayNode wallet(String userKey) {
		return walletJson(userKey);
	}

	/** Copies of the dwell reports received. */
	public synchronized ArrayNode dwellReports() {
		return copies(dwellReports);
	}

	/** Copies of the loyalty events received. */
	public synchronized ArrayNode loyaltyEvents() {
		return copies(loyaltyEvents);
	}

	/** Copies of the account deletions done. */
	public synchronized ArrayNode deletionRequests() {
		return copies(deletionRequests);
	}

	// =====================================================================================
	// Seed
	// =====================================================================================

	private void load(JsonNode seed) {
		for (JsonNode channel : seed.path("channels")) {
			channels.put(channel.path("channelKey").asText(), (ObjectNode) channel.deepCopy());
		}
		for (JsonNode site : seed.path("sites")) {
			ObjectNode copy = (ObjectNode) site.deepCopy();
			// Every site comes with its opening hours; one the seed gives none has no days listed.
			if (!copy.hasNonNull("openingHours")) {
				copy.putObject("openingHours");
			}
			sites.put(site.path("siteKey").asText(), copy);
		}
		for (JsonNode offer : seed.path("offers")) {
			ObjectNode copy = (ObjectNode) offer.deepCopy();
			// An offer of site groups comes with its locations: those of the sites in its groups.
			Set<String> groups = new HashSet<>();
			copy.path("siteGroupKeys").forEach(key -> groups.add(key.asText()));
			if (!copy.has("locations") && !groups.isEmpty()) {
				ArrayNode locations = copy.putArray("locations");
				for (ObjectNode site : sites.values()) {
					double[] at = siteLocation(site);
					Set<String> siteGroups = new HashSet<>();
					site.path("siteGroupKeys").forEach(key -> siteGroups.add(key.asText()));
					if (at != null && !Collections.disjoint(groups, siteGroups)) {
						locations.addObject().put("latitude", at[0]).put("longitude", at[1]);
					}
				}
			}
			offers.put(offer.path("offerKey").asText(), copy);
		}
		for (JsonNode scheme : seed.path("loyaltySchemes")) {
			loyaltySchemes.put(scheme.path("loyaltySchemeKey").asText(), (ObjectNode) scheme.deepCopy());
		}
		seed.path("heroImages").forEach(node -> heroImages.add((ObjectNode) node.deepCopy()));
		seed.path("welcomeImages").forEach(node -> welcomeImages.add((ObjectNode) node.deepCopy()));
		seed.path("menuImages").forEach(node -> menuImages.add((ObjectNode) node.deepCopy()));
		seed.path("tags").forEach(node -> tags.add((ObjectNode) node.deepCopy()));
		seed.path("beacons").forEach(node -> beacons.add((ObjectNode) node.deepCopy()));
		seed.path("pages").fields().forEachRemaining(page -> pages.put(page.getKey(), page.getValue().asText()));
		for (JsonNode voucher : seed.path("vouchers")) {
			vouchers.put(upper(voucher.path("voucherCode").asText()), (ObjectNode) voucher.deepCopy());
		}
		for (JsonNode code : seed.path("promotionCodes")) {
			promotionCodes.put(upper(code.path("promotionCode").asText()), (ObjectNode) code.deepCopy());
		}
		for (JsonNode account : seed.path("externalAccounts")) {
			addAccessToken(account.path("type").asText(), account.path("token").asText(),
					account.path("email").asText(null), account.path("firstName").asText(null),
					account.path("lastName").asText(null));
		}
		// Consumers come with their wallet (offers issued, schemes joined with a balance) and invites.
		for (JsonNode seedConsumer : seed.path("consumers")) {
			ObjectNode consumer = (ObjectNode) seedConsumer.deepCopy();
			JsonNode walletSeed = consumer.remove("wallet");
			JsonNode inviteSeed = consumer.remove("invites");
			String userKey = consumer.path("userKey").asText(null);
			if (userKey == null) {
				userKey = newKey("C");
				consumer.put("userKey", userKey);
			}
			if (!consumer.hasNonNull("membershipNumber")) {
				consumer.put("membershipNumber", newMembershipNumber());
			}
			consumers.put(userKey, consumer);
			bindDevice(consumer.path("device"), userKey);
			if (walletSeed != null) {
				for (JsonNode offerKey : walletSeed.path("offers")) {
					ObjectNode offer = offers.get(offerKey.asText());
					if (offer != null) {
						walletOf(userKey).add(newDelivery(userKey, offer));
					}
				}
				for (JsonNode balanceSeed : walletSeed.path("loyaltySchemes")) {
					ObjectNode scheme = loyaltySchemes.get(balanceSeed.path("loyaltySchemeKey").asText());
					if (scheme != null) {
						ObjectNode entry = newBalance(userKey, scheme);
						walletOf(userKey).add(entry);
						addPoints(entry, balanceSeed.path("pointsTotal").asInt(0), null);
						for (JsonNode siteKey : balanceSeed.path("collectedStamps")) {
							collectStamp(entry, siteKey.asText());
						}
					}
				}
			}
			if (inviteSeed != null) {
				for (JsonNode invite : inviteSeed) {
					ObjectNode copy = (ObjectNode) invite.deepCopy();
					if (!copy.hasNonNull("inviteToken")) {
						copy.put("inviteToken", newToken());
					}
					if (!copy.hasNonNull("status")) {
						copy.put("status", "PENDING");
					}
					invitesOf(userKey).add(copy);
				}
			}
		}
	}

	// =====================================================================================
	// HTTP plumbing
	// =====================================================================================

	interface Action {
		Reply run(Call call) throws ApiError;
	}

	static final class Route {
		final String method;
		final String[] parts;
		final Action action;

		Route(String method, String pattern, Action action) {
			this.method = method;
			this.parts = split(pattern);
			this.action = action;
		}

		/** The path variables if the path matches this route, else null. */
		Map<String, String> match(String[] path) {
			if (path.length != parts.length) {
				return null;
			}
			Map<String, String> vars = new HashMap<>();
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].startsWith("{")) {
					vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
				} else if (!parts[i].equals(path[i])) {
					return null;
				}
			}
			return vars;
		}
	}

	/** One request as the actions see it. */
	final class Call {
		final Map<String, String> vars;
		final Map<String, String> query;
		final JsonNode body;
		final String channelKey;
		final double[] location;
		final String authUser;
		final String authPassword;

		Call(Map<String, String> vars, Map<String, String> query, JsonNode body, HttpExchange exchange) {
			this.vars = vars;
			this.query = query;
			this.body = body == null ? NODES.objectNode() : body;
			this.channelKey = exchange.getRequestHeaders().getFirst("X-Channel-Key");
			this.location = parseLocation(exchange.getRequestHeaders().getFirst("X-Location"));
			String[] credentials = parseBasic(exchange.getRequestHeaders().getFirst("Authorization"));
			this.authUser = credentials == null ? null : credentials[0];
			this.authPassword = credentials == null ? null : credentials[1];
		}

		String var(String name) {
			return vars.get(name);
		}

		/** The consumer the credentials name; 401 when they are missing or wrong. */
		ObjectNode consumer() throws ApiError {
			ObjectNode consumer = authUser == null ? null : consumerByLogin(authUser);
			if (consumer == null || !passwordMatches(consumer, authPassword)) {
				throw new ApiError(401, "30", "Invalid credentials");
			}
			return consumer;
		}

		/** The consumer the credentials name, or null when there are none; 401 when they are wrong. */
		ObjectNode optionalConsumer() throws ApiError {
			return authUser == null ? null : consumer();
		}
	}

	static final class Reply {
		final int status;
		final JsonNode body;
		final byte[] bytes;
		final String contentType;

		Reply(int status, JsonNode body) {
			this(status, body, null, null);
		}

		Reply(int status, JsonNode body, byte[] bytes, String contentType) {
			this.status = status;
			this.body = body;
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	/** An error answer: status and {"errors": {code: description}}. */
	static final class ApiError extends Exception {
		final int status;
		final String code;

		ApiError(int status, String code, String description) {
			super(description);
			this.status = status;
			this.code = code;
		}

		JsonNode body() {
			ObjectNode body = NODES.objectNode();
			body.putObject("errors").put(code, getMessage());
			return body;
		}
	}

	static Reply ok(JsonNode body) {
		return new Reply(200, body);
	}

	static Reply noContent() {
		return new Reply(204, null);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			String rawPath = exchange.getRequestURI().getRawPath();
			String[] path = split(rawPath);
			for (int i = 0; i < path.length; i++) {
				path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
			}
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			JsonNode body = readBody(exchange.getRequestBody());
			reply = null;
			boolean pathKnown = false;
			for (Route route : routes) {
				Map<String, String> vars = route.match(path);
				if (vars == null) {
					continue;
				}
				pathKnown = true;
				if (!route.method.equals(exchange.getRequestMethod())) {
					continue;
				}
				Call call = new Call(vars, query, body, exchange);
				synchronized (this) {
					reply = route.action.run(call);
				}
				break;
			}
			if (reply == null) {
				throw pathKnown ? new ApiError(405, "90", "Method not allowed")
						: new ApiError(404, "90", "No such path: " + rawPath);
			}
		} catch (ApiError e) {
			reply = new Reply(e.status, e.body());
		} catch (IOException | RuntimeException e) {
			reply = new Reply(400, new ApiError(400, "60", "Bad request: " + e).body());
		}
		byte[] bytes = reply.bytes != null ? reply.bytes
				: reply.body == null ? new byte[0] : JSON.writeValueAsBytes(reply.body);
		if (bytes.length > 0) {
			exchange.getResponseHeaders().set("Content-Type",
					reply.contentType != null ? reply.contentType : "application/json;charset=UTF-8");
		}
		exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}

	static String[] split(String path) {
		String trimmed = path;
		while (trimmed.startsWith("/")) {
			trimmed = trimmed.substring(1);
		}
		while (trimmed.endsWith("/")) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
	}

	static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<>();
		if (rawQuery == null || rawQuery.isEmpty()) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return query;
	}

	/** The request body as a JSON object; null for an empty body or a body that is not an object. */
	static JsonNode readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
		if (text.isEmpty()) {
			return null;
		}
		JsonNode node = JSON.readTree(text);
		return node.isObject() ? node : null;
	}

	static String[] parseBasic(String header) {
		if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
			return null;
		}
		String decoded;
		try {
			decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
		int colon = decoded.indexOf(':');
		return colon < 0 ? null : new String[] { decoded.substring(0, colon), decoded.substring(colon + 1) };
	}

	static double[] parseLocation(String header) {
		if (header == null) {
			return null;
		}
		String[] parts = header.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// =====================================================================================
	// Routes
	// =====================================================================================

	private void defineRoutes() {
		routes.add(new Route("POST", "core/channel/{channelKey}/consumer", this::register));
		routes.add(new Route("POST", "core/channel/{channelKey}/consumer/login", this::login));
		routes.add(new Route("POST", "core/channel/{channelKey}/consumer/accesstoken", this::accessTokenLogin));
		routes.add(new Route("PUT", "core/consumer/{userKey}", this::updateConsumer));
		routes.add(new Route("POST", "core/consumer/{userKey}/verification", this::verification));
		routes.add(new Route("POST", "core/rtbf/request", this::deleteConsumer));
		routes.add(new Route("POST", "core/passwordreset/request", this::requestPasswordReset));
		routes.add(new Route("POST", "core/passwordreset/update", this::updatePassword));
		routes.add(new Route("POST", "core/promotion/code/{promotionCode}", this::applyPromotionCode));
		routes.add(new Route("POST", "core/channel/{channelKey}/ibeacon", this::dwellTime));
		routes.add(new Route("POST", "search", this::search));
		routes.add(new Route("POST", "search/wallet/{channelKey}/offer/{offerKey}", this::issueOffer));
		routes.add(new Route("DELETE", "search/wallet/{channelKey}/offer/{transactionId}", this::deleteOffer));
		routes.add(new Route("POST", "search/wallet/{channelKey}/loyalty/{schemeKey}", this::joinLoyaltyScheme));
		routes.add(new Route("POST", "search/wallet/{channelKey}/loyalty/{schemeKey}/event", this::loyaltyEvent));
		routes.add(new Route("POST", "search/wallet/{channelKey}/loyalty/{schemeKey}/reward/{tierKey}", this::collectReward));
		routes.add(new Route("POST", "search/redeem", this::redeem));
		routes.add(new Route("POST", "search/{channelKey}/invite", this::createInvite));
		routes.add(new Route("DELETE", "search/{channelKey}/invite/{inviteToken}", this::deleteInvite));
		routes.add(new Route("GET", "images/{name}", this::image));
		routes.add(new Route("GET", "pages/{name}", call -> {
			String html = pages.get(call.var("name"));
			if (html == null) {
				throw new ApiError(404, "30", "No such page");
			}
			return new Reply(200, null, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
		}));
		routes.add(new Route("POST", "_admin/accesstoken", call -> {
			JsonNode b = call.body;
			addAccessToken(required(b, "type"), required(b, "token"), text(b, "email"), text(b, "firstName"),
					text(b, "lastName"));
			return noContent();
		}));
		routes.add(new Route("GET", "_admin/verification/{userKey}", call -> {
			ObjectNode reply = NODES.objectNode();
			reply.put("token", verificationToken(call.var("userKey")));
			return ok(reply);
		}));
		routes.add(new Route("GET", "_admin/passwordreset/{email}", call -> {
			ObjectNode reply = NODES.objectNode();
			reply.put("token", passwordResetToken(call.var("email")));
			return ok(reply);
		}));
		routes.add(new Route("GET", "_admin/state", call -> {
			ObjectNode reply = NODES.objectNode();
			ArrayNode list = reply.putArray("consumers");
			for (ObjectNode consumer : consumers.values()) {
				ObjectNode entry = publicConsumer(consumer);
				entry.set("wallet", walletJson(consumer.path("userKey").asText()));
				entry.set("invites", copies(invitesOf(consumer.path("userKey").asText())));
				list.add(entry);
			}
			reply.set("dwellReports", dwellReports());
			reply.set("loyaltyEvents", loyaltyEvents());
			reply.set("deletionRequests", deletionRequests());
			return ok(reply);
		}));
	}

	// =====================================================================================
	// Consumers
	// =====================================================================================

	private ObjectNode channel(String channelKey) throws ApiError {
		ObjectNode channel = channelKey == null ? null : channels.get(channelKey);
		if (channel == null) {
			throw new ApiError(404, "30", "Unknown channel " + channelKey);
		}
		return channel;
	}

	private Reply register(Call call) throws ApiError {
		ObjectNode channel = channel(call.var("channelKey"));
		JsonNode body = call.body;
		String userName = text(body, "userName");
		String email = text(body, "email");
		String password = text(body, "password");
		if (userName == null && email == null) {
			throw new ApiError(400, "60", "A user name or an email address is required");
		}
		if (password == null || password.isEmpty()) {
			throw new ApiError(400, "60", "A password is required");
		}
		if (userName == null) {
			userName = email;
		}
		if (consumerByLogin(userName) != null || (email != null && consumerByLogin(email) != null)) {
			throw new ApiError(409, "20", "A consumer with this user name or email address already exists");
		}
		// A promotion code given at registration is checked before anything is created.
		String promotionCode = text(body.path("attributes"), "promotionCode");
		ObjectNode code = null;
		if (promotionCode != null && !promotionCode.trim().isEmpty()) {
			code = promotionCodes.get(upper(promotionCode.trim()));
			if (code == null || !usable(code)) {
				throw new ApiError(409, "50", "Invalid promotion code");
			}
		}
		checkDeviceOwnership(channel, body.path("device"), null);

		String userKey = newKey("C");
		ObjectNode consumer = NODES.objectNode();
		consumer.put("userKey", userKey);
		consumer.setAll(copyProfile(body));
		consumer.put("userName", userName);
		consumer.put("password", password);
		consumer.put("emailVerified", false);
		consumer.put("smsVerified", false);
		consumer.put("membershipNumber", newMembershipNumber());
		consumer.set("device", withDeviceKey(body.path("device")));
		consumers.put(userKey, consumer);
		bindDevice(consumer.path("device"), userKey);
		// Registering through an invite accepts it.
		String inviteId = text(body, "inviteId");
		if (inviteId != null) {
			for (List<ObjectNode> list : invites.values()) {
				for (ObjectNode invite : list) {
					if (inviteId.equals(invite.path("inviteToken").asText())) {
						invite.put("status", "ACCEPTED");
					}
				}
			}
		}
		if (code != null) {
			usePromotionCode(consumer, code);
		}
		return new Reply(201, consumerWrapper(consumer, false));
	}

	private Reply login(Call call) throws ApiError {
		ObjectNode channel = channel(call.var("channelKey"));
		JsonNode body = call.body;
		String password = text(body, "password");
		ObjectNode consumer = null;
		String userName = text(body, "userName");
		if (userName != null) {
			consumer = consumerByLogin(userName);
		}
		String email = text(body, "email");
		if (consumer == null && email != null) {
			consumer = consumerByLogin(email);
		}
		if (consumer == null || !passwordMatches(consumer, password)) {
			throw new ApiError(401, "30", "Invalid user name or password");
		}
		String userKey = consumer.path("userKey").asText();
		checkDeviceOwnership(channel, body.path("device"), userKey);
		if (body.path("device").isObject()) {
			consumer.set("device", withDeviceKey(body.get("device")));
			bindDevice(consumer.path("device"), userKey);
		}
		return ok(consumerWrapper(consumer, false));
	}

	private Reply accessTokenLogin(Call call) throws ApiError {
		ObjectNode channel = channel(call.var("channelKey"));
		JsonNode body = call.body;
		String type = text(body, "type");
		String token = text(body, "accessToken");
		ObjectNode account = type == null || token == null ? null : externalAccounts.get(upper(type) + ":" + token);
		if (account == null) {
			throw new ApiError(409, "40", "Invalid access token");
		}
		ObjectNode consumer = account.hasNonNull("userKey") ? consumers.get(account.get("userKey").asText()) : null;
		if (consumer == null && account.hasNonNull("email")) {
			consumer = consumerByLogin(account.get("email").asText());
		}
		checkDeviceOwnership(channel, body.path("device"), consumer == null ? null : consumer.path("userKey").asText());
		if (consumer == null) {
			// First login through this account: the consumer is made from what the service tells.
			String userKey = newKey("C");
			consumer = NODES.objectNode();
			consumer.put("userKey", userKey);
			consumer.put("userName", account.hasNonNull("email") ? account.get("email").asText() : userKey);
			consumer.set("email", account.get("email"));
			consumer.set("firstName", account.get("firstName"));
			consumer.set("lastName", account.get("lastName"));
			consumer.put("emailVerified", account.hasNonNull("email"));
			consumer.put("smsVerified", false);
			consumer.put("membershipNumber", newMembershipNumber());
			consumers.put(userKey, consumer);
		}
		String userKey = consumer.path("userKey").asText();
		account.put("userKey", userKey);
		if (body.path("device").isObject()) {
			consumer.set("device", withDeviceKey(body.get("device")));
			bindDevice(consumer.path("device"), userKey);
		}
		return ok(consumerWrapper(consumer, true));
	}

	private Reply updateConsumer(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		if (!userKey.equals(call.var("userKey"))) {
			throw new ApiError(403, "30", "A consumer can only update itself");
		}
		JsonNode body = call.body;
		String userName = text(body, "userName");
		if (userName != null && !userName.equalsIgnoreCase(consumer.path("userName").asText())) {
			ObjectNode other = consumerByLogin(userName);
			if (other != null && other != consumer) {
				throw new ApiError(409, "20", "This user name is taken");
			}
		}
		String email = text(body, "email");
		boolean emailChanged = email != null && !email.equalsIgnoreCase(consumer.path("email").asText());
		if (emailChanged) {
			ObjectNode other = consumerByLogin(email);
			if (other != null && other != consumer) {
				throw new ApiError(409, "20", "This email address is taken");
			}
		}
		String phoneNumber = text(body, "phoneNumber");
		boolean phoneChanged = phoneNumber != null && !phoneNumber.equals(consumer.path("phoneNumber").asText(null));
		consumer.setAll(copyProfile(body));
		// Verification is the server's to say: a changed address has to be verified again.
		if (emailChanged) {
			consumer.put("emailVerified", false);
		}
		if (phoneChanged) {
			consumer.put("smsVerified", false);
		}
		String password = text(body, "password");
		if (password != null && !password.isEmpty()) {
			consumer.put("password", password);
		}
		if (body.path("device").isObject()) {
			consumer.set("device", withDeviceKey(body.get("device")));
			bindDevice(consumer.path("device"), userKey);
		}
		return ok(consumerWrapper(consumer, false));
	}

	/** EMAIL or PHONE_NUMBER: a token is sent (kept here); COMPLETE with that token marks the address verified. */
	private Reply verification(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		if (!userKey.equals(call.var("userKey"))) {
			throw new ApiError(403, "30", "A consumer can only verify itself");
		}
		JsonNode body = call.body;
		String type = upper(text(body, "type"));
		if ("COMPLETE".equals(type)) {
			ObjectNode pending = verifications.get(userKey);
			String token = text(body, "token");
			if (pending == null || token == null || !token.trim().equals(pending.path("token").asText())) {
				throw new ApiError(409, "40", "Invalid or expired verification token");
			}
			verifications.remove(userKey);
			if ("EMAIL".equals(pending.path("type").asText())) {
				consumer.put("email", pending.path("email").asText());
				consumer.put("emailVerified", true);
			} else {
				consumer.put("phoneNumber", pending.path("phoneNumber").asText());
				consumer.put("smsVerified", true);
			}
			return ok(consumerWrapper(consumer, false));
		}
		ObjectNode pending = NODES.objectNode();
		if ("EMAIL".equals(type)) {
			String email = text(body, "email") != null ? text(body, "email") : text(consumer, "email");
			if (email == null) {
				throw new ApiError(400, "60", "No email address to verify");
			}
			ObjectNode other = consumerByLogin(email);
			if (other != null && other != consumer) {
				throw new ApiError(409, "20", "This email address is taken");
			}
			pending.put("type", "EMAIL");
			pending.put("email", email);
			pending.put("token", newToken());
		} else if ("PHONE_NUMBER".equals(type)) {
			String phoneNumber = text(body, "phoneNumber") != null ? text(body, "phoneNumber") : text(consumer, "phoneNumber");
			if (phoneNumber == null) {
				throw new ApiError(400, "60", "No phone number to verify");
			}
			pending.put("type", "PHONE_NUMBER");
			pending.put("phoneNumber", phoneNumber);
			pending.put("countryCode", text(body, "countryCode"));
			// An SMS carries a short code.
			pending.put("token", String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
		} else {
			throw new ApiError(400, "60", "Unknown verification type " + type);
		}
		verifications.put(userKey, pending);
		return ok(consumerWrapper(consumer, false));
	}

	private Reply deleteConsumer(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		consumers.remove(userKey);
		for (ObjectNode entry : walletOf(userKey)) {
			rewardsGiven.remove(entry.path("loyaltySchemeBalance").path("transactionId").asText());
		}
		wallets.remove(userKey);
		invites.remove(userKey);
		secrets.remove(userKey);
		verifications.remove(userKey);
		usedPromotionCodes.remove(userKey);
		deviceOwners.values().removeIf(userKey::equals);
		for (ObjectNode account : externalAccounts.values()) {
			if (userKey.equals(account.path("userKey").asText(null))) {
				account.remove("userKey");
			}
		}
		ObjectNode result = NODES.objectNode();
		result.put("requestKey", newKey("R"));
		result.put("status", "COMPLETED");
		result.put("requestedOn", System.currentTimeMillis());
		deletionRequests.add(result.deepCopy().put("userKey", userKey));
		return ok(result);
	}

	private Reply requestPasswordReset(Call call) throws ApiError {
		String email = text(call.body, "email");
		ObjectNode consumer = email == null ? null : consumerByLogin(email);
		if (consumer == null || !consumer.hasNonNull("email")) {
			throw new ApiError(404, "30", "No consumer with this email address");
		}
		passwordResets.put(consumer.get("email").asText().toLowerCase(Locale.ROOT), newToken());
		return noContent();
	}

	private Reply updatePassword(Call call) throws ApiError {
		JsonNode body = call.body;
		String email = text(body, "email");
		String oldPassword = text(body, "oldPassword");
		String newPassword = text(body, "newPassword");
		ObjectNode consumer = email == null ? null : consumerByLogin(email);
		if (consumer == null) {
			throw new ApiError(404, "30", "No consumer with this email address");
		}
		String address = consumer.path("email").asText(email).toLowerCase(Locale.ROOT);
		String resetToken = passwordResets.get(address);
		boolean allowed = oldPassword != null
				&& (oldPassword.equals(consumer.path("password").asText(null)) || oldPassword.equals(resetToken));
		if (!allowed) {
			throw new ApiError(401, "30", "The old password or reset token is wrong");
		}
		if (newPassword == null || newPassword.length() < 6) {
			throw new ApiError(400, "60", "The new password must have at least 6 characters");
		}
		consumer.put("password", newPassword);
		passwordResets.remove(address);
		secrets.remove(consumer.path("userKey").asText());
		return noContent();
	}

	// =====================================================================================
	// Promotion codes, vouchers, invites, beacons
	// =====================================================================================

	/** Whether a promotion code or voucher can be used now: validFrom, validTo (dates) and maxUses. */
	private static boolean usable(JsonNode code) {
		long now = System.currentTimeMillis();
		if (millis(code.get("validFrom")) != null && millis(code.get("validFrom")) > now) {
			return false;
		}
		if (millis(code.get("validTo")) != null && millis(code.get("validTo")) < now) {
			return false;
		}
		return !code.hasNonNull("maxUses") || code.path("uses").asInt(0) < code.get("maxUses").asInt();
	}

	/** Applies a promotion code to the consumer; returns the wallet entries it changed. */
	private List<ObjectNode> usePromotionCode(ObjectNode consumer, ObjectNode code) throws ApiError {
		String userKey = consumer.path("userKey").asText();
		String name = upper(code.path("promotionCode").asText());
		Set<String> used = usedPromotionCodes.computeIfAbsent(userKey, k -> new HashSet<>());
		if (used.contains(name)) {
			throw new ApiError(409, "20", "This promotion code was already used");
		}
		List<ObjectNode> changed = grant(userKey, code);
		used.add(name);
		code.put("uses", code.path("uses").asInt(0) + 1);
		return changed;
	}

	/**
	 * Gives what a voucher or promotion code carries: the offers of "offerKeys" are issued into the
	 * wallet; "loyaltySchemeKey" with "points" and "stamps" (site keys) adds to that scheme's balance,
	 * joining it first when needed. Returns the wallet entries it changed.
	 */
	private List<ObjectNode> grant(String userKey, JsonNode grant) throws ApiError {
		List<ObjectNode> changed = new ArrayList<>();
		for (JsonNode offerKey : grant.path("offerKeys")) {
			ObjectNode offer = offers.get(offerKey.asText());
			if (offer == null) {
				throw new ApiError(404, "30", "Unknown offer " + offerKey.asText());
			}
			ObjectNode entry = newDelivery(userKey, offer);
			walletOf(userKey).add(entry);
			changed.add(entry);
		}
		if (grant.hasNonNull("loyaltySchemeKey")) {
			String schemeKey = grant.get("loyaltySchemeKey").asText();
			ObjectNode scheme = loyaltySchemes.get(schemeKey);
			if (scheme == null) {
				throw new ApiError(404, "30", "Unknown loyalty scheme " + schemeKey);
			}
			ObjectNode entry = balanceEntry(userKey, schemeKey);
			if (entry == null) {
				entry = newBalance(userKey, scheme);
				walletOf(userKey).add(entry);
			}
			addPoints(entry, grant.path("points").asInt(0), null);
			for (JsonNode siteKey : grant.path("stamps")) {
				collectStamp(entry, siteKey.asText());
			}
			changed.add(entry);
			changed.addAll(autoRewards(userKey, entry));
		}
		return changed;
	}

	private Reply applyPromotionCode(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String name = call.var("promotionCode").trim();
		ObjectNode code = promotionCodes.get(upper(name));
		if (code == null || !usable(code)) {
			throw new ApiError(409, "10", "Invalid promotion code");
		}
		usePromotionCode(consumer, code);
		ObjectNode result = NODES.objectNode();
		result.put("promotionCode", code.path("promotionCode").asText());
		result.put("status", "APPLIED");
		result.set("description", code.get("description"));
		return ok(result);
	}

	private Reply redeem(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String voucherCode = call.query.get("voucherCode");
		ObjectNode voucher = voucherCode == null ? null : vouchers.get(upper(voucherCode.trim()));
		if (voucher == null) {
			throw new ApiError(404, "30", "Unknown voucher code");
		}
		if (voucher.hasNonNull("redeemedBy")) {
			throw new ApiError(409, "20", "This voucher was already redeemed");
		}
		if (!usable(voucher)) {
			throw new ApiError(409, "30", "This voucher is not valid now");
		}
		String userKey = consumer.path("userKey").asText();
		List<ObjectNode> changed = grant(userKey, voucher);
		voucher.put("redeemedBy", userKey);
		voucher.put("redeemedOn", System.currentTimeMillis());
		ObjectNode result = NODES.objectNode();
		ArrayNode wallet = result.putArray("wallet");
		changed.forEach(entry -> wallet.add(entryJson(entry)));
		if (voucher.hasNonNull("action")) {
			result.set("action", voucher.get("action").deepCopy());
		}
		return ok(result);
	}

	private Reply createInvite(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String name = text(call.body, "name");
		if (name == null || name.trim().isEmpty()) {
			throw new ApiError(400, "60", "An invite needs a name");
		}
		ObjectNode invite = NODES.objectNode();
		invite.put("inviteToken", newToken());
		invite.put("name", name.trim());
		invite.put("status", "PENDING");
		invitesOf(consumer.path("userKey").asText()).add(invite);
		return new Reply(201, invite.deepCopy());
	}

	private Reply deleteInvite(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String token = call.var("inviteToken");
		boolean removed = invitesOf(consumer.path("userKey").asText())
				.removeIf(invite -> token.equals(invite.path("inviteToken").asText()));
		if (!removed) {
			throw new ApiError(404, "30", "No such invite");
		}
		return noContent();
	}

	/** Records the dwell report and answers with the beacon it names (its screen, resource and message). */
	private Reply dwellTime(Call call) throws ApiError {
		channel(call.var("channelKey"));
		JsonNode body = call.body;
		String uuid = text(body, "uuid");
		String major = text(body, "major");
		String minor = text(body, "minor");
		ObjectNode found = null;
		for (ObjectNode beacon : beacons) {
			if (beacon.path("uuid").asText().equalsIgnoreCase(uuid) && beacon.path("major").asText().equals(major)
					&& beacon.path("minor").asText().equals(minor)) {
				found = beacon;
				break;
			}
		}
		ObjectNode report = (ObjectNode) body.deepCopy();
		report.put("receivedOn", System.currentTimeMillis());
		report.put("known", found != null);
		dwellReports.add(report);
		if (found == null) {
			throw new ApiError(404, "30", "Unknown beacon");
		}
		ObjectNode reply = NODES.objectNode();
		reply.set("beacon", found.deepCopy());
		return ok(reply);
	}

	/**
	 * images/{name}?color=RRGGBB&w=..&h=..: a PNG of that colour and size (defaults 4A90D9, 640 x 360),
	 * so that the image URLs of the seed load.
	 */
	private Reply image(Call call) throws ApiError {
		int width = Math.max(1, Math.min(2048, parseInt(call.query.get("w"), 640)));
		int height = Math.max(1, Math.min(2048, parseInt(call.query.get("h"), 360)));
		int rgb;
		try {
			rgb = Integer.parseInt(call.query.getOrDefault("color", "4A90D9"), 16);
		} catch (NumberFormatException e) {
			throw new ApiError(400, "60", "color must be RRGGBB");
		}
		java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(width, height,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				picture.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(picture, "png", out);
		} catch (IOException e) {
			throw new ApiError(500, "90", "Could not draw the image: " + e);
		}
		return new Reply(200, null, out.toByteArray(), "image/png");
	}

	static int parseInt(String text, int fallback) {
		try {
			return text == null ? fallback : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	// =====================================================================================
	// Search
	// =====================================================================================

	/**
	 * Answers each type asked for: CONFIGURATION (the channel's), SITE (nearest first), NEARBY
	 * (offers available now and loyalty schemes, within distance of the location, matching the
	 * search text, at most size), HERO_IMAGE, WELCOME_IMAGE, MENU_IMAGE (by order), TAG, INVITE and
	 * WALLET (the consumer's; the wallet needs credentials, invites are empty without).
	 */
	private Reply search(Call call) throws ApiError {
		JsonNode body = call.body;
		ObjectNode consumer = call.optionalConsumer();
		double[] location = body.hasNonNull("latitude") && body.hasNonNull("longitude")
				? new double[] { body.get("latitude").asDouble(), body.get("longitude").asDouble() }
				: call.location;
		double distance = body.path("distance").asDouble(0);
		String text = text(body, "searchText");
		int size = body.path("size").asInt(0);
		String channelKey = body.path("channelKeys").path(0).asText(call.channelKey);
		ObjectNode result = NODES.objectNode();
		for (JsonNode typeNode : body.path("types")) {
			String type = upper(typeNode.asText());
			switch (type) {
			case "CONFIGURATION":
				result.set("configuration", channel(channelKey).path("configuration").deepCopy());
				break;
			case "SITE":
				result.set("sites", sitesJson(location, text));
				break;
			case "NEARBY":
				result.set("nearby", nearby(location, distance, text, size));
				break;
			case "HERO_IMAGE":
				result.set("heroImages", ordered(heroImages));
				break;
			case "WELCOME_IMAGE":
				result.set("welcomeImages", ordered(welcomeImages));
				break;
			case "MENU_IMAGE":
				result.set("menuImages", ordered(menuImages));
				break;
			case "TAG":
				result.set("tags", copies(tags));
				break;
			case "INVITE":
				result.set("invites", consumer == null ? NODES.arrayNode()
						: copies(invitesOf(consumer.path("userKey").asText())));
				break;
			case "WALLET":
				if (consumer == null) {
					throw new ApiError(401, "30", "The wallet needs a logged-in consumer");
				}
				result.set("wallet", walletJson(consumer.path("userKey").asText()));
				break;
			default:
				throw new ApiError(400, "60", "Unknown search type " + type);
			}
		}
		return ok(result);
	}

	/** Sites (copies), nearest first when a location is known; with a text, those whose name or description holds it. */
	private ArrayNode sitesJson(double[] location, String text) {
		List<ObjectNode> list = new ArrayList<>();
		for (ObjectNode site : sites.values()) {
			if (text == null || matches(site, text)) {
				list.add(site);
			}
		}
		if (location != null) {
			list.sort((a, b) -> Double.compare(distanceTo(location, a), distanceTo(location, b)));
		}
		return copies(list);
	}

	private double distanceTo(double[] location, ObjectNode site) {
		double[] at = siteLocation(site);
		return at == null ? Double.MAX_VALUE : distance(location, at);
	}

	static double[] siteLocation(JsonNode site) {
		JsonNode address = site.path("address");
		if (address.hasNonNull("latitude") && address.hasNonNull("longitude")) {
			return new double[] { address.get("latitude").asDouble(), address.get("longitude").asDouble() };
		}
		return null;
	}

	/** Where an offer or scheme can be had: its location(s), its site, the sites of its site groups. */
	private List<double[]> places(JsonNode item) {
		List<double[]> places = new ArrayList<>();
		JsonNode location = item.path("location");
		if (location.hasNonNull("latitude") && location.hasNonNull("longitude")) {
			places.add(new double[] { location.get("latitude").asDouble(), location.get("longitude").asDouble() });
		}
		for (JsonNode each : item.path("locations")) {
			if (each.hasNonNull("latitude") && each.hasNonNull("longitude")) {
				places.add(new double[] { each.get("latitude").asDouble(), each.get("longitude").asDouble() });
			}
		}
		if (item.path("site").isObject()) {
			ObjectNode site = sites.get(item.path("site").path("siteKey").asText());
			double[] at = siteLocation(site != null ? site : item.path("site"));
			if (at != null) {
				places.add(at);
			}
		}
		Set<String> groups = new HashSet<>();
		item.path("siteGroupKeys").forEach(key -> groups.add(key.asText()));
		item.path("siteGroups").forEach(group -> groups.add(group.path("siteGroupKey").asText()));
		if (!groups.isEmpty()) {
			for (ObjectNode site : sites.values()) {
				for (JsonNode key : site.path("siteGroupKeys")) {
					double[] at = siteLocation(site);
					if (groups.contains(key.asText()) && at != null) {
						places.add(at);
					}
				}
			}
		}
		return places;
	}

	/** Whether the item has no place, or a place within maxDistance metres (0: any distance) of the location. */
	private boolean inRange(JsonNode item, double[] location, double maxDistance) {
		if (location == null || maxDistance <= 0) {
			return true;
		}
		List<double[]> places = places(item);
		if (places.isEmpty()) {
			return true;
		}
		for (double[] place : places) {
			if (distance(location, place) <= maxDistance) {
				return true;
			}
		}
		return false;
	}

	/** Offers available now and open loyalty schemes, as NearbyItem JSON. */
	private ArrayNode nearby(double[] location, double maxDistance, String text, int size) {
		ArrayNode array = NODES.arrayNode();
		for (ObjectNode offer : offers.values()) {
			if (size > 0 && array.size() >= size) {
				return array;
			}
			if (availableNow(offer) && inRange(offer, location, maxDistance) && (text == null || matches(offer, text))) {
				ObjectNode item = array.addObject();
				item.put("type", OFFER);
				item.set("offer", offer.deepCopy());
			}
		}
		for (ObjectNode scheme : loyaltySchemes.values()) {
			if (size > 0 && array.size() >= size) {
				return array;
			}
			if (!"CLOSED".equals(scheme.path("state").asText()) && inRange(scheme, location, maxDistance)
					&& (text == null || matches(scheme, text))) {
				ObjectNode item = array.addObject();
				item.put("type", LOYALTY_SCHEME);
				item.set("loyaltyScheme", publicScheme(scheme));
			}
		}
		return array;
	}

	/** Whether the name, description or one of the tag names holds the text (ignoring case). */
	static boolean matches(JsonNode item, String text) {
		String needle = text.trim().toLowerCase(Locale.ROOT);
		if (needle.isEmpty()) {
			return true;
		}
		if (item.path("name").asText("").toLowerCase(Locale.ROOT).contains(needle)
				|| item.path("description").asText("").toLowerCase(Locale.ROOT).contains(needle)) {
			return true;
		}
		for (JsonNode tag : item.path("tags")) {
			if (tag.path("name").asText("").toLowerCase(Locale.ROOT).contains(needle)) {
				return true;
			}
		}
		return false;
	}

	/** Copies sorted by their "order". */
	static ArrayNode ordered(List<ObjectNode> images) {
		List<ObjectNode> list = new ArrayList<>(images);
		list.sort((a, b) -> Integer.compare(a.path("order").asInt(Integer.MAX_VALUE), b.path("order").asInt(Integer.MAX_VALUE)));
		return copies(list);
	}

	/**
	 * Whether the offer can be had now: not withdrawn, within start and end, not in a blackout, and
	 * inside one of today's availability slots when the offer lists any. Times are local to the
	 * offer's timeZone (else the server's).
	 */
	boolean availableNow(JsonNode offer) {
		if (offer.path("withdrawn").asBoolean(false)) {
			return false;
		}
		long now = System.currentTimeMillis();
		Long start = millis(offer.get("start"));
		Long end = millis(offer.get("end"));
		if ((start != null && start > now) || (end != null && end < now)) {
			return false;
		}
		ZoneId zone = ZoneId.systemDefault();
		if (offer.hasNonNull("timeZone")) {
			try {
				zone = ZoneId.of(offer.get("timeZone").asText());
			} catch (RuntimeException e) {
				zone = ZoneId.systemDefault();
			}
		}
		LocalDateTime time = LocalDateTime.now(zone);
		String weekday = time.getDayOfWeek().name().toLowerCase(Locale.ROOT);
		for (JsonNode blackout : offer.path("blackouts")) {
			String day = blackout.path("day").asText("");
			if ((day.equalsIgnoreCase(weekday) || day.equals(LocalDate.from(time).toString())) && inSlot(blackout, time)) {
				return false;
			}
		}
		JsonNode availability = offer.path("availability");
		if (!availability.isObject() || availability.size() == 0) {
			return true;
		}
		boolean anySlot = false;
		for (JsonNode day : availability) {
			anySlot |= day.size() > 0;
		}
		if (!anySlot) {
			return true;
		}
		for (JsonNode slot : availability.path(weekday)) {
			if (inSlot(slot, time)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the time lies within the slot's startTime and endTime ("HH:mm"; missing: open). */
	static boolean inSlot(JsonNode slot, LocalDateTime time) {
		LocalTime start = slot.hasNonNull("startTime") ? LocalTime.parse(slot.get("startTime").asText()) : LocalTime.MIN;
		LocalTime end = slot.hasNonNull("endTime") ? LocalTime.parse(slot.get("endTime").asText()) : LocalTime.MAX;
		LocalTime now = time.toLocalTime();
		return !now.isBefore(start) && !now.isAfter(end);
	}

	/** Great-circle distance in metres between two {latitude, longitude} points. */
	static double distance(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]);
		double lat2 = Math.toRadians(b[0]);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** A date as epoch milliseconds from a number or an ISO-8601 text; null when absent or unreadable. */
	static Long millis(JsonNode node) {
		if (node == null || node.isNull()) {
			return null;
		}
		if (node.isNumber()) {
			return node.asLong();
		}
		String text = node.asText();
		try {
			return Instant.parse(text).toEpochMilli();
		} catch (DateTimeParseException e) {
			try {
				return LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
			} catch (DateTimeParseException again) {
				return null;
			}
		}
	}

	// =====================================================================================
	// Wallet: offers
	// =====================================================================================

	private Reply issueOffer(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		ObjectNode offer = offers.get(call.var("offerKey"));
		if (offer == null) {
			throw new ApiError(404, "30", "Unknown offer");
		}
		if (!offer.path("multiple").asBoolean(false)) {
			for (ObjectNode entry : walletOf(userKey)) {
				JsonNode delivery = entry.path("offerDelivery");
				if (OFFER.equals(entry.path("type").asText())
						&& offer.path("offerKey").asText().equals(delivery.path("offer").path("offerKey").asText())
						&& "AVAILABLE".equals(delivery.path("status").asText())) {
					throw new ApiError(409, "40", "This offer is already in the wallet");
				}
			}
		}
		if (!availableNow(offer)) {
			throw new ApiError(409, "30", "This offer is not available now");
		}
		ObjectNode entry = newDelivery(userKey, offer);
		walletOf(userKey).add(entry);
		return ok(entryJson(entry));
	}

	private Reply deleteOffer(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String transactionId = call.var("transactionId");
		boolean removed = walletOf(consumer.path("userKey").asText()).removeIf(
				entry -> OFFER.equals(entry.path("type").asText())
						&& transactionId.equals(entry.path("offerDelivery").path("transactionId").asText()));
		if (!removed) {
			throw new ApiError(404, "30", "No such offer in the wallet");
		}
		return noContent();
	}

	/** A wallet entry (WalletResource form) for the offer issued now. */
	private ObjectNode newDelivery(String userKey, ObjectNode offer) {
		ObjectNode entry = NODES.objectNode();
		entry.put("type", OFFER);
		ObjectNode delivery = entry.putObject("offerDelivery");
		delivery.put("transactionId", newKey("T"));
		delivery.put("status", "AVAILABLE");
		delivery.put("createdOn", System.currentTimeMillis());
		if (offer.hasNonNull("amount")) {
			delivery.set("balance", offer.get("amount"));
		}
		delivery.put("verificationRequired", offer.path("verificationRequired").asBoolean(false));
		delivery.put("userKey", userKey);
		delivery.set("offer", offer.deepCopy());
		return entry;
	}

	// =====================================================================================
	// Wallet: loyalty schemes
	// =====================================================================================

	private ObjectNode balanceEntry(String userKey, String schemeKey) {
		for (ObjectNode entry : walletOf(userKey)) {
			if (LOYALTY_SCHEME.equals(entry.path("type").asText())
					&& schemeKey.equals(entry.path("loyaltySchemeBalance").path("loyaltyScheme").path("loyaltySchemeKey").asText())) {
				return entry;
			}
		}
		return null;
	}

	private Reply joinLoyaltyScheme(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		String schemeKey = call.var("schemeKey");
		ObjectNode scheme = loyaltySchemes.get(schemeKey);
		if (scheme == null) {
			throw new ApiError(404, "30", "Unknown loyalty scheme");
		}
		if ("CLOSED".equals(scheme.path("state").asText())) {
			throw new ApiError(409, "30", scheme.path("closedMessage").asText("This loyalty scheme is closed"));
		}
		if (balanceEntry(userKey, schemeKey) != null) {
			throw new ApiError(409, "40", "Already a member of this loyalty scheme");
		}
		ObjectNode entry = newBalance(userKey, scheme);
		walletOf(userKey).add(entry);
		return ok(entryJson(entry));
	}

	/**
	 * A wallet entry (WalletResource form) for a new membership: no points, and for a stamp card one
	 * uncollected stamp per entry of the scheme's stampSites (a site key, or null for any site).
	 */
	private ObjectNode newBalance(String userKey, ObjectNode scheme) {
		ObjectNode entry = NODES.objectNode();
		entry.put("type", LOYALTY_SCHEME);
		ObjectNode balance = entry.putObject("loyaltySchemeBalance");
		balance.put("transactionId", newKey("B"));
		balance.put("pointsTotal", 0);
		ArrayNode stamps = balance.putArray("stampCollection");
		int number = 1;
		for (JsonNode siteKey : scheme.path("stampSites")) {
			ObjectNode stamp = stamps.addObject();
			stamp.put("stamp", number++);
			stamp.put("collected", false);
			if (!siteKey.isNull()) {
				ObjectNode site = sites.get(siteKey.asText());
				stamp.set("site", site != null ? site.deepCopy() : NODES.objectNode().put("siteKey", siteKey.asText()));
			}
		}
		balance.put("consumerKey", userKey);
		ObjectNode copy = publicScheme(scheme);
		copy.putArray("transactionHistory");
		balance.set("loyaltyScheme", copy);
		return entry;
	}

	/** The scheme as the app sees it: without the server's own fields. */
	static ObjectNode publicScheme(ObjectNode scheme) {
		ObjectNode copy = scheme.deepCopy();
		copy.remove("stampSites");
		copy.remove("pointsPerVisit");
		return copy;
	}

	/** Adds (or with a negative value takes) points and writes a Transaction into the history. */
	private void addPoints(ObjectNode entry, int points, String siteKey) {
		if (points == 0) {
			return;
		}
		ObjectNode balance = (ObjectNode) entry.get("loyaltySchemeBalance");
		balance.put("pointsTotal", balance.path("pointsTotal").asInt(0) + points);
		ObjectNode transaction = ((ObjectNode) balance.get("loyaltyScheme")).withArray("transactionHistory").addObject();
		transaction.put("key", newKey("L"));
		transaction.put("transactionDate", System.currentTimeMillis());
		transaction.put("value", points);
		if (siteKey != null) {
			transaction.put("site", siteKey);
		}
	}

	/**
	 * Collects a stamp at the site, by the scheme's collectionType: ORDERED only the next stamp, and
	 * only at its site; otherwise the first uncollected stamp of that site, else one open to any
	 * site (which then records the site). UNIQUE collects at most one stamp per site. False when no
	 * stamp can be collected.
	 */
	private boolean collectStamp(ObjectNode entry, String siteKey) {
		JsonNode balance = entry.path("loyaltySchemeBalance");
		String collectionType = balance.path("loyaltyScheme").path("collectionType").asText("ANY");
		JsonNode stamps = balance.path("stampCollection");
		ObjectNode chosen = null;
		if ("ORDERED".equals(collectionType)) {
			for (JsonNode stamp : stamps) {
				if (!stamp.path("collected").asBoolean()) {
					String at = stamp.path("site").path("siteKey").asText(null);
					chosen = at == null || at.equals(siteKey) ? (ObjectNode) stamp : null;
					break;
				}
			}
		} else {
			if ("UNIQUE".equals(collectionType)) {
				for (JsonNode stamp : stamps) {
					if (stamp.path("collected").asBoolean() && siteKey.equals(stamp.path("site").path("siteKey").asText())) {
						return false;
					}
				}
			}
			for (JsonNode stamp : stamps) {
				if (!stamp.path("collected").asBoolean() && siteKey.equals(stamp.path("site").path("siteKey").asText(null))) {
					chosen = (ObjectNode) stamp;
					break;
				}
			}
			if (chosen == null) {
				for (JsonNode stamp : stamps) {
					if (!stamp.path("collected").asBoolean() && !stamp.path("site").isObject()) {
						chosen = (ObjectNode) stamp;
						break;
					}
				}
			}
		}
		if (chosen == null) {
			return false;
		}
		chosen.put("collected", true);
		if (!chosen.path("site").isObject()) {
			ObjectNode site = sites.get(siteKey);
			chosen.set("site", site != null ? site.deepCopy() : NODES.objectNode().put("siteKey", siteKey));
		}
		// A stamp card's total is its count of collected stamps.
		((ObjectNode) balance).put("pointsTotal", progress(entry));
		return true;
	}

	/** Points and stamps the consumer has for the scheme, counted the way reward tiers count them. */
	static int progress(JsonNode entry) {
		JsonNode balance = entry.path("loyaltySchemeBalance");
		if ("STAMP".equals(balance.path("loyaltyScheme").path("type").asText())) {
			int collected = 0;
			for (JsonNode stamp : balance.path("stampCollection")) {
				if (stamp.path("collected").asBoolean()) {
					collected++;
				}
			}
			return collected;
		}
		return balance.path("pointsTotal").asInt(0);
	}

	/** A loyalty event (stamp at a site, or points) from the app; an event already received is not counted again. */
	private Reply loyaltyEvent(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		String schemeKey = call.var("schemeKey");
		ObjectNode entry = balanceEntry(userKey, schemeKey);
		if (entry == null) {
			throw new ApiError(404, "30", "Not a member of this loyalty scheme");
		}
		JsonNode body = call.body;
		String eventKey = text(body, "loyaltyEventKey");
		if (eventKey != null) {
			for (ObjectNode seen : loyaltyEvents) {
				if (eventKey.equals(seen.path("loyaltyEventKey").asText(null))) {
					return ok(entryJson(entry));
				}
			}
		}
		ObjectNode scheme = loyaltySchemes.get(schemeKey);
		String siteKey = text(body, "siteKey");
		boolean stamped = false;
		if ("STAMP".equals(scheme.path("type").asText())) {
			// A visit where no stamp can be had (UNIQUE site already stamped, ORDERED out of turn) is
			// recorded without a stamp.
			stamped = siteKey != null && collectStamp(entry, siteKey);
		} else {
			int points = body.path("points").asInt(0);
			addPoints(entry, points > 0 ? points : scheme.path("pointsPerVisit").asInt(1), siteKey);
		}
		ObjectNode event = (ObjectNode) body.deepCopy();
		event.put("userKey", userKey);
		event.put("loyaltySchemeKey", schemeKey);
		event.put("receivedOn", System.currentTimeMillis());
		event.put("stamped", stamped);
		loyaltyEvents.add(event);
		autoRewards(userKey, entry);
		return ok(entryJson(entry));
	}

	private Reply collectReward(Call call) throws ApiError {
		ObjectNode consumer = call.consumer();
		String userKey = consumer.path("userKey").asText();
		ObjectNode entry = balanceEntry(userKey, call.var("schemeKey"));
		if (entry == null) {
			throw new ApiError(404, "30", "Not a member of this loyalty scheme");
		}
		JsonNode tier = null;
		for (JsonNode candidate : loyaltySchemes.get(call.var("schemeKey")).path("rewardTiers")) {
			if (call.var("tierKey").equals(candidate.path("rewardTierKey").asText())) {
				tier = candidate;
			}
		}
		if (tier == null) {
			throw new ApiError(404, "30", "Unknown reward tier");
		}
		List<ObjectNode> changed = giveReward(userKey, entry, tier);
		ArrayNode reply = NODES.arrayNode();
		changed.forEach(item -> reply.add(entryJson(item)));
		return ok(reply);
	}

	/** Gives every auto-trigger tier the balance has reached; returns the wallet entries added. */
	private List<ObjectNode> autoRewards(String userKey, ObjectNode entry) throws ApiError {
		List<ObjectNode> added = new ArrayList<>();
		JsonNode scheme = entry.path("loyaltySchemeBalance").path("loyaltyScheme");
		ObjectNode source = loyaltySchemes.get(scheme.path("loyaltySchemeKey").asText());
		for (JsonNode tier : source.path("rewardTiers")) {
			String balanceKey = entry.path("loyaltySchemeBalance").path("transactionId").asText();
			boolean given = rewardsGiven.getOrDefault(balanceKey, new HashSet<>()).contains(tier.path("rewardTierKey").asText());
			if (tier.path("autoTrigger").asBoolean(false) && progress(entry) >= tier.path("pointValue").asInt()
					&& !("SINGLE".equals(tier.path("type").asText("SINGLE")) && given)) {
				List<ObjectNode> changed = giveReward(userKey, entry, tier);
				added.addAll(changed.subList(1, changed.size()));
			}
		}
		return added;
	}

	/**
	 * Gives the tier's reward when the balance reaches its pointValue (points, or stamps for a stamp
	 * card): the points are taken (a stamp card starts over) and each OFFER reward event issues its
	 * offer (rewardOffer.rewardOfferKey) into the wallet. A SINGLE tier is given once. Returns the
	 * balance entry followed by the wallet entries added.
	 */
	private List<ObjectNode> giveReward(String userKey, ObjectNode entry, JsonNode tier) throws ApiError {
		ObjectNode balance = (ObjectNode) entry.get("loyaltySchemeBalance");
		String tierKey = tier.path("rewardTierKey").asText();
		Set<String> given = rewardsGiven.computeIfAbsent(balance.path("transactionId").asText(), k -> new HashSet<>());
		if ("SINGLE".equals(tier.path("type").asText("SINGLE")) && given.contains(tierKey)) {
			throw new ApiError(409, "20", "This reward was already collected");
		}
		int needed = tier.path("pointValue").asInt(0);
		if (progress(entry) < needed) {
			throw new ApiError(409, "20", "Not enough points or stamps for this reward");
		}
		List<ObjectNode> changed = new ArrayList<>();
		changed.add(entry);
		if ("STAMP".equals(balance.path("loyaltyScheme").path("type").asText())) {
			for (JsonNode stamp : balance.path("stampCollection")) {
				((ObjectNode) stamp).put("collected", false);
			}
			balance.put("pointsTotal", 0);
		} else {
			addPoints(entry, -needed, null);
		}
		for (JsonNode event : tier.path("rewardEvents")) {
			if ("OFFER".equals(event.path("type").asText())) {
				ObjectNode offer = offers.get(event.path("rewardOffer").path("rewardOfferKey").asText());
				if (offer == null) {
					throw new ApiError(404, "30", "The reward's offer is unknown");
				}
				ObjectNode delivery = newDelivery(userKey, offer);
				walletOf(userKey).add(delivery);
				changed.add(delivery);
			}
		}
		given.add(tierKey);
		return changed;
	}

	// =====================================================================================
	// Helpers
	// =====================================================================================

	/** A wallet entry as sent: a copy, with an offer whose end has passed marked EXPIRED. */
	private ObjectNode entryJson(ObjectNode entry) {
		JsonNode delivery = entry.path("offerDelivery");
		if (delivery.isObject() && "AVAILABLE".equals(delivery.path("status").asText())) {
			Long end = millis(delivery.path("offer").get("end"));
			if (end != null && end < System.currentTimeMillis()) {
				((ObjectNode) delivery).put("status", "EXPIRED");
			}
		}
		return entry.deepCopy();
	}

	private ArrayNode walletJson(String userKey) {
		ArrayNode array = NODES.arrayNode();
		walletOf(userKey).forEach(entry -> array.add(entryJson(entry)));
		return array;
	}

	private List<ObjectNode> walletOf(String userKey) {
		return wallets.computeIfAbsent(userKey, k -> new ArrayList<>());
	}

	private List<ObjectNode> invitesOf(String userKey) {
		return invites.computeIfAbsent(userKey, k -> new ArrayList<>());
	}

	private ObjectNode consumerByLogin(String login) {
		if (login == null) {
			return null;
		}
		for (ObjectNode consumer : consumers.values()) {
			if (login.equalsIgnoreCase(consumer.path("userName").asText(null))
					|| login.equalsIgnoreCase(consumer.path("email").asText(null))
					|| login.equals(consumer.path("userKey").asText(null))) {
				return consumer;
			}
		}
		return null;
	}

	private boolean passwordMatches(ObjectNode consumer, String password) {
		if (password == null) {
			return false;
		}
		if (password.equals(consumer.path("password").asText(null))) {
			return true;
		}
		List<String> list = secrets.get(consumer.path("userKey").asText());
		return list != null && list.contains(password);
	}

	/** The profile fields (ConsumerResource properties) a consumer sets on itself. */
	static ObjectNode copyProfile(JsonNode body) {
		ObjectNode profile = NODES.objectNode();
		for (String field : new String[] { "userName", "email", "firstName", "lastName", "dob", "monthYearOfBirth",
				"phoneNumber", "postcode", "sex", "attributes", "inviteId", "imageUrl", "rateApp" }) {
			if (body.hasNonNull(field)) {
				profile.set(field, body.get(field).deepCopy());
			}
		}
		return profile;
	}

	/** {"consumer": the consumer without its password}; for a token login with a new secret as its password. */
	private ObjectNode consumerWrapper(ObjectNode consumer, boolean withSecret) {
		ObjectNode view = publicConsumer(consumer);
		if (withSecret) {
			String secret = newToken();
			secrets.computeIfAbsent(consumer.path("userKey").asText(), k -> new ArrayList<>()).add(secret);
			view.put("password", secret);
		}
		ObjectNode wrapper = NODES.objectNode();
		wrapper.set("consumer", view);
		return wrapper;
	}

	static ObjectNode publicConsumer(ObjectNode consumer) {
		ObjectNode view = consumer.deepCopy();
		view.remove("password");
		return view;
	}

	/** What identifies a device: its uniqueIdentifier, else its deviceKey. */
	static String deviceId(JsonNode device) {
		if (device == null || !device.isObject()) {
			return null;
		}
		for (String field : new String[] { "uniqueIdentifier", "deviceKey" }) {
			if (device.hasNonNull(field) && !device.get(field).asText().isEmpty()) {
				return device.get(field).asText();
			}
		}
		return null;
	}

	/** A copy of the device with a deviceKey (kept when it has one); null for no device. */
	private JsonNode withDeviceKey(JsonNode device) {
		if (device == null || !device.isObject()) {
			return null;
		}
		ObjectNode copy = device.deepCopy();
		if (!copy.hasNonNull("deviceKey")) {
			copy.put("deviceKey", newKey("D"));
		}
		return copy;
	}

	/** 409 with error "10" when the device belongs to another consumer and the channel does not allow a change. */
	private void checkDeviceOwnership(ObjectNode channel, JsonNode device, String userKey) throws ApiError {
		String id = deviceId(device);
		String owner = id == null ? null : deviceOwners.get(id);
		if (owner != null && !owner.equals(userKey) && consumers.containsKey(owner)
				&& !channel.path("allowDeviceOwnershipChange").asBoolean(true)) {
			throw new ApiError(409, "10", "This device belongs to another consumer");
		}
	}

	private void bindDevice(JsonNode device, String userKey) {
		String id = deviceId(device);
		if (id != null) {
			deviceOwners.put(id, userKey);
		}
	}

	static String text(JsonNode node, String field) {
		JsonNode value = node == null ? null : node.get(field);
		return value == null || value.isNull() ? null : value.asText();
	}

	static String required(JsonNode node, String field) throws ApiError {
		String value = text(node, field);
		if (value == null) {
			throw new ApiError(400, "60", field + " is required");
		}
		return value;
	}

	static String upper(String text) {
		return text == null ? null : text.toUpperCase(Locale.ROOT);
	}

	static ArrayNode copies(Iterable<ObjectNode> items) {
		ArrayNode array = NODES.arrayNode();
		for (ObjectNode item : items) {
			array.add(item.deepCopy());
		}
		return array;
	}

	private String newKey(String prefix) {
		return prefix + sequence.incrementAndGet();
	}

	private String newToken() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			builder.append(String.format(Locale.ROOT, "%02x", b));
		}
		return builder.toString();
	}

	/** A 12-digit membership number (fits a UPC-A / EAN-13 barcode). */
	private String newMembershipNumber() {
		return String.format(Locale.ROOT, "9%011d", sequence.incrementAndGet());
	}
}
