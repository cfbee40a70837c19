/*
 * Holds a decoded push payload: decode routes each value by its FieldId number, 1 to the type
 * code, 2 to the content bytes and 3 to the message id, and silently drops other ids.
 */
package com.alibaba.wukong.idl.push.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class PayloadModel implements Marshal {
  @FieldId(1)
  public Integer type;

  @FieldId(2)
  public byte[] content;

  @FieldId(3)
  public String pushMessageId;

  @Override
  public final void decode(int fieldId, Object value) {
    switch (fieldId) {
      case 1: {
        this.type = (Integer)value;
        break;
      }

      case 2: {
        this.content = (byte[])(byte[])value;
        break;
      }

      case 3: {
        this.pushMessageId = (String)value;
        break;
      }

      default:
        break;
    }
  }
}
