/*
 * decode is called only for annotated fields whose id is present in the body, once per such field.
 */
package com.selrovel.idl;

/**
 * A model sent on the long link. Its fields marked with {@link FieldId} are written under their
 * ids; on reading, each value is handed to decode with its id.
 */
public interface Marshal {
    void decode(int fieldId, Object value);
}
