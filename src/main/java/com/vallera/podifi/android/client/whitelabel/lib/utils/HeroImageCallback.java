/*
 * Forwards a hero image payload to a web view once a reply message arrives. On a SUCCESS reply the
 * payload is gzip-compressed and Base64-encoded. It is then either posted as the request body or
 * appended as a data query parameter, depending on heroImage.isPost. Every call, whatever the
 * reply type, ends by removing this callback from HeroImageUtils.pendingRequests.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.vallera.podifi.android.sdk.message.GetHeroImagePayloadMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class HeroImageCallback extends ThreadedMessageListener
{
    public final WebView webView;
    public final HeroImage heroImage;

    public HeroImageCallback( WebView webView, HeroImage heroImage )
    {
        this.webView = webView;
        this.heroImage = heroImage;
    }

    @Override
    public void handleMessage( Object msg )
    {
        GetHeroImagePayloadMessage callback = (GetHeroImagePayloadMessage) msg;

        ql.b_2.a.b( "Web view end post: %s", System.currentTimeMillis() );

        GetHeroImagePayloadMessage.Type type = callback.getType();

        if ( type == GetHeroImagePayloadMessage.Type.SUCCESS )
        {
            byte[] payload = callback.getPayload();
            // Starts empty, so a failed compression still sends an encoded empty payload instead
            // of skipping the send.
            byte[] compressed = new byte[ 0 ];

            try
            {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream( payload.length );
                OutputStream gzipStream = new GZIPOutputStream( byteStream );

                gzipStream.write( payload );
                // Closing the gzip stream writes its trailer; reading byteStream before the close
                // would yield an incomplete archive.
                gzipStream.close();

                compressed = byteStream.toByteArray();

                byteStream.close();
            }
            catch ( IOException e )
            {
                ql.b_2.a.d( e, "gzip compression failed" );
            }

            ql.b_2.a.b( "Got payload: %s", new String( payload ) );

            // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks into longer
            // results.
            byte[] base64CompressedPayload = Base64.encode( compressed, 0 );

            if ( null != webView && null != heroImage && null != base64CompressedPayload )
            {
                String imageUrl = heroImage.getImageUrl();

                if ( heroImage.isPost() )
                {
                    ql.b_2.a.b( "Using url: %s handling as POST", imageUrl );

                    // The Base64 bytes themselves form the POST body, with no parameter name
                    // around them.
                    webView.postUrl( imageUrl, base64CompressedPayload );
                }
                else
                {
                    Uri uri = Uri.parse( imageUrl );
                    Uri.Builder uriBuilder = uri.buildUpon();

                    String dataQueryParamValue = new String( base64CompressedPayload );

                    // appendQueryParameter percent-encodes the value, so Base64 characters such as
                    // "+", "/", "=" and line breaks survive in the URL.
                    uriBuilder.appendQueryParameter( "data", dataQueryParamValue );

                    imageUrl = uriBuilder.toString();

                    ql.b_2.a.b( "Using url: %s handling as GET", imageUrl );

                    webView.loadUrl( imageUrl );
                }
            }
            else
            {
                ql.b_2.a.m( "Could not execute: webView: %s hero: %w, payload: %s", webView, heroImage, base64CompressedPayload );
            }
        }

        // Runs for every reply type, so a non-SUCCESS reply also clears the pending entry.
        HeroImageUtils.pendingRequests.remove( this );
    }
}
