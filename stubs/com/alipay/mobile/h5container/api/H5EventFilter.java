/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the set of action names a plugin listens to.
 */
package com.alipay.mobile.h5container.api;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class H5EventFilter {
    private final Set<String> actions = new LinkedHashSet<String>();

    public void addAction(String action) {
        actions.add(action);
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public Iterator<String> actionIterator() {
        return actions.iterator();
    }
}
