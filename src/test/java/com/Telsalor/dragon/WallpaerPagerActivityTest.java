/*
 * Opens the full-screen pager over two images from a local HTTP server: one path answers 404, the
 * other returns a PNG from the app's assets. The pager starts at the second image. Tests find a
 * page view by its on-screen offset and wait for background work through Screens.idleUntil. They
 * check the loaded and failed pages and the download, share and set-as-wallpaper actions,
 * including how those actions fail after the server stops. Native graphics mode gives real bitmap
 * decoding and encoding.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 3 and 4: the full-screen pager over images served from this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaerPagerActivityTest {
    /**
     * The server is started fresh before each test and stopped after it. One test also stops it
     * early so that every request fails.
     */
    private HttpServer server;
    private WallpaerPagerActivity pager;

    @Before
    public void serveImagesAndOpenThePager() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/Gallery117899/gallery_0/dragon_red.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/dragon.png");
            // Only /dragon.png gets a body. Any other path is a 404 with length -1, which means no
            // response body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(png);
                }
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Position 0 points at a path that answers 404 and position 1 at the real image. The pos
        // extra opens the pager on the second one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList(base + "/missing.png", base + "/dragon.png")))
                .putExtra("pos", 1);
        pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The page view at this position: pages stand left to right, the current one in view. */
    private View page(int position) {
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        // ViewPager keeps its children in no fixed order, so a page is found by its offset. For
        // example, with current item 1 and a width of 480, position 0 needs a left edge 480 to the
        // left of the scroll, a shift of -480.
        int shift = (position - viewPager.getCurrentItem()) * viewPager.getWidth();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() - viewPager.getScrollX() == shift) {
                return viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + position);
    }

    private static boolean showsImage(View page) {
        Drawable shown = ((ImageView) page.findViewById(R.id.simpleImage)).getDrawable();
        // Only a bitmap taller than 48 pixels counts as the loaded image, so any other drawable in
        // the image view does not pass.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getHeight() > 48;
    }

    private static File newest(File dir) {
        File[] files = dir.listFiles();
        // Returns the last entry that listFiles gives, or null for a missing or empty directory.
        return files == null || files.length == 0 ? null : files[files.length - 1];
    }

    @Test
    public void opensAtTheTappedImageAndShowsIt() throws Exception {
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        Screens.idleUntil(() -> showsImage(page(1)));
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void imageThatCannotLoadShowsTheFailureAndHidesTheButtons() throws Exception {
        TextView text = page(0).findViewById(R.id.textLoading);
        // The 404 on position 0 must end in the failure text. After that the three buttons and the
        // image must all be invisible.
        Screens.idleUntil(() -> text.getText().toString().startsWith("The image failed to load."));
        for (int id : new int[]{R.id.download, R.id.share, R.id.set_wallpaper, R.id.simpleImage}) {
            assertEquals(View.INVISIBLE, page(0).findViewById(id).getVisibility());
        }
    }

    @Test
    public void downloadSavesAJpegIntoDownloadsAndScansIt() throws Exception {
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        page(1).findViewById(R.id.download).performClick();
        Screens.idleUntil(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast()));
        File saved = newest(downloads);
        assertTrue(saved.getName().endsWith(".jpg"));
        // A JPEG file starts with the bytes FF D8, so the first two bytes show the saved file was
        // written as JPEG rather than copied from the PNG.
        byte[] head = Arrays.copyOf(Files.readAllBytes(saved.toPath()), 2);
        assertTrue(Arrays.equals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void shareSendsTheCopyThroughTheAppsFileProvider() throws Exception {
        page(1).findViewById(R.id.share).performClick();
        Intent[] chooser = new Intent[1];
        // The chooser starts after background work, so the next started activity is polled until
        // one appears. The one-element array carries it out of the lambda.
        Screens.idleUntil(() -> (chooser[0] = shadowOf(pager).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Telsalor.dragon.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File copy = newest(new File(Environment.getExternalStorageDirectory(), "Pictures/Share"));
        assertEquals(copy.getName(), stream.getLastPathSegment());
    }

    @Test
    public void setWallpaperOffersTheMediaStoreImageToSetAs() throws Exception {
        page(1).findViewById(R.id.set_wallpaper).performClick();
        Intent[] chooser = new Intent[1];
        Screens.idleUntil(() -> (chooser[0] = shadowOf(pager).getNextStartedActivity()) != null);
        assertEquals("Set as:", chooser[0].getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent attach = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(attach.getData());
        // The data is a content URI with the media authority, so the offered image is one inserted
        // into the MediaStore.
        assertEquals("media", attach.getData().getAuthority());
    }

    @Test
    public void actionsThatCannotReachTheImageCloseTheirProgressAndSaySo() throws Exception {
        // With the server stopped every action fails. Each one must show its own message and leave
        // the latest dialog, its progress, closed.
        server.stop(0);
        int[] buttons = {R.id.download, R.id.share, R.id.set_wallpaper};
        String[] messages = {"Unable to download the image.", "Unable to share the image.", "Unable to set wallpaper."};
        for (int i = 0; i < buttons.length; i++) {
            page(1).findViewById(buttons[i]).performClick();
            String message = messages[i];
            Screens.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
