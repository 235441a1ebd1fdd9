/*
 * Stand-in for Yandex Mobile Ads (an ad service that is not served by any registry): only the
 * members that the app calls. See README.md.
 */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
