package com.vallera.podifi.android.lib.resource.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import response.CommandError;

/**
 * Reads the error document of a failed request: {"errors":{"<code>":"<description>", ...}}.
 */
public final class Errors {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Errors() {
    }

    /** One error of an error document. */
    public static final class Error {
        private final int code;
        private final String description;

        public Error(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            return "Error{code=" + code + ", description=" + description + "}";
        }
    }

    /**
     * The errors of the error's body, in document order; empty when there is no body, it is not
     * an error document, or a code is not a number.
     */
    public static List<Error> parse(CommandError error) {
        ArrayList<Error> result = new ArrayList<>();
        if (error == null || error.getBody() == null || error.getBody().isEmpty()) {
            return result;
        }
        try {
            JsonNode errors = MAPPER.readTree(error.getBody()).get("errors");
            if (errors == null || !errors.isObject()) {
                return result;
            }
            Iterator<Map.Entry<String, JsonNode>> fields = errors.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                try {
                    int code = Integer.parseInt(field.getKey().trim());
                    JsonNode value = field.getValue();
                    result.add(new Error(code, value == null || value.isNull() ? null : value.asText()));
                } catch (NumberFormatException e) {
                    // an entry whose key is not a code is not an error of this document
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }
}
