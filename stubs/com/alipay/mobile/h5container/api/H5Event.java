/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): one bridge call or container event: action, params, the node it is aimed at and the activity showing it.
 */
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public class H5Event {
    private final String action;
    private final JSONObject param;
    private final H5CoreNode target;
    private final String id;
    private final Object extra;
    private final Activity activity;

    H5Event(Builder b) {
        action = b.action;
        param = b.param == null ? new JSONObject() : b.param;
        target = b.target;
        id = b.id;
        extra = b.extra;
        activity = b.activity;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public H5CoreNode getTarget() {
        return target;
    }

    public String getId() {
        return id;
    }

    public Object getExtra() {
        return extra;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class Builder {
        String action;
        JSONObject param;
        H5CoreNode target;
        String id;
        Object extra;
        Activity activity;

        public Builder() {
        }

        public Builder(H5Event event) {
            action = event.action;
            param = event.param;
            target = event.target;
            id = event.id;
            extra = event.extra;
            activity = event.activity;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder param(JSONObject param) {
            this.param = param;
            return this;
        }

        public Builder target(H5CoreNode target) {
            this.target = target;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder extra(Object extra) {
            this.extra = extra;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public H5Event build() {
            return new H5Event(this);
        }
    }
}
