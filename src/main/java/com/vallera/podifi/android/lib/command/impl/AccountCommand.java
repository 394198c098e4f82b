package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.incentifi.LoginRegistrationErrorResource;

import database.DatabaseHandler;
import platform.TaggedHolder;
import response.CommandError;

/**
 * Base of the commands that log a consumer in or register one: the consumer entered (or the
 * access token of a sign-in service), the context for device details and the API client. No
 * logged-in consumer is needed or loaded.
 */
public abstract class AccountCommand extends BaseCommand {

    public final Context context;

    /** The consumer to log in or register; null for a token login. */
    public final ConsumerResource consumerEntity;

    /** The sign-in service token of a token login; null otherwise. */
    public final AccessTokenResource accessToken;

    public final TaggedHolder client;

    /** True for a login, false for a registration. */
    public final boolean login;

    protected AccountCommand(Context context, ConsumerResource consumerEntity, TaggedHolder client,
            DatabaseHandler databaseHandler, boolean login) {
        super(databaseHandler, false, false);
        this.context = context;
        this.consumerEntity = consumerEntity;
        this.accessToken = null;
        this.client = client;
        this.login = login;
    }

    /** A token login. */
    protected AccountCommand(Context context, ConsumerResource consumerEntity, AccessTokenResource accessToken,
            TaggedHolder client, DatabaseHandler databaseHandler) {
        super(databaseHandler, false, false);
        this.context = context;
        this.consumerEntity = consumerEntity;
        this.accessToken = accessToken;
        this.client = client;
        this.login = true;
    }

    /**
     * The error document of a failed login or registration ({"errors": {"10": "...", ...}}), or
     * null when the body is missing, not JSON or has no errors element.
     */
    public static LoginRegistrationErrorResource parseErrorResource(CommandError error) {
        if (error == null || error.getBody() == null || error.getBody().trim().isEmpty()) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            LoginRegistrationErrorResource resource = mapper.readValue(error.getBody(), LoginRegistrationErrorResource.class);
            return resource != null && resource.getErrors() != null ? resource : null;
        } catch (Exception e) {
            return null;
        }
    }
}
