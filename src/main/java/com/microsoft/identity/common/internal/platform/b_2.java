/*
 * Static pass-throughs to an AsymmetricRsaKeyFactory: a generates a key under an alias and b loads
 * one, both propagating ClientException.
 */
package com.microsoft.identity.common.internal.platform;

import com.microsoft.identity.common.java.exception.ClientException;

public abstract class b_2 {
    public static AsymmetricKey a(AsymmetricRsaKeyFactory factory, final String alias) throws ClientException {
        return factory.generateAsymmetricKey(alias);
    }

    public static AsymmetricKey b(AsymmetricRsaKeyFactory factory, final String alias) throws ClientException {
        return factory.loadAsymmetricKey(alias);
    }
}
