package request;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;

/**
 * One request to the platform: the consumer it is made for (its user name and password
 * authenticate the call; null sends none), the channel and white-label version of the app, the
 * body (serialized to JSON; a String is sent as it is; null sends none) and the device location.
 */
public final class RequestParams {

	public final ConsumerResource consumer;

	public final String channelKey;

	public final Object body;

	public final String whitelabelVersion;

	public final Location location;

	public RequestParams(ConsumerResource consumer, String channelKey, Object body, String whitelabelVersion,
			Location location) {
		this.consumer = consumer;
		this.channelKey = channelKey;
		this.body = body;
		this.whitelabelVersion = whitelabelVersion;
		this.location = location;
	}
}
