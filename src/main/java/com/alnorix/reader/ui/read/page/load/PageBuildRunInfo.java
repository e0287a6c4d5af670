package com.alnorix.reader.ui.read.page.load;

/**
 * State kept across the chapters one PageBuilder pages: the number of the next ad of each kind,
 * so every ad of a reading has its own location.
 */
class PageBuildRunInfo {
    int interstitialSeq;
    int rewardVideoSeq;
}
