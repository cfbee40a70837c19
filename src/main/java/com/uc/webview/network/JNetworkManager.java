/*
 * Connects Android network state to native networking code. updateNetworkState turns a state code
 * into a native notification, using isOpenWifi to tell open Wi-Fi from secured Wi-Fi.
 * confirmUCFreeWiFi probes the DHCP gateway over UDP and validates the reply with crc16.
 * registerRemoteCertificate splits certificate names into fields for native code, and
 * getNetworkInfoByKey answers string queries from native code. The constructor stores the Context
 * the Wi-Fi methods need and sets the static flag selectIcfd reads, so it must run before those
 * calls.
 */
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
  /**
   * Defaults to "unknown" until setAccessPointName is called, and is returned as is to native
   * code.
   */
  private String accessPointName = "unknown";
  private static String TAG = "JNetworkManager";
  private Context context = null;
  private static boolean initialized = false;
  /**
   * Last state sent to native code: 0 to 3 as passed in, or 4 for Wi-Fi judged open.
   */
  private int networkState;
  /**
   * SSID and BSSID joined by " and ", set by isOpenWifi whenever it finds a configuration.
   * updateNetworkState compares it to notice a switch between Wi-Fi networks.
   */
  private String wifiSsidMac = "";
  /**
   * Static, so the most recently constructed instance decides which native routine selectIcfd uses
   * for all callers.
   */
  private static boolean useIcfdSelection = false;

  private native void nativeConstructor();

  private native void nativeFinalize();

  public static native void nativeAddRemoteHttpsCertificate(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, int paramInt);

  /**
   * Shifts each of the first length bytes in from the top, eight steps per byte, XOR-ing 0x8005
   * when a tested bit is set. The result is 16 bits.
   */
  private static short crc16(byte[] data, int length)
  {
    short crc = 0;
    for (int i = 0; i < length; i++) {
      crc ^= (data[i] & 0xFF) << 8;
      for (int bit = 8; bit > 0; bit--) {
        if ((0xFFFF8080 & crc) != 0)
          crc = (short)(crc << 1 & 0xFFFF ^ 0x8005);
        else
          crc <<= 1;
      }
    }

    return (short)(crc & 0xFFFF);
  }

  // Splits the subject and issuer names into C, O, OU and CN; a missing CN falls back to O.
  public static void registerRemoteCertificate(String subject, String issuer, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    String subjectC = "unknown";
    String subjectO = "unknown";
    String subjectOU = "unknown";
    String subjectCN = "unknown";
    // Splitting on '=' pairs each part with the one before it. The key is read from the end of the
    // previous part, and the value is cut at its own last comma. For "CN=a.com, O=Org, C=US" the
    // parts are "CN", "a.com, O", "Org, C" and "US", giving CN a.com, O Org and C US.
    String[] parts = subject.split("=");
    if (parts.length > 0)
    {
      subjectCN = "unknown";
      int i = 1;
      while (i < parts.length)
      {
        String key = parts[(i - 1)];
        String value = parts[i];
        int valueEnd = value.lastIndexOf(",");
        if (valueEnd == -1)
          valueEnd = value.length();
        // Each test looks at how the key ends, so "OU" never matches the "o" test, since it ends
        // in "u".
        if (key.toLowerCase().endsWith("c"))
          subjectC = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("o"))
          subjectO = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("ou"))
          subjectOU = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("cn"))
          subjectCN = value.substring(0, valueEnd);
        i++;
      }
    }
    if (subjectCN.equals("unknown"))
      subjectCN = subjectO;
    parts = issuer.split("=");
    String issuerC = "unknown";
    String issuerO = "unknown";
    String issuerOU = "unknown";
    String issuerCN = "unknown";
    if (parts.length > 0)
    {
      int i = 1;
      while (i < parts.length)
      {
        String key = parts[(i - 1)];
        String value = parts[i];
        int valueEnd = value.lastIndexOf(",");
        if (valueEnd == -1)
          valueEnd = value.length();
        if (key.toLowerCase().endsWith("c"))
          issuerC = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("o"))
          issuerO = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("ou"))
          issuerOU = value.substring(0, valueEnd);
        if (key.toLowerCase().endsWith("cn"))
          issuerCN = value.substring(0, valueEnd);
        i++;
      }
    }
    if (issuerCN.equals("unknown"))
      issuerCN = issuerO;
    // The argument order differs from this method's own: the last String parameter goes first,
    // then the subject and issuer fields, then the third and fourth parameters and the int.
    nativeAddRemoteHttpsCertificate(paramString5, subjectC, subjectO, subjectOU, subjectCN, issuerC, issuerO, issuerOU, issuerCN, paramString3, paramString4, paramInt);
  }

  /**
   * Finds the configuration of the connected network and reports it as open when its key
   * management allows NONE and all four WEP key slots are empty. Returns true when no connection
   * info or no configuration can be found.
   */
  private boolean isOpenWifi()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    WifiConfiguration config = null;
    String bssid;
    try
    {
      WifiManager wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifiManager.getConnectionInfo();
      if (info == null)
        return true;
      bssid = info.getBSSID();
      try
      {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        int count = configs.size();
        for (int i = 0; i < count; i++)
        {
          WifiConfiguration candidate = configs.get(i);
          // The first choice is the configuration the system marks as CURRENT.
          if (candidate.status == WifiConfiguration.Status.CURRENT)
          {
            config = candidate;
            break;
          }
        }
        if (config == null)
          for (int i = 0; i < count; i++)
          {
            WifiConfiguration candidate = configs.get(i);
            String text = candidate.toString();
            int start = text.indexOf("LinkAddresses: [");
            if (start > 0)
            {
              int listStart = "LinkAddresses: [".length() + start;
              if (text.indexOf("]", listStart) > listStart)
              {
                config = candidate;
                break;
              }
            }
          }
      }
      catch (Exception ignored)
      {
      }
    }
    catch (Exception e)
    {
      bssid = null;
    }
    // Not finding the network counts as open, so a state of 3 is then reported as 4.
    if (config == null)
      return true;
    this.wifiSsidMac = config.SSID + " and " + bssid;
    return (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) && (TextUtils.isEmpty(config.wepKeys[0])) && (TextUtils.isEmpty(config.wepKeys[1])) && (TextUtils.isEmpty(config.wepKeys[2])) && (TextUtils.isEmpty(config.wepKeys[3]));
  }

  public JNetworkManager(Context context)
  {
    // Reads the setting before the native constructor runs, so selectIcfd already reflects it by
    // the time native code exists.
    useIcfdSelection = GlobalSettings.getInstance().getIntValue("u3jz_conval") != 0;
    nativeConstructor();
    this.context = context;
    this.networkState = 0;
  }

  @Override
  protected final void finalize()
  {
  }

  public static int[] selectIcfd(int[] fds, int count)
  {
    // Before any instance is built, the flag is false and the poll routine is used.
    return useIcfdSelection ? nativeSeleICFD(fds, count) : nativePollICFD(fds, count);
  }

  public static native int[] nativeSeleICFD(int[] paramArrayOfInt, int paramInt);

  public static native int[] nativePollICFD(int[] paramArrayOfInt, int paramInt);

  @Jni
  public static void onUCProxyServerAddressChanged(int netType, String[] serverAddrs, int[] addrTypes)
  {
    // Called from native code. It packs the net type and the parallel address and address-type
    // arrays into message 4's Bundle for MessageHandler to process.
    MessageHandler handler = MessageHandler.getInstance();
    Message message = handler.obtainMessage(4);
    Bundle data = message.getData();
    data.putInt("netType", netType);
    data.putStringArray("serverAddr", serverAddrs);
    data.putIntArray("addrType", addrTypes);
    handler.sendMessage(message);
  }

  public final void setAccessPointName(String accessPointName)
  {
    this.accessPointName = accessPointName;
  }

  /**
   * Accepts states 0 to 3; any other value is neither stored nor sent, and 0 is returned. State 3
   * becomes 4 when isOpenWifi judges the network open. Native code is told when the stored state
   * changes, and also when it stays 3 but the SSID and BSSID text changed, such as moving from one
   * secured network to another. Returns the state after adjustment.
   */
  final int updateNetworkState(int state)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if ((state >= 0) && (state <= 3))
    {
      // Saved before isOpenWifi can overwrite the field, so a change of network can be detected
      // below.
      String previousSsidMac = this.wifiSsidMac;
      if ((state == 3) && (isOpenWifi()))
        state = 4;
      if (this.networkState != state)
      {
        nativeNotifyConnChange(state);
        this.networkState = state;
      }
      else if ((3 == state) && (previousSsidMac != null) && (!previousSsidMac.equals(this.wifiSsidMac)))
      {
        nativeNotifyConnChange(state);
      }
    }
    else
    {
      state = 0;
    }
    return state;
  }

  private native void nativeNotifyConnChange(int paramInt);

  // Sends a UDP probe to the gateway and accepts a reply whose header and CRC-16 match.
  @Jni
  public final boolean confirmUCFreeWiFi()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    WifiManager wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
    // The DHCP gateway int holds the first octet in its low byte, so it is unpacked low byte
    // first. For example, 0x0101A8C0 becomes 192.168.1.1.
    int gateway = wifiManager.getDhcpInfo().gateway;
    boolean confirmed = false;
    InetAddress gatewayAddress;
    try
    {
      gatewayAddress = InetAddress.getByAddress(new byte[] { (byte)(gateway & 0xFF), (byte)(gateway >> 8 & 0xFF), (byte)(gateway >> 16 & 0xFF), (byte)(gateway >> 24 & 0xFF) });
    }
    catch (UnknownHostException e)
    {
      return confirmed;
    }
    byte[] probe = new byte[8];
    probe[0] = -127;
    probe[1] = 126;
    probe[2] = 18;
    probe[3] = 52;
    probe[4] = 0;
    probe[5] = 0;
    probe[6] = -12;
    probe[7] = 46;
    // The probe goes to UDP port 8801 on the gateway.
    DatagramPacket request = new DatagramPacket(probe, 8, gatewayAddress, 8801);
    DatagramSocket socket = null;
    int attemptsLeft = 3;
    while (true)
    {
      if (attemptsLeft <= 0)
      {
        confirmed = false;
        break;
      }
      try
      {
        socket = new DatagramSocket();
        // Each attempt uses a fresh socket, and its timeout grows with the attempt: 100, 200 and
        // then 300 ms, from (4 - attemptsLeft) * 100.
        socket.setSoTimeout((4 - attemptsLeft) * 100);
        socket.send(request);
        byte[] buffer = new byte[256];
        DatagramPacket reply = new DatagramPacket(buffer, 256);
        socket.receive(reply);
        if (reply.getLength() >= 6)
        {
          byte[] data = reply.getData();
          // The reply must begin with the same four bytes as the probe.
          if ((data[0] == -127) && (data[1] == 126) && (data[2] == 18) && (data[3] == 52))
          {
            // Bytes 4 and 5 hold a big-endian payload length n. The CRC covers the first n + 6
            // bytes and is stored in the next two bytes, high byte first. For n = 2, the CRC
            // covers bytes 0 to 7 and is read from bytes 8 and 9.
            int length = (0xFF & data[4]) << 8 | 0xFF & data[5];
            int crc = 0xFFFF & crc16(data, length + 6);
            int storedCrcHigh = (0xFF & data[(length + 5 + 1)]) << 8;
            if (crc == (0xFF & data[(length + 5 + 2)] | storedCrcHigh))
            {
              socket.close();
              confirmed = true;
              break;
            }
          }
        }
      }
      catch (Exception ignored)
      {
      }
      socket.close();
      attemptsLeft--;
    }
    return confirmed;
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

  /**
   * Answers named queries from native code as strings. A null key gives "null", and an
   * unrecognized key gives "unknown".
   */
  @Jni
  public final String getNetworkInfoByKey(String key)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    String info;
    if (key == null)
    {
      info = "null";
    }
    else if (key.equals("MobileNetType"))
    {
      info = String.valueOf(NetworkTypeProvider.getInstance().getMobileNetType());
    }
    else if (key.equals("ProxyNetworkType"))
    {
      info = String.valueOf(NetworkTypeProvider.getInstance().getProxyNetworkType());
    }
    else if (key.equals("IsShellDownloading"))
    {
      Object downloading = StateChangeDispatcher.getInstance().getDownloading();
      // Gives "1" only when the dispatcher holds Boolean true; null or any other type gives "0".
      info = (downloading != null) && ((downloading instanceof Boolean)) && (((Boolean)downloading).booleanValue()) ? "1" : "0";
    }
    else if (key.equals("getQuickModeInfo"))
    {
      GlobalSettings settings = GlobalSettings.getInstance();
      int uaType = settings.getIntValue("UserAgentType");
      // Builds a string of digits. Quick mode replaces the user agent type with 4, then comes 1 or
      // 0 for LayoutStyle 2 or any other value, then ImageQuality. For example, quick mode off,
      // type 2, LayoutStyle 2 and quality 3 give "213".
      String prefix = "" + (1 == settings.getIntValue("IsQuickMode") ? 4 : uaType);
      info = (settings.getIntValue("LayoutStyle") == 2 ? prefix + "1" : prefix + "0") + settings.getIntValue("ImageQuality");
    }
    else
    {
      info = "unknown";
    }
    return info;
  }
}
