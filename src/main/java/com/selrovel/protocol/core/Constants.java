/*
 * Groups the HTTP-style statuses that a response carries as its start line; MessageAgent uses 408
 * for a request that timed out.
 */
package com.selrovel.protocol.core;

public final class Constants {
    /** Response statuses. */
    public interface Status {
        int OK = 200;
        int BAD_REQUEST = 400;
        int UNAUTHORIZED = 401;
        int FORBIDDEN = 403;
        int NOT_FOUND = 404;
        int REQUEST_TIMEOUT = 408;
        int SERVER_ERROR = 500;
    }
}
