package com.selrovel.protocol.core;

public interface Request$Processor {
    /**
     * Reports progress as current out of total.
     */
    void on(int current, int total);
}
