/*
 * Splits one chapter's text into pages. load builds pages in a loop: PageADBuilder attaches ad
 * decisions to each page, getHeight takes away the space of a shown interstitial or feed ad, and
 * PageFiller fills the rest with lines until its result is no longer 2. Backward loads put each
 * new page at the front and then spread all lines over the pages again. mRunInfo lasts across load
 * calls on one builder.
 */
package com.alnorix.reader.ui.read.page.load;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.ui.read.page.PageDrawCfgInfo;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.StreamCustomOper;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据缓存数据和绘制配置，构造每一页的数据
 */
public class PageBuilder {

    private final static String COMP = "ui-read";
    private final static String MOD = "page-builder";

    /**
     * Handed to every PageADBuilder this builder creates, so its state carries from one load call
     * to the next.
     */
    private PageBuildRunInfo mRunInfo = new PageBuildRunInfo();

    /**
     *
     * @param drawConfig 绘制配置信息
     * @param countDown 倒计时信息
     */
    public List<PageInfo> load(String curChapTitle, String curChapData, PageDrawCfgInfo drawConfig, CountDownInfo countDown, LoadType type) {

        List<PageInfo> pages = new ArrayList<>();

        Logger.logV(COMP, MOD, "load pages. cdown-rewardvideo {}, cdown-interstitial {}, load-type {}", countDown.rewardVideo, countDown.interstitial, type);

        PageADBuilder adBuilder = new PageADBuilder(countDown, type, mRunInfo);
        PageFiller pageFiller = new PageFiller(curChapTitle, curChapData, drawConfig);

        // 填充结果为 2 时继续生成下一页
        int remainHeight = 2;
        while (remainHeight == 2) {

            // In a backward load pages.size() counts pages built so far, not the final index, so
            // reverseAllLines sets pos again afterwards.
            PageInfo page = PageInfo.build(pages.size(), curChapTitle);
            adBuilder.fill(page);
            remainHeight = pageFiller.fill(page, getHeight(page, drawConfig));
            addToPages(pages, page, type);
        }
        // The page count is known only once the loop ends, so total is set on every page
        // afterwards.
        int total = pages.size();
        Stream.of(pages).forEach(page -> page.total = total);

        if (type == LoadType.BACKWARD) {
            reverseAllLines(pages);
        }

        dumpPages(pages);

        return pages;
    }

    /**
     *
     * 反读时，行数据颠倒
     */
    private void reverseAllLines(List<PageInfo> pages) {

        List<String> allLines = Stream.of(pages)
                .custom(new StreamCustomOper.Reverse<>())
                .reduce(
                        new ArrayList<>(),
                        (result, pageInfo) -> {
                            result.addAll(pageInfo.lines);
                            return result;
                        }
                );

        int pageIdx = 0;
        int lineStartIdx = 0;
        for(PageInfo pageInfo : pages) {

            pageInfo.pos = pageIdx;
            // Only the new first page keeps a title line.
            pageInfo.titleLineCnt = pageIdx == 0 ? 1 : 0;
            // Each page takes up to its own lineCapacity lines, and endIdx is clamped to the list
            // size. For example, capacities 20, 20 and 20 over 45 lines give 20, 20 and 5 lines.
            // Lines beyond the summed capacities are dropped.
            int endIdx = lineStartIdx + pageInfo.lineCapacity;
            endIdx = endIdx > allLines.size() ? allLines.size() : endIdx;
            pageInfo.lines = allLines.subList(lineStartIdx, endIdx);
            pageIdx++;
            lineStartIdx = endIdx;
        }
    }

    private static void logAdInserts(PageInfo page) {
        Stream.ofNullable(page.adInfos).forEach(ad -> Logger.logV(COMP, MOD, "insert ad. page {}, total {}, adtype {}, optype {}", page.pos + 1, page.total, ad.locInfo.type, ad.opType));
    }

    private void dumpPages(List<PageInfo> pages) {

    }

    private void addToPages(List<PageInfo> pages, PageInfo pageInfo, LoadType type) {

        if (type == LoadType.FORWARD) {
            pages.add(pageInfo);
        } else {
            pages.add(0, pageInfo);
        }
    }

    private int getHeight(PageInfo pageInfo, PageDrawCfgInfo drawCfg) {

        int height = drawCfg.visibleHeight;
        // The interstitial is checked first, so a page showing both kinds loses only the
        // interstitial height.
        if (pageInfo.hasShowAD(AdLocType.READ_INTERSTITIAL)) {
            height -= getADViewHeight(AdLocType.READ_INTERSTITIAL);
        }  else if (pageInfo.hasShowAD(AdLocType.READ_FEEDS)) {
            height -= getADViewHeight(AdLocType.READ_FEEDS);
        }

        return height;
    }

    private int getADViewHeight(AdLocType adLocType) {
        // Height and margin are converted from dp separately. With 250dp, 10dp and 2x density this
        // is 500 + 20 * 2 = 540px.
        return ScreenUtils.dip2px(GlobalData.getContext(), adLocType.config.showViewHeight()) +
                ScreenUtils.dip2px(GlobalData.getContext(),adLocType.config.showViewMargin()) * 2;
    }

}
