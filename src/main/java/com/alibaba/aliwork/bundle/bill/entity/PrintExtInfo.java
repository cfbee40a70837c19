/*
 * Serializable holder for a print bill's page count and print time. Both are stored as unchecked
 * strings.
 */
package com.alibaba.aliwork.bundle.bill.entity;

import java.io.Serializable;

public class PrintExtInfo implements Serializable {
    String printNum;
    String printTime;

    public String getPrintNum() {
        return printNum;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }
}
