/*
 * Robolectric tests of the Gallery117899_Content photo pager, opened at index 2 with
 * DeviceMediaStore as the media provider and the DeviceWallpaper shadow in place. Pages are
 * reached through the adapter's fragmentRefs. The tests check titles and captions, the photo's
 * size, caption toggling across recreation, sharing through the app's file provider, a share whose
 * copy fails, and both wallpaper paths.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 7: the older photo pager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class Gallery117899_ContentTest {
    private ActivityController<Gallery117899_Content> controller;
    private Gallery117899_Content photos;

    @Before
    public void openAtTheThirdPhoto() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery117899_Content.class)
                .putExtra("index_position", 2);
        // setup runs the activity through create, start, resume and visible, so the pages exist
        // once the looper idles.
        controller = Robolectric.buildActivity(Gallery117899_Content.class, intent).setup();
        photos = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int position) {
        // Only pages whose fragments the adapter still references can be reached this way.
        Fragment page = photos.pagerAdapter.fragmentRefs.get(position).get();
        return page.getView();
    }

    /**
     * Returns the visibility constant of the caption block on that page.
     */
    private int captions(int position) {
        return page(position).findViewById(R.id.captionBlock).getVisibility();
    }

    @Test
    public void opensAtTheIndexWithTheBundledPhotoTitleAndCaption() throws Exception {
        assertEquals(2, photos.pager.getCurrentItem());
        assertEquals(4, photos.pagerAdapter.getCount());
        // Index 2 is the blue dragon, whose file is dragon_blue.png in the share and wallpaper
        // tests.
        assertEquals("Blue dragon", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        assertEquals("A dragon of the sea.", ((TextView) page(2).findViewById(R.id.caption)).getText().toString());
        ImageView photo = page(2).findViewById(R.id.photo);
        // The photo decodes in the background; once it arrives, a new layout pass sizes the view
        // for the real image.
        Screens.idleUntil(() -> photo.getDrawable() != null);
        photo.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo keeps its 2:3 shape inside three quarters of the page's height.
        assertEquals(page(2).getHeight() * 3 / 4, photo.getHeight(), 1);
        assertEquals(photo.getHeight() * 2 / 3, photo.getWidth(), 1);
        photos.pager.setCurrentItem(3);
        // Page 3 is checked only after the pager has moved there and the looper has idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Golden dragon", ((TextView) page(3).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        assertEquals(View.VISIBLE, captions(2));
        // The captions menu item hides the caption on the current page and on its neighbours 1 and
        // 3 together.
        assertTrue(shadowOf(photos).clickMenuItem(R.id.captions));
        assertEquals(View.GONE, captions(2));
        assertEquals(View.GONE, captions(1));
        assertEquals(View.GONE, captions(3));

        // Recreation rebuilds the pages from their arguments, which setCaptionVisible updated, so
        // captions stay hidden; the next toggle shows them again.
        photos = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captions(2));
        assertTrue(shadowOf(photos).clickMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captions(3));
    }

    @Test
    public void shareCopiesThePhotoAndSendsItThroughTheAppsFileProvider() throws Exception {
        assertTrue(shadowOf(photos).clickMenuItem(R.id.share));
        Intent send = shadowOf(photos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI uses the app's own provider authority, not FileAssetProvider's, and the
        // intent grants read access to the receiver.
        assertEquals("com.Telsalor.dragon.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The copy sits in the private files folder under the URI's last segment and must match
        // the bundled photo byte for byte.
        File copy = new File(photos.getFilesDir(), stream.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(Paths.get(Gallery117899Test.PHOTOS, "dragon_blue.png")),
                Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void shareThatCannotCopyThePhotoStartsNothing() throws Exception {
        // The private files folder cannot be written: a plain file stands in its place.
        File files = photos.getFilesDir();
        // File.delete fails on a non-empty directory, so its contents are removed first.
        for (File old : files.listFiles()) {
            old.delete();
        }
        assertTrue(files.delete() && files.createNewFile());
        assertTrue(shadowOf(photos).clickMenuItem(R.id.share));
        // The menu click is still handled, but the failed copy means no share chooser is started.
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromTheMenuAsksForStorageThenOffersSetAs() {
        assertTrue(shadowOf(photos).clickMenuItem(R.id.set_as_wallpaper));
        // The permission request comes first; its started REQUEST_PERMISSIONS activity is consumed
        // so that the chooser is the next one.
        assertNotNull(shadowOf(photos).getLastRequestedPermission());
        shadowOf(photos).getNextStartedActivity();

        photos.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(photos).getNextStartedActivity();
        Gallery117899Test.assertSetAsChooserFor(new File(Gallery117899Test.wallpapers(), "wallpaper.png"), chooser);
    }

    @Test
    public void longPressSetsTheWallpaperAndToastsItsChange() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ContextMenuBuilder menu = new ContextMenuBuilder(photos);
        photos.onCreateContextMenu(menu, page(2).findViewById(R.id.photo), null);
        // The photo's context menu has exactly two entries, and the first one sets the wallpaper.
        assertEquals(2, menu.size());
        photos.onContextItemSelected(menu.getItem(0));
        // Idling delivers the WALLPAPER_CHANGED broadcast that DeviceWallpaper sends, and that
        // broadcast produces the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(Paths.get(Gallery117899Test.PHOTOS, "dragon_blue.png")), DeviceWallpaper.wallpaper);
    }
}
