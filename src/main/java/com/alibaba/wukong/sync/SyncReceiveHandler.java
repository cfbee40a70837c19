/*
 * Base for receivers of one sync data type. The subclass gives the numeric type and the model
 * class once, getModelType exposes that class as a java.lang.reflect.Type (the form the codec's
 * cast takes), and onReceived gets the models.
 */
package com.alibaba.wukong.sync;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Takes the sync data of one object type, read as its model.
 */
public abstract class SyncReceiveHandler<T> {
    private final int type;
    private final Class<T> modelType;

    public SyncReceiveHandler(int type, Class<T> modelType) {
        this.type = type;
        this.modelType = modelType;
    }

    public int getType() {
        return type;
    }

    public Type getModelType() {
        return modelType;
    }

    public abstract void onReceived(List<T> models);
}
