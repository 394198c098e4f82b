package platform;

/**
 * HTTP status of a failed (or successful) server request. Commands switch on the ordinal of these
 * constants, so the order is part of the contract: BAD_REQUEST (400) is ordinal 16, UNAUTHORIZED
 * (401) 17, FORBIDDEN (403) 19, NOT_FOUND (404) 20 and CONFLICT (409) 25.
 */
public enum ErrorCode {
    CONTINUE(100),
    SWITCHING_PROTOCOLS(101),
    PROCESSING(102),
    OK(200),
    CREATED(201),
    ACCEPTED(202),
    NON_AUTHORITATIVE_INFORMATION(203),
    NO_CONTENT(204),
    RESET_CONTENT(205),
    PARTIAL_CONTENT(206),
    MULTIPLE_CHOICES(300),
    MOVED_PERMANENTLY(301),
    FOUND(302),
    SEE_OTHER(303),
    NOT_MODIFIED(304),
    TEMPORARY_REDIRECT(307),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    PAYMENT_REQUIRED(402),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    NOT_ACCEPTABLE(406),
    PROXY_AUTHENTICATION_REQUIRED(407),
    REQUEST_TIMEOUT(408),
    CONFLICT(409),
    GONE(410),
    LENGTH_REQUIRED(411),
    PRECONDITION_FAILED(412),
    PAYLOAD_TOO_LARGE(413),
    URI_TOO_LONG(414),
    UNSUPPORTED_MEDIA_TYPE(415),
    UNPROCESSABLE_ENTITY(422),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504);

    /** The numeric HTTP status. */
    public final int status;

    ErrorCode(int status) {
        this.status = status;
    }

    /** True for 2xx statuses. */
    public boolean isSuccess() {
        return status >= 200 && status < 300;
    }

    /**
     * The constant for an HTTP status; a status without its own constant maps to the generic one
     * of its class (BAD_REQUEST for 4xx, INTERNAL_SERVER_ERROR for 5xx, OK for 2xx).
     */
    public static ErrorCode fromStatus(int status) {
        for (ErrorCode code : values()) {
            if (code.status == status) {
                return code;
            }
        }
        if (status >= 200 && status < 300) {
            return OK;
        }
        if (status >= 400 && status < 500) {
            return BAD_REQUEST;
        }
        return INTERNAL_SERVER_ERROR;
    }
}
