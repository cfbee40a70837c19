/*
 * Holds a decoded notice: decode gets each value by its FieldId number, casting 1 into type and 2
 * into content, and ignores other ids.
 */
package com.alibaba.wukong.idl.push.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class NoticeModel implements Marshal {
  @FieldId(1)
  public Integer type;

  @FieldId(2)
  public byte[] content;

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

      default:
        break;
    }
  }
}
