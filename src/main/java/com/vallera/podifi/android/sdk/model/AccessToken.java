/*
 * Defines the read side of a login token, and a Builder that produces the lib AccessTokenResource,
 * which PodifiSdkImpl.loginConsumer uses when rebuilding foreign token implementations.
 */
package com.vallera.podifi.android.sdk.model;

import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;

/**
 * A token from a sign-in service (Azure, Facebook, Google) to log in with.
 */
public interface AccessToken {

    String getAccessToken();

    AccessTokenType getType();

    final class Builder {
        private String accessToken;
        private AccessTokenType type;

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setType(AccessTokenType type) {
            this.type = type;
            return this;
        }

        /**
         * Any setter not called leaves that field null in the built resource; each call to build
         * returns a new resource.
         */
        public AccessTokenResource build() {
            AccessTokenResource token = new AccessTokenResource();
            token.setAccessToken(accessToken);
            token.setType(type);
            return token;
        }
    }
}
