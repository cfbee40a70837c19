package com.alibaba.aliwork.bundle.message;

import java.io.Serializable;

/**
 * fastjson fills these fields by name from the push content. type is put into the list URL
 * unchanged.
 */
public class MessageEventReceiver$Message implements Serializable {
    public String title;
    public String content;
    public String targetMobileUrl;
    public String resourceId;
    public String type;
}
