/*
 * Gathers many unrelated behaviours into one class: map marker and info-window handlers, Facebook
 * login callbacks, a flat name/value string array, protobuf field writers, a prefix-integer byte
 * encoder, module lookup over UAirship components, barcode detection handling, Kotlin type
 * enhancement for nullability and mutability, zxcvbn password scoring and a country dial-code
 * table. Each constructor sets kind and stores in target the object that one behaviour works on.
 * Most methods cast target to the type they expect, so an instance may only be used through the
 * methods that match how it was built; any other call fails at the cast. kind also picks branches
 * inside q, apply, toString and combineLists. target is the only state kept between calls:
 * getByGroup fills it lazily, and the protobuf constructor links its output back to this writer.
 */
package app.dispatch2

import android.database.Cursor
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.k3_2

import androidx.appcompat.widget.SearchView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.protobuf.f1_2
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.DeferredTask
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences
import com.vallera.podifi.android.sdk.model.AccessToken
import com.vallera.podifi.android.sdk.model.AccessTokenType
import com.vallera.podifi.android.sdk.model.Site
import com.urbanairship.UAirship

import e6.o_2

import app.ui2.LoginFragment
import app.push.ui.Navigator
import app.push.ui.StampStatus
import app.ui2.RetryAction
import app.ui2.SiteClusterRenderer
import app.ui2.SiteLocatorFragment

import java.io.IOException
import java.util.Arrays
import java.util.Collections

import ji.p0_2
import ji.u

import k9.m_2

import ke.p_2
import ke.r_2

import o2.n_2

import okhttp3.Route as e0_2

import qf.b0_2

import com.facebook.login.LoginResult

import com.nulabinc.zxcvbn.Context
import com.nulabinc.zxcvbn.Feedback
import com.nulabinc.zxcvbn.Scoring
import com.nulabinc.zxcvbn.StandardDictionaries
import com.nulabinc.zxcvbn.StandardKeyboards
import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.TimeEstimates
import com.nulabinc.zxcvbn.WipeableString
import com.nulabinc.zxcvbn.guesses.DictionaryGuess
import com.nulabinc.zxcvbn.matchers.Dictionary
import com.nulabinc.zxcvbn.matchers.Match
import com.nulabinc.zxcvbn.matchers.OmnibusMatcher

import scanner.BarcodeScannerFragment

import com.facebook.FacebookCallback
import com.facebook.FacebookException

import app.typeparams.a0_2
import app.typeparams.e1_2
import app.typeparams.g0_2
import app.typeparams.g1_2
import app.typeparams.k0_2
import app.typeparams.o0_2
import app.typeparams.w0_2

import zi.w_2
import zi.x_2

/**
 * Implements many listener and callback interfaces at once, but an instance serves only the ones
 * that fit the object in target. Registering one instance for two roles would make one of them
 * cast target to the wrong type.
 */
class PasswordStrengthChecker : GoogleMap.OnMarkerClickListener, v1.j_2, FacebookCallback<LoginResult>, k3_2, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter, bg.d_2, n.a_2, b0_2, kg.b_2, u, SearchView.OnQueryTextListener {
    // Selects which of the behaviours merged into this class an instance provides.
    @JvmField
    var kind: Int = 0

    /**
     * Holds the object the current behaviour works on: a view, a fragment, a renderer, a string
     * array, a zxcvbn Context, a set of routes, a protobuf output, a byte sink or the cached
     * component groups. The (Int) constructor leaves it null for kind 19, and getByGroup depends
     * on that null to build its cache.
     */
    @JvmField
    var target: Any? = null

    /**
     * The source argument is not read; only kind 21 and the fixed value from c5.n_2.t_3 are
     * stored.
     */
    constructor(source: e6.n_2) {
        this.kind = 21
        this.target = c5.n_2.t_3
    }

    /**
     * Resolves the clicked marker in two linear scans. The first scan finds the site key in the
     * view's markers map by comparing marker ids, and the second finds the Site whose key equals
     * it. Both are then handed to the Navigator.
     */
    override fun onInfoWindowClick(marker: Marker) {
        // Markers are matched to site keys by comparing marker ids. A marker missing from the map,
        // or a key with no Site in sites, leaves site null, and then no callback is made.
        ql.b_2.a.b("On marker click! id:" + marker.id + " markers map size:" + (this.target as LoyaltyTrailMapView).markers.size)
        var site: Site? = null
        var siteKey: String? = null
        // The scan stops at the first entry whose marker id matches, so if two keys map to markers
        // with the same id, the earlier key in iteration order is used.
        for (o in ((this.target as LoyaltyTrailMapView).markers as Map<*, *>).entries) {
            ql.b_2.a.b("marker entry key:" + (o.key as String) + " value id:" + (o.value as Marker).id)
            if ((o.value as Marker).id.equals(marker.id)) {
                siteKey = o.key as String
                ql.b_2.a.b("Marker's site key:" + siteKey)
                break
            }
        }
        ql.b_2.a.b("Site key from markers map:" + siteKey)
        // A null key skips the site scan entirely, so site stays null and no callback is made.
        if (siteKey != null) {
            // When the iterator runs out, site is set back to null, so the last Site examined is
            // not used by mistake when none of the keys matched.
            val it: Iterator<*> = (this.target as LoyaltyTrailMapView).sites.keys.iterator()
            while (true) {
                if (!it.hasNext()) {
                    site = null
                    break
                }
                site = it.next() as Site
                if (site.getSiteKey().equals(siteKey)) {
                    break
                }
            }
        }
        // navigatorRef may be absent or may yield null from get(); in either case the click has no
        // effect.
        val listener: Navigator? = (this.target as LoyaltyTrailMapView).navigatorRef?.get() as Navigator?
        if (listener != null) {
            var str: String? = null
            // The transaction id is passed only when the site's StampStatus is AVAILABLE. For
            // example, a site with any other status, or with no status, is opened as
            // openSiteLocation(site, null).
            if (site != null
                && (this.target as LoyaltyTrailMapView).sites.get(site) != null
                && StampStatus.AVAILABLE == (this.target as LoyaltyTrailMapView).sites.get(site)
            ) {
                str = (this.target as LoyaltyTrailMapView).loyaltyScheme.getLoyaltyPoints().getTransactionId()
            }
            if (site != null) {
                listener.openSiteLocation(site, str)
            }
        }
    }

    /**
     * The toast needs a Context, so a failure that arrives after the fragment has lost its context
     * is dropped without a message.
     */
    override fun onError(error: FacebookException) {
        if ((this.target as LoginFragment).getContext() != null) {
            WhiteLabelViewUtils.showResourceToast((this.target as LoginFragment).getContext(), R.string.EE_LOGIN_REGISTER_FAILED)
        }
    }

    /**
     * Kind 3 keeps names and values in one flat array, with name i at slot 2i. With
     * ["a","1","b","2"], getKey(1) reads slot 2 and returns "b". getKey(2) asks for slot 4, which
     * is past the end, so it returns null. A negative i, or an i so large that i * 2 overflows to
     * a negative number, also returns null.
     */
    fun getKey(i: Int): String? {
        val i2 = i * 2
        if (i2 < 0 || i2 >= (this.target as Array<String?>).size) {
            return null
        }
        return (this.target as Array<String?>)[i2]
    }

    /**
     * Value i sits at slot 2i+1, right after its name. With ["a","1","b","2"], getValue(1) returns
     * "2" and getValue(2) returns null.
     */
    fun getValue(i: Int): String? {
        val i2 = i * 2 + 1
        if (i2 < 0 || i2 >= (this.target as Array<String?>).size) {
            return null
        }
        return (this.target as Array<String?>)[i2]
    }

    /**
     * The count uses integer division, so a trailing name that has no value is not counted. For
     * example, an array of size 5 gives 2.
     */
    fun getCount(): Int {
        return (this.target as Array<String?>).size / 2
    }

    /**
     * Inflates a new view on each call with no parent, and copies the marker title into it. The !!
     * throws if the layout has no view with that id. getInfoWindow returns null, so under the Maps
     * InfoWindowAdapter contract the map draws its default frame around this view.
     */
    override fun getInfoContents(marker: Marker): View {
        ql.b_2.a.b("Getting info window...")
        val view: View = (this.target as LayoutInflater).inflate(R.layout.fragment_sitelocator_infowindow, null)
        (view.findViewById<TextView>(R.id.fragment_sitelocator_infowindow_title))!!.text = marker.title
        return view
    }

    /**
     * The cast requires obj to be a Boolean or null; any other result type throws
     * ClassCastException.
     */
    override fun o(obj: Any?) {
        qf.n_2.g("Finished processing notification intent with result %s.", obj as Boolean?)
    }

    /**
     * Handler() binds to the calling thread's Looper, so onCancel must run on a thread that has
     * one, such as the main thread. The DeferredTask with code 2 runs 100 ms later on that thread.
     */
    override fun onCancel() {
        Handler().postDelayed(DeferredTask(this, 2), 100L)
    }

    /**
     * Returns true only when a click listener is set. Under the GoogleMap contract, true means the
     * click is consumed, so the map skips its own camera move and info window. This method moves
     * the camera itself instead, after showing and highlighting the site. With no listener it
     * returns false, and the map handles the click in its usual way.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val renderer = this.target as SiteClusterRenderer
        val listener = renderer.itemClickListener as RetryAction?
        var result = false
        // item!! throws NullPointerException if the renderer has no cluster item for this marker.
        if (listener != null) {
            val clusterItem = renderer.getClusterItem(marker)
            val item = clusterItem as SiteClusterItem?
            val fragment = listener.target
            ql.b_2.a.b("Cluster item clicked:%s", item)
            fragment.showSite(item!!.site)
            fragment.highlightMarker(item)
            val site: Site = item.site
            val latLng = LatLng(site.getLocation().getLatitude(), site.getLocation().getLongitude())
            val cameraUpdate = CameraUpdateFactory.newLatLng(latLng)
            val map = listener.listener
            map.animateCamera(cameraUpdate)
            result = true
        }
        return result
    }

    /**
     * Kind 12 extracts a redirect target; every other kind passes the headers on to vf.f_2.
     */
    override fun q(status: Int, body: String?, headers: Map<*, *>?): Any? { val map = headers as Map<String?, List<String?>?>?
        when (this.kind) {
            12 -> {
                // status / 100 == 3 picks out 3xx codes. For example, 302 returns the first
                // Location value, while 200 returns null, as does a 302 whose headers lack a
                // "Location" key with that exact case.
                if (status / 100 != 3 || map == null || map["Location"] == null) {
                    return null
                }
                return (map["Location"])?.get(0)
            }
            else -> {
                // Null headers are replaced by an empty map, so vf.f_2 never receives null.
                val headers = map ?: Collections.emptyMap()
                return vf.f_2(headers)
            }
        }
    }

    /**
     * Returning null makes the map use its default window frame and ask getInfoContents for the
     * content.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    // Kind 9: the site locator's search box. A submit searches the sites in the results panel,
    // which opens first when it is closed; a change searches while the panel is open.
    override fun onQueryTextSubmit(query: String?): Boolean {
        (this.target as SiteLocatorFragment).searchSites(query)
        // Returning true tells SearchView that the query was handled, so it does not start its own
        // search action.
        return true
    }

    /**
     * While the panel is closed, typing changes nothing, yet the method still returns true and so
     * marks the change as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val fragment = this.target as SiteLocatorFragment
        // searchPanelShown is set while the panel is open.
        if (fragment.searchPanelShown) {
            fragment.searchSites(newText)
        }
        return true
    }

    /**
     * Only kind 3 prints its contents; every other kind falls back to the default Any.toString.
     */
    override fun toString(): String {
        if (this.kind != 3) {
            return super.toString()
        }
        // Writes one "name: value" line per pair. For example, ["a","1","b","2"] gives "a: 1\nb:
        // 2\n", and an empty array gives "".
        val sb = StringBuilder()
        val count: Int = getCount()
        for (i in 0 until count) {
            sb.append(getKey(i))
            sb.append(": ")
            sb.append(getValue(i))
            sb.append("\n")
        }
        return sb.toString()
    }

    /**
     * An IOException from loading the dictionaries and keyboards is rethrown unchecked as
     * IllegalStateException.
     */
    constructor() {
        // Kind 2 is the password checker used by checkStrength.
        this.kind = 2
        try {
            // Dictionaries and keyboards are keyed by their name in load order. If two share a
            // name, associateByTo keeps the later one.
            val instance = Context(StandardDictionaries.loadAllDictionaries().associateByTo(LinkedHashMap()) { it.name }, StandardKeyboards.loadAllKeyboards().associateByTo(LinkedHashMap()) { it.name })
            this.target = instance
        } catch (e2: IOException) {
            throw IllegalStateException(e2)
        }
    }

    /**
     * This group of u setters returns this without storing any argument, so a chain of calls ends
     * in build() unchanged. The non-null checks still reject null where the parameter requires a
     * value.
     */
    override fun k(): u {
        return this
    }

    override fun u(type: g0_2?): u {
        if (type == null) {
            reportNotNullViolation(19)
            throw NullPointerException()
        }
        return this
    }

    override fun r(): u {
        return this
    }

    override fun h(modality: ji.y_2?): u {
        if (modality == null) {
            reportNotNullViolation(2)
            throw NullPointerException()
        }
        return this
    }

    /**
     * Index 0 falls to the default branch of all three lookups, which name the parameter "owner"
     * and the method setOwner.
     */
    override fun l(owner: ji.l_2?): u {
        if (owner == null) {
            reportNotNullViolation(0)
            throw NullPointerException()
        }
        return this
    }

    override fun a(callableKind: ji.c_2?): u {
        if (callableKind == null) {
            reportNotNullViolation(6)
            throw NullPointerException()
        }
        return this
    }

    override fun s(name: hj.f_2?): u {
        if (name == null) {
            reportNotNullViolation(9)
            throw NullPointerException()
        }
        return this
    }

    override fun c(receiver: p0_2?): u {
        return this
    }

    override fun t(): u {
        return this
    }

    override fun m(): u {
        return this
    }

    override fun g(visibility: ji.p_2?): u {
        if (visibility == null) {
            reportNotNullViolation(4)
            throw NullPointerException()
        }
        return this
    }

    override fun j(additionalAnnotations: ki.h_2?): u {
        if (additionalAnnotations == null) {
            reportNotNullViolation(29)
            throw NullPointerException()
        }
        return this
    }

    override fun w(): u {
        return this
    }

    override fun d(list: MutableList<p0_2>?): u {
        return this
    }

    override fun i(): u {
        return this
    }

    /**
     * Synchronized on this instance. It expects target to be a mutable set of routes, such as the
     * LinkedHashSet the (Int) constructor creates for kind 25. Removing a route that is not in the
     * set leaves the set unchanged.
     */
    @Synchronized
    fun removeRoute(route: e0_2) {
        (this.target as MutableSet<e0_2>).remove(route)
    }

    /**
     * Returns target itself; build() throws ClassCastException if target is not an ak.a_2.
     */
    override fun build(): ji.v_2? {
        return this.target as ak.a_2
    }

    /**
     * The extra Int is not read; construction is the same as with the builder alone.
     */
    constructor(builder: k3.b_2, i: Int) : this(builder)

    /**
     * Kind 3 copies the builder's list into a new array. Changes made to the builder later do not
     * reach this instance, and newBuilder copies the array back out the same way.
     */
    constructor(builder: k3.b_2) {
        this.kind = 3
        this.target = (builder.a as ArrayList<String>).toTypedArray()
    }

    /**
     * Stores both values as given, without checking that o fits the kind's expected type.
     */
    constructor(o: Any?, i: Int) {
        this.kind = i
        this.target = o
    }

    /**
     * Kind 19 starts with a null target so that getByGroup can fill it on first use. Kind 25
     * starts with an empty insertion-ordered set for removeRoute, and any other kind takes the
     * value from qf.d_2.a().
     */
    constructor(i: Int) {
        this.kind = i
        if (i != 19) {
            if (i != 25) {
                this.target = qf.d_2.a()
            } else {
                this.target = LinkedHashSet<Any?>()
            }
        } else {
            this.target = null
        }
    }

    /**
     * Kind 1 wraps a protobuf output. A null output throws NullPointerException("output") before
     * any field is set.
     */
    constructor(output: com.google.protobuf.j_2?) {
        this.kind = 1
        com.google.protobuf.b0_2.a
        if (output == null) {
            throw NullPointerException("output")
        }
        this.target = output
        // The output keeps a reference back to this writer. writeGroup and writeMessage pass
        // output.c to the schema, so nested messages are written through this same instance.
        output.c = this
    }

    /**
     * Runs in this order: hide the keyboard, store the Facebook token on the fragment and in
     * preferences, mark the account as a Facebook registration, then log the start event. After
     * that it shows progress, disables both social buttons, and starts the SDK login with a
     * FACEBOOK AccessToken. It ends by logging the completion event and setting the external login
     * type. Each appPreferences!! and analyticsTracker!! throws NullPointerException if that
     * service is absent.
     */
    override fun onSuccess(result: LoginResult) {
        val loginResult: LoginResult = result
        (this.target as LoginFragment).hideKeyboard()
        (this.target as LoginFragment).facebookToken = loginResult.accessToken.token
        (this.target as LoginFragment).getWhiteLabelApplication().appPreferences!!.setFacebookRegistration(true)
        (this.target as LoginFragment).getWhiteLabelApplication().appPreferences!!.preferences.edit()
            .putString(AppPreferences.facebookToken, (this.target as LoginFragment).facebookToken).apply()

        // fragment is the same LoginFragment held in target, so the token set above is the one
        // sent to the SDK.
        val fragment = this.target as LoginFragment
        fragment.getWhiteLabelApplication().analyticsTracker!!.logEventParams(AnalyticsEvent.SIGN_IN, "facebookLoginStarted")
        ql.b_2.a.b("Logging in via facebook...")
        fragment.showProgressFor("Logging in")
        // Both buttons stay disabled when this method returns; nothing here enables them again.
        fragment.facebookButton.isEnabled = false
        fragment.googleButton.isEnabled = false
        val builder = AccessToken.Builder()
        builder.setType(AccessTokenType.FACEBOOK).setAccessToken(fragment.facebookToken)
        fragment.getSdk().loginConsumer(fragment.facebookCallback, builder.build())
        (this.target as LoginFragment).getWhiteLabelApplication().analyticsTracker!!.logEventParams(AnalyticsEvent.SIGN_IN, "facebookLoginComplete")

        (this.target as LoginFragment).getWhiteLabelApplication().appPreferences!!.setExternalLoginType(1)
    }

    /**
     * Kind 5 keeps a table of country name, two-letter code and dial code; the picker argument is
     * not read.
     */
    constructor(picker: jd.c_2) {
        this.kind = 5
        // Dial codes are not unique in this table. For example, "+1" belongs to both Canada and
        // United States, and "+7" to both Kazakhstan and Russian Federation, so a lookup by dial
        // code can match more than one row.
        val strArrCountryPhoneCodeArr = arrayOf(
            n_2("Afganistan", "AF", "+93"),
            n_2("Åland Islands", "AX", "+358"),
            n_2("Albania", "AL", "+355"),
            n_2("Algeria", "DZ", "+213"),
            n_2("American Samoa", "AS", "+684"),
            n_2("Andorra", "AD", "+376"),
            n_2("Angola", "AO", "+244"),
            n_2("Anguilla", "AI", "+264"),
            n_2("Antarctica", "AQ", "+672"),
            n_2("Antigua and Barbuda", "AG", "+268"),
            n_2("Argentina", "AR", "+54"),
            n_2("Armenia", "AM", "+374"),
            n_2("Aruba", "AW", "+297"),
            n_2("Australia", "AU", "+61"),
            n_2("Austria", "AT", "+43"),
            n_2("Azerbaijan", "AZ", "+994"),
            n_2("Bahamas", "BS", "+242"),
            n_2("Bahrain", "BH", "+973"),
            n_2("Bangladesh", "BD", "+880"),
            n_2("Barbados", "BB", "+246"),
            n_2("Belarus", "BY", "+375"),
            n_2("Belgium", "BE", "+32"),
            n_2("Belize", "BZ", "+501"),
            n_2("Benin", "BJ", "+229"),
            n_2("Bermuda", "BM", "+441"),
            n_2("Bhutan", "BT", "+975"),
            n_2("Bolivia, Plurinational State of", "BO", "+591"),
            n_2("Bonaire, Sint Eustatius and Saba", "BQ", "+599"),
            n_2("Bosnia and Herzegovina", "BA", "+387"),
            n_2("Botswana", "BW", "+267"),
            n_2("Bouvet Island", "BV", "+47"),
            n_2("Brazil", "BR", "+55"),
            n_2("British Indian Ocean Territory", "IO", "+246"),
            n_2("Brunei Darussalam", "BN", "+673"),
            n_2("Bulgaria", "BG", "+359"),
            n_2("Burkina Faso", "BF", "+226"),
            n_2("Burundi", "BI", "+257"),
            n_2("Cambodia", "KH", "+855"),
            n_2("Cameroon", "CM", "+237"),
            n_2("Canada", "CA", "+1"),
            n_2("Cabo Verde", "CV", "+238"),
            n_2("Cayman Islands", "KY", "+345"),
            n_2("Central African Republic", "CF", "+236"),
            n_2("Chad", "TD", "+235"),
            n_2("Chile", "CL", "+56"),
            n_2("China", "CN", "+86"),
            n_2("Christmas Island", "CX", "+61"),
            n_2("Cocos (Keeling) Islands", "CC", "+891"),
            n_2("Colombia", "CO", "+57"),
            n_2("Comoros", "KM", "+269"),
            n_2("Congo", "CG", "+242"),
            n_2("Congo, the Democratic Republic of the", "CD", "+243"),
            n_2("Cook Islands", "CK", "+682"),
            n_2("Costa Rica", "CR", "+506"),
            n_2("Côte d'Ivoire", "CI", "+225"),
            n_2("Croatia", "HR", "+385"),
            n_2("Cuba", "CU", "+53"),
            n_2("Curaçao", "CW", "+599"),
            n_2("Cyprus", "CY", "+357"),
            n_2("Czech Republic", "CZ", "+420"),
            n_2("Denmark", "DK", "+45"),
            n_2("Djibouti", "DJ", "+253"),
            n_2("Dominica", "DM", "+767"),
            n_2("Dominican Republic", "DO", "+809"),
            n_2("Ecuador", "EC", "+593"),
            n_2("Egypt", "EG", "+20"),
            n_2("El Salvador", "SV", "+503"),
            n_2("Equatorial Guinea", "GQ", "+240"),
            n_2("Eritrea", "ER", "+291"),
            n_2("Estonia", "EE", "+372"),
            n_2("Ethiopia", "ET", "+251"),
            n_2("Falkland Islands (Malvinas)", "FK", "+500"),
            n_2("Faroe Islands", "FO", "+298"),
            n_2("Fiji", "FJ", "+679"),
            n_2("Finland", "FI", "+358"),
            n_2("France", "FR", "+33"),
            n_2("French Guiana", "GF", "+594"),
            n_2("French Polynesia", "PF", "+689"),
            n_2("French Southern Territories", "TF", "+689"),
            n_2("Gabon", "GA", "+241"),
            n_2("Gambia", "GM", "+220"),
            n_2("Georgia", "GE", "+995"),
            n_2("Germany", "DE", "+49"),
            n_2("Ghana", "GH", "+233"),
            n_2("Gibraltar", "GI", "+350"),
            n_2("Greece", "GR", "+30"),
            n_2("Greenland", "GL", "+299"),
            n_2("Grenada", "GD", "+473"),
            n_2("Guadeloupe", "GP", "+590"),
            n_2("Guam", "GU", "+671"),
            n_2("Guatemala", "GT", "+502"),
            n_2("Guernsey", "GG", "+1481"),
            n_2("Guinea", "GN", "+225"),
            n_2("Guinea-Bissau", "GW", "+245"),
            n_2("Guyana", "GY", "+592"),
            n_2("Haiti", "HT", "+509"),
            n_2("Heard Island and McDonald Islands", "HM", "+61"),
            n_2("Holy See (Vatican City State)", "VA", "+379"),
            n_2("Honduras", "HN", "+504"),
            n_2("Hong Kong", "HK", "+852"),
            n_2("Hungary", "HU", "+36"),
            n_2("Iceland", "IS", "+354"),
            n_2("India", "IN", "+91"),
            n_2("Indonesia", "ID", "+62"),
            n_2("Iran, Islamic Republic of", "IR", "+98"),
            n_2("Iraq", "IQ", "+964"),
            n_2("Ireland", "IE", "+353"),
            n_2("Isle of Man", "IM", "+44"),
            n_2("Israel", "IL", "+972"),
            n_2("Italy", "IT", "+39"),
            n_2("Jamaica", "JM", "+876"),
            n_2("Japan", "JP", "+81"),
            n_2("Jersey", "JE", "+44"),
            n_2("Jordan", "JO", "+962"),
            n_2("Kazakhstan", "KZ", "+7"),
            n_2("Kenya", "KE", "+254"),
            n_2("Kiribati", "KI", "+686"),
            n_2("Korea, Democratic People's Republic of", "KP", "+850"),
            n_2("Korea, Republic of", "KR", "+82"),
            n_2("Kuwait", "KW", "+965"),
            n_2("Kyrgyzstan", "KG", "+996"),
            n_2("Lao People's Democratic Republic", "LA", "+856"),
            n_2("Latvia", "LV", "+371"),
            n_2("Lebanon", "LB", "+961"),
            n_2("Lesotho", "LS", "+266"),
            n_2("Liberia", "LR", "+231"),
            n_2("Libya", "LY", "+218"),
            n_2("Liechtenstein", "LI", "+423"),
            n_2("Lithuania", "LT", "+370"),
            n_2("Luxembourg", "LU", "+352"),
            n_2("Macao", "MO", "+853"),
            n_2("Macedonia, the former Yugoslav Republic of", "MK", "+389"),
            n_2("Madagascar", "MG", "+261"),
            n_2("Malawi", "MW", "+265"),
            n_2("Malaysia", "MY", "+60"),
            n_2("Maldives", "MV", "+960"),
            n_2("Mali", "ML", "+223"),
            n_2("Malta", "MT", "+356"),
            n_2("Marshall Islands", "MH", "+692"),
            n_2("Martinique", "MQ", "+596"),
            n_2("Mauritania", "MR", "+222"),
            n_2("Mauritius", "MU", "+230"),
            n_2("Mayotte", "YT", "+262"),
            n_2("Mexico", "MX", "+52"),
            n_2("Micronesia, Federated States of", "FM", "+691"),
            n_2("Moldova, Republic of", "MD", "+373"),
            n_2("Monaco", "MC", "+355"),
            n_2("Mongolia", "MN", "+976"),
            n_2("Montenegro", "ME", "+382"),
            n_2("Montserrat", "MS", "+664"),
            n_2("Morocco", "MA", "+212"),
            n_2("Mozambique", "MZ", "+258"),
            n_2("Myanmar", "MM", "+95"),
            n_2("Namibia", "NA", "+264"),
            n_2("Nauru", "NR", "+674"),
            n_2("Nepal", "NP", "+977"),
            n_2("Netherlands", "NL", "+31"),
            n_2("New Caledonia", "NC", "+687"),
            n_2("New Zealand", "NZ", "+64"),
            n_2("Nicaragua", "NI", "+505"),
            n_2("Niger", "NE", "+277"),
            n_2("Nigeria", "NG", "+234"),
            n_2("Niue", "NU", "+683"),
            n_2("Norfolk Island", "NF", "+672"),
            n_2("Northern Mariana Islands", "MP", "+670"),
            n_2("Norway", "NO", "+47"),
            n_2("Oman", "OM", "+968"),
            n_2("Pakistan", "PK", "+92"),
            n_2("Palau", "PW", "+680"),
            n_2("Palestine, State of", "PS", "+970"),
            n_2("Panama", "PA", "+507"),
            n_2("Papua New Guinea", "PG", "+675"),
            n_2("Paraguay", "PY", "+595"),
            n_2("Peru", "PE", "+51"),
            n_2("Philippines", "PH", "+63"),
            n_2("Pitcairn", "PN", "+872"),
            n_2("Poland", "PL", "+48"),
            n_2("Portugal", "PT", "+351"),
            n_2("Puerto Rico", "PR", "+787"),
            n_2("Qatar", "QA", "+974"),
            n_2("Réunion", "RE", "+262"),
            n_2("Romania", "RO", "+40"),
            n_2("Russian Federation", "RU", "+7"),
            n_2("Rwanda", "RW", "+250"),
            n_2("Saint Barthélemy", "BL", "+590"),
            n_2("Saint Helena, Ascension and Tristan da Cunha", "SH", "+290"),
            n_2("Saint Kitts and Nevis", "KN", "+869"),
            n_2("Saint Lucia", "LC", "+758"),
            n_2("Saint Martin (French part)", "MF", "+590"),
            n_2("Saint Pierre and Miquelon", "PM", "+508"),
            n_2("Saint Vincent and the Grenadines", "VC", "+784"),
            n_2("Samoa", "WS", "+685"),
            n_2("San Marino", "SM", "+378"),
            n_2("Sao Tome and Principe", "ST", "+239"),
            n_2("Saudi Arabia", "SA", "+966"),
            n_2("Senegal", "SN", "+221"),
            n_2("Serbia", "RS", "+381"),
            n_2("Seychelles", "SC", "+248"),
            n_2("Sierra Leone", "SL", "+232"),
            n_2("Singapore", "SG", "+65"),
            n_2("Sint Maarten (Dutch part)", "SX", "+599"),
            n_2("Slovakia", "SK", "+421"),
            n_2("Slovenia", "SI", "+386"),
            n_2("Solomon Islands", "SB", "+677"),
            n_2("Somalia", "SO", "+252"),
            n_2("South Africa", "ZA", "+27"),
            n_2("South Georgia and the South Sandwich Islands", "GS", "+500"),
            n_2("South Sudan", "SS", "+211"),
            n_2("Spain", "ES", "+34"),
            n_2("Sri Lanka", "LK", "+94"),
            n_2("Sudan", "SD", "+249"),
            n_2("Surinew CountryName", "SR", "+597"),
            n_2("Svalbard and Jan Mayen", "SJ", "+47"),
            n_2("Swaziland", "SZ", "+268"),
            n_2("Sweden", "SE", "+46"),
            n_2("Switzerland", "CH", "+41"),
            n_2("Syrian Arab Republic", "SY", "+963"),
            n_2("Taiwan, Province of China", "TW", "+886"),
            n_2("Tajikistan", "TJ", "+992"),
            n_2("Tanzania, United Republic of", "TZ", "+255"),
            n_2("Thailand", "TH", "+66"),
            n_2("Timor-Leste", "TL", "+670"),
            n_2("Togo", "TG", "+228"),
            n_2("Tokelau", "TK", "+690"),
            n_2("Tonga", "TO", "+676"),
            n_2("Trinidad and Tobago", "TT", "+868"),
            n_2("Tunisia", "TN", "+216"),
            n_2("Turkey", "TR", "+90"),
            n_2("Turkmenistan", "TM", "+993"),
            n_2("Turks and Caicos Islands", "TC", "+649"),
            n_2("Tuvalu", "TV", "+688"),
            n_2("Uganda", "UG", "+256"),
            n_2("Ukraine", "UA", "+380"),
            n_2("United Arab Emirates", "AE", "+971"),
            n_2("United Kingdom", "GB", "+44"),
            n_2("United States", "US", "+1"),
            n_2("Uruguay", "UY", "+598"),
            n_2("Uzbekistan", "UZ", "+998"),
            n_2("Vanuatu", "VU", "+678"),
            n_2("Venezuela, Bolivarian Republic of", "VE", "+58"),
            n_2("Vietnam", "VN", "+84"),
            n_2("Virgin Islands, British", "VG", "+284"),
            n_2("Virgin Islands, U.S.", "VI", "+340"),
            n_2("Wallis and Futuna", "WF", "+681"),
            n_2("Western Sahara", "EH", "+212"),
            n_2("Yemen", "YE", "+967"),
            n_2("Zambia", "ZM", "+260"),
            n_2("Zimbabwe", "ZW", "+263")
        )
        this.target = strArrCountryPhoneCodeArr
    }

    /**
     * Kinds 14 and 15 go to combineLists. Any other kind loads stored payloads, optionally
     * filtered by type, and passes them with the store's looper to kg.f_2, which handles the
     * request.
     */
    override fun apply(obj: Any?): Any? {
        when (this.kind) {
            14 -> return combineLists(obj as List<*>)
            15 -> return combineLists(obj as List<*>)
            else -> {
                val request: kg.l_2 = obj as kg.l_2
                val holder: x4.d_2 = this.target as x4.d_2
                val store: mg.b_2 = holder.e as mg.b_2
                val collection: Collection<String>? = holder.k as Collection<String>?
                val database = store.s
                var cursor: Cursor? = null
                val set: Set<*> = try {
                    // With no type filter, every row of "payloads" is read.
                    if (collection == null) {
                        cursor = database.v("payloads", null, null)
                    } else {
                        // Builds one placeholder for each type. For example, three types give
                        // "type IN ( ?, ?, ? )", and the type strings are passed as the bound
                        // arguments.
                        val sb = StringBuilder().append("type IN ( ")
                        val size: Int = collection.size
                        val sb2 = StringBuilder()
                        var i: Int = 0
                        while (i < size) {
                            sb2.append("?")
                            // The comma goes between placeholders but not after the last one: for
                            // size 2, i becomes 1 (comma added), then 2 (equals size, no comma).
                            if (++i != size) {
                                sb2.append(", ")
                            }
                        }
                        cursor = database.v(
                            "payloads",
                            sb.append(sb2.toString()).append(" )").toString(),
                            collection.toTypedArray()
                        )
                    }
                    // A null cursor gives an empty set instead of a failure.
                    if (cursor != null) jg.f_2.x(cursor) else Collections.emptySet<Any>()
                } catch (th: Throwable) {
                    cursor?.close()
                    throw th
                }
                // The cursor is closed on both paths: in the catch before the exception is
                // rethrown, and here after the set has been read successfully.
                cursor?.close()
                val payloadSource = ya.h_2(set, 24)
                val source = kg.k_2(payloadSource)
                val looper = store.g.looper
                val looperSource = ya.h_2(looper, 25)
                return kg.f_2(source, looperSource, 0).apply(request) as kg.o_2
            }
        }
    }

    /**
     * Double fields use the 64-bit fixed path, taking the raw bit pattern, so each NaN keeps its
     * exact bits.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = this.target as com.google.protobuf.j_2
        output.F(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeFloat(fieldNumber: Int, value: Float) {
        // Float fields use the 32-bit fixed path with floatToRawIntBits, so NaN bits are kept as
        // they are.
        val output = this.target as com.google.protobuf.j_2
        output.D(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * Signed and unsigned 64-bit values share one call, because both have the same 64-bit
     * two's-complement bits.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (this.target as com.google.protobuf.j_2).L(fieldNumber, value)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (this.target as com.google.protobuf.j_2).L(fieldNumber, value)
    }

    /**
     * The 0 passed with the field number is the protobuf varint wire type; writeEnum writes the
     * same way.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 0)
        output.H(value)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (this.target as com.google.protobuf.j_2).F(fieldNumber, value)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (this.target as com.google.protobuf.j_2).D(fieldNumber, value)
    }

    /**
     * A boolean goes out after a varint-typed tag as one byte, 1 for true and 0 for false.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 0)
        output.A((if (value) 1 else 0).toByte())
    }

    // Start-group tag, the message body, then the end-group tag.
    @Throws(com.google.protobuf.k_2::class)
    fun writeGroup(fieldNumber: Int, schema: f1_2, message: Any?) {
        // A group has no length prefix: the body sits between wire type 3 and wire type 4 tags
        // that carry the same field number. A null message is passed to the schema as is.
        val output = this.target as com.google.protobuf.j_2
        val lite = message as com.google.protobuf.b_2?
        output.J(fieldNumber, 3)
        schema.b(lite, output.c)
        output.J(fieldNumber, 4)
    }

    // Length-delimited tag, the serialized size, then the message body.
    @Throws(com.google.protobuf.k_2::class)
    fun writeMessage(fieldNumber: Int, schema: f1_2, message: Any?) {
        // The length has to come before the body, so the message's serialized size is computed
        // through the schema first. lite!! throws NullPointerException for a null message.
        val output = this.target as com.google.protobuf.j_2
        val lite = message as com.google.protobuf.b_2?
        output.J(fieldNumber, 2)
        output.K(lite!!.i(schema))
        schema.b(lite, output.c)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeBytes(fieldNumber: Int, value: com.google.protobuf.h_2) {
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 2)
        output.C(value)
    }

    /**
     * Unsigned 32-bit values use K, unlike writeInt32 and writeEnum, which use H after the same
     * varint tag.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 0)
        output.K(value)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 0)
        output.H(value)
    }

    /**
     * Signed and unsigned fixed-width values share the fixed calls, because only their bits are
     * written.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (this.target as com.google.protobuf.j_2).D(fieldNumber, value)
    }

    @Throws(com.google.protobuf.k_2::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (this.target as com.google.protobuf.j_2).F(fieldNumber, value)
    }

    // ZigZag encoding.
    @Throws(com.google.protobuf.k_2::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        // Worked values: -1 gives (-1 shr 31) xor (-1 shl 1) = -1 xor -2 = 1; 1 gives 0 xor 2 = 2;
        // -2 gives -1 xor -4 = 3. Small magnitudes of either sign therefore become small unsigned
        // numbers. This relies on the arithmetic shr; ushr would break it for negative values.
        val output = this.target as com.google.protobuf.j_2
        output.J(fieldNumber, 0)
        output.K((value shr 31) xor (value shl 1))
    }

    /**
     * Same ZigZag mapping for 64 bits, shifting by 63: -1 becomes 1 and 1 becomes 2.
     */
    @Throws(com.google.protobuf.k_2::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (this.target as com.google.protobuf.j_2).L(fieldNumber, (value shr 63) xor (value shl 1))
    }

    /**
     * Writes byteString.c() as a prefix integer with mask 127, then the bytes themselves.
     */
    fun writeNested(byteString: al.g_2) {
        writeVarint32(byteString.c(), 127)
        (this.target as al.d_2).m0(byteString)
    }

    /**
     * For each pair, a name found in r_2.b is written as its index plus one under a 15 mask,
     * followed by the value. Any other name is written as a 0 byte, then the name and the value in
     * full.
     */
    fun writeEntries(list: ArrayList<p_2>) {
        val size = list.size
        for (i in 0 until size) {
            val name: al.g_2 = (list.get(i) as p_2).a.j()
            val index = r_2.b.get(name) as Int?
            if (index != null) {
                // The +1 keeps 0 free for the literal-name form below. For example, index 3 is
                // written as the single byte 4.
                writeVarint32(index + 1, 15)
                writeNested((list.get(i) as p_2).b)
            } else {
                (this.target as al.d_2).o0(0)
                // The name itself follows the 0 byte, so a reader gets it in full and not by
                // index.
                writeNested(name)
                writeNested((list.get(i) as p_2).b)
            }
        }
    }

    // Integer with an N-bit prefix: values that do not fit continue in 7-bit groups.
    fun writeVarint32(value: Int, prefixMask: Int) {
        // Values below the mask fit in one byte. For example, 5 with mask 127 is the single byte
        // 5. ORing with 0 leaves the bits above the prefix clear.
        if (value < prefixMask) {
            (this.target as al.d_2).o0(value or 0)
            return
        }
        (this.target as al.d_2).o0(0 or prefixMask)
        // For larger values, the mask is written first and only the excess continues. For example,
        // 200 with mask 127 gives 127, then 73.
        var remaining = value - prefixMask
        // Each continuation byte holds 7 bits with the high bit set. For example, 1000 with mask
        // 15 leaves 985, giving 0x80 | 89 = 217, then 985 ushr 7 = 7, written as the final byte 7.
        while (remaining >= 128) {
            (this.target as al.d_2).o0(0x80 or (remaining and 0x7f))
            remaining = remaining ushr 7
        }
        (this.target as al.d_2).o0(remaining)
    }

    /**
     * Kind 14 flattens a list of lists into one and wraps it through yf.k_2.b. Every other kind,
     * including 15, which apply also routes here, hands the list to yf.r_2.b unchanged.
     */
    fun combineLists(list: List<*>): List<*> {
        if (this.kind != 14) {
            return yf.r_2.b(list)
        }
        // The parts are joined in order. For example, [[a, b], [c]] becomes [a, b, c].
        val arrayList = ArrayList<Any?>()
        for (part in list) {
            arrayList.addAll(part as List<*>)
        }
        // If every part is empty, for example [[], []], the result is an empty list, not a list
        // holding an empty value.
        return if (arrayList.isEmpty()) {
            Collections.emptyList<Any?>()
        } else {
            Collections.singletonList(yf.k_2.b(arrayList))
        }
    }

    /**
     * Maps a module name to its component group id. For example, "push" gives group 0 and
     * "channel" gives group 7.
     */
    fun getModules(module: String): Collection<qf.b_2> {
        when (module) {
            "channel" -> return getByGroup(7)
            "preference_center" -> return getByGroup(10)
            "named_user" -> return getByGroup(5)
            "location" -> return getByGroup(6)
            "message_center" -> return getByGroup(2)
            "in_app_v2" -> return getByGroup(3)
            "chat" -> return getByGroup(8)
            "automation" -> return getByGroup(4)
            "contact" -> return getByGroup(9)
            "push" -> return getByGroup(0)
            "analytics" -> return getByGroup(1)
            else -> qf.n_2.g("Unable to find module: %s", module)
        }
        // An unknown module name is reported through qf.n_2.g and yields an empty list, so
        // setModuleEnabled changes nothing for it.
        return Collections.emptyList()
    }

    // Components are grouped by their group id on first use.
    fun getByGroup(group: Int): Set<qf.b_2> {
        // target must be null here at first, as the kind 19 constructor leaves it. Any other
        // non-SparseArray value throws ClassCastException.
        if ((this.target as SparseArray<*>?) == null) {
            val components = UAirship.f().a as ArrayList<qf.b_2>
            val sparseArray = SparseArray<MutableSet<qf.b_2>>()
            val it = components.iterator()
            while (it.hasNext()) {
                val component: qf.b_2 = it.next()
                var set: MutableSet<qf.b_2>? = sparseArray.get(component.a())
                if (set == null) {
                    set = HashSet<qf.b_2>()
                    sparseArray.put(component.a(), set)
                }
                set.add(component)
            }
            // The cache is built once from the components present at that moment; components added
            // to UAirship later are not in it.
            this.target = sparseArray
        }
        // A group with no components returns an empty set, not null.
        return (this.target as SparseArray<Set<qf.b_2>>).get(group, Collections.emptySet<qf.b_2>())
    }

    /**
     * Applies the flag to each component in the module's group.
     */
    fun setModuleEnabled(module: String, enabled: Boolean) {
        val it = getModules(module).iterator()
        while (it.hasNext()) {
            val component: qf.b_2 = it.next()
            // Only components whose current state differs get the call, so asking for the state a
            // component already has makes no call for it.
            if (component.d() != enabled) {
                component.a.o(component.b, enabled)
            }
        }
    }

    /**
     * Uses only the first detected code (valueAt(0)); an empty detection set does nothing.
     */
    fun handleDetectedCode(detections: com.bumptech.glide.manager.u) {
        val detectedItems = detections.k as SparseArray<*>
        if (detectedItems.size() != 0) {
            val fullCode = (detectedItems.valueAt(0) as m_2).k
            ql.b_2.a.b("DETECTED CODE: %s", fullCode)
            val scanner = this.target as BarcodeScannerFragment
            val cameraSource = scanner.cameraSource
            // b is cleared while holding the lock on cameraSource.a, so the change is made under
            // the same lock that any other code on that object must take.
            synchronized(cameraSource.a) {
                if (cameraSource.b != null) {
                    cameraSource.b = null
                }
            }
            // This camera step runs before the code is handed on and before the fragment is
            // removed.
            cameraSource.c.zzc()
            // The host activity must be a WhiteLabelMainActivity, or the cast throws. A missing
            // main fragment only skips passing the code on.
            val mainFrag = (scanner.hostActivity as WhiteLabelMainActivity).mainFragment
            if (mainFrag != null) {
                mainFrag.onCodeDetected(fullCode)
            }
            // The back stack is popped only while the scanner is still attached to an activity.
            val activity = scanner.activity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.popBackStack()
            }
        }
    }

    // position: 1 lower bound, 2 upper bound, 3 not flexible.
    fun enhanceClassType(
        type: k0_2,
        qualifiers: (Int) -> Any?,
        index: Int,
        position: Int,
        isRaw: Boolean,
        isSupertype: Boolean
    ): zi.d_2 {
        // index is the position of this type in a flat, depth-first list of qualifiers, where each
        // type and each type argument takes the next index. The result carries the new type, how
        // many indexes the subtree used, and whether it changed. A non-flexible type with no
        // arguments takes one index and is returned as it is.
        if (position == 3 && type.y0().isEmpty()) {
            return zi.d_2(type, 1, false)
        }
        // A type with no classifier counts as one index, even if it has arguments, and is returned
        // unchanged.
        val classifier = type.z0().a() ?: return zi.d_2(type, 1, false)
        val effectiveQualifiers = qualifiers.invoke(index) as zi.e_2
        x_2.a
        // Mutability is not changed for non-flexible types (position 3) or for classifiers that
        // are not ji.g_2.
        val classifierResult: zi.b_2 = if (position == 3 || classifier !is ji.g_2) {
            zi.b_2(classifier, null)
        } else {
            val mutability = effectiveQualifiers.b
            val mutabilityCase = if (mutability == null) -1 else w_2.`$SwitchMap$zi$f_2`[mutability.ordinal]
            var enhanced: zi.b_2? = null
            // Case 2 acts only on an upper bound whose name is a key of ii.d_2.k. Case 1 acts only
            // on a lower bound that d5.g_2.n accepts.
            if (mutabilityCase != 1) {
                if (mutabilityCase == 2 && position == 2) {
                    ii.d_2.a
                    val fqName = kj.e_2.g(classifier)
                    if (ii.d_2.k.containsKey(fqName)) {
                        enhanced = zi.b_2(d5.g_2.g(classifier), x_2.b)
                    }
                }
            } else if (position == 1) {
                // A class accepted here but with no entry in ii.d_2.j throws
                // IllegalArgumentException. When the entry exists, the class named by it replaces
                // the original.
                if (d5.g_2.n(classifier)) {
                    val fqName = kj.e_2.g(classifier)
                    val readOnlyName = ii.d_2.j[fqName] as hj.c_2?
                        ?: throw IllegalArgumentException("Given class $classifier is not a mutable collection")
                    enhanced = zi.b_2(oj.c_2.e(classifier).j(readOnlyName), x_2.b)
                }
            }
            enhanced ?: zi.b_2(classifier, null)
        }
        val enhancedClassifier = classifierResult.a as ji.i_2
        val typeConstructor = enhancedClassifier.g()
        // Arguments take indexes right after this type. For Map<String, List<Int>> at index 0:
        // String is 1, List is 2, Int is 3, and the subtree size is 4.
        var nextIndex = index + 1
        val mutabilityAnnotations = classifierResult.b
        var changed = mutabilityAnnotations != null
        val arguments: List<*>
        // For a raw type seen as a supertype, the arguments are kept as they are, and each takes
        // exactly one index without recursion. For example, a raw type with two arguments at index
        // 0 ends at nextIndex 3.
        if (isSupertype && isRaw) {
            nextIndex = type.y0().size + nextIndex
            arguments = type.y0()
        } else {
            val typeArguments = type.y0() as Iterable<*>
            val enhancedArguments = ArrayList<o0_2>(if (typeArguments is Collection<*>) typeArguments.size else 10)
            var argumentIndex = 0
            for (item in typeArguments) {
                val followingIndex = argumentIndex + 1
                if (argumentIndex < 0) {
                    o_2.v0()
                    throw NullPointerException()
                }
                val argument = item as w0_2
                val projection: o0_2
                // When argument.c() is true, the argument takes one index and is not recursed
                // into. Its projection is rebuilt from that index's qualifiers: NOT_NULL on a
                // non-raw type uses the argument type, and otherwise the class's own type
                // parameter is used.
                if (argument.c()) {
                    val argumentQualifiers = qualifiers.invoke(nextIndex) as zi.e_2
                    nextIndex++
                    projection = if (argumentQualifiers.a == zi.h_2.NOT_NULL && !isRaw) {
                        o_2.y(
                            e1_2.h(argument.type.C0()),
                            argument.a(),
                            typeConstructor.g().get(argumentIndex) as ji.w0_2
                        )
                    } else {
                        e1_2.l(enhancedClassifier.g().g().get(argumentIndex) as ji.w0_2)
                    }
                } else {
                    // The returned subtree size moves nextIndex past the argument's nested
                    // arguments, so the next sibling reads the correct qualifiers.
                    val argumentResult = enhanceType(argument.type.C0(), qualifiers, nextIndex, isSupertype)
                    changed = changed || argumentResult.c
                    nextIndex += argumentResult.b
                    projection = o_2.y(
                        argumentResult.a(),
                        argument.a(),
                        typeConstructor.g().get(argumentIndex) as ji.w0_2
                    )
                }
                enhancedArguments.add(projection)
                argumentIndex = followingIndex
            }
            arguments = enhancedArguments
        }
        val nullabilityResult: zi.b_2
        // Non-flexible types keep their nullability. For bounds, case 1 makes the type nullable
        // and case 2 non-null, each with x_2.a annotations; a missing qualifier leaves A0() as it
        // was.
        if (position == 3) {
            nullabilityResult = zi.b_2(type.A0(), null)
        } else {
            val nullability = effectiveQualifiers.a
            val nullabilityCase = if (nullability == null) -1 else w_2.`$SwitchMap$zi$h_2`[nullability.ordinal]
            nullabilityResult = if (nullabilityCase != 1) {
                if (nullabilityCase != 2) {
                    zi.b_2(type.A0(), null)
                } else {
                    zi.b_2(false, x_2.a)
                }
            } else {
                zi.b_2(true, x_2.a)
            }
        }
        val markedNullable = nullabilityResult.a as Boolean
        val nullabilityAnnotations = nullabilityResult.b
        val subtreeSize = nextIndex - index
        // If neither the arguments nor the nullability changed, the original type instance is
        // returned, with changed false.
        if (!changed && nullabilityAnnotations == null) {
            return zi.d_2(type, subtreeSize, false)
        }
        // Joins whichever of the type's, mutability's and nullability's annotations are present. A
        // single one is used directly, and two or three are merged into a ki.i_2.
        val annotations = arrayOf<ki.h_2?>(type.c(), mutabilityAnnotations, nullabilityAnnotations).filterNotNull()
        val size = annotations.size
        if (size == 0) {
            throw IllegalStateException("At least one Annotations object expected")
        }
        val enhancedType: k0_2 = d5.g_2.r(
            if (size != 1) ki.i_2(1, annotations.toList()) else annotations.single() as ki.h_2,
            typeConstructor,
            arguments,
            markedNullable,
            null
        )
        var resultType: g1_2 = enhancedType
        // Qualifier c wraps the new type in zi.g_2. Qualifier d, together with a nullability
        // change, passes the original and new types to lc.a_2.E1.
        if (effectiveQualifiers.c) {
            this.target as ui.b_2
            resultType = zi.g_2(enhancedType)
        }
        val finalType: g1_2 =
            if (nullabilityAnnotations != null && effectiveQualifiers.d) lc.a_2.E1(type, resultType) else resultType
        return zi.d_2(finalType as k0_2, subtreeSize, true)
    }

    /**
     * Types that i5.k_2.D accepts are returned unchanged and take one index. Flexible types
     * enhance both bounds, and other k0_2 types are enhanced as non-flexible.
     */
    fun enhanceType(type: g1_2, qualifiers: (Int) -> Any?, index: Int, isSupertype: Boolean): zi.c_2 {
        if (i5.k_2.D(type)) {
            return zi.c_2(type, 1, false)
        }
        var changed = false
        val result: zi.c_2
        if (type is a0_2) {
            val isRaw = type is wi.f_2
            // Both bounds read qualifiers from the same start index, so they see the same
            // qualifiers. The subtree size reported is the lower bound's.
            val lowerResult = enhanceClassType(type.e, qualifiers, index, 1, isRaw, isSupertype)
            val upperResult = enhanceClassType(type.k, qualifiers, index, 2, isRaw, isSupertype)
            if (lowerResult.c || upperResult.c) {
                changed = true
            }
            val upper = upperResult.d
            val upperEnhancement = lc.a_2.T(upper)
            val lower = lowerResult.d
            val lowerEnhancement = lc.a_2.T(lower)
            // If only one bound carries an enhancement, that one is used. If both do, they are
            // combined from the lower one's w part and the upper one's F part.
            val enhancement: g0_2? = if (lowerEnhancement == null) {
                if (upperEnhancement == null) {
                    null
                } else {
                    d5.g_2.i(x4.j_2.w(upperEnhancement), x4.j_2.F(upperEnhancement))
                }
            } else {
                if (upperEnhancement == null) {
                    lowerEnhancement
                } else {
                    d5.g_2.i(x4.j_2.w(lowerEnhancement), x4.j_2.F(upperEnhancement))
                }
            }
            // The type is rebuilt only if a bound changed, and raw types stay raw (wi.f_2).
            // Otherwise the original type instance is returned.
            val enhanced: g1_2 = if (changed) {
                lc.a_2.E1(if (isRaw) wi.f_2(lower, upper) else d5.g_2.i(lower, upper), enhancement)
            } else {
                type
            }
            result = zi.c_2(enhanced, lowerResult.b, changed)
        } else {
            // Only flexible types and k0_2 types are accepted. Any other g1_2 throws NoWhenBranchMatchedException.
            if (type !is k0_2) {
                throw NoWhenBranchMatchedException()
            }
            result = enhanceClassType(type, qualifiers, index, 3, false, isSupertype)
        }
        return result
    }

    // Looks names up from the end so that the last value for a name wins.
    fun findValue(name: String): String? {
        // target is the flat name/value array of kind 3.
        val namesAndValues = this.target as Array<String>
        var index = namesAndValues.size
        // Steps back two slots at a time from the end, comparing only the name slots and ignoring
        // case. For example, in ["A","1","a","2"], looking for "a" checks slot 2 first and returns
        // "2". An empty array, or a name that is not present, returns null.
        do {
            index -= 2
            if (index < 0) {
                return null
            }
        } while (!name.equals(namesAndValues[index], ignoreCase = true))
        // The value sits in the slot right after its matching name.
        index++
        return namesAndValues[index]
    }

    /**
     * Scores a password with the zxcvbn Context built by the no-argument constructor, and returns
     * the Strength with score set from 0 to 4. A null password throws IllegalArgumentException.
     */
    fun checkStrength(sequence: CharSequence?): Strength {
        if (sequence == null) {
            throw IllegalArgumentException("Password is null.")
        }
        // No user inputs are supplied, so the "user_inputs" dictionary is empty.
        val userInputs = Collections.emptyList<String>()
        System.nanoTime()
        val context = this.target as Context
        val dictionaries = Collections.unmodifiableMap(context.dictionaryMap)
        val allDictionaries = LinkedHashMap(dictionaries)
        // Put into a copy of the dictionary map, so the Context's own dictionaries are not
        // changed. An existing "user_inputs" entry in that copy is replaced.
        allDictionaries["user_inputs"] = Dictionary("user_inputs", userInputs)
        val rankedDictionaries = HashMap<String, Map<String, Int>>()
        for (dictionary in allDictionaries.values) {
            rankedDictionaries[dictionary.name] = dictionary.rankedDictionary
        }
        var isSoleMatch = false
        // The matcher finds all candidate matches, and Scoring picks the sequence with the fewest
        // guesses; its guess count sets the score.
        val matches = OmnibusMatcher(context, rankedDictionaries).execute(sequence)
        val strength = Scoring(this.target as Context).mostGuessableMatchSequence(sequence, matches)
        System.nanoTime()
        val guesses = strength.guesses
        TimeEstimates.displayTime(guesses / 0.027777777777777776)
        TimeEstimates.displayTime(guesses / 10.0)
        TimeEstimates.displayTime(guesses / 10000.0)
        TimeEstimates.displayTime(guesses / 1E10)
        val delta = 5.0
        // Each threshold is padded by 5. For example, 1000 guesses gives 0, 1,000,004 gives 1,
        // 2,000,000 gives 2, 1e9 gives 3, and 2e10 gives 4.
        val score = if (guesses < 1000.0 + delta) {
            0
        } else if (guesses < 1E06 + delta) {
            1
        } else if (guesses < 1E08 + delta) {
            2
        } else if (guesses < delta + 1E10) {
            3
        } else {
            4
        }
        strength.score = score
        val sequenceMatches = strength.sequence
        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
        // Feedback is worked out only when there is at least one match and the score is 2 or less.
        if (sequenceMatches.size != 0) {
            if (score > 2) {
                Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
            } else {
                // Picks the match with the longest token. Only a strictly longer token replaces
                // the current choice, so ties go to the earlier match.
                var longest = sequenceMatches.get(0) as Match
                if (sequenceMatches.size > 1) {
                    for (candidate in sequenceMatches.subList(1, sequenceMatches.size)) {
                        if ((candidate as Match).tokenLength() > longest.tokenLength()) {
                            longest = candidate
                        }
                    }
                }
                // isSoleMatch is true only when the whole password is one match.
                if (sequenceMatches.size == 1) {
                    isSoleMatch = true
                }
                when (longest.pattern.ordinal) {
                    1 -> {
                        val dictionaryName = longest.dictionaryName
                        val isPasswordsDictionary = "passwords" == dictionaryName
                        val reversed = longest.reversed
                        val l33t = longest.l33t
                        if (isPasswordsDictionary) {
                            if (!isSoleMatch || l33t || reversed) {
                                longest.rank.toDouble()
                            }
                        } else if ("english_wikipedia" != dictionaryName) {
                            Arrays.asList("surnames", "male_names", "female_names").contains(dictionaryName)
                        }
                        val suggestions = ArrayList<String>()
                        suggestions.add("feedback.extra.suggestions.addAnotherWord")
                        val token = longest.token
                        val lowerToken = WipeableString.lowerCase(token)
                        // START_UPPER is checked first, so a token that matches it gets only the
                        // capitalization key, even if it is also all upper case.
                        if (DictionaryGuess.START_UPPER.matcher(token).find()) {
                            suggestions.add("feedback.dictionary.suggestions.capitalization")
                        } else if (DictionaryGuess.ALL_UPPER.matcher(token).find() && !lowerToken.equals(token)) {
                            suggestions.add("feedback.dictionary.suggestions.allUppercase")
                        }
                        // The reversed hint needs a token of at least 4 characters.
                        if (reversed && longest.tokenLength() >= 4) {
                            suggestions.add("feedback.dictionary.suggestions.reversed")
                        }
                        if (l33t) {
                            suggestions.add("feedback.dictionary.suggestions.l33t")
                        }
                        // The lower-cased copy is wiped after the checks, so its characters do not
                        // stay in memory.
                        lowerToken.wipe()
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                        suggestions.toTypedArray()
                    }
                    2 -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                    }
                    3 -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                        longest.baseToken.length
                    }
                    4 -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                    }
                    5 -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                        "recent_year" == longest.regexName
                    }
                    6 -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                    }
                    else -> {
                        Feedback.DEFAULT_SUGGESTIONS_USE_FEW_WORDS
                    }
                }
            }
        }
        return strength
    }

    /**
     * Copies the kind 3 array into a new builder; the builder's list and this array then change
     * independently.
     */
    fun newBuilder(): k3.b_2 {
        val builder = k3.b_2(1)
        Collections.addAll(builder.a, *(this.target as Array<String>))
        return builder
    }

    /**
     * Holds the error helper shared by the u setters above.
     */
    companion object {
        // Raises the error for a broken @NotNull contract, identified by index.
        @JvmStatic
        fun reportNotNullViolation(index: Int) {
            // Every branch ends in a throw, so this method never returns normally.
            val format: String
            val argumentCount: Int
            // Indices 1, 3, 5, 7, 8, 10, 12, 14, 16, 18, 20 to 28 and 30 report a null return
            // value, using two format arguments. All other indices report a null parameter, using
            // three.
            when (index) {
                1, 3, 5, 7, 8, 10, 12, 14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30 -> {
                    format = "@NotNull method %s.%s must not return null"
                    argumentCount = 2
                }
                else -> {
                    format = "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                    argumentCount = 3
                }
            }
            val args = arrayOfNulls<Any>(argumentCount)
            args[0] = when (index) {
                1, 3, 5, 7, 8, 10, 12, 14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30 ->
                    "kotlin/reflect/jvm/internal/impl/types/error/ErrorSimpleFunctionDescriptorImpl$1"
                2 -> "modality"
                4 -> "visibility"
                6 -> "kind"
                9 -> "name"
                11, 17 -> "parameters"
                13 -> "substitution"
                15 -> "userDataKey"
                19 -> "type"
                29 -> "additionalAnnotations"
                else -> "owner"
            }
            args[1] = when (index) {
                1 -> "setOwner"
                3 -> "setModality"
                5 -> "setVisibility"
                10 -> "setName"
                12 -> "setValueParameters"
                14 -> "setSubstitution"
                16 -> "putUserData"
                18 -> "setTypeParameters"
                30 -> "setAdditionalAnnotations"
                7 -> "setKind"
                8 -> "setCopyOverrides"
                20 -> "setReturnType"
                21 -> "setExtensionReceiverParameter"
                22 -> "setDispatchReceiverParameter"
                23 -> "setOriginal"
                24 -> "setSignatureChange"
                25 -> "setPreserveSourceElement"
                26 -> "setDropOriginalInContainingParts"
                27 -> "setHiddenToOvercomeSignatureClash"
                28 -> "setHiddenForResolutionEverywhereBesideSupercalls"
                else -> "kotlin/reflect/jvm/internal/impl/types/error/ErrorSimpleFunctionDescriptorImpl$1"
            }
            when (index) {
                1, 3, 5, 7, 8, 10, 12, 14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30 -> {
                }
                2 -> args[2] = "setModality"
                4 -> args[2] = "setVisibility"
                6 -> args[2] = "setKind"
                9 -> args[2] = "setName"
                11 -> args[2] = "setValueParameters"
                13 -> args[2] = "setSubstitution"
                15 -> args[2] = "putUserData"
                17 -> args[2] = "setTypeParameters"
                19 -> args[2] = "setReturnType"
                29 -> args[2] = "setAdditionalAnnotations"
                else -> args[2] = "setOwner"
            }
            val message = String.format(format, *args)
            // Return-value indices throw IllegalStateException, and parameter indices throw
            // IllegalArgumentException.
            when (index) {
                1, 3, 5, 7, 8, 10, 12, 14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30 ->
                    throw IllegalStateException(message)
                else -> throw IllegalArgumentException(message)
            }
        }
    }
}
