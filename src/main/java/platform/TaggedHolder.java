package platform;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResourceWrapper;
import com.vallera.podifi.android.lib.resource.core.SearchResource;
import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;

import java.util.Map;

import format.StringFormatter;
import location.LocationProvider;
import request.RequestParams;
import response.CommandResponse;
import rest.RestClient;
import timber.log.Timber;
import typeref.ResponseType;

/**
 * Client of the platform API: the SDK configuration (server URL, channel key, white-label
 * version), the REST client that sends the requests and the location provider whose location goes
 * with them. The commands read these three under several names (value/config,
 * extra/requestExecutor, holder/locationProvider/locationSource); each pair names the same object.
 */
public final class TaggedHolder {

	/** The SDK configuration. */
	public final PodifiSdkConfiguration value;

	/** The SDK configuration (same object as value). */
	public final PodifiSdkConfiguration config;

	/** The REST client. */
	public final RestClient extra;

	/** The REST client (same object as extra). */
	public final RestClient requestExecutor;

	/** The location provider. */
	public final LocationProvider holder;

	/** The location provider (same object as holder). */
	public final LocationProvider locationProvider;

	/** The location provider (same object as holder). */
	public final LocationProvider locationSource;

	public TaggedHolder(PodifiSdkConfiguration configuration, RestClient restClient, LocationProvider locationProvider) {
		this.value = configuration;
		this.config = configuration;
		this.extra = restClient;
		this.requestExecutor = restClient;
		this.holder = locationProvider;
		this.locationProvider = locationProvider;
		this.locationSource = locationProvider;
	}

	/** Puts the location's latitude and longitude into a request body; a null location puts nothing. */
	public static void putLocation(Map map, Location location) {
		if (location != null) {
			map.put("latitude", location.getLatitude());
			map.put("longitude", location.getLongitude());
		}
	}

	private String url(String template) {
		return StringFormatter.build(value, new StringBuilder(), template);
	}

	/** A request for the consumer with the body, sent with the provider's current location. */
	private RequestParams params(ConsumerResource consumer, Object body) {
		Location location = holder != null ? holder.getLocation() : null;
		return new RequestParams(consumer, value.getChannelKey(), body, value.getWhitelabelVersion(), location);
	}

	/** Sends one request through the REST client; a failure is thrown as PlatformException. */
	public CommandResponse request(String url, int method, RequestParams request, ResponseType responseType,
			Object... uriVariables) {
		Timber.d("Request %s", url);
		return extra.execute(url, method, request, responseType, uriVariables);
	}

	/** Searches the platform for the consumer (null: anonymous); null when the answer has no body. */
	public SearchResultResource searchResults(ConsumerResource consumer, SearchResource search) throws PlatformException {
		CommandResponse response = request(url("search/"), RestClient.POST, params(consumer, search),
				new ResponseType(SearchResultResource.class));
		return (SearchResultResource) response.body;
	}

	/** Same as searchResults. */
	public SearchResultResource search(ConsumerResource consumer, SearchResource search) throws PlatformException {
		return searchResults(consumer, search);
	}

	/**
	 * Logs the consumer in with its user name (or email) and password; the consumer the server
	 * returns keeps the password it was logged in with.
	 */
	public ConsumerResource fetchConsumer(ConsumerResource consumer) throws PlatformException {
		CommandResponse response = request(url("core/channel/{channelKey}/consumer/login"), RestClient.POST,
				params(consumer, consumer), new ResponseType(ConsumerResourceWrapper.class), value.getChannelKey());
		ConsumerResourceWrapper wrapper = (ConsumerResourceWrapper) response.body;
		ConsumerResource result = wrapper != null ? wrapper.getConsumer() : null;
		if (result != null && result.getPassword() == null) {
			result.setPassword(consumer.getPassword());
		}
		return result;
	}

	/** Sends one stored loyalty event (a stamp or points at a site); true when the server took it. */
	public boolean syncLoyaltyEvent(ConsumerResource consumer, LoyaltyEventResource event) throws PlatformException {
		CommandResponse response = request(url("search/wallet/{channelKey}/loyalty/{schemeKey}/event"), RestClient.POST,
				params(consumer, event), null, value.getChannelKey(), event.getLoyaltySchemeKey());
		return response.error != null && response.error.errorCode != null && response.error.errorCode.isSuccess();
	}

	/** Sends the consumer's profile and device; the consumer the server returns keeps the password. */
	public ConsumerResource updateConsumer(ConsumerResource consumer) throws PlatformException {
		CommandResponse response = request(url("core/consumer/{userKey}"), RestClient.PUT, params(consumer, consumer),
				new ResponseType(ConsumerResourceWrapper.class), consumer.getUserKey());
		ConsumerResourceWrapper wrapper = (ConsumerResourceWrapper) response.body;
		ConsumerResource result = wrapper != null ? wrapper.getConsumer() : null;
		if (result != null && result.getPassword() == null) {
			result.setPassword(consumer.getPassword());
		}
		return result;
	}
}
