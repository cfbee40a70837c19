/*
 * Plain holder for a file to send with a request, together with its field name and MIME type.
 */
package com.alibaba.aliwork.network;

import java.io.File;

public final class FileAttachment {

    public String name;
    public File   file;
    public String mimeType;

}
