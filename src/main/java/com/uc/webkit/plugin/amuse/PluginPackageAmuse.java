/*
 * Locates, unpacks and loads the plugin APK under the app's data directory and exposes the loaded
 * wrappers to views. load builds one DexClassLoader and initializes four wrappers in a fixed
 * order: the core class first, then the proxy, whose constructor needs the core class, then the
 * player, whose setBrowserProxy needs the proxy class, then the info wrapper. On success the
 * version is recorded in the shared plugin info store, and on any Throwable all wrappers are reset
 * to null.
 */
package com.uc.webkit.plugin.amuse;

import android.content.Context;

import com.pnf.dex2jar0;
import com.uc.webkit.plugin.PluginInfoSection;
import com.uc.webkit.plugin.PluginInfoStore;
import com.uc.webview.export.annotations.Jni;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PluginPackageAmuse {

	private static boolean initialized = false;

	private Context context = null;
	private String apkPath = null;
    private boolean loaded = false;

    public BrowserProxy browserProxy = null;
    public PluginCore pluginCore = null;
    public FlashTrack flashTrack = null;
    public PluginInfo pluginInfo = null;
	
	public PluginPackageAmuse(Context context) {
		this.context = context;
		this.apkPath = getFlashDirectory();
		
		// getFlashDirectory ends with a slash, so this yields
		// <dataDir>/UCMobile/plugins/flash/flash.apk, the same file hasFlashApk checks.
		this.apkPath += "flash.apk";
	}

	public static String getTempPath(Context context) 
	{
		return context.getApplicationInfo().dataDir + "/UCMobile/plugins/tmp.upp";		
	}		
	
	/**
	 * Reads the first byte as a type tag, and only tag 1 hands the rest of the stream to
	 * ZipPluginInstaller. Any other tag, an empty file (read returns -1) or any exception yields
	 * false. Once opened, the stream is closed on every path.
	 */
	public static boolean extractPackage(Context context, String packagePath, String destDirectory)
    {
        boolean result = false;
        FileInputStream i = null;

        try
        {
            i = new FileInputStream(packagePath);
            int packageType = i.read();

            switch (packageType)
            {
            case 1:
                result = new ZipPluginInstaller(i, context).install(destDirectory);
                break;
            default:
                break;
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                if (i != null)
                    i.close();
            }
            catch (IOException e)
            {
            }
        }

        return result;    
    }
    
	private String getFlashDirectory() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return context.getApplicationInfo().dataDir + "/UCMobile/plugins/flash/";
	}
	
	public static String getFlashDirectory(Context pContext)
	{
		return pContext.getApplicationInfo().dataDir + "/UCMobile/plugins/flash/";
	}
	
	public static boolean hasFlashApk(Context pContext)
	{
		File f = new File(pContext.getApplicationInfo().dataDir + "/UCMobile/plugins/flash/flash.apk");
		return f.exists();
	}	
	
	public final boolean isLoaded() {
		return loaded;
	}
	
	@Jni
	public String getPath() {
		return apkPath;
	}

	@Jni
	public String getVersion() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String result = new String("1.0.0.0");

		if (pluginInfo != null)
			result = (String) pluginInfo.invokeMethod(pluginInfo, "getVersion", null);

		return result;
	}

	@Jni
	public boolean load() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Repeated calls after a success return at once, without rebuilding loaders or touching
		// the info store.
		if (loaded)
			return true;
		
		try
        {
			// The plugin directory serves both as the optimized-dex output directory and as the
			// native library search path, with the system class loader as parent.
			DexClassLoader loader_temp = 
					new DexClassLoader(
							apkPath, 
							getFlashDirectory(),
							getFlashDirectory(),
							ClassLoader.getSystemClassLoader());
			DexClassLoader loader = 
					new DexClassLoader(
							apkPath, 
							getFlashDirectory(),
							getFlashDirectory(),
							ClassLoader.getSystemClassLoader());
	        
			this.pluginCore = new PluginCore();
            if (this.pluginCore == null)
                return false;

            if (!this.pluginCore.initialize(loader))
                return false;

            // A null result, from a missing constructor or a thrown exception, aborts loading.
            if (null == this.pluginCore.createInstance("cons", null))
                return false;

            this.browserProxy = new BrowserProxy();
            if (this.browserProxy == null)
                return false;
            // This must follow pluginCore.initialize, because getTargetClass is null until the
            // class is loaded.
            this.browserProxy.setPluginClass(this.pluginCore.getTargetClass());
            if (!this.browserProxy.initialize(loader))
                return false;

            this.flashTrack = new FlashTrack();
            if (this.flashTrack == null)
                return false;
            this.flashTrack.setBrowserProxyClass(this.browserProxy.getTargetClass());
            if (!this.flashTrack.initialize(loader))
                return false;

            this.pluginInfo = new PluginInfo();
			if (pluginInfo == null) 
				return false;
			
			if (!pluginInfo.initialize(loader)) 
				return false;

            loaded = true;
        }
        catch (Throwable t)
        {
        	this.pluginCore = null;
        	this.browserProxy = null;
        	this.flashTrack = null;
        	this.pluginInfo = null;
        	loaded = false;
        	return false;
        }
        
		// Reached only on the first successful load, so the section is added and saved once per
		// loaded instance.
		PluginInfoSection s = new PluginInfoSection("com.amuse");
		s.put("version", getVersion());
		PluginInfoStore.getInstance().addSection(s);    		
		PluginInfoStore.getInstance().save();

		return true;
	}
	
	@Jni
	public void unload() {
		
	}

}
