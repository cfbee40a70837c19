package com.selrovel.protocol.upload;

/**
 * Numeric error codes; 40004 and 40012 through 40019 have no entry here.
 */
public interface ErrorMsg$Code {
    int FILE_NOT_FOUND = 40001;
    int FILE_SIZE_ZERO = 40002;
    int UPLOAD_PARAMETER_EMPTY = 40003;
    int UPLOAD_TIMEOUT = 40005;
    int LWP_NETWORK_ERROR = 40006;
    int UPLOAD_SERVER_ERROR = 40007;
    int CHECKSUM_NOT_MATCH = 40008;
    int CLIENT_INTERRUPT = 40009;
    int FILE_READ_ERROR = 40010;
    int UNSUPPORT_FILE_FORMAT = 40011;
    int UNKNOWN_ERROR = 40020;
}
