/*
 * Serializable holder for a parking bill's entry and exit times. Both are kept as raw strings, and
 * nothing here parses or orders them.
 */
package com.alibaba.aliwork.bundle.bill.entity;

import java.io.Serializable;

public class ParkExtInfo implements Serializable {
    String inParkTime;
    String outParkTime;

    public String getInParkTime() {
        return inParkTime;
    }

    public String getOutParkTime() {
        return outParkTime;
    }

    public void setInParkTime(String inParkTime) {
        this.inParkTime = inParkTime;
    }

    public void setOutParkTime(String outParkTime) {
        this.outParkTime = outParkTime;
    }
}
