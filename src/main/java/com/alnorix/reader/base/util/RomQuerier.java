package com.alnorix.reader.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.ServerConfigure;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Tells the phone's ROM from the server's hints: a ROM type is recognised by an installed
 * package (rom.type.pkg.*) or a set system property (rom.type.verprop.*), whose value is then
 * the ROM version.
 */
public class RomQuerier {
    public static final String UNKNOWN = "unknown";

    public String getRomType() {
        ServerConfigure cfg = ManagerPool.get(ConfigureManager.class).getServerCfg();
        Map<String, String> pkgs = cfg.getDataRomTypePkgs();
        if (pkgs != null) {
            PackageManager pm = GlobalData.getContext().getPackageManager();
            for (Map.Entry<String, String> e : pkgs.entrySet()) {
                if (isInstalled(pm, e.getValue())) {
                    return e.getKey();
                }
            }
        }
        Map<String, String> props = cfg.getDataRomTypeProps();
        if (props != null) {
            for (Map.Entry<String, String> e : props.entrySet()) {
                if (!sysProp(e.getValue()).isEmpty()) {
                    return e.getKey();
                }
            }
        }
        return UNKNOWN;
    }

    public String getRomVer() {
        String type = getRomType();
        String prop = ManagerPool.get(ConfigureManager.class).getServerCfg().getRomTypeProps(type);
        String ver = prop == null ? "" : sysProp(prop);
        return ver.isEmpty() ? Build.DISPLAY : ver;
    }

    private static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String sysProp(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return String.valueOf(get.invoke(null, name, ""));
        } catch (Exception e) {
            return "";
        }
    }
}
