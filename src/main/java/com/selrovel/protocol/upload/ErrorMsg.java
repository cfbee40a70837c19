/*
 * Shared upload error objects kept as interface constants, so every failure of one kind passes the
 * same instance to a listener's onFailed. The nested Code interface holds numeric codes under the
 * same names as the error fields.
 */
package com.selrovel.protocol.upload;

public interface ErrorMsg {
    /**
     * File not exist
     */
    UploadError FILE_NOT_FOUND = new FileNotFoundError("File not found");
    /**
     * File length is zero
     */
    UploadError FILE_SIZE_ZERO = new FileSizeZeroError("File size zero");
    /**
     * Upload params empty
     */
    UploadError UPLOAD_PARAMETER_EMPTY = new UploadParameterEmptyError("Upload parameter empty");
    /**
     * UploaderV1 in this code does not report the timeout, network or server errors itself.
     */
    UploadError UPLOAD_TIMEOUT = new UploadTimeoutError("Upload timeout");
    UploadError LWP_NETWORK_ERROR = new LwpNetworkError("LWP protocol network error");
    UploadError UPLOAD_SERVER_ERROR = new UploadServerError("Upload server error");
    /**
     * File checksum not match
     */
    UploadError CHECKSUM_NOT_MATCH = new ChecksumMismatchError("File checksum not match");
    /**
     * Client interrupt upload
     */
    UploadError CLIENT_INTERRUPT = new ClientInterruptError("Client interrupt upload");
    /**
     * File read error
     */
    UploadError FILE_READ_ERROR = new FileReadError("File read error");
    /**
     * Unsupport File Error
     */
    UploadError UNSUPPORT_FILE_FORMAT = new UnsupportedFileError("Unsupport file error");
    /**
     * UploaderV1 reports this error when construction throws, when the prepare send throws and
     * when reading a fragment fails.
     */
    UploadError UNKNOWN_ERROR = new UnknownError("Unknown error");

    /**
     * The values skip 40004 and run from 40011 straight to 40020.
     */
    public interface Code {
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
}
