/*
 * Narrows an existing app configuration to one registration form. It reuses the base configuration
 * data, then filters additional texts and opt-ins so only entries named in the form's registration
 * fields remain, and reserializes them to JSON with the shared mapper. Mandatory and registration
 * fields come from the form configuration as comma-joined strings. Select values are hidden unless
 * their "selectN" field is listed, and enhanced registration is always reported as on. Null is
 * returned when nothing survives a filter.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.text.TextUtils;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AdditionalText;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;
import logging.AppLogger;
import app.ui2.RegisterFragmentConfiguration;

public final class FilteredFormFields extends AppConfiguration {

    public final RegisterFragmentConfiguration formConfiguration;

    public FilteredFormFields(final WhiteLabelApplication whiteLabelApplication, final AppConfiguration appConfiguration, final RegisterFragmentConfiguration formConfiguration) {
        super(whiteLabelApplication, appConfiguration.configuration);
        this.formConfiguration = formConfiguration;
    }

    @Override
    public String getTexts() {
        // Null from parsing means there is nothing to filter, so null is passed straight on;
        // getOptIns does the same.
        final AdditionalText[] all = LibUtils.parseAdditionalText(super.getTexts());
        if (all == null) {
            return null;
        }

        final List allToKeep = new ArrayList<AdditionalText>();

        for (final AdditionalText entry : all) {
            if (formConfiguration.registrationFields.contains(entry.name)) {
                allToKeep.add(entry);
            }
        }

        // An empty filtered list gives null rather than the string "[]", so callers see the same
        // result as having no texts at all.
        if (allToKeep.isEmpty()) {
            return null;
        }

        final ObjectMapper objectMapper = JsonMapperConfig.mapper;

        String result = null;

        try {
            result = objectMapper.writeValueAsString(allToKeep);
        } catch (final Exception ex) {
            // A serialization failure is logged, and null is returned because result keeps its
            // initial value.
            AppLogger.instance.error(ex, "Could not parse additional text fields to string", new Object[0]);
        }

        return result;
    }

    @Override
    public String getMandatoryFields() {
        // Example: mandatory fields "email" and "phone" become "email,phone".
        return TextUtils.join(",", formConfiguration.mandatoryFields);
    }

    @Override
    public String getOptIns() {
        final Optin[] all = LibUtils.parseOptins(super.getOptIns());
        if (all == null) {
            return null;
        }

        final List toKeep = new ArrayList<Optin>();

        for (final Optin optin : all) {
            if (formConfiguration.registrationFields.contains(optin.name)) {
                toKeep.add(optin);
            }
        }

        if (toKeep.isEmpty()) {
            return null;
        }

        final ObjectMapper objectMapper = JsonMapperConfig.mapper;
        String result = null;

        try {
            result = objectMapper.writeValueAsString(toKeep);
        } catch (final Exception ex) {
            AppLogger.instance.error(ex, "Could not parse optin fields to string", new Object[0]);
        }

        return result;
    }

    @Override
    public boolean isEnhancedRegistration() {
        return true;
    }

    @Override
    public String getRegistrationFields() {
        return TextUtils.join(",", formConfiguration.registrationFields);
    }

    @Override
    public String getSelectValue(final int number) {
        final String value = super.getSelectValue(number);

        if (value == null) {
            return null;
        }

        // Example: for number 2 the value is returned only when "select2" is among the
        // registration fields. Otherwise the result is null, even if the base configuration holds
        // a value.
        if (!formConfiguration.registrationFields.contains("select" + number)) {
            return null;
        }

        return value;
    }
}
