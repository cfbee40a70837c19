/*
 * Serializable holder for three string fields of a meeting bill: its start time, end time and
 * meeting number. The values are stored exactly as given, with no parsing or checks.
 */
package com.alibaba.aliwork.bundle.bill.entity;

import java.io.Serializable;

public class MeetExtInfo implements Serializable {
    String endTime;
    String meetNo;
    String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getMeetNo() {
        return meetNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMeetNo(String meetNo) {
        this.meetNo = meetNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
