/*
 * Holds one page's data: its position and the total page count, its title, its text lines with
 * their capacity and title-line count, and the ad decisions attached to it. Pages are made through
 * build or buildEmpty. The ad list is created on the first addADInfo.
 */
package com.alnorix.reader.ui.read.page.load;

import com.alnorix.base.util.RandomUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageInfo {

    /**
     * 页号
     */
    public int pos;
    public int total;
    public String title;

    public CountDownInfo cdownInfo;

    public int lineCapacity;
    public int titleLineCnt;
    public List<String> lines;

    /**
     * 当前页面上的广告信息
     */
    public List<PageADInfo> adInfos;

    private int adInsertLocIndex = -1;

    private PageInfo() {

    }

    public static PageInfo build(int pos, String title) {

        PageInfo page = new PageInfo();
        page.pos = pos;
        page.title = title;
        page.lines = new ArrayList<>();

        return page;
    }

    public static PageInfo buildEmpty(int pos) {

        PageInfo page = new PageInfo();
        page.pos = pos;
        // Unlike build, this gives the page no title and an immutable empty list, so no lines can
        // be appended.
        page.lines = Collections.EMPTY_LIST;
        return page;
    }

    public void addADInfo(PageADInfo adInfo) {
        if (adInfos == null) {
            adInfos = new ArrayList<>();
        }
        adInfos.add(adInfo);
    }

    public void setCountDownInfo(int rewardVideo, int interstitial) {
        this.cdownInfo = new CountDownInfo(rewardVideo, interstitial);
    }

    public void delADInfo(PageADInfo pageADInfo) {

        // adInfos stays null until addADInfo runs, so at least one ad must have been added before
        // this is called.
        adInfos.remove(pageADInfo);
    }

    /**
     * 当前页，是否有这种类型的广告
     */
    public boolean hasShowAD(AdLocType loadType) {

        // Only ads with operation type SHOW count, and a null ad list yields false.
        return Stream
                .ofNullable(adInfos)
                .anyMatch(adInfo -> adInfo.opType == PageADInfo.OperType.SHOW && adInfo.locInfo.type == loadType);
    }


    public PageADInfo findAD(PageADInfo.OperType opType) {

        // findSingle throws if more than one ad has this operation type, and null is returned when
        // none does.
        return Stream.ofNullable(adInfos)
                .filter(p -> p.opType == opType)
                .findSingle()
                .orElse(null);
    }
    public List<PageADInfo> findADs(PageADInfo.OperType opType) {

        if (adInfos == null) {
            return Collections.EMPTY_LIST;
        }
        return Stream.ofNullable(adInfos)
                .filter(p -> p.opType == opType)
                .toList();
    }


    /**
     * 内容插入广告时，标题和内容插入广告的分界值
     */
    public int getAdInsertLocIndex() {
        if (adInsertLocIndex != -1) {
            return adInsertLocIndex;
        }

        // The chosen index is cached in adInsertLocIndex, where -1 means not chosen yet. Later
        // calls return the cached index even if lines or titleLineCnt change.
        adInsertLocIndex = RandomUtils.select(titleLineCnt, lines.size());

        return adInsertLocIndex;
    }
}
