package com.uc.webview.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.uc.StateChangeDispatcher;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class JNetworkManager
{
  private int netType = 0;
  private String accessPointName = "unknown";
  private static String TAG = "JNetworkManager";
  private Context context = null;
  private static boolean initialized = false;
  private int networkState;
  private String wifiSsidMac = "";
  private static boolean useIcfdSelection = false;

  private native void nativeConstructor();

  private native void nativeFinalize();

  public static native void nativeAddRemoteHttpsCertificate(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, int paramInt);

  /**
   * Shifts each of the first paramInt bytes in from the top, eight steps per byte, XOR-ing 0x8005
   * when a tested bit is set. The result is 16 bits.
   */
  private static short crc16(byte[] paramArrayOfByte, int paramInt)
  {
    short i1 = 0;
    for (int i2 = 0; i2 < paramInt; i2++) {
      i1 ^= (paramArrayOfByte[i2] & 0xFF) << 8;
      for (int i3 = 8; i3 > 0; i3--) {
        if ((0xFFFF8080 & i1) != 0)
          i1 = (short)(i1 << 1 & 0xFFFF ^ 0x8005);
        else
          i1 <<= 1;
      }
    }

    return (short)(i1 & 0xFFFF);
  }

  // Splits the subject and issuer names into C, O, OU and CN; a missing CN falls back to O.
  public static void registerRemoteCertificate(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    String str1 = "unknown";
    String str3 = "unknown";
    String str5 = "unknown";
    String str6 = "unknown";
    // Splitting on "=" puts each value together with the next key. "CN=foo, O=bar" gives ["CN",
    // "foo, O", "bar"]. The key is then matched by suffix, and the value is the text before its
    // last comma: CN is "foo" and O is "bar".
    String[] arrayOfString = paramString1.split("=");
    int i2;
    if (arrayOfString.length > 0)
    {
      str6 = "unknown";
      int i1 = 1;
      while (i1 < arrayOfString.length)
      {
        String str7 = arrayOfString[(i1 - 1)];
        String str8 = arrayOfString[i1];
        i2 = str8.lastIndexOf(",");
        if (i2 == -1)
          i2 = str8.length();
        if (str7.toLowerCase().endsWith("c"))
          str1 = str8.substring(0, i2);
        if (str7.toLowerCase().endsWith("o"))
          str3 = str8.substring(0, i2);
        if (str7.toLowerCase().endsWith("ou"))
          str5 = str8.substring(0, i2);
        if (str7.toLowerCase().endsWith("cn"))
          str6 = str8.substring(0, i2);
        i1++;
      }
    }
    if (str6.equals("unknown"))
      str6 = str3;
    // Copies the subject fields aside because the same variables are reused for the issuer.
    String str2 = str1;
    String str4 = str5;
    String str9 = str3;
    str5 = str4;
    String str8 = str2;
    arrayOfString = paramString2.split("=");
    str3 = "unknown";
    str1 = "unknown";
    str4 = "unknown";
    str2 = "unknown";
    if (arrayOfString.length > 0)
    {
      i2 = 1;
      while (i2 < arrayOfString.length)
      {
        String str10 = arrayOfString[(i2 - 1)];
        String str11 = arrayOfString[i2];
        int i3 = str11.lastIndexOf(",");
        if (i3 == -1)
          i3 = str11.length();
        if (str10.toLowerCase().endsWith("c"))
          str3 = str11.substring(0, i3);
        if (str10.toLowerCase().endsWith("o"))
          str1 = str11.substring(0, i3);
        if (str10.toLowerCase().endsWith("ou"))
          str4 = str11.substring(0, i3);
        if (str10.toLowerCase().endsWith("cn"))
          str2 = str11.substring(0, i3);
        i2++;
      }
    }
    if (str2.equals("unknown"))
      str2 = str1;
    // Argument order is paramString5, subject C, O, OU, CN, issuer C, O, OU, CN, then
    // paramString3, paramString4, paramInt.
    nativeAddRemoteHttpsCertificate(paramString5, str8, str9, str5, str6, str3, str1, str4, str2, paramString3, paramString4, paramInt);
  }

  private boolean isOpenWifi()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    WifiConfiguration localWifiConfiguration = null;
    String str;
    try
    {
      WifiManager localWifiManager = (WifiManager)this.context.getSystemService("wifi");
      WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
      // No connection info, or no matching configuration, counts as open.
      if (localWifiInfo == null)
        return true;
      str = localWifiInfo.getBSSID();
      try
      {
        List<WifiConfiguration> localList = localWifiManager.getConfiguredNetworks();
        int i2 = localList.size();
        for (int i1 = 0; i1 < i2; i1++)
        {
          WifiConfiguration localWifiConfiguration2 = localList.get(i1);
          // Prefers the configured network whose status is 0.
          if (localWifiConfiguration2.status == 0)
          {
            localWifiConfiguration = localWifiConfiguration2;
            break;
          }
        }
        // Otherwise takes the first configuration whose text lists a non-empty LinkAddresses
        // entry. A null list throws, the exception is caught, and the result is open.
        if (localWifiConfiguration == null)
          for (int i1 = 0; i1 < i2; i1++)
          {
            WifiConfiguration localWifiConfiguration1 = localList.get(i1);
            String str2 = localWifiConfiguration1.toString();
            int i4 = str2.indexOf("LinkAddresses: [");
            if (i4 > 0)
            {
              int i3 = "LinkAddresses: [".length() + i4;
              if (str2.indexOf("]", i3) > i3)
              {
                localWifiConfiguration = localWifiConfiguration1;
                break;
              }
            }
          }
      }
      catch (Exception localException)
      {
      }
    }
    catch (Exception localException1)
    {
      str = null;
    }
    if (localWifiConfiguration == null)
      return true;
    // Side effect: records the SSID and BSSID that updateNetworkState compares.
    this.wifiSsidMac = localWifiConfiguration.SSID + " and " + str;
    return (localWifiConfiguration.allowedKeyManagement.get(0)) && (TextUtils.isEmpty(localWifiConfiguration.wepKeys[0])) && (TextUtils.isEmpty(localWifiConfiguration.wepKeys[1])) && (TextUtils.isEmpty(localWifiConfiguration.wepKeys[2])) && (TextUtils.isEmpty(localWifiConfiguration.wepKeys[3]));
  }

  public JNetworkManager(Context paramContext)
  {
    // The flag is static, so the most recently constructed instance decides selectIcfd for all
    // callers.
    useIcfdSelection = GlobalSettings.getInstance().getIntValue("u3jz_conval") != 0;
    nativeConstructor();
    this.context = paramContext;
    this.networkState = 0;
  }

  @Override
  protected final void finalize()
  {
  }

  public static int[] selectIcfd(int[] paramArrayOfInt, int paramInt)
  {
    return useIcfdSelection ? nativeSeleICFD(paramArrayOfInt, paramInt) : nativePollICFD(paramArrayOfInt, paramInt);
  }

  public static native int[] nativeSeleICFD(int[] paramArrayOfInt, int paramInt);

  public static native int[] nativePollICFD(int[] paramArrayOfInt, int paramInt);

  @Jni
  public static void onUCProxyServerAddressChanged(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    MessageHandler localMessageHandler = MessageHandler.getInstance();
    // Posts message 4 so the addresses are handled on MessageHandler's thread, under the keys
    // netType, serverAddr and addrType.
    Message localMessage = localMessageHandler.obtainMessage(4);
    Bundle localBundle = localMessage.getData();
    localBundle.putInt("netType", paramInt);
    localBundle.putStringArray("serverAddr", paramArrayOfString);
    localBundle.putIntArray("addrType", paramArrayOfInt);
    localMessageHandler.sendMessage(localMessage);
  }

  public final void setAccessPointName(String paramString)
  {
    this.accessPointName = paramString;
  }

  final int updateNetworkState(int paramInt)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // States outside 0 to 3 return 0 without notifying native code.
    if ((paramInt >= 0) && (paramInt <= 3))
    {
      // Read before isOpenWifi, which may overwrite wifiSsidMac. A change of network while staying
      // in state 3 is still reported.
      String str = this.wifiSsidMac;
      // State 3 becomes 4 when the current Wi-Fi counts as open.
      if ((paramInt == 3) && (isOpenWifi()))
        paramInt = 4;
      if (this.networkState != paramInt)
      {
        nativeNotifyConnChange(paramInt);
        this.networkState = paramInt;
      }
      else if ((3 == paramInt) && (str != null) && (!str.equals(this.wifiSsidMac)))
      {
        nativeNotifyConnChange(paramInt);
      }
    }
    else
    {
      paramInt = 0;
    }
    return paramInt;
  }

  private native void nativeNotifyConnChange(int paramInt);

  // Sends a UDP probe to the gateway and accepts a reply whose header and CRC-16 match.
  @Jni
  public final boolean confirmUCFreeWiFi()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    WifiManager localWifiManager = (WifiManager)this.context.getSystemService("wifi");
    int i1 = localWifiManager.getDhcpInfo().gateway;
    boolean bool = false;
    InetAddress localInetAddress;
    try
    {
      // The gateway int holds the first octet in its low byte: 0x0101A8C0 gives 192.168.1.1.
      localInetAddress = InetAddress.getByAddress(new byte[] { (byte)(i1 & 0xFF), (byte)(i1 >> 8 & 0xFF), (byte)(i1 >> 16 & 0xFF), (byte)(i1 >> 24 & 0xFF) });
    }
    catch (UnknownHostException localUnknownHostException)
    {
      return bool;
    }
    // The first four probe bytes are the header that the reply must echo.
    byte[] arrayOfByte1 = new byte[8];
    arrayOfByte1[0] = -127;
    arrayOfByte1[1] = 126;
    arrayOfByte1[2] = 18;
    arrayOfByte1[3] = 52;
    arrayOfByte1[4] = 0;
    arrayOfByte1[5] = 0;
    arrayOfByte1[6] = -12;
    arrayOfByte1[7] = 46;
    DatagramPacket localDatagramPacket1 = new DatagramPacket(arrayOfByte1, 8, localInetAddress, 8801);
    DatagramSocket localDatagramSocket = null;
    // Makes three attempts with receive timeouts of 100, 200 and 300 ms.
    int i3 = 3;
    while (true)
    {
      if (i3 <= 0)
      {
        bool = false;
        break;
      }
      try
      {
        localDatagramSocket = new DatagramSocket();
        localDatagramSocket.setSoTimeout((4 - i3) * 100);
        localDatagramSocket.send(localDatagramPacket1);
        byte[] arrayOfByte2 = new byte[256];
        DatagramPacket localDatagramPacket2 = new DatagramPacket(arrayOfByte2, 256);
        localDatagramSocket.receive(localDatagramPacket2);
        if (localDatagramPacket2.getLength() >= 6)
        {
          byte[] arrayOfByte3 = localDatagramPacket2.getData();
          if ((arrayOfByte3[0] == -127) && (arrayOfByte3[1] == 126) && (arrayOfByte3[2] == 18) && (arrayOfByte3[3] == 52))
          {
            // Bytes 4 and 5 hold a big-endian length n. The CRC covers the first n + 6 bytes and
            // is stored big-endian at n + 6 and n + 7. With n = 2, the CRC spans 8 bytes and sits
            // in bytes 8 and 9. An index past the buffer throws, and the attempt is retried.
            int i6 = (0xFF & arrayOfByte3[4]) << 8 | 0xFF & arrayOfByte3[5];
            int i5 = 0xFFFF & crc16(arrayOfByte3, i6 + 6);
            int i7 = (0xFF & arrayOfByte3[(i6 + 5 + 1)]) << 8;
            if (i5 == (0xFF & arrayOfByte3[(i6 + 5 + 2)] | i7))
            {
              localDatagramSocket.close();
              bool = true;
              break;
            }
          }
        }
      }
      catch (Exception localException)
      {
      }
      localDatagramSocket.close();
      i3--;
    }
    return bool;
  }

  @Jni
  public final String getCurAccessPointName()
  {
    return this.accessPointName;
  }

  @Jni
  public final String getCurWifiSsidMac()
  {
    return this.wifiSsidMac;
  }

  @Jni
  public final String getNetworkInfoByKey(String paramString)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    String str1;
    // A null key gives "null", and any unrecognised key gives "unknown".
    if (paramString == null)
    {
      str1 = "null";
    }
    else if (paramString.equals("MobileNetType"))
    {
      str1 = String.valueOf(NetworkTypeProvider.getInstance().getMobileNetType());
    }
    else if (paramString.equals("ProxyNetworkType"))
    {
      str1 = String.valueOf(NetworkTypeProvider.getInstance().getProxyNetworkType());
    }
    else if (paramString.equals("IsShellDownloading"))
    {
      Object localObject = StateChangeDispatcher.getInstance().getDownloading();
      // "1" only for a Boolean true; anything else gives "0".
      str1 = (localObject != null) && ((localObject instanceof Boolean)) && (((Boolean)localObject).booleanValue()) ? "1" : "0";
    }
    else if (paramString.equals("getQuickModeInfo"))
    {
      GlobalSettings localGlobalSettings = GlobalSettings.getInstance();
      int i1 = localGlobalSettings.getIntValue("UserAgentType");
      // The result is the UA type (4 in quick mode), then 1 if LayoutStyle is 2 else 0, then
      // ImageQuality. UA 2, layout 2 and quality 3 give "213".
      String str2 = "" + (1 == localGlobalSettings.getIntValue("IsQuickMode") ? 4 : i1);
      str1 = (localGlobalSettings.getIntValue("LayoutStyle") == 2 ? str2 + "1" : str2 + "0") + localGlobalSettings.getIntValue("ImageQuality");
    }
    else
    {
      str1 = "unknown";
    }
    return str1;
  }
}
