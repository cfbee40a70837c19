/*
 * Shared typed attribute keys, each built once from a string name and tied to the type of value
 * stored under it.
 */
package com.selrovel.protocol.attribute;

import com.selrovel.protocol.ConnectType;
import com.selrovel.protocol.connection.Connection;
import com.selrovel.protocol.task.Task;

public interface Attributes {
    /**
     * DefaultAttributeMap keeps entries in an IdentityHashMap, so a value is found only through
     * the same key object that stored it; reading and writing through these constants keeps both
     * sides on one instance.
     */
    AttributeKey<Connection> SEND_BY = AttributeKey.valueOf("sendBy");
    AttributeKey<Boolean> MAY_DIE_SCHEDULED = AttributeKey.valueOf("may-die");
    AttributeKey<Boolean> SLAVER = AttributeKey.valueOf("slaver");
    AttributeKey<Boolean> PRE_SLAVER = AttributeKey.valueOf("pre-slaver");
    AttributeKey<Boolean> REMOTE = AttributeKey.valueOf("remote");
    AttributeKey<Boolean> HEART_BEAT = AttributeKey.valueOf("heart-beat");
    AttributeKey<Boolean> WIFI_ONLY = AttributeKey.valueOf("wifi-only");
    AttributeKey<Boolean> TRY_OTHER = AttributeKey.valueOf("try-other");
    AttributeKey<Boolean> RETRY = AttributeKey.valueOf("retry");
    AttributeKey<Boolean> ENCODE = AttributeKey.valueOf("encode");
    AttributeKey<Boolean> ZIP = AttributeKey.valueOf("zip");
    /**
     * The three Task keys hold work objects rather than flags, so getBoolean cannot read them.
     */
    AttributeKey<Task> CONNECTION_READ_TASK = AttributeKey.valueOf("conn-read");
    AttributeKey<Task> CONNECTION_WRITE_TASK = AttributeKey.valueOf("conn-write");
    AttributeKey<Task> TIMEOUT_TASK = AttributeKey.valueOf("task-timeout");
    /**
     * Integer keys are meant to be read with DefaultAttributeMap.getInt, which yields 0 when
     * nothing is stored.
     */
    AttributeKey<Integer> SIZE_OF_HEADER = AttributeKey.valueOf("header-size");
    AttributeKey<Integer> SIZE_OF_BODY = AttributeKey.valueOf("body-size");
    AttributeKey<Boolean> NO_AUTH = AttributeKey.valueOf("no-auth");
    AttributeKey<ConnectType> CONNECT_TYPE = AttributeKey.valueOf("connect-type");
    AttributeKey<Boolean> NO_ACK = AttributeKey.valueOf("no-ack");
    AttributeKey<Boolean> ABANDON_NETWORK_FAILED = AttributeKey.valueOf("abandon-network-failed");
}
