package com.vallera.podifi.android.lib.command.impl;

/**
 * One error of a server error body: its code (may be null) and its message.
 */
public final class ErrorDetail {

    public final String code;

    public final String message;

    public ErrorDetail(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorDetail{code=" + code + ", message=" + message + "}";
    }
}
