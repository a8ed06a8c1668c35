// Stand-in for youth Banner 1.4.x (com.youth.banner): a tap on the page at this position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
