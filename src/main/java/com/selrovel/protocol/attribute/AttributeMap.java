/*
 * Looks up attributes by typed key, with presence checks and take-and-remove.
 */
package com.selrovel.protocol.attribute;

public interface AttributeMap {
    <T> Attribute<T> attr(AttributeKey<T> attributeKey);

    <T> T getAndRemove(AttributeKey<T> attributeKey);

    boolean hasAttr(AttributeKey attributeKey);
}
