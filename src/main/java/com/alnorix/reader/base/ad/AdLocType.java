/*
 * Lists the ad locations, each built from a control id string, with its layout and debug settings
 * read from annotations on the constant itself. The constructor stores the id, builds the
 * location's AdLocInfo and then reads both annotations by reflection, so config and dbgConfig are
 * filled as soon as the enum is loaded. findByCtrlID maps an id back to its constant.
 */
package com.alnorix.reader.base.ad;

import com.alnorix.base.trace.Logger;
import com.annimon.stream.Stream;

import java.lang.reflect.Field;

/**
 * <PRE>
 * 广告位置的类型
 * </PRE>
 */

public enum AdLocType {
    @AdLocTypeDbgConfig(name = "YTREAD_详情页信息流")
    @AdLocTypeConfig(showViewMargin = 0)
    DETAIL_FEEDS        ("detail_feeds"),

    @AdLocTypeDbgConfig(name = "YTREAD_书架信息流")
    @AdLocTypeConfig(showViewMargin = 0)
    RACK_FEEDS          ("rack_feeds"),

    @AdLocTypeDbgConfig(name = "YTREAD_推荐页信息流")
    @AdLocTypeConfig(showViewMargin = 0)
    STORE_FEEDS         ("store_feeds"),

    @AdLocTypeDbgConfig(name = "YTREAD_阅读页横幅")
    @AdLocTypeConfig(isCanFreeAD = true)
    READ_BANNER         ("read_banner"),

    @AdLocTypeDbgConfig(name = "YTREAD_阅读页插屏")
    @AdLocTypeConfig(isCanFreeAD = true, showViewHeight = 220, showViewMargin = 12)
    READ_INTERSTITIAL   ("read_interstitial"),

    @AdLocTypeDbgConfig(name = "YTREAD_阅读页信息流")
    @AdLocTypeConfig(isCanFreeAD = true, showViewHeight = 100, showViewMargin = 12)
    READ_FEEDS          ("read_feeds"),

    @AdLocTypeDbgConfig(name = "YTREAD_阅读页激励视频")
    @AdLocTypeConfig(isCanFreeAD = true)
    READ_REWARD_VIDEO   ("read_reward_video"),

    @AdLocTypeDbgConfig(name = "YTREAD_阅读开屏")
    @AdLocTypeConfig(isCanFreeAD = true)
    READ_SPLASH         ("read_splash"),

    @AdLocTypeDbgConfig(name = "YTREAD_启动开屏")
    @AdLocTypeConfig()
    APP_LAUNCH_SPLASH   ("app_launch_splash"),
    ;

    // 控制id
    public String              ctrlID;

    // 各个位置通过此字段来获取广告id等信息。
    public AdLocInfo           loc;

    public AdLocTypeConfig     config;

    public AdLocTypeDbgConfig  dbgConfig;

    private AdLocType(String ctrlID) {
        this.ctrlID  = ctrlID;
        this.loc     = AdLocInfo.build(this, 0);

        // Runs after ctrlID and loc are set; name() already works here because Enum's own
        // constructor runs first.
        initConfig(); 
    }

    // 从枚举常量上的注解读取配置
    private void initConfig() {
        try {
            // Each constant is a public static field with its own name, so getField finds it; a
            // constant without one of the annotations gets a null config or dbgConfig.
            Field field = getClass().getField(name());
            config      = field.getAnnotation(AdLocTypeConfig.class);
            dbgConfig   = field.getAnnotation(AdLocTypeDbgConfig.class);
        } catch (NoSuchFieldException e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Matches with ctrlID.equals, so a null or unknown id gives null; findSingle throws if more
     * than one constant matches, and the ids above are distinct.
     */
    public static AdLocType findByCtrlID(String ctrlID) {
        return Stream.of(AdLocType.values()).filter(element -> element.ctrlID.equals(ctrlID))
                .findSingle().orElse(null);
    }
}
