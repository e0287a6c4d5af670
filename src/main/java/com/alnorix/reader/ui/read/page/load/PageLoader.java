/*
 * Turns a book catalog into paginated chapters and keeps a cursor, made of the current chapter and
 * page, that open, jump, page turns, chapter turns and cancel move. Each move first tries the
 * cached chapter text from BookManager and paginates it with PageBuilder. On a cache miss it
 * requests the content asynchronously and returns WAIT_LOADING, and onReqChapterSucc or
 * onReqChapterFail later finish the move only if that chapter is still current. Ad preloading and
 * countdown rewriting run at once when the status is SUCC, or are deferred by flags until the load
 * completes. When the current page carries a JUDGE ad, a page that shows the ad is inserted at the
 * cursor. The activity, draw config and listener need to be set, and open called, before other
 * calls, because those calls read them without null checks.
 */
package com.alnorix.reader.ui.read.page.load;

import android.app.Activity;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.ServerConfigure;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.info.ReadRecordInfo;
import com.alnorix.reader.ui.read.page.PageDrawCfgInfo;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节的页面加载器
 */

@EBean
public class PageLoader {

    /**
     * Component and module tags passed to every Logger call in this class.
     */
    private static final String COMP = "ui-read";
    private static final String MOD = "page-loader";

    @Pref
    PagePrefs_ mPrefs;

    /**
     * Passed to every AdManager call made here.
     */
    private Activity mActivity;
    /**
     * Draw settings handed to PageBuilder on every pagination, so repaging picks up whatever is
     * set here.
     */
    private PageDrawCfgInfo mCfgInfo;

    // 书籍信息 and 章节信息 (静态数据)
    private BookBasicInfo mBasicInfo;
    /**
     * Catalog whose items list is indexed by chapter position; each position lookup below calls
     * items.get and so needs an in-range position.
     */
    private BookCatalogInfo mChapterInfo;

    /**
     * Gates deferred work: SUCC runs ad preload and countdown rewrite now, WAIT_LOADING defers
     * them with flags, and NO_DATA and ERROR do neither.
     */
    private Status mCurStatus = Status.WAIT_LOADING;
    /**
     * Replaced by a new object on every chapter change, so an async response for an older chapter
     * is recognised by comparing chapterPos.
     */
    private ChapterInfo mCurChapter;
    // 当前操作
    private OpType mCurOp;
    /**
     * One-level history written by saveCurOper and read back by cancel through restoreCurOper.
     */
    private OpType mLastOp;

    // 倒计时参数
    private CountDownInfo mCurCDownInfo;

    // 已阅读章节记录 (同一章节只上报一次切换)
    private List<Integer> mReadChapterPosRecords = new ArrayList<Integer>();

    /**
     * Deferral flags set while a chapter is loading and consumed once in onReqChapterSucc.
     */
    private boolean mIsRewriteCountDownPage;
    private boolean mIsPreloadAD;

    /**
     * One builder reused for all paginations.
     */
    private PageBuilder mBuilder = new PageBuilder();
    private INotifyListener mListener;

    /**
     * Sentinel stored in curPagePos meaning "last page"; adjustPagePos resolves it once the page
     * count is known.
     */
    private static final int PAGE_POS_FLAG_LAST = -1;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setPageDrawCfgInfo(PageDrawCfgInfo info) {
        mCfgInfo = info;
    }

    public void setListener(INotifyListener listener) {
        mListener = listener;
    }

    /**
     * The chapter ID takes priority over the record; an ID not found in the catalog falls back to
     * chapter 0, page 0.
     */
    public void open(BookCatalogInfo catalog, BookBasicInfo basic,
                     String id, ReadRecordInfo record) {
        // Runs before jumpToPos because the new ChapterInfo takes a clone of mCurCDownInfo, which
        // is null until this sets it.
        resetCountDown();
        mBasicInfo = basic;
        mChapterInfo = catalog;

        // Both stay 0 when neither an ID nor a record is given, which opens the first page of the
        // first chapter.
        int chapterPos = 0;
        int pagePos = 0;
        if (StringUtils.isNoneEmpty(id)) {
            // 通过书籍的章节唯一标识, 找到对应坐标
            chapterPos = findPosByChapterID(catalog, id);
            pagePos = 0;

        } else if (record != null) {
            chapterPos = record.chapterPos;
            pagePos = record.pagePos;
        }

        Logger.logV(COMP, MOD, "open, jump to chapter-pos {}, page-pos {}.", chapterPos, pagePos);
        // Set directly, not through saveCurOper, so mLastOp is untouched; OPEN records the first
        // chapter as read without reporting a switch.
        mCurOp = OpType.OPEN;
        // The status has to be assigned before the two calls below, because both branch on
        // mCurStatus.
        mCurStatus = jumpToPos(chapterPos, pagePos);

        // MARK: 后台预加载广告 (不需要等待)
        preloadADCurPage();

        // MARK: 后台倒计时重置计数页 (不需要等待)
        rewriteCountDownPage();

        // On WAIT_LOADING no notification is sent here; the async callbacks send SUCC or ERROR
        // later.
        if (mCurStatus == Status.SUCC) {
            mListener.onNotify(Status.SUCC);
        }
    }

    /**
     * Fills the caller's record with the cursor position; this is the shape that open later
     * accepts back as its record argument.
     */
    public void collectRecord(ReadRecordInfo info) {
        if (mCurChapter == null) {
            return;
        }
        info.pagePos = mCurChapter.curPagePos;
        info.chapterPos = mCurChapter.chapterPos;
        info.chapterName = getChapterName(mCurChapter.chapterPos);
        info.chapterID = getChapterID(mCurChapter.chapterPos);
    }

    /**
     * Needs both open and a current chapter.
     */
    public ReportBookInfo buildReportBookInfo() {
        String chapterID = getChapterID(mCurChapter.chapterPos);
        String chapterName = getChapterName(mCurChapter.chapterPos);
        return ReportBookInfo.chapter(ReportPageID.READ, mBasicInfo.id, mBasicInfo.name, chapterID, chapterName);
    }

    /**
     * 跳转翻页
     */
    public Status jump(int chapterPos, int pagePos) {
        // After a JUMP, cancel does nothing, since it only reverses NEXT and PREV.
        saveCurOper(OpType.JUMP);
        mCurStatus = jumpToPos(chapterPos, pagePos);

        // MARK: 后台预加载广告 (不需要等待)
        preloadADCurPage();

        // MARK: 后台倒计时重置计数页 (不需要等待)
        rewriteCountDownPage();
        return mCurStatus;
    }

    public Status curStatus() {
        return mCurStatus;
    }

    /**
     * NO_DATA, at the first page of the first chapter, leaves mCurStatus as it was instead of
     * overwriting it.
     */
    public Status prev() {
        saveCurOper(OpType.PREV);
        Status status = doPrev();
        if (status != Status.NO_DATA) {
            mCurStatus = status;
        }
        return status;
    }

    public Status next() {
        saveCurOper(OpType.NEXT);
        Status status = doNext();
        if (status != Status.NO_DATA) {
            mCurStatus = status;
        }
        return status;
    }

    /**
     * Unlike prev, the result is always stored; the cursor lands on the last page of the previous
     * chapter.
     */
    public Status prevChapter() {
        saveCurOper(OpType.PREV);
        mCurStatus = doPrevChapter();
        return mCurStatus;
    }

    public Status nextChapter() {
        saveCurOper(OpType.NEXT);
        mCurStatus = doNextChapter();
        return mCurStatus;
    }

    /**
     * Needs loaded pages; while a chapter is still loading, pages is null.
     */
    public PageInfo cur() {
        ChapterInfo chapter = mCurChapter;
        return chapter.pages.get(chapter.curPagePos);
    }

    /**
     * 取消当前操作（比如翻页动画弹性复位）, 回到原状态
     */
    public void cancel() {
        // Reverses a NEXT or PREV turn with the opposite move after restoring the earlier op, so
        // pagination direction and ad preload type follow that op. Example: a NEXT that crossed
        // into chapter 5 at page 0 is cancelled by doPrev, which finds no earlier page and loads
        // chapter 4 at its last page.
        if (mCurOp == OpType.NEXT) {
            // 弹性复位的未尾事件是, 下一页弹回来 (prev)
            restoreCurOper();
            mCurStatus = doPrev();
        } else if (mCurOp == OpType.PREV) {
            // 弹性复位的未尾事件是, 上一页弹回来 (next)
            restoreCurOper();
            mCurStatus = doNext();
        }
    }

    /**
     * 翻页动画播放结束 (仅限于 next and prev 操作)
     */
    public void done(boolean isNextOp) {
        Logger.logV(COMP, MOD, "page turn {} done", isNextOp ? "next" : "prev");

        // 翻页播放完动画, 预加载当前页的广告
        preloadADCurPage();

        // 翻页播放完动画, 重置倒计时
        rewriteCountDownPage();
    }

    /**
     * 重新分页
     */
    public void repaging() {
        // The chapter is logged 1-based.
        Logger.logV(COMP, MOD, "repaging cur chapter {}", mCurChapter.chapterPos + 1);

        // 先从缓存里面组织章节页面数据
        // 如果没有缓存, 就不处理
        if (loadPageFromCached(mCurChapter)) {
            // The cached text is re-paginated with the current mCfgInfo; the old curPagePos is
            // kept and clamped by adjustPagePos.
            adjustCurPage(mCurChapter);
        }
    }

    /**
     * 刷新当前章节 (删除缓存后重新加载当前章节数据)
     */
    public Status refreshCurChapter() {
        // The cache is deleted first so that jump misses it and requests the chapter again,
        // normally returning WAIT_LOADING at page 0.
        delChapterCached(mCurChapter.chapterPos); // 先把缓存删掉
        mCurStatus = jump(mCurChapter.chapterPos, 0);
        return mCurStatus;
    }

    private void adjustCurPage() {
        if (mCurChapter == null)
            return;

        adjustCurPage(mCurChapter);
    }

    /**
     * Only the current page is checked. With pages [p0, p1, p2], cursor 1 and a JUDGE ad on p1,
     * the result is [p0, ad, p1, p2] with the cursor still 1, showing the ad, and p1 one step
     * ahead. Removing the JUDGE entry from p1 keeps a later visit from inserting another ad page.
     */
    private void adjustCurPage(ChapterInfo chapter) {
        PageInfo page = chapter.pages.get(chapter.curPagePos);

        // nothing to do ...
        PageADInfo adInfo = page.findAD(PageADInfo.OperType.JUDGE);
        if (adInfo == null)
            return;

        // 生成显示广告的虚假页面
        PageInfo buildPage = buildPageForShowAD(page.pos, adInfo);
        if (buildPage == null)
            return;

        page.delADInfo(adInfo);
        mCurChapter.pages.add(mCurChapter.curPagePos, buildPage);
    }

    /**
     * Returns null when a reward video is not ready; the JUDGE ad then stays on the real page and
     * is judged again the next time that page becomes current.
     */
    private PageInfo buildPageForShowAD(int pos, PageADInfo adInfo) {
        // 如果是激励视频, 还要判断一下, 当前激励视频是否能用
        if (adInfo.locInfo.type == AdLocType.READ_REWARD_VIDEO) {
            AdManager mgr = ManagerPool.get(AdManager.class);
            AdReadyStatus status = mgr.getReadyRewardVideo(adInfo.locInfo, mActivity);
            if (status != AdReadyStatus.YES) {
                mgr.recordRewardVideoShowTip(adInfo.locInfo, mActivity, buildReportBookInfo(), status);
                // 激励视频没得播, 就没有必要展示一张页面了
                return null;
            }
        }

        // The empty page reuses the real page's pos and carries a SHOW copy of the same ad
        // location.
        PageInfo buildPage = PageInfo.buildEmpty(pos);
        buildPage.addADInfo(new PageADInfo(adInfo.locInfo, PageADInfo.OperType.SHOW));
        return buildPage;
    }

    /**
     * The index of the first catalog item whose chapterID matches, or 0 when none matches.
     */
    private int findPosByChapterID(BookCatalogInfo info, String chapterID) {
        IntPair item = Stream.of(info.items)
                .indexed()
                .filter(s -> s.getSecond().chapterID.equals(chapterID))
                .findFirst()
                .orElse(null);
        return item == null ? 0 : item.getFirst();
    }

    private void preloadADCurPageIfNeed(ChapterInfo chapter) {
        if (!mIsPreloadAD)
            return;

        mIsPreloadAD = false;
        doPreloadADCurPage(chapter);
    }

    /**
     * NO_DATA and ERROR leave the deferral flag as it is.
     */
    private void preloadADCurPage() {
        if (mCurStatus == Status.SUCC) {
            mIsPreloadAD = false;
            doPreloadADCurPage(mCurChapter);

        } else if (mCurStatus == Status.WAIT_LOADING) {
            mIsPreloadAD = true;
        }
    }

    /**
     * Only ads matching the current op's preload type are taken, forward or backward, and each is
     * dispatched by location type; other types are ignored.
     */
    private void doPreloadADCurPage(ChapterInfo chapter) {
        PageInfo page = chapter.pages.get(chapter.curPagePos);
        Stream.of(page.findADs(mCurOp.adOperType))
                .forEach(s -> {
                    if (s.locInfo.type == AdLocType.READ_REWARD_VIDEO) {
                        Logger.logV(COMP, MOD, "preload reward-video");
                        ManagerPool.get(AdManager.class).loadRewardVideo(s.locInfo, mActivity, buildReportBookInfo());

                    } else if (s.locInfo.type == AdLocType.READ_INTERSTITIAL) {
                        Logger.logV(COMP, MOD, "preload interstitial");
                        ManagerPool.get(AdManager.class).prereqInterstitial(s.locInfo, mActivity, buildReportBookInfo());

                    } else if (s.locInfo.type == AdLocType.READ_FEEDS) {
                        Logger.logV(COMP, MOD, "preload feeds");
                        ManagerPool.get(AdManager.class).prereqFeeds(s.locInfo, mActivity, buildReportBookInfo());
                    }
                });
    }

    /**
     * 执行往前翻页操作
     *
     * @return 返回加载结果
     */
    private Status doPrev() {
        // Tries a page inside the chapter first and falls back to the previous chapter, so the
        // result can be SUCC, WAIT_LOADING or NO_DATA.
        Status status = doPrevPage();
        if (status == Status.SUCC) {
            // MARK: 如果往前翻到的页面有广告, 真实的页面中插一页"广告"页面
            adjustCurPage();
            return status;
        }

        return doPrevChapter();
    }

    private Status doNext() {
        Status status = doNextPage();
        if (status == Status.SUCC) {
            // MARK: 如果往后翻到的页面有广告, 真实的页面中插一页"广告"页面
            adjustCurPage();
            return status;
        }

        return doNextChapter();
    }

    private Status doPrevPage() {
        // pages 在当前章节内
        if (mCurChapter == null || mCurChapter.curPagePos <= 0) {
            return Status.NO_DATA;
        }

        // 如果是当前章节往前翻, 则直接跳到前一页去
        mCurChapter.curPagePos--;
        return Status.SUCC;
    }

    /**
     * The new chapter gets a fresh countdown clone and the last-page sentinel. On a miss, only
     * that chapter is requested, with no prefetch behind it.
     */
    private Status doPrevChapter() {
        // 当前是否是第一章 ? 第一章, 啥都不用干, 等用户往后翻就是了
        if (mCurChapter == null || mCurChapter.chapterPos <= 0) {
            return Status.NO_DATA;
        }

        // PAGE_POS_FLAG_LAST: 先把章节 position 切过来, 再从缓存里面组织界面数据
        // 如果没有缓存, 再去请求章节的网络数据
        int newChapterPos = mCurChapter.chapterPos - 1;
        mCurChapter = new ChapterInfo(newChapterPos, PAGE_POS_FLAG_LAST);
        if (loadPageFromCached(mCurChapter)) {
            adjustCurPage(mCurChapter);
            recordChapterChange(newChapterPos, mCurOp);
            mListener.onChapterChanged(newChapterPos);
            return Status.SUCC;
        }

        reqChapterContent(newChapterPos);
        return Status.WAIT_LOADING;
    }

    /**
     * Each chapter is recorded once, and only its first entry can be reported. Example: open
     * chapter 3 records it without a report (OPEN); next to 4 records and reports; going back to 3
     * does neither.
     */
    private void recordChapterChange(int chapterPos, OpType op) {
        if (mReadChapterPosRecords.contains(chapterPos)) {
            return;
        }

        // 记录所有的新阅读章节, 同一章节不重复上报
        mReadChapterPosRecords.add(chapterPos);

        // 需要上报时, 上报一下阅读章节切换动作
        if (op.isReportChange) {
            ReportManager mgr = ManagerPool.get(ReportManager.class);
            mgr.reportBook(buildReportBookInfo(), ReportBookEvent.SWITCH_CHAPTER);
        }
    }

    /**
     * Null or empty pages, as while loading, give NO_DATA. With 5 pages and the cursor at 4, 4 + 1
     * >= 5 also gives NO_DATA.
     */
    private Status doNextPage() {
        // 当前章节是否有余页 ? 如果有那翻下一页就是了...
        if (mCurChapter == null || CollectionUtils.isEmpty(mCurChapter.pages)
                || mCurChapter.curPagePos + 1 >= mCurChapter.pages.size()) {
            return Status.NO_DATA;
        }

        // pages 在当前章节内
        mCurChapter.curPagePos++;
        return Status.SUCC;
    }

    private Status doNextChapter() {
        if (mCurChapter == null) {
            return Status.NO_DATA;
        }

        // With 10 catalog items and chapter 9 current, position 10 fails the check below and gives
        // NO_DATA.
        int newChapterPos = mCurChapter.chapterPos + 1;

        // 当前是否是最后一章 ?
        if (newChapterPos >= mChapterInfo.items.size()) {
            return Status.NO_DATA;
        }

        mCurChapter = new ChapterInfo(newChapterPos, 0);
        if (loadPageFromCached(mCurChapter)) {
            adjustCurPage(mCurChapter);
            recordChapterChange(newChapterPos, mCurOp);
            mListener.onChapterChanged(newChapterPos);
            return Status.SUCC;
        }

        // 先请求要翻到的下一章, 然后再静默请求下下章的内容
        reqChapterContent(newChapterPos);
        preReqNextChapterContent(newChapterPos);
        return Status.WAIT_LOADING;
    }

    /**
     * chapterPos is not range-checked here; getChapterCached needs it to be within the catalog.
     */
    private Status jumpToPos(int chapterPos, int pagePos) {
        mCurChapter = new ChapterInfo(chapterPos, pagePos);
        if (loadPageFromCached(mCurChapter)) {
            adjustCurPage(mCurChapter);
            recordChapterChange(chapterPos, mCurOp);
            mListener.onChapterChanged(chapterPos);
            return Status.SUCC;
        }

        reqChapterContent(chapterPos);
        preReqNextChapterContent(chapterPos);
        return Status.WAIT_LOADING;
    }

    /**
     * With 7 pages, both the sentinel and a stored 9 become 6; positions inside the chapter are
     * kept.
     */
    private void adjustPagePos(ChapterInfo chapter) {
        if (chapter.curPagePos == PAGE_POS_FLAG_LAST){
            // 定位到章节的最后一页
            chapter.curPagePos = chapter.pages.size() - 1;
        } else {
            if (chapter.curPagePos >= chapter.pages.size()) {
                chapter.curPagePos = chapter.pages.size() - 1;
            }
        }
    }

    /**
     * A null text means no cache. The chapter's own countdown clone and the current op's load
     * direction shape the pagination.
     */
    private boolean loadPageFromCached(ChapterInfo chapter) {
        String text = getChapterCached(chapter.chapterPos);
        if (text == null) {
            return false;
        }

        String chapterTitle = getChapterName(chapter.chapterPos);
        chapter.pages = mBuilder.load(chapterTitle, text, mCfgInfo, chapter.cdownInfo, mCurOp.ldType);
        adjustPagePos(chapter);
        return true;
    }

    private String getChapterName(int chapterPos) {
        return mChapterInfo.items.get(chapterPos).chapterName;
    }

    private String getChapterID(int chapterPos) {
        return mChapterInfo.items.get(chapterPos).chapterID;
    }

    private String getChapterCached(int chapterPos) {
        BookCatalogItemInfo item = mChapterInfo.items.get(chapterPos);
        return ManagerPool.get(BookManager.class).getBookContentCached(item.bookID, item.chapterID);
    }

    private void delChapterCached(int chapterPos) {
        BookCatalogItemInfo item = mChapterInfo.items.get(chapterPos);
        ManagerPool.get(BookManager.class).delBookContentCached(item.bookID, item.chapterID);
    }

    /**
     * The callbacks capture chapterPos so the response can be matched against the chapter that is
     * current when it arrives.
     */
    private void reqChapterContent(int chapterPos) {
        BookCatalogItemInfo item = mChapterInfo.items.get(chapterPos);
        ManagerPool.get(BookManager.class).reqBookContent(item.bookID,
                item.chapterID,
                text -> onReqChapterSucc(text, chapterPos),
                code -> onReqChapterFail(chapterPos));
    }

    private void preReqNextChapterContent(int curChapterPos) {
        int chapterPos = curChapterPos + 1;

        // 当前是否是最后一章 ? 如果是最后一章就不用预加载了
        if (chapterPos >= mChapterInfo.items.size()) {
            return;
        }

        BookCatalogItemInfo item = mChapterInfo.items.get(chapterPos);
        // Null callbacks, so this request's result is not handled here.
        ManagerPool.get(BookManager.class).reqBookContent(item.bookID, item.chapterID, null, null);
    }

    /**
     * Runs on the UI thread, so it is serialised with the navigation methods there.
     */
    @UiThread
    protected void onReqChapterSucc(String text, int chapterPos) {
        // Dropped when the cursor has moved to another chapter since the request.
        ChapterInfo chapter = findCurChapterInfo(chapterPos);
        if (chapter == null) {
            return;
        }

        BookCatalogItemInfo item = mChapterInfo.items.get(chapterPos);
        chapter.pages = mBuilder.load(item.chapterName, text, mCfgInfo, chapter.cdownInfo, mCurOp.ldType);
        adjustPagePos(chapter);

        // Status and pages are set before the deferred steps below, because both read the page at
        // curPagePos and preload only runs from a loaded state.
        mCurStatus = Status.SUCC;
        recordChapterChange(chapterPos, mCurOp);
        // MARK: 后台预加载广告 (等待加载时被推迟的预加载)
        preloadADCurPageIfNeed(chapter);
        // MARK: 后台倒计时重置计数页
        rewriteCountDownPageIfNeed(chapter);
        // MARK: 如果加载好页面的当前页有广告, 就插入显示广告的虚假页面
        adjustCurPage(chapter);
        mListener.onChapterChanged(chapterPos);

        mListener.onNotify(Status.SUCC);
    }

    @UiThread
    protected void onReqChapterFail(int chapterPos) {
        // Failures for a chapter that is no longer current are ignored.
        if (mCurChapter == null || mCurChapter.chapterPos != chapterPos) {
            return;
        }

        mCurStatus = Status.ERROR;
        mListener.onNotify(Status.ERROR);
    }

    private ChapterInfo findCurChapterInfo(int chapterPos) {
        // 章节已切换
        if (mCurChapter == null || mCurChapter.chapterPos != chapterPos) {
            return null;
        }
        return mCurChapter;
    }

    /**
     * Builds the running countdown from the server's page intervals; the constructor takes the
     * interstitial value first. Only open calls this.
     */
    private void resetCountDown(){
        ConfigureManager cfg = ManagerPool.get(ConfigureManager.class);
        ServerConfigure svrCfg = cfg.getServerCfg();
        int rewardVideoVal = svrCfg.getReadRewardVideoPageInterval();
        int interstitialVal = svrCfg.getReadInterstitialPageInterval();
        mCurCDownInfo = new CountDownInfo(interstitialVal, rewardVideoVal);
    }

    private void rewriteCountDownPageIfNeed(ChapterInfo chapter) {
        if (mIsRewriteCountDownPage) {
            mIsRewriteCountDownPage = false;
            doRewriteCountDownPage(chapter);
        }
    }

    /**
     * For ad-free users nothing runs, not even the deferral flag.
     */
    private void rewriteCountDownPage() {
        // 如果当前是免广告用户, 就不刷新倒计时了
        AdManager mgr = ManagerPool.get(AdManager.class);
        if (mgr.isFreeAD()) {
            return;
        }

        if (mCurStatus == Status.SUCC) {
            mIsRewriteCountDownPage = false;
            doRewriteCountDownPage(mCurChapter);

        } else if (mCurStatus == Status.WAIT_LOADING) {
            mIsRewriteCountDownPage = true;
        }
    }

    /**
     * A page holding a countdown snapshot makes that snapshot the running countdown, which the
     * next new ChapterInfo clones as its base.
     */
    private void doRewriteCountDownPage(ChapterInfo chapter) {
        PageInfo page = chapter.pages.get(chapter.curPagePos);
        // 不是计数页, 就不继续往下走了
        if (page.cdownInfo == null) {
            return;
        }

        Logger.logV(COMP, MOD, "rewrite countdown-page: read-video new val {}, read-interstitial new val {}",
                page.cdownInfo.rewardVideo, page.cdownInfo.interstitial);

        // "重置"计数页, 意味着使用其本身的倒计时作为最新的倒计时
        mCurCDownInfo = page.cdownInfo;
    }

    /**
     * Keeps one level of history for cancel.
     */
    private void saveCurOper(OpType op) {
        mLastOp = mCurOp;
        mCurOp = op;
    }

    private void restoreCurOper() {
        mCurOp = mLastOp;
        mLastOp = null;
    }

    /**
     * 加载通知回调
     */
    public static interface INotifyListener {

        /**
         * Called with SUCC when open hits the cache or an async load completes, and with ERROR
         * when the current chapter's request fails.
         */
        void onNotify(Status status);

        /**
         * Called whenever the cursor enters a chapter whose pages are loaded.
         */
        void onChapterChanged(int chapterPos);
    }

    /**
     * 当前加载的状态
     */
    public enum Status {

        // 成功加载 & 没有数据 & 继续加载中 & 发生错误问题
        SUCC, NO_DATA, WAIT_LOADING, ERROR,
    }

    /**
     * 操作类型
     */
    private enum OpType {

        /*
            isReportChange: 切换到新章节时是否上报
            ldType: 分页加载方向
            adOperType: 预加载广告的操作类型
         */
        NEXT(true, LoadType.FORWARD, PageADInfo.OperType.PRELOAD_FORWARD),
        /**
         * Paginates and preloads backward, matching a turn toward earlier pages.
         */
        PREV(true, LoadType.BACKWARD, PageADInfo.OperType.PRELOAD_BACKWARD),
        JUMP(true, LoadType.FORWARD, PageADInfo.OperType.PRELOAD_FORWARD),
        /**
         * The only op that does not report chapter switches.
         */
        OPEN(false, LoadType.FORWARD, PageADInfo.OperType.PRELOAD_FORWARD),
        ;

        public boolean isReportChange;
        public PageADInfo.OperType adOperType;
        public LoadType ldType;

        OpType(boolean isReportChange, LoadType ldType, PageADInfo.OperType adOperType) {
            this.isReportChange = isReportChange;
            this.ldType = ldType;
            this.adOperType = adOperType;
        }
    }

    /**
     * 章节信息
     */
    private class ChapterInfo {

        public int chapterPos;
        public List<PageInfo> pages;

        /**
         * May hold the last-page sentinel until pages are loaded.
         */
        public int curPagePos;

        // 创建章节时的倒计时副本, 作为分页的倒计时基准
        public CountDownInfo cdownInfo;

        public ChapterInfo(int chapterPos, int curPagePos) {
            this.chapterPos = chapterPos;
            this.curPagePos = curPagePos;
            // Takes a clone of the running countdown when the chapter is created, and uses it as
            // the pagination base; this needs open to have set mCurCDownInfo.
            this.cdownInfo = mCurCDownInfo.clone();
        }
    }
}
