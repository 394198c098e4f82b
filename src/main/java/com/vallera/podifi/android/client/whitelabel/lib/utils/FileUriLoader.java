package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Looks up a cached file through Glide by the request's key and turns it into a file provider URI.
 * Returns null when there is no file or any step throws.
 */
public final class FileUriLoader extends ph.h_2 implements uh.c_2
{
    public final AnalyticsTracker source;
    public final AvailabilitiesBundler request;

    public FileUriLoader( AnalyticsTracker source, AvailabilitiesBundler request, nh.f_2 f_2 )
    {
        super(f_2);

        this.source = source;
        this.request = request;

    }


    @Override
    public final Object g( Object o )
    {
        i5.k_2.W( o );

        Uri uri = null;
        String key = request != null ? (String) request.bundle : null;
        // source is used outside the try block, so a null source throws instead of yielding null.
        Context context = source.context;

        try
        {
            Context application = context.getApplicationContext();
            com.bumptech.glide.p_2 glide = com.bumptech.glide.b_2.b( application ).c( application );

            com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2( glide.d, glide, File.class, glide.e )
                    .t( com.bumptech.glide.p_2.F ).z( key );

            l3.f_2 delegate = new l3.f_2();
            requestBuilder.x( delegate, delegate, requestBuilder, com.bumptech.glide.e_2.h );

            File file = (File) delegate.get();

            if ( file != null )
            {
                Marker marker = (Marker) source.secondaryTracker;
                Context applicationContext = context.getApplicationContext();

                // The authority is derived from the package name; package com.example.app gives
                // com.example.app.fileprovider.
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
    public final Object s( Object p1, Object p2 ) {
        // Builds a fresh loader with the given argument and runs it at once.
        return ( (FileUriLoader) this.b( (jk.l_2) p1, (nh.f_2) p2 ) ).g( jh.o_2.a );
    }

    @Override
    public final nh.f_2 b( Object p1, nh.f_2 f_2 ) {
        // Each call makes a new loader that shares source and request.
        return new FileUriLoader( source, request, f_2 );
    }

}
