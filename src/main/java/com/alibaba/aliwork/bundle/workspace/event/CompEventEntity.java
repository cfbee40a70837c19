package com.alibaba.aliwork.bundle.workspace.event;

import java.io.Serializable;

/**
 * Body of a company push (type 20000): the action name and its content, itself a JSON string.
 */
public class CompEventEntity implements Serializable {
    private String action;
    private String content;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
