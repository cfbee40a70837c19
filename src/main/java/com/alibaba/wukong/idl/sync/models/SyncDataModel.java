/*
 * Holds one synced object: decode puts FieldId 1 into the object type code and FieldId 2 into the
 * raw data bytes, skipping other ids; a value of the wrong type throws ClassCastException.
 */
package com.alibaba.wukong.idl.sync.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class SyncDataModel implements Marshal {
  @FieldId(1)
  public Integer objectType;

  @FieldId(2)
  public byte[] data;

  @Override
  public final void decode(int fieldId, Object value) {
    switch (fieldId) {
      case 1: {
        this.objectType = (Integer)value;
        break;
      }

      case 2: {
        this.data = (byte[])(byte[])value;
        break;
      }

      default:
        break;
    }
  }
}
