/*
 * Opens the privacy screen directly and checks, in one pass, three things. Its web view loads the
 * privacy page with JavaScript on. The menu's consent button reports the consent service's answer
 * as a toast. Up finishes the activity.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the privacy page, its Up and its menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

    @Test
    public void showsThePrivacyPageAndTheConsentFormsError() {
        InfoPage page = Robolectric.buildActivity(InfoPage.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoPage.class)).setup().get();
        WebView privacy = page.findViewById(R.id.privacy);
        assertEquals("https://www.privacy-pages.example/privacy/", shadowOf(privacy).getLastLoadedUrl());
        assertTrue(privacy.getSettings().getJavaScriptEnabled());

        // The consent service answers this request with error code 3, and the screen shows that
        // error's message as the toast checked next.
        assertTrue(shadowOf(page).clickMenuItem(R.id.ChangePolicyButton));
        assertEquals("Privacy options form is not required.", ShadowToast.getTextOfLatestToast());

        assertTrue(page.onSupportNavigateUp());
        assertTrue(page.isFinishing());
    }
}
