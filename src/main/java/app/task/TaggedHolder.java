/*
 * Packs many unrelated small adapters into one class. The value field holds the object a role
 * works on, and kind, set at construction, names the role. Methods cast value to the type they
 * expect without checking, so calling one that does not match how the holder was built fails with
 * ClassCastException or NullPointerException. Among the methods only onSuccess, size3, apply and
 * toString branch on kind; the rest rely on the caller having built the right holder. Roles
 * include a latch, a list collector, a Uri builder, a certificate chain builder, an HTTP call
 * wrapper, Facebook login handling and map marker clicks.
 */
package app.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import app.ui2.MapFragmentHolder;
import app.ui2.RegistrationFragment;
import app.ui2.SiteClusterRenderer;
import app.ui2.SiteLocatorFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterItem;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.DeferredTask;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.AccessTokenType;
import com.urbanairship.actions.WalletLoadingActivity;

import i9.v_2;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kg.o_2;

import nb.x_2;

import ol.j_2;

import platform.PlatformException;

import request.RequestParams;

import response.CommandResponse;

import typeref.ResponseType;

import com.facebook.login.LoginResult;

import rf.m_2;

import yf.q_2;

/**
 * Multi-purpose holder; what it holds and does depends on {@code kind}.
 */
public final class TaggedHolder implements ValueCallback, FailureCallback, lb.a_2, GoogleMap.OnInfoWindowClickListener, com.google.android.gms.tasks.OnCompleteListener, d0_2, bg.d_2, n.a_2, kg.b_2, com.facebook.FacebookCallback {

	/**
	 * Its type depends on kind and is never checked before the casts below.
	 */
	public Object value;
	public int kind;

	/**
	 * Stores both as given, so the caller must pair value with a kind whose methods cast it
	 * correctly.
	 */
	public TaggedHolder(Object value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	/**
	 * Kind 11 gets an EAN13Writer and kind 18 a j_2 with three message converters. Every other kind, 20
	 * included, leaves value null.
	 */
	public TaggedHolder(int v1, int v2) {
		// v2 is never read; only v1 decides what value becomes.
		kind = v1;

		// Kind 11 backs encode, which delegates to this writer.
		if (kind == 11) value = new com.google.zxing.oned.EAN13Writer();
		else if(kind == 18) {
			// Kind 18 builds the j_2 that execute later calls b on.
			value = new j_2();
			((j_2) value).g = new mf.c_2();
			final ArrayList messageConverters = new ArrayList<>();
			messageConverters.add(new kl.b_2());
			messageConverters.add(new jl.c_2());
			messageConverters.add(new jl.b_2(1));
			j_2 template = (j_2) value;
			x4.j_2.x("'messageConverters' must not be empty", messageConverters);
			ArrayList converters = template.f;
			// The identity check keeps clear from emptying the source list when both are the same
			// object, which would leave no converters at all.
			if (converters != messageConverters) {
				converters.clear();
				converters.addAll(messageConverters);
			}
		} else if(kind != 20) value = null;
	}

	/**
	 * Kind 28 collector used by spread, add2 and toArray2; v is only the initial capacity, so the
	 * list starts empty.
	 */
	public TaggedHolder(int v) {
		kind = 28;
		value = new ArrayList(v);
	}
	/**
	 * With a null uri value stays null, which makes the append methods no-ops and build2 return
	 * null.
	 */
	public TaggedHolder(String uri) {
		kind = 23;
		if (uri != null) value = Uri.parse(uri).buildUpon();
	}

	/**
	 * Goes through the generic constructor, so value is the Gson that fromJson uses.
	 */
	public TaggedHolder(Gson gson) {
		this(gson, 8);
		kind = 8;
	}

	public TaggedHolder(ji.d_2 f) {
		kind = 29;
		value = f;
	}

	/**
	 * Kind 0: a latch of count 1, released by the first onSuccess or onFailure; later countDown
	 * calls have no further effect.
	 */
	public TaggedHolder() {
		kind = 0;
		value = new CountDownLatch(1);
	}

	/**
	 * Ignores kind and the exception and always counts down, so it only suits a kind 0 holder.
	 */
	@Override
	public void onFailure(Exception e) {
		((CountDownLatch) value).countDown();
	}

	@Override
	public void onSuccess(Object result) {
		// Kind 0 releases the latch; every other kind treats result as a Facebook LoginResult and
		// value as a RegistrationFragment.
		switch (kind) {
			case 0:
				((CountDownLatch) value).countDown();
				break;
			default:
				final LoginResult loginResult = (LoginResult) result;
				RegistrationFragment fragment = (RegistrationFragment) value;
				// Hides the social sign-in buttons and the separator while the login runs;
				// onLoginFailed calls showSocialLoginButtons on failure.
				fragment.facebookSignInButton.setVisibility(View.GONE);
				fragment.googleSignInButton.setVisibility(View.GONE);
				fragment.orContainer.setVisibility(View.GONE);
				((RegistrationFragment) value).getWhiteLabelApplication().analyticsTracker.logEventParams(AnalyticsEvent.SIGN_IN, "facebookLoginComplete");
				((RegistrationFragment) value).facebookToken = loginResult.getAccessToken().getToken();
				((RegistrationFragment) value).getWhiteLabelApplication().appPreferences.setFacebookUser(true);
				AppPreferences preferences = ((RegistrationFragment) value).getWhiteLabelApplication().appPreferences;
				preferences.preferences.edit().putString(AppPreferences.facebookToken, ((RegistrationFragment) value).facebookToken).apply();
				((RegistrationFragment) value).getWhiteLabelApplication().analyticsTracker.logEventParams(AnalyticsEvent.SIGN_IN, "facebookLoginStarted");
				ql.b_2.a.b("Logging in via facebook...", new Object[0]);
				((RegistrationFragment) value).showProgressFor("Logging in");
				// If the token taken from the login result is null, it tries the one stored in
				// preferences under AppPreferences.facebookToken.
				if (((RegistrationFragment) value).facebookToken == null) {
					((RegistrationFragment) value).facebookToken = ((RegistrationFragment) value).getWhiteLabelApplication().appPreferences.preferences.getString(AppPreferences.facebookToken, null);
				}
				// Wraps the token as a FACEBOOK-type AccessToken and passes it, with the
				// fragment's facebookCallback, to loginConsumer, which carries the flow on.
				AccessToken.Builder builder = new AccessToken.Builder();
				builder.setType(AccessTokenType.FACEBOOK).setAccessToken(((RegistrationFragment) value).facebookToken);
				((RegistrationFragment) value).getSdk().loginConsumer(((RegistrationFragment) value).facebookCallback, builder.build());
				break;
		}
	}

	/**
	 * Kind 11 only: any format but UPC_A throws, so contents are always encoded as EAN_13 with a
	 * leading 0, e.g. 01234567890 becomes 001234567890.
	 */
	public com.google.zxing.common.BitMatrix encode(final String contents, final com.google.zxing.BarcodeFormat format, final int width, final int height, final EnumMap hints) throws com.google.zxing.WriterException {
		if (format != com.google.zxing.BarcodeFormat.UPC_A) {
			throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
		}
		// UPC-A is encoded as EAN-13 with a leading zero.
		return ((com.google.zxing.oned.EAN13Writer) value).encode(kotlin.jvm.internal.Intrinsics.stringPlus("0", contents), com.google.zxing.BarcodeFormat.EAN_13, width, height, hints);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// value must be the SiteClusterRenderer; its itemInfoWindowClickListener is cast to
		// MapFragmentHolder, so a listener of any other type throws here.
		SiteClusterRenderer renderer = (SiteClusterRenderer) value;
		MapFragmentHolder requestor = (MapFragmentHolder) renderer.itemInfoWindowClickListener;
		// With no listener set the click is ignored.
		if (requestor != null) {
			// Every clustered item is assumed to be a SiteClusterItem, whose site is opened in the
			// map fragment.
			final ClusterItem item = renderer.getClusterItem(marker);
			SiteClusterItem siteClusterItem = (SiteClusterItem) item;
			ql.b_2.a.b("Cluster item info window clicked!", new Object[0]);
			requestor.mapFragment.showSiteDetail(siteClusterItem.site);
		}
	}

	/** A failed Facebook login (kind 15, the registration form's Facebook button). */
	@Override
	public void onError(com.facebook.FacebookException error) {
		// Handled like any failed attempt: a failure toast, then the social login buttons come
		// back.
		onLoginFailed();
	}

	public void onLoginFailed() {
		WhiteLabelViewUtils.showResourceToast(((RegistrationFragment) value).getContext(), R.string.EE_LOGIN_REGISTER_FAILED);
		((RegistrationFragment) value).showSocialLoginButtons();
	}

	/**
	 * Reads field a of the m_2 result as the target Uri and field b as the failure marker; the
	 * WalletLoadingActivity in value is finished only on the close path, not after startActivity.
	 */
	@Override
	public void g(Object result) {
		final m_2 walletResult = (m_2) result;
		final Uri uri = walletResult.a;
		// on error or without url we close
		if (walletResult.b != null || uri == null) ((WalletLoadingActivity) value).finish();
		else {
			// valid data, open the url
			final Intent intent = new Intent("android.intent.action.VIEW", uri);
			((WalletLoadingActivity) value).startActivity(intent);
		}
	}

	/**
	 * Appends the items of an array, a Collection, another Iterable or an Iterator to the kind 28
	 * list, checked in that order so collections use addAll; null adds nothing and any other type
	 * throws UnsupportedOperationException.
	 */
	public void spread(Object source){
		if(source == null) return;
		if(source instanceof Object[]) {
			Object[] array = (Object[]) source;
			// Empty arrays skip the capacity bump; otherwise capacity grows once to fit them all,
			// e.g. size 3 plus 4 elements reserves 7.
			if(array.length > 0) {
				((ArrayList) value).ensureCapacity(((ArrayList) value).size() + array.length);
				Collections.addAll(((ArrayList) value), array);
			}
		} else if(source instanceof Collection)((ArrayList) value).addAll((Collection) source);
		else if(source instanceof Iterable) for (Object o : (Iterable<?>) source) ((ArrayList) value).add(o);
		else if(source instanceof Iterator) {
			Iterator<?> iterator = (Iterator<?>) source;
			while (iterator.hasNext()) ((ArrayList) value).add(iterator.next());
		} else throw new UnsupportedOperationException("Don't know how to spread " + source.getClass());
	}

	/**
	 * Like the two methods below, a no-op when the holder was built from a null uri.
	 */
	public void appendEncodedPath(String p) {
		if (value != null) ((Uri.Builder) value).appendEncodedPath(p);
	}

	/**
	 * Unlike appendEncodedPath, this encodes p before appending it.
	 */
	public void appendPath(String p) {
		if (value != null) ((Uri.Builder) value).appendPath(p);
	}

	/**
	 * The parameter named value shadows the field, hence this.value for the builder.
	 */
	public void appendQueryParameter(String param, String value) {
		if (this.value != null) ((Uri.Builder) this.value).appendQueryParameter(param, value);
	}

	/**
	 * Returns null, not an empty Uri, for a holder built from a null string.
	 */
	public Uri build2() {
		return value == null ? null : ((Uri.Builder) value).build();
	}

	/**
	 * Logs an event named _ae with origin clx and the given params through the analytics connector
	 * in value.
	 */
	@Override
	public void c(Bundle params) {
		((com.google.firebase.analytics.connector.AnalyticsConnector) value).logEvent("clx", "_ae", params);
	}

	/**
	 * Returns a certificate chain from the local trust roots to {@code certificate}. This throws if
	 * a trusted chain cannot be found.
	 */
	public ArrayList buildCertChain(List certificate) throws SSLPeerUnverifiedException {
		// Peer certificate(s)
		final ArrayDeque<X509Certificate> queue = new ArrayDeque<>(certificate);
		// The first peer certificate starts the chain; the rest stay in the queue as candidate
		// intermediates.
		final ArrayList result = new ArrayList();
		result.add(queue.removeFirst()); // throws NoSuchElementException

		boolean foundValidCert = false;
		// At most 9 passes, each trying to add one signer for the last certificate in result.
		for (int c = 0; c < 9; c++) {
			final X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

			// If this cert has been signed by a trusted cert, use that. Add it to the end of the chain.
			X509Certificate signingCert = ((okhttp3.internal.tls.TrustRootIndex) value).findByIssuerAndSignature(toVerify);
			if (signingCert != null) {
				// When the chain is only the leaf and the leaf is its own trusted signer, it is
				// not added a second time.
				if (result.size() > 1 || !toVerify.equals(signingCert)) {
					result.add(signingCert);
				}

				// A self-signed trusted cert ends the chain.
				boolean selfSigned = false;
				// Self-signed needs both issuer equal to subject and a successful verify with its
				// own key; a failed verify just leaves the chain open.
				if (signingCert.getIssuerDN().equals(signingCert.getSubjectDN())) {
					try {
						signingCert.verify(signingCert.getPublicKey());
						selfSigned = true;
					} catch (GeneralSecurityException ignored) {
					}
				}
				if (selfSigned) return result;
				// Once a trusted certificate is reached, running out of signers later returns the
				// chain instead of throwing.
				foundValidCert = true;
				continue;
			}

			// Search for the certificate in the chain that signed this certificate.
			boolean foundCertFromQueue = false;
			// Linear search of the remaining intermediates; a subject match whose key fails to
			// verify is skipped, and a used one is removed so it cannot be picked twice.
			for (Iterator i = queue.iterator(); i.hasNext();) {
				X509Certificate signingIntermediate = (X509Certificate) i.next();
				if (toVerify.getIssuerDN().equals(signingIntermediate.getSubjectDN())) {
					try {
						toVerify.verify(signingIntermediate.getPublicKey());
						foundCertFromQueue = true;
					} catch (GeneralSecurityException ignored) {
					}
					if (foundCertFromQueue) {
						i.remove();
						result.add(signingIntermediate);
						break;
					}
				}
			}

			// No signer in the trust index or in the queue: this throws only if no trusted
			// certificate was ever reached.
			if (!foundCertFromQueue) {
				// We could not build this cert back to anything we know, so bail.
				if (!foundValidCert) throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
				return result;
			}
		}

		// Reached after 9 passes without a self-signed root or a dead end.
		throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
	}

	/**
	 * A null json gives null without touching Gson; otherwise Gson reads the tree through a
	 * JsonTreeReader.
	 */
	public Object fromJson(JsonElement json, Class classOfT) {
		final Gson builder = (Gson) value;
		return json == null ? null : builder.fromJson(new JsonTreeReader(json), classOfT);
	}

	@Override
	public void onCancel() {
		// Facebook login cancelled: after 100 ms, a Handler on the current thread's Looper runs a
		// DeferredTask built with this and 3.
		new Handler().postDelayed(new DeferredTask(this, 3), 100L);
	}

	@Override
	public void onComplete(com.google.android.gms.tasks.Task task) {
		// Only logs the outcome; a failed task is neither rethrown nor retried.
		ql.b_2.a.b("Removed all geofences, task was successful: %s", new Object[]{task.isSuccessful()});
	}

	public void writeJson(Writer writer, Object converter) throws IOException {
		// The yb.e_2 gets writer plus the four fields a to d of the yb.d_2 in value; its b is
		// flushed last so nothing written stays in it.
		final yb.e_2 writer2 = new yb.e_2(writer, ((yb.d_2) value).a, ((yb.d_2) value).b, ((yb.d_2) value).c, ((yb.d_2) value).d);
		writer2.g(converter);
		writer2.i();
		writer2.b.flush();
	}

	@Override
	public Object q(int status, String payload, Map metadata) {
		// Returns the channel_id string from the payload when ng.h_2.m accepts the status, else
		// null.
		if (ng.h_2.m(status)) return eg.g_2.m(payload).k().h("channel_id").h();
		return null;
	}

	public int size3() {
		// Kind 10 holds a com.google.protobuf.h_2; every other kind is taken as an ArrayList, so a
		// holder of another type throws.
		switch(kind)
		{
			case 10:
			return ((com.google.protobuf.h_2) value).size();
		default:
		return ((ArrayList) value).size();
		}
	}

	/**
	 * Like spread, this and toArray2 assume the kind 28 list.
	 */
	public void add2(Object value2) {
		((ArrayList) value).add(value2);
	}

	public Object[] toArray2(Object[] a) {
		return ((ArrayList) value).toArray(a);
	}

	/**
	 * Every exception leaves as a PlatformException: platform ones are logged and rethrown as they
	 * are, ol.h_2 is wrapped unlogged, and anything else is logged and wrapped.
	 */
	public CommandResponse execute(String url, int httpMethod, RequestParams uri, ResponseType clazz, Object... parameters) {
		try {
			final String methodName = e6.n_2.w(httpMethod);
			final gl.e_2 method = gl.e_2.valueOf(methodName);
			// The timing covers only the call to b and is logged in milliseconds.
			final long startTime = System.currentTimeMillis();
			CommandResponse result = ((j_2) value).b(url, method, uri, clazz, parameters);
			ql.b_2.a.b("Server roundtrip: " + (System.currentTimeMillis() - startTime) + " ms", new Object[0]);
			return result;
		} catch (PlatformException e) {
			ql.b_2.a.d(e, "Platform Exception when executing", new Object[0]);
			throw e;
		} catch (ol.h_2 e) {
			// An SSLHandshakeException cause becomes the direct cause of the PlatformException
			// instead of the ol.h_2 around it.
			if (e.getCause() instanceof SSLHandshakeException) throw new PlatformException(e.getCause());
			else throw new PlatformException(e);
		} catch (Exception e) {
			ql.b_2.a.d(e, "General Exception when executing : %s", new Object[] { e.getMessage()});
			throw new PlatformException(e);
		}
	}

	public void onUncaughtException(h7.j_2 settings, Thread thread, Throwable ex) {
		final nb.k_2 r = (nb.k_2) value;
		// Holding the lock of the nb.k_2 for the whole handling makes concurrent uncaught
		// exceptions run one at a time.
		synchronized (r) {
			final String threadName = thread.getName();
			String message = "Handling uncaught exception \"" + ex + "\" from thread " + threadName;
			if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", message, null);

			final long timestamp = System.currentTimeMillis();
			// Schedules an nb.g_2 with the time, exception, thread and settings on r.d, then
			// passes the task to x_2.a; a TimeoutException or any other exception from it is only
			// logged.
			final v_2 task = r.d.h(new nb.g_2(r, timestamp, ex, thread, settings));
			try {
				x_2.a(task);
			} catch (TimeoutException e) {
				Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
			} catch (Exception e) {
				Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
			}
		}
	}

	public o_2 postOnMain(Runnable runnable) {
		final o_2 task = new o_2();
		// value must be a Looper; the runnable is posted to it wrapped in a kg.e_2 with the new
		// o_2, which is returned without waiting for the post to run.
		new Handler((Looper) value).post(new kg.e_2(this, task, runnable, 1));
		return task;
	}

	public void replaceItems(List callbacks) {
		// Clearing and refilling under the fragment's lock means code holding that same lock never
		// sees the list half replaced.
		synchronized (((SiteLocatorFragment) value).lock) {
			((SiteLocatorFragment) value).pendingCallbacks.clear();
			((SiteLocatorFragment) value).pendingCallbacks.addAll(callbacks);
		}
	}

	@Override
	public Object apply(Object objectSingleSource2) {
		// Kind 22 flattens a list of lists; no items gives an empty list, otherwise one element
		// from q_2.b, e.g. [[a],[b,c]] becomes a single q_2.b([a,b,c]).
		switch(kind) {
			case 22:
				List<List> listOfAssetsSourceTypes = (List<List>) objectSingleSource2;
				ArrayList sites = new ArrayList<>();
				for (List list : listOfAssetsSourceTypes) {
					sites.addAll(list);
				}
				return sites.isEmpty() ? Collections.emptyList() : Collections.singletonList(q_2.b(sites));
			case 24:
				// Kind 24 hands value to the emitter through b, then calls a, and returns a new
				// o_2.
				final kg.l_2 emitter = (kg.l_2) objectSingleSource2;
				emitter.b(value);
				emitter.a();
				return new o_2();
			default:
				// Other kinds copy the collection and sort the copy with lg.e_2.n, so the input
				// keeps its order; each element's c goes to the b0_2 in that sorted order, and its
				// a() is returned.
				Collection<mg.e_2> collection = (Collection<mg.e_2>) objectSingleSource2;
				List<mg.e_2> list = new ArrayList<>(collection);
				Collections.sort(list, lg.e_2.n);
				final b0_2 assetTypes = eg.c_2.g();
				for (mg.e_2 assetType : list) {
					assetTypes.g(assetType.c);
				}
				return assetTypes.a();
		}
	}

	@Override
	public String toString() {
		// Kind 6 holds a URL and prints it; other kinds use Object's default.
		switch(kind) {
			case 6:
				return ((URL) value).toString();
			default:
				return super.toString();
		}
	}
}
