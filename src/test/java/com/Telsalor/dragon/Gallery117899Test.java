/*
 * Robolectric tests of the Gallery117899 grid screen, run with the DeviceWallpaper shadow in place
 * of WallpaperManager's and with DeviceMediaStore registered as the media provider. Each test
 * opens the grid fresh and then drives its items: thumbnails load, a tap starts
 * Gallery117899_Content with the index, and long-press entries chosen by group ID copy a photo to
 * a public Pictures folder, offer a "set as" chooser, set the wallpaper directly, or share through
 * FileAssetProvider. The pager tests reuse the static helpers.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 6: the older photo grid and its long-press menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class Gallery117899Test {
    /**
     * The bundled photos in the source tree, relative to the test run's working directory; what
     * the app writes is compared with these files byte for byte.
     */
    static final String PHOTOS = "src/main/assets/Gallery117899/gallery_0/";
    private Gallery117899 grid;
    private RecyclerView list;

    @Before
    public void openGrid() {
        // The provider is registered before the activity starts, so MediaStore calls made by the
        // screen reach DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        grid = Robolectric.buildActivity(Gallery117899.class).setup().get();
        // Idling runs the work posted during setup before any test looks at the list.
        shadowOf(Looper.getMainLooper()).idle();
        list = grid.findViewById(R.id.recycler);
    }

    /** The long-press menu entry of this group, built by the grid's item at this position. */
    private MenuItem longPress(int position, int group) {
        // The holder builds the menu directly, as a long press would, without dispatching any
        // touch.
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((Gallery117899.PhotoAdapter.ViewHolder) holder).onCreateContextMenu(menu, holder.itemView, null);
        // Entries are matched by group ID; in these tests group 1 sets the wallpaper and group 3
        // shares.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu entry of group " + group);
    }

    static File wallpapers() {
        // Wallpaper copies are expected in a "Dragon Wallpapers" folder inside the public Pictures
        // directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Dragon Wallpapers");
    }

    static void assertSetAsChooserFor(File saved, Intent chooser) {
        // The chooser wraps the ATTACH_DATA intent in EXTRA_INTENT; only its action, MIME type and
        // the saved file's existence are checked.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertTrue(saved.isFile());
    }

    @Test
    public void gridShowsEveryBundledThumbnail() throws Exception {
        // The bundled gallery holds four photos.
        assertEquals(4, list.getAdapter().getItemCount());
        // Thumbnails decode on ImageCache's background threads, so the check is retried until
        // every one of the four views has a drawable, not made just once.
        Screens.idleUntil(() -> {
            for (int i = 0; i < 4; i++) {
                ImageView thumbnail = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
                if (thumbnail.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        assertEquals("Dragon Gallery", grid.getTitle().toString());
    }

    @Test
    public void tapOpensThePhotoAtThatIndex() {
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery117899_Content.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperAsksForStorageFirstThenCopiesAndOffersSetAs() {
        // Storage permission is not granted yet, so picking set as wallpaper first requests
        // WRITE_EXTERNAL_STORAGE; Robolectric records that as a started REQUEST_PERMISSIONS
        // activity, consumed here so the next started activity is the chooser.
        grid.onContextItemSelected(longPress(1, 1));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(grid).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(grid).getNextStartedActivity().getAction());

        // Delivering the grant resumes the pending action: the screen copies the photo and then
        // starts the chooser.
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals("Set as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The first copy is named wallpaper.png.
        assertSetAsChooserFor(new File(wallpapers(), "wallpaper.png"), chooser);
    }

    @Test
    public void eachWallpaperCopyGetsANewName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two copies in a row: positions 0 and 1 are the red and green photos, and the second copy
        // gets the suffix 1 instead of overwriting the first.
        grid.onContextItemSelected(longPress(0, 1));
        grid.onContextItemSelected(longPress(1, 1));
        assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS, "dragon_red.png")),
                Files.readAllBytes(new File(wallpapers(), "wallpaper.png").toPath()));
        assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS, "dragon_green.png")),
                Files.readAllBytes(new File(wallpapers(), "wallpaper1.png").toPath()));
    }

    @Test
    public void shareSendsTheBundledPhotoThroughTheAssetProvider() {
        // Position 1 is dragon_green.png; sharing sends a FileAssetProvider content URI with type
        // image/jpeg, not a copied file.
        grid.onContextItemSelected(longPress(1, 3));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse("content://com.Telsalor.dragon.provider.FileAssetProvider/Gallery117899/gallery_0/dragon_green.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void onlyAWallpaperChangeThatTheScreenStartedToasts() throws Exception {
        // A wallpaper change that the screen did not start must not show a toast.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // With no app for "set as", the screen sets the wallpaper itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when nothing
        // resolves an intent, as with the chooser here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.onContextItemSelected(longPress(0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast follows the WALLPAPER_CHANGED broadcast that DeviceWallpaper.setStream sends,
        // and the stored bytes must be those of the red photo at position 0.
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS, "dragon_red.png")), DeviceWallpaper.wallpaper);
    }
}
