/*
 * Model of one package returned by the diff call. The codec reads ids 1 to 4 as Long and id 5 as
 * Boolean. It builds data element by element from the field's generic type, List<SyncDataModel>.
 * Every field is boxed and stays null when its id is absent.
 */
package com.alibaba.wukong.idl.sync.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

/**
 * A package of sync data: the sequence range it covers, the highest pts, the server time, whether
 * more follows, and the data.
 */
public final class SyncPushPackageModel implements Marshal {
  @FieldId(1)
  public Long startSeq;

  @FieldId(2)
  public Long endSeq;

  @FieldId(3)
  public Long maxPts;

  @FieldId(4)
  public Long timestamp;

  @FieldId(5)
  public Boolean hasMore;

  @FieldId(6)
  public List<SyncDataModel> data;

  @Override
  public final void decode(int fieldId, Object value) {
    switch (fieldId) {
      case 1:
        this.startSeq = (Long) value;
        break;
      case 2:
        this.endSeq = (Long) value;
        break;
      case 3:
        this.maxPts = (Long) value;
        break;
      case 4:
        this.timestamp = (Long) value;
        break;
      case 5:
        this.hasMore = (Boolean) value;
        break;
      case 6:
        // The list arrives already converted: cast follows the field's generic type, so each
        // element was read as SyncDataModel.
        this.data = (List<SyncDataModel>) value;
        break;
      default:
        break;
    }
  }
}
