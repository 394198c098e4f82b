/*
 * Carries the data needed to show and route one push notification as an immutable Parcelable
 * value. Both constructors and copy require a non-null resource and pass originator through
 * EnumChecks before building. copy derives a new holder field by field from a bit mask, and the
 * second constructor fills the fields it lacks with defaults. writeToParcel serialises every field
 * in a fixed order that the parcel creator must read back in the same order. equals and hashCode
 * cover all thirteen fields.
 */
package app.push2;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;

import app.checks.Checks;
import app.checks.EnumChecks;
import app.dialogs.DialogEnums;
import app.enums.Version;
import app.parcel.IndexedParcelCreator;
import app.text.StringFormatter;

public final class PushHolder implements Parcelable {
    public static final Parcelable.Creator<PushHolder> CREATOR = new IndexedParcelCreator(7);
    public final String screen;
    public final String action;
    public final String title;
    public final String screenTitle;
    public final String resource;
    public final String message;
    public final Integer badgeCount;
    public final Integer pointsTotal;
    public final String siteKey;
    public final boolean isPost;
    public final boolean requireDialog;
    public final int originator;
    public final PushStylePayload style;

    /**
     * resource goes through Checks.requireParam and originator through EnumChecks before any field
     * is set; the other reference fields are stored as given, nulls included.
     */
    public PushHolder(String screen, String action, String title, String screenTitle, String resource, String message, Integer badgeCount, Integer pointsTotal, String siteKey, boolean isPost, boolean requireDialog, int originator, PushStylePayload payload) {
        Checks.requireParam(resource, "resource");
        EnumChecks.checkEnumParam(originator, "originator");
        this.screen = screen;
        this.action = action;
        this.title = title;
        this.screenTitle = screenTitle;
        this.resource = resource;
        this.message = message;
        this.badgeCount = badgeCount;
        this.pointsTotal = pointsTotal;
        this.siteKey = siteKey;
        this.isPost = isPost;
        this.requireDialog = requireDialog;
        this.originator = originator;
        this.style = payload;
    }

    // A set bit in flags keeps the holder's value for that field; a clear bit takes the argument or a default.
    public static PushHolder copy(PushHolder holder, String screen, String resource, boolean requireDialog, int flags) {
        // Only screen, resource and requireDialog take the argument when their bit is clear; every
        // other cleared field falls back to null, false or 0. Example: flags 0x410 keeps the
        // holder's resource and requireDialog and takes the screen argument. It leaves action
        // through siteKey null, isPost false, originator 0 and style null.
        String newScreen = (flags & 1) != 0 ? holder.screen : screen;
        String newAction = (flags & 2) != 0 ? holder.action : null;
        String newTitle = (flags & 4) != 0 ? holder.title : null;
        String newScreenTitle = (flags & 8) != 0 ? holder.screenTitle : null;
        String newResource;
        // With bit 0x10 clear the resource argument is used, so it must be non-null or the check
        // below fails.
        if ((flags & 0x10) != 0) {
            newResource = holder.resource;
        } else {
            newResource = resource;
        }
        String newMessage = (flags & 0x20) != 0 ? holder.message : null;
        Integer badgeCount = (flags & 0x40) != 0 ? holder.badgeCount : null;
        Integer pointsTotal = (flags & 0x80) != 0 ? holder.pointsTotal : null;
        String newSiteKey = (flags & 0x100) != 0 ? holder.siteKey : null;
        boolean newIsPost = (flags & 0x200) != 0 ? holder.isPost : false;
        boolean newRequireDialog = (flags & 0x400) != 0 ? holder.requireDialog : requireDialog;
        int newOriginator;
        if ((flags & 0x800) != 0) {
            newOriginator = holder.originator;
        } else {
            newOriginator = 0;
        }
        PushStylePayload payload = (flags & 0x1000) != 0 ? holder.style : null;
        // Dereferences the source holder so a null holder fails even when flags is 0 and no field
        // was read from it.
        holder.getClass();
        Checks.requireParam(newResource, "resource");
        EnumChecks.checkEnumParam(newOriginator, "originator");
        return new PushHolder(newScreen, newAction, newTitle, newScreenTitle, newResource, newMessage, badgeCount, pointsTotal, newSiteKey, newIsPost, newRequireDialog, newOriginator, payload);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 after each
        // one; null fields add 0 and each boolean adds 1 or 0. The resource step goes through
        // StringFormatter.appendHash, and the originator step adds Version.ordinalOf(originator)
        // rather than the raw code. style is added last with no further multiply.
        int fallback = 0;
        String screen = this.screen;
        int screenHash = (screen == null ? 0 : screen.hashCode()) * 31;
        String action = this.action;
        int actionHash = (screenHash + (action == null ? 0 : action.hashCode())) * 31;
        String title = this.title;
        int titleHash = (actionHash + (title == null ? 0 : title.hashCode())) * 31;
        String screenTitle = this.screenTitle;
        int screenTitleHash = (titleHash + (screenTitle == null ? 0 : screenTitle.hashCode())) * 31;
        int resourceHash = StringFormatter.appendHash(this.resource, screenTitleHash, 31);
        String message = this.message;
        int messageHash = (resourceHash + (message == null ? 0 : message.hashCode())) * 31;
        Integer badgeCount = this.badgeCount;
        int badgeHash = (messageHash + (badgeCount == null ? 0 : badgeCount.hashCode())) * 31;
        Integer pointsTotal = this.pointsTotal;
        int pointsHash = (badgeHash + (pointsTotal == null ? 0 : pointsTotal.hashCode())) * 31;
        String siteKey = this.siteKey;
        int siteHash = (pointsHash + (siteKey == null ? 0 : siteKey.hashCode())) * 31;
        int isPostValue = this.isPost ? 1 : 0;
        // The conditional reduces to isPostValue, so true adds 1 and false adds 0.
        int isPostHash = (siteHash + (isPostValue != 0 ? 1 : isPostValue)) * 31;
        int requireDialogValue = this.requireDialog ? 1 : 0;
        // Same reduction as above: requireDialog adds 1 when set, else 0.
        int requireDialogHash = (isPostHash + (requireDialogValue == 0 ? requireDialogValue : 1)) * 31;
        int originatorHash = (Version.ordinalOf(this.originator) + requireDialogHash) * 31;
        PushStylePayload payload = this.style;
        return originatorHash + (payload != null ? payload.hashCode() : fallback);
    }

    /**
     * Leaves badgeCount, pointsTotal and style null and requireDialog false. Bit 0x200 forces
     * isPost to false and bit 0x800 forces originator to 2, so set bits override arguments here,
     * unlike in copy; other bits are ignored. Example: flags 0xA00 gives isPost false and
     * originator 2 whatever the arguments.
     */
    public PushHolder(String screen, String action, String title, String screenTitle, String resource, String message, String siteKey, boolean isPost, int originator, int flags) {
        this(screen, action, title, screenTitle, resource, message, null, null, siteKey, (flags & 0x200) != 0 ? false : isPost, false, (flags & 0x800) != 0 ? 2 : originator, null);
    }

    /**
     * True only when a style is present and its type equals "big_picture"; without a style the
     * comparison is made against null.
     */
    public final boolean isBigPicture() {
        PushStylePayload payload = this.style;
        return Checks.equal("big_picture", payload != null ? payload.getType() : null);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushHolder)) {
            return false;
        }
        PushHolder other = (PushHolder) o;
        String screen = other.screen;
        if (!Checks.equal(this.screen, screen)) {
            return false;
        }
        if (!Checks.equal(action, other.action)) {
            return false;
        }
        if (!Checks.equal(title, other.title)) {
            return false;
        }
        if (!Checks.equal(screenTitle, other.screenTitle)) {
            return false;
        }
        if (!Checks.equal(resource, other.resource)) {
            return false;
        }
        if (!Checks.equal(message, other.message)) {
            return false;
        }
        if (!Checks.equal(badgeCount, other.badgeCount)) {
            return false;
        }
        if (!Checks.equal(pointsTotal, other.pointsTotal)) {
            return false;
        }
        if (!Checks.equal(siteKey, other.siteKey)) {
            return false;
        }
        if (isPost != other.isPost) {
            return false;
        }
        if (requireDialog != other.requireDialog) {
            return false;
        }
        if (originator != other.originator) {
            return false;
        }
        if (!Checks.equal(style, other.style)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // originator is rendered through DialogEnums.describe rather than as its int.
        return "PushHolder(screen=" + screen + ", action=" + action + ", title=" + title + ", screenTitle=" + screenTitle + ", resource=" + resource + ", message=" + message + ", badgeCount=" + badgeCount + ", pointsTotal=" + pointsTotal + ", siteKey=" + siteKey + ", isPost=" + isPost + ", requireDialog=" + requireDialog + ", originator=" + DialogEnums.describe(originator) + ", style=" + style + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Write order is screen, action, title, screenTitle, resource, message, badgeCount,
        // pointsTotal, siteKey, isPost, requireDialog, originator name, style; the reader must
        // consume the same sequence.
        Checks.requireParam(out, "out");
        out.writeString(screen);
        out.writeString(action);
        out.writeString(title);
        out.writeString(screenTitle);
        out.writeString(resource);
        out.writeString(message);
        Integer badgeCount = this.badgeCount;
        // Nullable Integers are written as a 0/1 presence int followed by the value only when
        // present, so a null costs one int.
        if (badgeCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(badgeCount);
        }
        Integer pointsTotal = this.pointsTotal;
        if (pointsTotal == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(pointsTotal);
        }
        out.writeString(siteKey);
        out.writeInt(isPost ? 1 : 0);
        out.writeInt(requireDialog ? 1 : 0);
        // originator is written as a name string from DialogEnums.nameOf, not as its int code.
        out.writeString(DialogEnums.nameOf(originator));
        PushStylePayload payload = this.style;
        // style uses the same presence-flag scheme and delegates its body to the payload's own
        // writeToParcel with the same flags.
        if (payload == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            payload.writeToParcel(out, flags);
        }
    }

}
