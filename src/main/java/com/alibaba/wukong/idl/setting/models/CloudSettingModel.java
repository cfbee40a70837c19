/*
 * Model of one cloud setting, with six boxed fields written under ids 1 to 6. The codec leaves
 * null fields out when writing, and decode restores each id that is present. Unknown ids are
 * ignored, and fields whose ids are absent stay null.
 */
package com.alibaba.wukong.idl.setting.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * One cloud setting of a user: module, key, value and where it takes effect.
 */
public final class CloudSettingModel implements Marshal {
  @FieldId(1)
  public String domainId;

  @FieldId(2)
  public Long openId;

  @FieldId(3)
  public String moduleName;

  @FieldId(4)
  public String key;

  @FieldId(5)
  public String settingValue;

  @FieldId(6)
  public Integer effectScope;

  @Override
  public final void decode(int fieldId, Object value) {
    switch (fieldId) {
      case 1:
        this.domainId = (String) value;
        break;
      case 2:
        this.openId = (Long) value;
        break;
      case 3:
        this.moduleName = (String) value;
        break;
      case 4:
        this.key = (String) value;
        break;
      case 5:
        this.settingValue = (String) value;
        break;
      case 6:
        this.effectScope = (Integer) value;
        break;
      default:
        break;
    }
  }
}
