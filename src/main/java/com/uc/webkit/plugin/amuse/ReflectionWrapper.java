/*
 * Gives callers string-keyed access to the constructors and methods of a class known only by name
 * until a DexClassLoader supplies it. Signatures are registered first with addConstructor and
 * addMethod. initialize then loads the class once and resolves each registered entry with
 * getConstructor and getMethod, so only public members match. createInstance and invokeMethod look
 * entries up by key and turn a missing entry or a reflective failure into null.
 */
package com.uc.webkit.plugin.amuse;

import com.pnf.dex2jar0;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectionWrapper
{
  private final boolean enabled = false;
  private HashMap<String, ConstructorEntry> constructorMap = null;
  private String className = null;
  private HashMap<String, MethodEntry> methodMap = null;
  private Class<?> targetClass = null;

  public ReflectionWrapper(String className)
  {
    this.className = className;
  }

  /**
   * Caches the loaded class, so later calls, even with another loader, keep the first result. A
   * missing class gives false and leaves the cache empty.
   */
  private boolean loadClass(DexClassLoader loader)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if ((this.className == null) || (loader == null))
    {
      return false;
    }
    if (this.targetClass == null) {
      try
      {
    	this.targetClass = loader.loadClass(this.className);
      }
      catch (ClassNotFoundException e) {
        return false;
      }
    }
    return true;
  }

  /**
   * The lookup key and the reflected name are kept apart, although addMethod passes the same
   * string for both. A duplicate key replaces the earlier entry.
   */
  private boolean putMethod(String key, String methodName, Class<?>[] paramTypes)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.methodMap == null) {
      this.methodMap = new HashMap();
      if (this.methodMap == null)
        return false;
    }
    try
    {
      MethodEntry entry = new MethodEntry(this, methodName, paramTypes);
      this.methodMap.put(key, entry);
      return true;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Having no registered constructors counts as success. One unresolvable signature fails the
   * whole call, but entries resolved before it, in map iteration order, keep their constructors.
   */
  private boolean resolveConstructors(DexClassLoader loader)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (!loadClass(loader)) {
      return false;
    }
    if (this.constructorMap == null)
      return true;
    try
    {
      for (Map.Entry<String, ConstructorEntry> mapEntry : this.constructorMap.entrySet())
      {
        ConstructorEntry entry = mapEntry.getValue();
        entry.constructor = this.targetClass.getConstructor(entry.paramTypes);
      }
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }

  private boolean resolveMethods(DexClassLoader loader)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (!loadClass(loader)) {
      return false;
    }
    if (this.methodMap == null)
      return true;
    try
    {
      for (Map.Entry<String, MethodEntry> mapEntry : this.methodMap.entrySet())
      {
        MethodEntry entry = mapEntry.getValue();
        entry.method = this.targetClass.getMethod(entry.name, entry.paramTypes);
      }
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }

  /**
   * The name is only a lookup key for createInstance. Registering it again replaces the signature,
   * which stays unresolved until initialize runs again.
   */
  public final boolean addConstructor(String name, Class<?>[] paramTypes)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.constructorMap == null)
    {
      this.constructorMap = new HashMap();
      if (this.constructorMap == null)
        return false;
    }
    try
    {
      ConstructorEntry entry = new ConstructorEntry(this, name, paramTypes);
      this.constructorMap.put(name, entry);
      return true;
    }
    catch (Exception e) {
    }
    return false;
  }

  public final boolean addMethod(String name, Class<?>[] paramTypes)
  {
    return putMethod(name, name, paramTypes);
  }

  /**
   * Returns null before initialize, for an unknown key, for an unresolved constructor, or when
   * construction throws. args must match the registered signature, with boxed values for primitive
   * parameters.
   */
  public final Object createInstance(String name, Object[] args)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    Object instance = null;
    if ((this.targetClass == null) || (this.constructorMap == null))
      return instance;
    ConstructorEntry entry = (ConstructorEntry)this.constructorMap.get(name);
    if ((entry != null) && (entry.constructor != null))
    {
      try
      {
        instance = entry.constructor.newInstance(args);
        return instance;
      } catch (Exception e) {
      }
    }
    return null;
  }

  public final Class<?> getTargetClass()
  {
    return this.targetClass;
  }

  /**
   * Short-circuits in order, and each resolve step reuses the cached class. A constructor failure
   * leaves methods unresolved.
   */
  public final boolean initialize(DexClassLoader loader)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    return (loadClass(loader)) && (resolveConstructors(loader)) && (resolveMethods(loader));
  }

  /**
   * An exception from the called method and any reflective failure both give null, so a failure
   * cannot be told apart from a real null return.
   */
  public final Object invokeMethod(Object target, String name, Object[] args)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    Object result = null;
    if ((this.targetClass == null) || (this.methodMap == null))
      return result;
    MethodEntry entry = (MethodEntry)this.methodMap.get(name);
    if ((entry != null) && (entry.method != null))
    {
      try
      {
        result = entry.method.invoke(target, args);
        return result;
      }
      catch (InvocationTargetException e)
      {
        return null;
      }
      catch (Exception e)
      {
      }
    }
    return null;
  }

    /**
     * Keeps a registered signature; constructor stays null until resolveConstructors fills it.
     */
    public static final class ConstructorEntry
    {
      final ReflectionWrapper owner;
      public Class<?>[] paramTypes = null;
      public Constructor<?> constructor = null;
      public String name = null;

      public ConstructorEntry(ReflectionWrapper owner, String name, Class[] paramTypes)
      {
    	this.owner = owner;
    	this.name = name;
        this.paramTypes = paramTypes;
      }
    }

    /**
     * Pairs the member name used for getMethod with its parameter types; method stays null until
     * resolveMethods resolves it.
     */
    public static final class MethodEntry
    {
      final ReflectionWrapper owner;
      public Class<?>[] paramTypes = null;
      public Method method = null;
      public String name = null;

      public MethodEntry(ReflectionWrapper owner, String name, Class[] paramTypes)
      {
    	this.owner = owner;
    	this.name = name;
    	this.paramTypes = paramTypes;
      }
    }
}
