/*
 * Lets an object take in another object's data through merge.
 */
package com.alibaba.mtl.appmonitor.model;

public interface IMerge {
    void merge(Object other);
}
