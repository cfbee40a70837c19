/*
 * Decode target with a single byte array field: decode stores the value given for FieldId 1 and
 * ignores every other id.
 */
package com.alibaba.wukong.idl.setting.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class RegisterModel implements Marshal {
  @FieldId(1)
  public byte[] cloudSettingBytes;

  @Override
  public final void decode(int fieldId, Object value) {
    switch (fieldId) {
      case 1: {
        this.cloudSettingBytes = (byte[])(byte[])value;
        break;
      }

      default:
        break;
    }
  }
}
