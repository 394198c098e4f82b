package com.vallera.podifi.android.client.whitelabel.lib.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcels.PayloadCreator
import com.fasterxml.jackson.annotation.JsonProperty as SerializedKey

/**
 * Custom payload of the push notification that indicates the display style.
 */
@Keep
data class PushStylePayload 
/**
 * Creates an instance of this payload.
 *
 * @param type of payload (e.g., 'big_picture')
 * @param bigPicture the big picture (if any)
 */
(
        /**
         * The style type of the notification (e.g., big_picture).
         */
        val type: String?,
        /**
         * The styled picture.
         */
        @SerializedKey("big_picture")
        val bigPicture: String?): Parcelable {
        
        companion object {
                /**
                 * The big picture style type of the notification.
                 */
                public const val BIG_PICTURE_TYPE: String = "big_picture"
        
                
                @JvmField public 
                val CREATOR: Parcelable.Creator<PushStylePayload> = PayloadCreator(8)}
        
        override fun describeContents(): Int {
        
                // 0 because the payload carries no file descriptors.
                return 0
        }
        
        // Parcel fields are read back by position, so the reading side must take type first and
        // bigPicture second. Either value may be null.
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(type)
                out.writeString(bigPicture)
        }
}
