/*
 * Declares a key contract for signing, signature verification, encryption and decryption of byte
 * arrays, each able to throw ClientException.
 */
package com.microsoft.identity.common.internal.platform;

import com.microsoft.identity.common.java.exception.ClientException;

public interface Key {
    byte[] sign(byte[] signData) throws ClientException;

    boolean verify(byte[] signData, byte[] signature) throws ClientException;

    byte[] encrypt(byte[] cleartext) throws ClientException;

    byte[] decrypt(byte[] cipherText) throws ClientException;
}
