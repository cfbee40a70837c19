package com.uc.webkit.plugin.amuse;

import java.lang.reflect.Method;

public final class ReflectionWrapper$MethodEntry
{
  final ReflectionWrapper owner;
  public Class<?>[] paramTypes = null;
  /**
   * Null until resolveMethods finds a public method with this name and paramTypes.
   */
  public Method method = null;
  public String name = null;

  public ReflectionWrapper$MethodEntry(ReflectionWrapper owner, String name, Class[] paramTypes)
  {
	this.owner = owner;
	this.name = name;
	this.paramTypes = paramTypes;
  }
}
