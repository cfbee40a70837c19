/*
 * Gives the default sections count integer resource a name in this package.
 */
package com.alibaba.obravex.resource.values;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class IntegerResources {
    public static final int spb_default_sections_count = R.integer.spb_default_sections_count;
}
