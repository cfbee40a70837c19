/*
 * Orders router buses by their priority values so that a larger value comes first, for sorting a
 * bus list.
 */
package com.alibaba.footstone.framework.router;

import com.alibaba.footstone.framework.RouterBus;
import com.pnf.dex2jar0;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    PriorityComparator() {
    }

    // Higher priority sorts first
    @Override
    public final int compare(Object o1, Object o2) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        RouterBus bus1 = (RouterBus) o1;
        RouterBus bus2 = (RouterBus) o2;
        // Priorities 6 and 3 give 3 - 6 = -3, placing the priority-6 bus ahead.
        return bus2.getPriority() - bus1.getPriority();
    }

}
