package com.vallera.podifi.android.sdk.model;

import java.util.List;

/**
 * Profile fields a hero image asks the consumer to fill in before it opens, with a message.
 */
public interface DataCapture {

    List<String> getFields();

    String getMessage();
}
