/* Replacement for the unserved youth Banner 1.x (com.youth.banner): told which page of a Banner was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
