/*
 * Lists known device models, each pairing a brand with a code name, with UNKNOWN as the entry for
 * an unrecognized device; getAll hands out a copy of the entries.
 */
package com.uc.webview.mobileinfo;

public enum DeviceModel
{
  UNKNOWN("unknown", "unknown"), MEIZU_MX2("meizu", "m040");

  public final String brand;
  public final String codeName;

  private DeviceModel(String paramString1, String paramString2)
  {
    this.brand = paramString1;
    this.codeName = paramString2;
  }

  public static DeviceModel[] getAll()
  {
    return (DeviceModel[])values().clone();
  }
}
