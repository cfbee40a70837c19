/*
 * A fastjson object that can be pooled. Cleaning it hands every Reusable value back to ReusePool
 * and then clears all entries. Because fill does nothing, a polled instance starts empty.
 */
package com.alibaba.mtl.appmonitor.pool;

import com.alibaba.fastjson.JSONObject;
import com.pnf.dex2jar0;

public class ReuseJSONObject
  extends JSONObject
  implements Reusable
{
  private static final long serialVersionUID = 1465414806753619992L;

  @Override
  public void clean()
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    for (Object localObject : values()) {
      if ((localObject instanceof Reusable)) {
        ReusePool.getInstance().offer((Reusable)localObject);
      }
    }
    super.clear();
  }
  
  @Override
  public void fill(Object... paramVarArgs) {}
}
