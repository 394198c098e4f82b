/*
 * Downloads an image with Glide and turns the cached file into a content URI, as a coroutine body
 * that returns the URI or null. The download key comes from request.bundle, and the context and
 * URI provider come from source. create copies both into a fresh instance, and invoke runs that
 * instance at once with Unit.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final AnalyticsTracker source;
    public final AvailabilitiesBundler request;

    public FileUriLoader( AnalyticsTracker source, AvailabilitiesBundler request, kotlin.coroutines.Continuation f_2 )
    {
        super(2, f_2);

        this.source = source;
        this.request = request;

    }


    @Override
    public final Object invokeSuspend( Object o )
    {
        // Rethrows if the coroutine was resumed with a failure, before any download starts.
        kotlin.ResultKt.throwOnFailure( o );

        Uri uri = null;
        String key = request != null ? (String) request.bundle : null;
        // Read outside the try, so a null source throws here instead of returning null.
        Context context = source.context;

        // The try spans the context lookup through the URI build, so a null context or a
        // secondaryTracker that is not a FileUriProvider also ends with a null result.
        try
        {
            Context application = context.getApplicationContext();
            com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with( application );

            com.bumptech.glide.RequestBuilder requestBuilder = glide.downloadOnly().load( key );

            com.bumptech.glide.request.FutureTarget delegate = requestBuilder.submit();

            // get blocks the calling thread until the download completes; a failed download
            // surfaces as an exception here.
            File file = (File) delegate.get();

            if ( file != null )
            {
                Marker marker = (Marker) source.secondaryTracker;
                Context applicationContext = context.getApplicationContext();

                // Example: package com.example.app gives the authority
                // "com.example.app.fileprovider".
                String providerAuthority = context.getApplicationContext().getPackageName() + ".fileprovider";

                uri = ( (FileUriProvider) marker ).getUri( applicationContext, file, providerAuthority );
            }
        }
        catch ( Exception e )
        {
            // download failures leave the uri null
        }

        return uri;
    }

    @Override
    public final Object invoke( Object p1, Object p2 ) {
        return ( (FileUriLoader) this.create( (kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2 ) ).invokeSuspend( kotlin.Unit.INSTANCE );
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object p1, kotlin.coroutines.Continuation f_2 ) {
        return new FileUriLoader( source, request, f_2 );
    }

}
