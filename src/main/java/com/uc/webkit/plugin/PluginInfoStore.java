/*
 * Collects plugin info sections in memory and writes them, encoded with InnerCodec, to
 * plugininfo.ini under the app data directory. save decodes and parses the existing file, but of
 * the parsed sections only "com.amuse" is carried forward, and only when no pending section has
 * that name. The file is rewritten as the pending sections in add order, with the com.amuse
 * section last. After save the pending list is cleared whatever the outcome, so sections must be
 * added again before the next save.
 */
package com.uc.webkit.plugin;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.utils.InnerCodec;
import com.uc.webview.utils.InnerCodec.CodecConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插件信息访问工具
 */
public final class PluginInfoStore
{
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static PluginInfoStore sInstance = null;
    
    /**
     * Null until addSection or save calls ensureSections; save resets it to null.
     */
    ArrayList< PluginInfoSection > sections = null;
   
    /**
     * Linear, case-insensitive scan of section names; null keys are skipped and null is returned
     * when none match.
     */
    private static PluginInfoSection findSection(LinkedHashMap< String, PluginInfoSection > map, String name) {
        Iterator< Map.Entry< String, PluginInfoSection > > it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry< String, PluginInfoSection > e = it.next();
            String key = e.getKey();
            if (key != null) {
                if (key.equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
        }
        return null;
    }
    
    public static PluginInfoStore getInstance() {
        if (sInstance == null)
            sInstance = new PluginInfoStore();
        return sInstance;
    }
    
    private void ensureSections() {
        if (sections == null) {
            sections = new ArrayList< PluginInfoSection >(); 
        }
    }
    
    private static String getInfoFilePath() {
        // Requires the webkit context to be set; the path lives under the app's private data
        // directory.
        return UCMobileWebKit.getInstance().getContext().getApplicationInfo().dataDir + "/UCMobile/userdata/plugininfo.ini";
    }
    
    private static File openInfoFile() {
        String infoFilePath = getInfoFilePath();
        File file = new File(infoFilePath);
        if (!file.exists()) {
            try {
                // createNewFile throws when the parent directory is missing, which makes this
                // method return null.
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }
    
    public final void addSection(PluginInfoSection sec) {
        ensureSections();
        sections.add(sec);
    }
        
    /**
     * 保存插件信息至文件
     */
    public final void save() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            ensureSections();
            ArrayList<PluginInfoSection> secs2 = sections;
            PluginInfoSection sec = null;
            // 构建一个表结构，以便进行内容组织
            LinkedHashMap< String, PluginInfoSection > map = new LinkedHashMap< String, PluginInfoSection >();
            {
                String infoFilePath = getInfoFilePath();
                // A missing or undecodable file yields null and is treated as empty text.
                String data = InnerCodec.readFileDecoded(infoFilePath, CodecConfig.CODEC_ALGORITHM_LOCAL);
                if (data == null) {
                    data = "";
                }
                String[] lines = data.split("\n");
                for (String s : lines) {
                    s = s.trim();
                    if (s.matches("\\[.*\\]")) {
                        // Strips the outer brackets, so the trimmed line "[com.amuse]" gives the
                        // name "com.amuse".
                        String secName = s.replaceFirst("\\[(.*)\\]", "$1");
                        sec = new PluginInfoSection(secName);
                        map.put(secName, sec);
                    }
                    else if (s.matches(".*=.*") && sec != null) {
                        int i = s.indexOf('=');
                        sec.put(s.substring(0, i), s.substring(i + 1));
                    }
                }
            }
            
            // 寻找 com.amuse 段，准备插入在最后
            PluginInfoSection sec3 = findSection(map, "com.amuse");
            // 收集所有段的描述文本
            String secsAllText = "";
            Iterator< PluginInfoSection > iter = secs2.iterator();
            while (iter.hasNext()) {
                PluginInfoSection psec = iter.next();
                // A pending com.amuse section overrides the one read from the file; when several
                // are pending, the last one wins.
                if (psec.getName().equalsIgnoreCase("com.amuse")) {
                    sec3 = psec;
                } else {
                    secsAllText += psec.toString();
                }
            }
            
            if (sec3 != null) {
                // 将 com.amuse 段的内容追加到最后
                secsAllText += sec3.toString();
            }
            File file = openInfoFile();
            if (file != null) {
                // FileOutputStream truncates the existing file before the new content is written.
                DataOutputStream os = new DataOutputStream(new FileOutputStream(file));
                byte[] data = secsAllText.getBytes();
                byte[] encoded = InnerCodec.encode(data, CodecConfig.CODEC_ALGORITHM_LOCAL);
                // Empty text or a failed encode leaves the file empty, which a later save reads
                // back as no sections.
                if (data.length > 0 && encoded != null) {
                    os.write(encoded);
                } else {
                    os.write(new byte[0]);
                }
                os.flush();
                os.close();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // Runs even when an IO exception was swallowed, so pending sections are lost on
            // failure.
            sections = null;
        }
    }
}
