/*
 * Serializable shape of the update-check response that CheckUpdateResponseCallback fills from
 * JSON. updateInfo describes the available version, and a pri of 1 marks it as forced.
 */
package com.alibaba.aliwork.bundle.update;

import java.io.Serializable;

public class UpdateEntity implements Serializable {

    public boolean hasAvailableUpdate;

    public int remindNum;

    public UpdateInfo updateInfo;

    public static class UpdateInfo implements Serializable {

        public String version;

        public String url;

        public String info;

        public int size;

        public String name;

        public int pri;

    }

}
