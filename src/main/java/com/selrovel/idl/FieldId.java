/*
 * Kept at runtime because the codec reads it by reflection; @FieldId(2) becomes the JSON key "2".
 */
package com.selrovel.idl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The id a model's field is written under. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldId {
    int value();
}
