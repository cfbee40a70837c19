/*
 * Finds browser plugins that installed Android packages offer as services for the
 * "android.webkit.PLUGIN" intent, keeps those that pass permission, first-signature, block-list
 * and "native"-type checks, and reports their library directories, MIME types, descriptions,
 * versions and signatures. One instance per process holds two shared lists, each locked on itself
 * while it is rebuilt or searched. installedPackages is rebuilt by getPluginDirectories and read
 * by the path lookups. serviceInfos is rebuilt by getPluginMimeTypes or getPluginDescriptions and
 * read by the MIME-type lookups and addAllowedSignature, so a scan must run before those lookups
 * can find anything. Path and version lookups ask the PluginLoader first and fall back to the
 * package lists only for entries it does not claim.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.pnf.dex2jar0;
import com.uc.webkit.plugin.PluginInfoSection;
import com.uc.webkit.plugin.PluginInfoStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PluginManager
{
  /**
   * Filled once by the static initializer with a single Signature built from a fixed hex
   * certificate string.
   */
  private static final Signature[] trustedSignatures;
  /**
   * Created lazily by getInstance under the class lock, and kept for the life of the process.
   */
  private static PluginManager instance = null;
  /**
   * Static, so names gathered by getPluginDirectories pile up across calls and across rescans;
   * nothing shown removes an entry.
   */
  private static HashSet<String> loadedPackageNames = new HashSet();
  /**
   * Holds certificate strings in Signature.toCharsString form. A package passes
   * hasPluginPermission only if its first signature is in this set. The constructor chooses the
   * starting entries by API level, and addAllowedSignature can add more at run time.
   */
  private HashSet<String> allowedSignatures;
  /**
   * Always the application context, as getInstance passes it, so the process-wide instance does
   * not keep the caller's Activity or Service alive.
   */
  private final Context context;
  /**
   * Packages accepted by the latest getPluginDirectories run, held in scan order. The path lookups
   * search it front to back and return the first match.
   */
  private ArrayList<PackageInfo> installedPackages;
  /**
   * Its pluginLibDir is always the last directory getPluginDirectories returns, and its config
   * entries answer version lookups for the paths and MIME types it claims.
   */
  private PluginLoader pluginConfig;
  /**
   * Services accepted by whichever scan ran last, getPluginMimeTypes or getPluginDescriptions. The
   * MIME scan keeps only services with a known MIME type, while the description scan keeps every
   * native service whose class loads.
   */
  private ArrayList<ServiceInfo> serviceInfos;

  /**
   * Runs once when the class is loaded and wraps one fixed certificate string in a one-element
   * Signature array.
   */
  static
  {
    Signature[] arrayOfSignature = new Signature[1];
    arrayOfSignature[0] = new Signature("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637");
    trustedSignatures = arrayOfSignature;
  }

  /**
   * Private so that getInstance is the only way to build an instance. Sets up empty lists, the
   * allowed-signature set and the plugin loader.
   */
  private PluginManager(Context context)
  {
    this.context = context;
    this.installedPackages = new ArrayList();
    this.serviceInfos = new ArrayList();
    this.allowedSignatures = new HashSet();
    // Below KitKat (API 19) both certificates are allowed; from KitKat on, only the certificate
    // added next is accepted at startup.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
    {
      this.allowedSignatures.add("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637");
    }
    this.allowedSignatures.add("3082024d308201b6a003020102020452873df9300d06092a864886f70d0101050500306b3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e310f300d06035504031306626f796f6e67301e170d3133313131363039343231375a170d3431303430333039343231375a306b3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e310f300d06035504031306626f796f6e6730819f300d06092a864886f70d010101050003818d00308189028181008a44d3ba08f44a477a79e2d3feaedad44c70a774fb1090634b76f2bc28a08fee1b0e7adf247219b1e0da21f127199f40b17231cdebf5c6ea9af257d0321f6843c3de022791cb8dc6dff5ed81fb1c9cdb12662bcf852ddefcfd1f53ddb88d4b3d43efc332bdd1b2485e704946ade89d94dbebb40360287cbeabc164d5e72d5ffb0203010001300d06092a864886f70d01010505000381810027894224552b768203a0fd86938145516c30c1bfc974f46ed0e20b90697fadce1f1e8d0c3f2fbba6b547b414f48900b8fe8c758e4a8a9db45d6a3b446b3a95f0eb0c1d64f798e926690df570606880627d92c7ff3d4692b37120d442fe23ea6a7a4f4615e2b959b279b284f07aa3e12416862fb287135e2f55d12ef33cb542e1");
    // The loader gets the same application context. Its directory and entries are used later by
    // the directory, version and package-name lookups.
    this.pluginConfig = new PluginLoader(this.context);
  }

  /**
   * The context matters only on the first call, and later calls ignore it, even when it is null.
   * Because the method is static synchronized, two threads racing on the first call cannot build
   * two instances.
   */
  public static synchronized PluginManager getInstance(Context context)
  {
    if (instance == null)
    {
      // Fails fast rather than building a manager whose context would throw on first use.
      if (context == null)
        throw new IllegalStateException("First call to PluginManager need a valid context.");
      instance = new PluginManager(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Reads the "mimetype" metadata first. If it is missing, compares the first signature with two
   * fixed certificates and returns the fixed MIME type tied to the one that matches, or null
   * otherwise. For example, a service with no metadata signed with the first certificate gets the
   * first type. A null serviceInfo is tolerated, but callers must pass a non-null signatures
   * array.
   */
  private static String resolveMimeType(ServiceInfo serviceInfo, Signature[] signatures)
  {
    String mimeType = null;
    if ((serviceInfo != null) && (serviceInfo.metaData != null))
      mimeType = serviceInfo.metaData.getString("mimetype");
    // Only signatures[0] is compared; an empty array or a null first entry leaves the result null.
    if ((mimeType == null) && (signatures.length > 0) && (signatures[0] != null))
    {
      String signature = signatures[0].toCharsString();
      if (signature.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda"))
        mimeType = "application/x-unionpayplugin";
      else if (signature.equals("30820237308201a0a00302010202044fb3c045300d06092a864886f70d01010505003060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e301e170d3132303531363134353730395a170d3337303531303134353730395a3060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e30819f300d06092a864886f70d010101050003818d00308189028181008d36676516aaf942cc743e1593561db380f8b8d79a0539b1bfe8d08133674ad01339df626ad8c5b1e3ae5ee6d2b08c89454c4d83c94d0d47b6bec4944e50c04be29ee0482e1d1ae89468f653fdac798df1450bbfc8cae013505b7cdcc4bb5db35e4e3c256fe154f865b19357f99fb8793fc93199362373f57835f3443c58abff0203010001300d06092a864886f70d0101050500038181004b2eb40d55b867f228ee31be4f229c115bc1fb2911d63df8dc3d823e3b3b0549864f1e2e8994fde9ebc3b64543e662507eaab74565b21cb023479400b55e8b5eda96e89d2010e48641932328cb2a76c9177fe68243105ab39177b3e15e1e911f803858a6ea2a7d6751cad02c5ce21ffde1e373e168e9f9fcfdf922045e79fa7d"))
        mimeType = "application/x-cmucpayplugin";
    }
    return mimeType;
  }

  /**
   * Posts REFRESH_PLUGINS with Boolean true to the bridge handler. If the handler is not set yet,
   * nothing is queued and the notice is lost.
   */
  public static void notifyPluginsChanged()
  {
    if (JWebCoreJavaBridge.getHandler() != null)
      JWebCoreJavaBridge.getHandler().obtainMessage(JWebCoreJavaBridge.REFRESH_PLUGINS, Boolean.valueOf(true)).sendToTarget();
  }

  /**
   * Marks a package as blocked only when all three hold: the device is exactly API 18
   * (JELLY_BEAN_MR2), the first signature equals one fixed certificate, and versionName starts
   * with "2.0" or "1.". For example, "1.5.3" on API 18 is blocked, while "2.1" on API 18, or
   * "1.5.3" on API 19, is not.
   */
  private static boolean isBlockedPlugin(PackageInfo packageInfo)
  {
    boolean blocked = false;
    Signature[] arrayOfSignature = packageInfo.signatures;
    // Assumes signatures is non-null; every caller fetched the package with GET_SIGNATURES before
    // calling.
    if ((arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
    {
      String signature = arrayOfSignature[0].toCharsString();
      // Thanks to short-circuit evaluation, versionName is read only after the API level and
      // signature already match.
      if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) && (signature.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda")) && ((packageInfo.versionName.startsWith("2.0")) || (packageInfo.versionName.startsWith("1."))))
        blocked = true;
    }
    return blocked;
  }

  // True when the package requests the plugin permission and is signed with an allowed signature.
  private boolean hasPluginPermission(PackageInfo packageInfo)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    String[] arrayOfString = packageInfo.requestedPermissions;
    // A package that requests no permissions has a null list and is treated as not a plugin.
    if (arrayOfString == null)
      return false;
    boolean requestsPermission = false;
    // Stops at the first match; the position of the permission in the list does not matter.
    for (int j = 0; j < arrayOfString.length; j++)
    {
      if ("android.webkit.permission.PLUGIN".equals(arrayOfString[j]))
      {
        requestsPermission = true;
        break;
      }
    }
    if (!requestsPermission)
      return false;
    Signature[] arrayOfSignature = packageInfo.signatures;
    // Without signature data the package cannot be matched against the allowed set, so it is
    // rejected.
    if (arrayOfSignature == null)
      return false;
    // Only the first signer counts. A package whose allowed certificate is listed second is
    // rejected.
    if ((arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
    {
      String signature = arrayOfSignature[0].toCharsString();
      if (this.allowedSignatures.contains(signature))
        return true;
    }
    return false;
  }

  /**
   * Builds a package context with its code included and security checks ignored, then loads the
   * class through that package's own class loader, so the class must exist in the plugin APK. The
   * scanning methods call this only to prove the plugin class is loadable and throw the Class
   * away. Resources.NotFoundException is not caught here and reaches callers, which catch it
   * themselves.
   */
  public final Class<?> loadPluginClass(String packageName, String className)
    throws PackageManager.NameNotFoundException, ClassNotFoundException
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    try
    {
      return this.context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass(className);
    }
    catch (NullPointerException localNullPointerException)
    {
      // Turns the NullPointerException into the checked ClassNotFoundException so the callers'
      // existing catch skips the plugin instead of crashing the scan.
      throw new ClassNotFoundException("Context.createPackageContext() throw NullPointerException.", localNullPointerException);
    }
  }

  /**
   * Exact, case-sensitive string match against the set, so the argument must be in toCharsString
   * form.
   */
  public final boolean isAllowedSignature(String signature)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    return this.allowedSignatures.contains(signature);
  }

  /**
   * Adds the signature, then looks through serviceInfos for the first service whose package's
   * first signature equals it. That service is removed from the list and a
   * REFRESH_PACKAGED_PLUGINS message naming its package is posted. A null signature is not added,
   * and because equals(null) is false no service matches, so the loop only performs lookups.
   */
  public final void addAllowedSignature(String signature)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if (signature != null)
      this.allowedSignatures.add(signature);
    // Held for the whole walk, since the loop may remove an element of the list.
    synchronized (this.serviceInfos)
    {
      for (ServiceInfo localServiceInfo : this.serviceInfos)
      {
        PackageInfo localPackageInfo;
        try
        {
          PackageManager localPackageManager = this.context.getPackageManager();
          // Fetched fresh because a ServiceInfo carries no signatures. The second flag is what
          // fills PackageInfo.signatures.
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
          if (localPackageInfo == null)
            continue;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo.packageName);
          continue;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("PluginManager", "PackageManager.getPackageInfo() throws RuntimeException!");
          continue;
        }
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        // Packages with no signature data cannot match and are passed over.
        if (arrayOfSignature == null)
          continue;
        String packageSignature = null;
        if ((arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
          packageSignature = arrayOfSignature[0].toCharsString();
        if ((packageSignature == null) || (!packageSignature.equals(signature)))
          continue;
        String packageName = localServiceInfo.packageName;
        // Removing from the list during a for-each is survivable only because the loop breaks
        // right after, before the iterator moves on. Handling more than one match would need an
        // explicit Iterator.remove.
        this.serviceInfos.remove(localServiceInfo);
        // If the handler is missing, the service is still removed but no refresh is sent.
        if (JWebCoreJavaBridge.getHandler() != null)
        {
          Message localMessage = JWebCoreJavaBridge.getHandler().obtainMessage(JWebCoreJavaBridge.REFRESH_PACKAGED_PLUGINS, Boolean.valueOf(true));
          // The receiver reads the package name from the "packagename" key in the message's data
          // bundle.
          localMessage.getData().putString("packagename", packageName);
          localMessage.sendToTarget();
        }
        break;
      }
    }
  }

  /**
   * Queries the plugin services, rebuilds installedPackages and returns one library directory per
   * accepted package, followed by the loader's directory. Filters, in order: a duplicate
   * directory, a missing permission or disallowed signature, the block rule, missing metadata, a
   * non-"native" type, a class that fails to load, and a version on the skip list. Accepted
   * packages are also recorded in loadedPackageNames and in PluginInfoStore.
   */
  public final String[] getPluginDirectories()
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    ArrayList localArrayList = new ArrayList();
    PackageManager localPackageManager = this.context.getPackageManager();
    List localList;
    try
    {
      Intent localIntent = new Intent("android.webkit.PLUGIN");
      localList = localPackageManager.queryIntentServices(localIntent, PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
    }
    catch (RuntimeException localRuntimeException1)
    {
      Log.e("PluginManager", "PackageManager.queryIntentServices() throws RuntimeException!");
      // Returns before the list is cleared, so installedPackages keeps the previous scan, and the
      // loader directory is not included in this empty result.
      return new String[0];
    }
    synchronized (this.installedPackages)
    {
      // Cleared even when this scan accepts nothing, so a later path lookup then finds no
      // installed package.
      this.installedPackages.clear();
      Iterator localIterator1 = localList.iterator();
      while (localIterator1.hasNext())
      {
        ServiceInfo localServiceInfo1 = ((ResolveInfo)localIterator1.next()).serviceInfo;
        if (localServiceInfo1 == null)
          continue;
        PackageInfo localPackageInfo;
        try
        {
          // Needed for requestedPermissions and signatures, which the ResolveInfo lacks.
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo1.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
          if (localPackageInfo == null)
            continue;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException3)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo1.packageName);
          continue;
        }
        catch (RuntimeException localRuntimeException2)
        {
          Log.e("PluginManager", "PackageManager.getPackageInfo() throws RuntimeException!");
          continue;
        }
        // Default native-library location under the app's data directory; for example, dataDir
        // "/data/data/x.y" gives "/data/data/x.y/lib".
        String libDir = localPackageInfo.applicationInfo.dataDir + "/lib";
        // The masked value equals FLAG_SYSTEM only for a preinstalled app that was never updated.
        // For example, flags SYSTEM|UPDATED_SYSTEM_APP mask to both bits, fail the test and keep
        // the data-directory path. This same rule is repeated in getPluginVersionForPath and
        // getPackageNameForPathInstalled and must stay in step with it.
        if ((localPackageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) == ApplicationInfo.FLAG_SYSTEM)
        {
          libDir = "/system/lib/plugins/" + localPackageInfo.packageName;
          // This one preinstalled package is always left out of the results.
          if (libDir.contains("com.htc.flashliteplugin"))
            continue;
        }
        // The duplicate check comes first, so when a package offers two plugin services only the
        // first is considered and the second is skipped entirely.
        if ((!localArrayList.contains(libDir)) && (hasPluginPermission(localPackageInfo)) && (!isBlockedPlugin(localPackageInfo)))
        {
          if (localServiceInfo1.metaData == null)
          {
            Log.e("PluginManager", "The plugin '" + localServiceInfo1.name + "' has no type defined");
            continue;
          }
          String type = localServiceInfo1.metaData.getString("type");
          // Case-sensitive; a missing "type" key gives null, which also fails.
          if (!"native".equals(type))
          {
            Log.e("PluginManager", "Unrecognized plugin type: " + type);
            continue;
          }
          try
          {
            // The loaded class is thrown away; any failure below skips the plugin before it is
            // recorded.
            loadPluginClass(localServiceInfo1.packageName, localServiceInfo1.name);
          }
          catch (PackageManager.NameNotFoundException localNameNotFoundException2)
          {
            Log.e("PluginManager", "Can't find plugin: " + localServiceInfo1.packageName);
            continue;
          }
          catch (ClassNotFoundException localClassNotFoundException2)
          {
            Log.e("PluginManager", "Can't find plugin's class: " + localServiceInfo1.name);
            continue;
          }
          catch (Resources.NotFoundException localNotFoundException2)
          {
            Log.e("PluginManager", "resource Not Found while find plugin's class: " + localServiceInfo1.name);
            continue;
          }
          if (localPackageInfo.packageName.equals("com.adobe.flashplayer"))
          {
            String version = localPackageInfo.versionName;
            int i2 = Build.VERSION.SDK_INT;
            if (((i2 >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && ((version.startsWith("11.1.111")) || (version.startsWith("11.1.102")) || (version.startsWith("11.0.")) || (version.startsWith("10.")))) || ((i2 < Build.VERSION_CODES.ICE_CREAM_SANDWICH) && ((version.startsWith("11.1.115")) || (version.startsWith("11.1.112")))))
              continue;
          }
          // These three updates keep the package list, the returned directories and the name set
          // in step, with one entry per accepted package.
          this.installedPackages.add(localPackageInfo);
          localArrayList.add(libDir);
          loadedPackageNames.add(localPackageInfo.packageName);
          // Each accepted package gets a section keyed by its package name that holds its
          // "version"; the store is written once, after the loop.
          PluginInfoSection localPluginInfoSection = new PluginInfoSection(localServiceInfo1.packageName);
          localPluginInfoSection.put("version", localPackageInfo.versionName);
          PluginInfoStore.getInstance().addSection(localPluginInfoSection);
          Signature[] arrayOfSignature = localPackageInfo.signatures;
          if (localPackageInfo.packageName.equals("com.adobe.flashplayer") && (arrayOfSignature.length > 0) && arrayOfSignature[0].toCharsString().equals("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637"))
          {
            String str5 = localPackageInfo.versionName;
          }
        }
      }
    }
    // Runs after the lock is released and even when nothing was added, so the store is saved on
    // every successful query.
    PluginInfoStore.getInstance().save();
    // The loader's directory always comes last, after all package directories.
    localArrayList.add(this.pluginConfig.pluginLibDir);
    return (String[])localArrayList.toArray(new String[localArrayList.size()]);
  }

  /**
   * Reports only whether the package requests the plugin permission. It skips the signature, block
   * and type checks that the scans apply, so it can return true for a package the scans would
   * reject. A missing package or a lookup failure gives false.
   */
  final boolean isPluginPackage(String packageName)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    PackageManager localPackageManager = this.context.getPackageManager();
    try
    {
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
      if (localPackageInfo == null)
        return false;
      String[] arrayOfString = localPackageInfo.requestedPermissions;
      if (arrayOfString == null)
        return false;
      int i = arrayOfString.length;
      boolean requestsPermission = false;
      int k = 0;
      // Keeps looping after a match; the result is the same as breaking early.
      while (k < i)
      {
        if ("android.webkit.permission.PLUGIN".equals(arrayOfString[k]))
          requestsPermission = true;
        k++;
      }
      return requestsPermission;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return false;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("PluginManager", "PackageManager.getPackageInfo() throws RuntimeException!");
    }
    return false;
  }

  /**
   * Rebuilds serviceInfos and returns the MIME type of each accepted service, in query order. A
   * service is kept only if it passes the permission, signature, block and "native" checks,
   * resolves to a MIME type and has a loadable class. Two services that declare the same type both
   * add it, so the result can hold duplicates.
   */
  public final String[] getPluginMimeTypes()
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    ArrayList localArrayList = new ArrayList();
    PackageManager localPackageManager = this.context.getPackageManager();
    List localList;
    try
    {
      Intent localIntent = new Intent("android.webkit.PLUGIN");
      localList = localPackageManager.queryIntentServices(localIntent, PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
    }
    catch (RuntimeException localRuntimeException1)
    {
      Log.e("PluginManager", "PackageManager.queryIntentServices() throws RuntimeException!");
      // Returns before clearing, so the earlier serviceInfos stays in place for the MIME lookups.
      return new String[0];
    }
    synchronized (this.serviceInfos)
    {
      this.serviceInfos.clear();
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ServiceInfo localServiceInfo1 = ((ResolveInfo)localIterator.next()).serviceInfo;
        if (localServiceInfo1 == null)
          continue;
        PackageInfo localPackageInfo;
        try
        {
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo1.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException2)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo1.packageName);
          continue;
        }
        catch (RuntimeException localRuntimeException2)
        {
          Log.e("PluginManager", "PackageManager.getPackageInfo() throws RuntimeException!");
          continue;
        }
        // Cheap checks run before the class load, so rejected packages never have their code
        // loaded.
        if ((localPackageInfo == null) || (!hasPluginPermission(localPackageInfo)) || (isBlockedPlugin(localPackageInfo)))
          continue;
        if (localServiceInfo1.metaData == null)
        {
          Log.e("PluginManager", "The plugin '" + localServiceInfo1.name + "' has no type defined");
          continue;
        }
        String type = localServiceInfo1.metaData.getString("type");
        if (!"native".equals(type))
        {
          Log.e("PluginManager", "Unrecognized plugin type: " + type);
          continue;
        }
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        String mimeType = localServiceInfo1.metaData.getString("mimetype");
        // Same fallback as resolveMimeType: metadata first, then the two fixed certificates. A
        // change to one must be made in both.
        if ((mimeType == null) && (arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
        {
          String signature = arrayOfSignature[0].toCharsString();
          if (signature.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda"))
            mimeType = "application/x-unionpayplugin";
          else if (signature.equals("30820237308201a0a00302010202044fb3c045300d06092a864886f70d01010505003060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e301e170d3132303531363134353730395a170d3337303531303134353730395a3060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e30819f300d06092a864886f70d010101050003818d00308189028181008d36676516aaf942cc743e1593561db380f8b8d79a0539b1bfe8d08133674ad01339df626ad8c5b1e3ae5ee6d2b08c89454c4d83c94d0d47b6bec4944e50c04be29ee0482e1d1ae89468f653fdac798df1450bbfc8cae013505b7cdcc4bb5db35e4e3c256fe154f865b19357f99fb8793fc93199362373f57835f3443c58abff0203010001300d06092a864886f70d0101050500038181004b2eb40d55b867f228ee31be4f229c115bc1fb2911d63df8dc3d823e3b3b0549864f1e2e8994fde9ebc3b64543e662507eaab74565b21cb023479400b55e8b5eda96e89d2010e48641932328cb2a76c9177fe68243105ab39177b3e15e1e911f803858a6ea2a7d6751cad02c5ce21ffde1e373e168e9f9fcfdf922045e79fa7d"))
            mimeType = "application/x-cmucpayplugin";
        }
        // A service with no resolvable type is left out of serviceInfos, so later MIME lookups and
        // addAllowedSignature cannot see it.
        if (mimeType != null)
        {
          try
          {
            loadPluginClass(localServiceInfo1.packageName, localServiceInfo1.name);
          }
          catch (PackageManager.NameNotFoundException localNameNotFoundException1)
          {
            Log.e("PluginManager", "Can't find plugin: " + localServiceInfo1.packageName);
            continue;
          }
          catch (ClassNotFoundException localClassNotFoundException)
          {
            Log.e("PluginManager", "Can't find plugin's class: " + localServiceInfo1.name);
            continue;
          }
          catch (Resources.NotFoundException localNotFoundException)
          {
            Log.e("PluginManager", "resource Not Found, " + "while find plugin class (" + localServiceInfo1.name + ") in the apk (" + localServiceInfo1.packageName + ")");
            continue;
          }
          this.serviceInfos.add(localServiceInfo1);
          localArrayList.add(mimeType);
        }
      }
    }
    return (String[])localArrayList.toArray(new String[localArrayList.size()]);
  }

  /**
   * Matches by substring rather than by prefix and returns the first installed package whose name
   * appears anywhere in the path. For example, "/data/data/a.b/lib/libx.so" matches "a.b", but a
   * package "a" listed earlier would match first. Null or empty paths give null.
   */
  public final String getPackageNameForPath(String path)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if ((path == null) || (path.length() == 0))
      return null;
    synchronized (this.installedPackages)
    {
      Iterator localIterator = this.installedPackages.iterator();
      PackageInfo localPackageInfo;
      do
      {
        if (!localIterator.hasNext())
          return null;
        localPackageInfo = (PackageInfo)localIterator.next();
      }
      while (!path.contains(localPackageInfo.packageName));
      return localPackageInfo.packageName;
    }
  }

  /**
   * Rescans into serviceInfos, keeping every native, loadable service whether or not it has a MIME
   * type. It then builds one string per kept service from five metadata keys joined by "<!!!>".
   * For example, a service with only mimetype "application/x-foo" yields
   * "application/x-foo::<!!!><!!!><!!!>".
   */
  public final String[] getPluginDescriptions()
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    PackageManager localPackageManager = this.context.getPackageManager();
    List localList = null;
    try
    {
      Intent localIntent = new Intent("android.webkit.PLUGIN");
      localList = localPackageManager.queryIntentServices(localIntent, PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
    }
    catch (RuntimeException localRuntimeException1)
    {
      Log.e("PluginManager", "PackageManager.queryIntentServices() throws RuntimeException!");
    }
    // On a failed query the previously collected services are described instead.
    if (localList != null)
    {
      synchronized (this.serviceInfos)
      {
        this.serviceInfos.clear();
        Iterator localIterator1 = localList.iterator();
        while (localIterator1.hasNext())
        {
          ServiceInfo localServiceInfo1 = ((ResolveInfo)localIterator1.next()).serviceInfo;
          if (localServiceInfo1 == null)
            continue;
          PackageInfo localPackageInfo;
          try
          {
            localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo1.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
          }
          catch (PackageManager.NameNotFoundException localNameNotFoundException2)
          {
            new StringBuilder("Can't find plugin: ").append(localServiceInfo1.packageName);
            continue;
          }
          catch (RuntimeException localRuntimeException2)
          {
            Log.e("PluginManager", "PackageManager.getPackageInfo() throws RuntimeException!");
            continue;
          }
          // The same filters and order as getPluginMimeTypes, except that no MIME type is
          // required.
          if ((localPackageInfo == null) || (!hasPluginPermission(localPackageInfo)) || (isBlockedPlugin(localPackageInfo)))
            continue;
          if (localServiceInfo1.metaData == null)
          {
            Log.e("PluginManager", "The plugin '" + localServiceInfo1.name + "' has no type defined");
            continue;
          }
          String type = localServiceInfo1.metaData.getString("type");
          if (!"native".equals(type))
          {
            Log.e("PluginManager", "Unrecognized plugin type: " + type);
            continue;
          }
          try
          {
            loadPluginClass(localServiceInfo1.packageName, localServiceInfo1.name);
          }
          catch (PackageManager.NameNotFoundException localNameNotFoundException1)
          {
            Log.e("PluginManager", "Can't find plugin: " + localServiceInfo1.packageName);
            continue;
          }
          catch (ClassNotFoundException localClassNotFoundException)
          {
            Log.e("PluginManager", "Can't find plugin's class: " + localServiceInfo1.name);
            continue;
          }
          catch (Resources.NotFoundException localNotFoundException)
          {
            Log.e("PluginManager", "resource Not Found, while find plugin class (" + localServiceInfo1.name + ") in the apk (" + localServiceInfo1.packageName + ")");
            continue;
          }
          // Replaces the list the MIME scan left, so the MIME lookups afterwards also see services
          // without a declared type.
          this.serviceInfos.add(localServiceInfo1);
        }
      }
    }
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator2 = this.serviceInfos.iterator();
    while (localIterator2.hasNext())
    {
      ServiceInfo localServiceInfo2 = (ServiceInfo)localIterator2.next();
      if ((localServiceInfo2 != null) && (localServiceInfo2.metaData != null))
      {
        String mimeDescription = localServiceInfo2.metaData.getString("mimedescription");
        String mimeType = localServiceInfo2.metaData.getString("mimetype");
        String pluginName = localServiceInfo2.metaData.getString("pluginname");
        String pluginFileName = localServiceInfo2.metaData.getString("pluginfilename");
        String pluginDescription = localServiceInfo2.metaData.getString("plugindescription");
        // A service with none of the five keys gets no entry at all, not an empty one.
        if ((mimeDescription == null) && (mimeType == null) && (pluginName == null) && (pluginFileName == null) && (pluginDescription == null))
          continue;
        // String concatenation turns a null mimeType into "null", so a service with neither key
        // but a plugin name gets the prefix "null::".
        if (mimeDescription == null)
          mimeDescription = mimeType + "::";
        String withName;
        // Each missing field still adds its separator, so every string has exactly three "<!!!>"
        // markers and readers can split on them by position.
        if (pluginName != null)
          withName = mimeDescription + "<!!!>" + pluginName;
        else
          withName = mimeDescription + "<!!!>";
        String withFileName;
        if (pluginFileName != null)
          withFileName = withName + "<!!!>" + pluginFileName;
        else
          withFileName = withName + "<!!!>";
        String description;
        if (pluginDescription != null)
          description = withFileName + "<!!!>" + pluginDescription;
        else
          description = withFileName + "<!!!>";
        localArrayList.add(description);
      }
    }
    return (String[])localArrayList.toArray(new String[localArrayList.size()]);
  }

  public final String getPluginDirectory()
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    // Context.getDir creates the private directory if it does not exist. Android stores it under
    // the app data directory with an "app_" prefix on the name.
    return this.context.getDir("plugins", Context.MODE_PRIVATE).getPath();
  }

  /**
   * Returns the first signature of the first installed package whose path starts with its dataDir
   * plus "/lib". Unlike getPluginVersionForPath, it does not use the system-plugin path, so paths
   * under /system/lib/plugins never match. Packages with no signatures are passed over.
   */
  public final String getSignatureForPath(String path)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    synchronized (this.installedPackages)
    {
      Iterator localIterator = this.installedPackages.iterator();
      while (localIterator.hasNext())
      {
        PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
        if (!path.startsWith(localPackageInfo.applicationInfo.dataDir + "/lib"))
          continue;
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        if ((arrayOfSignature == null) || (arrayOfSignature.length <= 0))
          continue;
        // A matching package whose first signature is null ends the search with null rather than
        // trying later packages.
        if (arrayOfSignature[0] != null)
        {
          return arrayOfSignature[0].toCharsString();
        }
        break;
      }
      return null;
    }
  }

  /**
   * If the loader claims the path, only its entries are searched: the file name is matched without
   * regard to case and the entry's version is returned, with no fallback to installed packages.
   * Otherwise the version of the first installed package whose library directory prefixes the path
   * is returned. For example, "/data/data/x.y/lib/libfoo.so" compares "libfoo.so" against the
   * loader entries.
   */
  public final String getPluginVersionForPath(String path)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if (this.pluginConfig.isPluginPath(path))
    {
      PluginLoader localPluginLoader = this.pluginConfig;
      String fileName = new File(path).getName();
      for (int i = 0; i < localPluginLoader.plugins.size(); i++)
      {
        PluginLoader.PluginConfigEntry localPluginConfigEntry = (PluginLoader.PluginConfigEntry)localPluginLoader.plugins.get(i);
        if (localPluginConfigEntry.fileName.equalsIgnoreCase(fileName))
          return localPluginConfigEntry.version;
      }
      return null;
    }
    synchronized (this.installedPackages)
    {
      Iterator localIterator = this.installedPackages.iterator();
      while (localIterator.hasNext())
      {
        PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
        String libDir = localPackageInfo.applicationInfo.dataDir + "/lib";
        // Same system-app rule as getPluginDirectories, so the prefix here is the same directory
        // that method returned.
        if ((localPackageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) == ApplicationInfo.FLAG_SYSTEM)
          libDir = "/system/lib/plugins/" + localPackageInfo.packageName;
        if (path.startsWith(libDir))
          return localPackageInfo.versionName;
      }
      return null;
    }
  }

  /**
   * Searches services from the last MIME or description scan, re-reads each package's signatures
   * and returns the first signature of the first service whose resolved type equals the argument.
   * Only NameNotFoundException is caught here; a RuntimeException from getPackageInfo reaches the
   * caller. A null mimeType never matches and gives null.
   */
  public final String getSignatureForMimeType(String mimeType)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    synchronized (this.serviceInfos)
    {
      Iterator localIterator = this.serviceInfos.iterator();
      while (localIterator.hasNext())
      {
        ServiceInfo localServiceInfo = (ServiceInfo)localIterator.next();
        PackageInfo localPackageInfo;
        try
        {
          PackageManager localPackageManager = this.context.getPackageManager();
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
          if (localPackageInfo == null)
            continue;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo.packageName);
          continue;
        }
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        if (arrayOfSignature == null)
          continue;
        String serviceMimeType = resolveMimeType(localServiceInfo, arrayOfSignature);
        // The type must match exactly, including case, unlike the loader lookups, which ignore
        // case.
        if ((serviceMimeType != null) && (serviceMimeType.equals(mimeType)) && (arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
        {
          return arrayOfSignature[0].toCharsString();
        }
      }
      return null;
    }
  }

  /**
   * MIME types the loader claims are answered only from its entries, matched without regard to
   * case. Other types are answered from serviceInfos, which returns the versionName of the first
   * package whose resolved type equals the argument.
   */
  public final String getPluginVersionForMimeType(String mimeType)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if (this.pluginConfig.hasPluginNamed(mimeType))
    {
      PluginLoader localPluginLoader = this.pluginConfig;
      for (int i = 0; i < localPluginLoader.plugins.size(); i++)
      {
        PluginLoader.PluginConfigEntry localPluginConfigEntry = (PluginLoader.PluginConfigEntry)localPluginLoader.plugins.get(i);
        if (localPluginConfigEntry.mimeType.equalsIgnoreCase(mimeType))
          return localPluginConfigEntry.version;
      }
      return null;
    }
    synchronized (this.serviceInfos)
    {
      Iterator localIterator = this.serviceInfos.iterator();
      while (localIterator.hasNext())
      {
        ServiceInfo localServiceInfo = (ServiceInfo)localIterator.next();
        PackageInfo localPackageInfo1 = null;
        try
        {
          PackageManager localPackageManager = this.context.getPackageManager();
          localPackageInfo1 = localPackageManager.getPackageInfo(localServiceInfo.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo.packageName);
        }
        // A failed lookup leaves the variable null, so that service is skipped instead of ending
        // the search.
        if (localPackageInfo1 == null)
          continue;
        Signature[] arrayOfSignature = localPackageInfo1.signatures;
        if (arrayOfSignature == null)
          continue;
        String serviceMimeType = resolveMimeType(localServiceInfo, arrayOfSignature);
        if ((serviceMimeType == null) || (!serviceMimeType.equals(mimeType)))
          continue;
        return localPackageInfo1.versionName;
      }
    }
    return null;
  }

  /**
   * Gives null for any path inside the loader's directory. Otherwise it returns the first
   * installed package whose library directory, using the same system-app rule, prefixes the path.
   * It differs from getPackageNameForPath by matching prefixes rather than substrings.
   */
  public final String getPackageNameForPathInstalled(String path)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if (!this.pluginConfig.isPluginPath(path))
      synchronized (this.installedPackages)
      {
        Iterator localIterator = this.installedPackages.iterator();
        while (localIterator.hasNext())
        {
          PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
          String libDir = localPackageInfo.applicationInfo.dataDir + "/lib";
          if ((localPackageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) == ApplicationInfo.FLAG_SYSTEM)
            libDir = "/system/lib/plugins/" + localPackageInfo.packageName;
          if (!path.startsWith(libDir))
            continue;
          return localPackageInfo.packageName;
        }
        return null;
      }
    return null;
  }

  /**
   * Does not rely on serviceInfos; it runs a fresh intent query on each call. It applies none of
   * the permission, signature, block or type filters and returns the first package whose resolved
   * MIME type equals the argument. Types the loader claims give null at once.
   */
  public final String getPackageNameForMimeType(String mimeType)
  {
    dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    if (!this.pluginConfig.hasPluginNamed(mimeType))
    {
      PackageManager localPackageManager = this.context.getPackageManager();
      List localList;
      try
      {
        Intent localIntent = new Intent("android.webkit.PLUGIN");
        localList = localPackageManager.queryIntentServices(localIntent, PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
      }
      catch (RuntimeException localRuntimeException)
      {
        Log.e("PluginManager", "PackageManager.queryIntentServices() throws RuntimeException!");
        // A failed query is reported as "no package" rather than an error.
        return null;
      }
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ServiceInfo localServiceInfo = ((ResolveInfo)localIterator.next()).serviceInfo;
        if (localServiceInfo == null)
          continue;
        PackageInfo localPackageInfo;
        try
        {
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
          if (localPackageInfo == null)
            continue;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder("Can't find plugin: ").append(localServiceInfo.packageName);
          continue;
        }
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        if (arrayOfSignature == null)
          continue;
        // Uses the same metadata-then-signature rule as the other MIME lookups, so a package with
        // no "mimetype" key can still match through its certificate.
        String serviceMimeType = resolveMimeType(localServiceInfo, arrayOfSignature);
        if ((serviceMimeType == null) || (!serviceMimeType.equals(mimeType)))
          continue;
        return localPackageInfo.packageName;
      }
      return null;
    }
    return null;
  }
}
