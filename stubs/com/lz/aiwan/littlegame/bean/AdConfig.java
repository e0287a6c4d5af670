// Stand-in for the LZ little-game SDK ad configuration: stand-in slot ids, so the game screen's
// ads load from the Pangle and GDT stand-ins.
package com.lz.aiwan.littlegame.bean;

public class AdConfig {
    private String ttRewardVideo_h_code = "lz_tt_reward_h";
    private String ttRewardVideo_v_code = "lz_tt_reward_v";
    private String ttFullVideo_h_code = "lz_tt_full_h";
    private String ttFullVideo_v_code = "lz_tt_full_v";
    private String ttNativeCode = "lz_tt_native";
    private String ttSplashCode = "lz_tt_splash";
    private String ttGameEndFeedAdId = "lz_tt_game_end_feed";
    private String gdtAppid = "lz_gdt_app";
    private String gdtNativeCode = "lz_gdt_native";
    private String gdtSplashCode = "lz_gdt_splash";
    private String gdtBannerCode = "lz_gdt_banner";
    private String gdtRewardVideo_code = "lz_gdt_reward";
    private String userid = "";
    private boolean booleanhideFnishGameDialog;

    public String getTtRewardVideo_h_code() {
        return ttRewardVideo_h_code;
    }

    public String getTtRewardVideo_v_code() {
        return ttRewardVideo_v_code;
    }

    public String getTtFullVideo_h_code() {
        return ttFullVideo_h_code;
    }

    public String getTtFullVideo_v_code() {
        return ttFullVideo_v_code;
    }

    public String getTtNativeCode() {
        return ttNativeCode;
    }

    public String getTtSplashCode() {
        return ttSplashCode;
    }

    public String getTtGameEndFeedAdId() {
        return ttGameEndFeedAdId;
    }

    public String getGdtAppid() {
        return gdtAppid;
    }

    public String getGdtNativeCode() {
        return gdtNativeCode;
    }

    public String getGdtSplashCode() {
        return gdtSplashCode;
    }

    public String getGdtBannerCode() {
        return gdtBannerCode;
    }

    public String getGdtRewardVideo_code() {
        return gdtRewardVideo_code;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isBooleanhideFnishGameDialog() {
        return booleanhideFnishGameDialog;
    }
}
