/*
 * Mutable cell that starts at a caller-given value; param carries the question in and setResult
 * overwrites the answer.
 */
package com.uc.webkit;

/**
 * The answer a core thread waits for from MenuHandler: its parameter for the handler and the
 * result the handler sets, holding the initial value until then.
 */
final class SyncResult<T> {
    Object param;
    private T result;

    SyncResult(T initial) {
        this.result = initial;
    }

    T getResult() {
        return this.result;
    }

    void setResult(T result) {
        this.result = result;
    }
}
