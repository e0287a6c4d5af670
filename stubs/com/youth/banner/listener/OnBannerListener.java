// Stand-in for youth Banner 1.4 (com.youth.banner), which no registry serves: a click on page
// `position` of a Banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
