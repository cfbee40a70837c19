/*
 * Serializable holder for the two host maps that CacheRules saves to and loads from its local_rule
 * file; toString reports only the map sizes.
 */
package com.uc.webview.network;

import java.io.Serializable;
import java.util.LinkedHashMap;

final class CacheState implements Serializable {
    public LinkedHashMap<String, String> mainMap = null;
    public LinkedHashMap<String, String> subMap = null;

    @Override
    public final String toString(){
    	return new StringBuffer(256).append("{Main Map size:")
    		.append(mainMap==null?"null":mainMap.size())
    		.append(", Sub Map size:")
    		.append(subMap==null?"null":subMap.size())
    		.append("}").toString();
    }
}
