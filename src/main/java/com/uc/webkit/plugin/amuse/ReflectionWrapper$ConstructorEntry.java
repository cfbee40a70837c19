package com.uc.webkit.plugin.amuse;

import java.lang.reflect.Constructor;

/**
 * One registered constructor signature of its owning wrapper.
 */
public final class ReflectionWrapper$ConstructorEntry
{
  final ReflectionWrapper owner;
  public Class<?>[] paramTypes = null;
  /**
   * Null until resolveConstructors finds a constructor matching paramTypes.
   */
  public Constructor<?> constructor = null;
  public String name = null;

  public ReflectionWrapper$ConstructorEntry(ReflectionWrapper owner, String name, Class[] paramTypes)
  {
	this.owner = owner;
	this.name = name;
    this.paramTypes = paramTypes;
  }
}
