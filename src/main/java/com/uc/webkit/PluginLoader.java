/*
 * Scans the app's data directory for a UCPlugin folder when constructed. Every regular file there
 * is read as a properties-style config, and one entry is kept per file that parses; a file that
 * cannot be opened or parsed is skipped without notice. The list is filled only in the
 * constructor. The two queries read it: one treats any path under the data directory as a plugin
 * path once a plugin exists, and the other matches plugin names.
 */
package com.uc.webkit;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

final class PluginLoader {
    Context context = null;
    String pluginDir = null;
    String pluginLibDir = null;
    ArrayList<PluginConfigEntry> plugins = new ArrayList<PluginConfigEntry>();

    public PluginLoader(Context context) {
        super();

        this.context = context;
        pluginDir = this.context.getApplicationInfo().dataDir + "/UCPlugin/";
        pluginLibDir = this.context.getApplicationInfo().dataDir + "/UCPlugin/lib";
        File dir = new File(pluginDir);
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] pluginList = dir.listFiles();
        if(pluginList != null){
            int i;
            for(i = 0; i < pluginList.length;i++) {
                // Only regular files count, so subfolders such as lib are never parsed as configs.
                if(pluginList[i].isFile() == true) {
                    try {
                        FileReader fr = new FileReader(pluginDir + pluginList[i].getName());
                        PluginConfigEntry entry = new PluginConfigEntry(this);
                        PluginConfigParser.parse(entry, fr);
                        // The entry is added only after parsing succeeds, so a failure leaves no
                        // half-filled entry in the list.
                        plugins.add(entry);
                    } catch (Exception e) {}
                }
            }
        }

        return;
    }

    public final boolean isPluginPath(String path) {
        boolean ret = false;
        // Checks the whole data directory, not just the plugin folder. With one plugin loaded,
        // dataDir + "/files/a" returns true; with none, every path returns false.
        if(plugins.size() != 0 && path.startsWith(context.getApplicationInfo().dataDir)) {
            ret = true;
        }

        return ret;
    }

    public final boolean hasPluginNamed(String name) {
        boolean ret = false;
        if(plugins.size() != 0) {
            int i = 0;
            for(; i < plugins.size(); i++) {
                // Case-insensitive match; name is never null here because the parser defaults it.
                if(plugins.get(i).name.equalsIgnoreCase(name)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /** One plugin as its config file describes it. */
    static final class PluginConfigEntry {
        final PluginLoader owner;
        String name;
        String fileName;
        String version;
        String mimeType;

        PluginConfigEntry(PluginLoader owner) {
            this.owner = owner;
        }
    }

    /** Reads a plugin config file: "key=value" lines naming name, fileName, version and mimeType. */
    static final class PluginConfigParser {
        static void parse(PluginConfigEntry entry, java.io.Reader reader) throws java.io.IOException {
            java.util.Properties props = new java.util.Properties();
            props.load(reader);
            // A missing key yields an empty string, except version, which stays null.
            entry.name = props.getProperty("name", "");
            entry.fileName = props.getProperty("fileName", "");
            entry.version = props.getProperty("version");
            entry.mimeType = props.getProperty("mimeType", "");
        }
    }
}
