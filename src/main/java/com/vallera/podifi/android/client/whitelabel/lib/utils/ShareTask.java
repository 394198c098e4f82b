/*
 * Runs as a two-step coroutine state machine. invoke builds a fresh copy through create and starts
 * it. invokeSuspend with label 0 hands FileUriLoader to withContext, and if that suspends it is
 * resumed later with label 1 and the loader's result. Either way, control then falls through to
 * the chooser steps, with the returned URI.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.helpers.ThemeResolver;

import com.mbplc.mabdinewithus.R;

import logging.Log2;

/**
 * Shares an image URL (AppHelper.shareContent, run in the scope of an AnalyticsTracker made with
 * kind 0): the image is fetched into a file on the tracker's IO dispatcher (FileUriLoader), then
 * its content URI goes to a share chooser. Nothing is shared when the file can't be had.
 */
public final class ShareTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final AnalyticsTracker source;
    public final AvailabilitiesBundler request;
    /**
     * Resume point: 0 before the first run, 1 once withContext has been started; any other value
     * throws.
     */
    public int label;

    public ShareTask( AnalyticsTracker source, AvailabilitiesBundler request, kotlin.coroutines.Continuation f_2 )
    {
        super(2, f_2);
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object invokeSuspend( Object result )
    {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch ( label )
        {
            case 0:
                kotlin.ResultKt.throwOnFailure( result );
                // Set before withContext, so a resumption after suspension enters case 1 instead
                // of starting the load again.
                label = 1;
                result = kotlinx.coroutines.BuildersKt.withContext( (kotlin.coroutines.CoroutineContext) source.eventLoggerLazy, new FileUriLoader( source, request, null ), this );
                if ( result == suspended )
                {
                    // The coroutine machinery calls invokeSuspend again with the loader's result
                    // once it is ready.
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure from the loader, so the share steps below run only with a
                // real result.
                kotlin.ResultKt.throwOnFailure( result );
                break;
            default:
                throw new IllegalStateException( "call to 'resume' before 'invoke' with coroutine" );
        }

        Uri uri = (Uri) result;
        if ( uri == null )
        {
            Log2.logger.warn( "Could not share image, no file for %s", request != null ? request.bundle : null );
            return kotlin.Unit.INSTANCE;
        }
        Context context = source.context;
        Intent sharingIntent = new Intent( Intent.ACTION_SEND );
        sharingIntent.setType( "image/*" );
        sharingIntent.putExtra( Intent.EXTRA_STREAM, uri );
        // Lets the receiving app read the content URI without holding its own permission for it.
        sharingIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        Intent chooser = Intent.createChooser( sharingIntent, ThemeResolver.from( context ).getString( R.string.EE_SHARE ) );
        // Needed because the chooser is started from source.context, which is typed only as a
        // Context and may not be an activity.
        chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( chooser );
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke( Object p1, Object p2 )
    {
        // Each call runs a new instance built by create, so a finished or suspended instance is
        // never resumed twice.
        return ( (ShareTask) this.create( p1, (kotlin.coroutines.Continuation) p2 ) ).invokeSuspend( kotlin.Unit.INSTANCE );
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object p1, kotlin.coroutines.Continuation f_2 )
    {
        return new ShareTask( source, request, f_2 );
    }
}
