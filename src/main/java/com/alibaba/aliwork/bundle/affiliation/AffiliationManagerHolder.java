/*
 * Holds the single AffiliationManager, created when this class first initialises.
 */
package com.alibaba.aliwork.bundle.affiliation;

final class AffiliationManagerHolder {
    static AffiliationManager INSTANCE = new AffiliationManager((byte) 0);
}
