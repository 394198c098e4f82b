/*
 * Wraps Android framework constructors and calls in stateless static methods. They build
 * KeyGenParameterSpec builders for an alias, check the ACCESS_MEDIA_LOCATION permission, and
 * create StaticLayout builders and WebMessage objects, with no method depending on another.
 */
package com.microsoft.identity.common.internal.platform;

import android.Manifest;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

/**
 * Helpers for platform-specific API calls.
 */
public abstract class a_2 {

    /**
     * KeyGenParameterSpec builder for the ENCRYPT, DECRYPT and SIGN purposes.
     */
    public static KeyGenParameterSpec.Builder D(final String alias) {
        // Purpose flags are combined with bitwise OR; PURPOSE_VERIFY is left out, unlike in f.
        final int keyPurpose = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN;
        return new KeyGenParameterSpec.Builder(alias, keyPurpose);
    }

    /**
     * Do nothing.
     */
    public static void n() {/* nop */}

    /**
     * Checks the ACCESS_MEDIA_LOCATION permission.
     */
    public static int a(final Context context) {
        // Yields PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given context.
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    /**
     * KeyGenParameterSpec builder with all key purposes.
     */
    public static KeyGenParameterSpec.Builder f(final String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY);
    }

    /**
     * KeyGenParameterSpec builder for the given purposes.
     */
    public static KeyGenParameterSpec.Builder g(final String alias, final int purposes) {
        // Purposes pass through unchanged, so callers combine KeyProperties flags themselves.
        return new KeyGenParameterSpec.Builder(alias, purposes);
    }

    public static StaticLayout.Builder h(String source, int end, TextPaint paint, int width){
        // The layout always starts at character 0 and runs to end, so end must not exceed the
        // source length.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    public static WebMessage i(String data, WebMessagePort[] commPorts){
        return new WebMessage(data,commPorts);
    }
}
