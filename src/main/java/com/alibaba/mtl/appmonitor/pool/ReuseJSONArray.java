/*
 * A fastjson array that can be pooled. Cleaning it hands every Reusable element back to ReusePool
 * and then empties it. Because fill does nothing, a polled instance starts empty.
 */
package com.alibaba.mtl.appmonitor.pool;

import com.alibaba.fastjson.JSONArray;
import com.pnf.dex2jar0;

public class ReuseJSONArray
  extends JSONArray
  implements Reusable
{
  private static final long serialVersionUID = -4243576223670082606L;

  @Override
  public void clean()
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    for (Object localObject : this) {
      if ((localObject instanceof Reusable)) {
        ReusePool.getInstance().offer((Reusable)localObject);
      }
    }
    super.clear();
  }
  
  @Override
  public void fill(Object... paramVarArgs) {}
}
