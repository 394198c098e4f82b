/*
 * Holds the single consumer of a server answer whose consumer sits under its own "consumer" key,
 * so Jackson can read it through the setter; unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server answer that carries a consumer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumerResourceWrapper {

    private ConsumerResource consumer;

    public ConsumerResourceWrapper() {
    }

    public ConsumerResource getConsumer() {
        return consumer;
    }

    public void setConsumer(ConsumerResource consumer) {
        this.consumer = consumer;
    }
}
