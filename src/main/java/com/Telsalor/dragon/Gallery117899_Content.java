/*
 * Shows a fixed gallery of bundled asset images as swipeable pages, with a caption toggle, sharing
 * and a set-as-wallpaper action. File names, titles and captions come from parallel string arrays.
 * PhotoPagerAdapter builds one PhotoViewerFragment per entry and keeps weak references to the live
 * fragments so the caption toggle can reach them. Wallpaper requests go through
 * checkPermissionAndSave and, after storage permission, through setAsWallpaper, which either
 * streams the asset into WallpaperManager or exports it and offers an ACTION_ATTACH_DATA chooser.
 * A receiver registered in onCreate and unregistered in onDestroy shows a success toast when a
 * wallpaper change arrives while a set started here is pending.
 */
package com.Telsalor.dragon;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Telsalor.dragon.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery117899_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    int lastPosition = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent.
     */
    private boolean useIntentIndex = true;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    /**
     * Read once when the activity is built; when false, the wallpaper menu entries are removed and
     * setAsWallpaper and setPictureAs return without acting.
     */
    private boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * Registered for WALLPAPER_CHANGED in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a stream is handed to WallpaperManager. It is cleared either by the
     * receiver after its toast or by the IOException path, so wallpaper changes from other sources
     * never produce the success toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Caption state shared by every page. onCreate and onRestoreInstanceState overwrite it from
     * the "CaptionState" key, and getItem passes it to each new fragment, so it must be settled
     * before the adapter creates pages.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Null until onCreate fills it; it is handed to every fragment that getItem creates.
     */
    private ImageCache imageCache = null;

    /**
     * Static, so one helper serves every instance of this activity.
     */
    static private NavigationHelper navigationHelper = new NavigationHelper();

    private Uri exportImage(int index, boolean wallpaper) {
        Uri uri = null;
        File exportedImage = null;
        String photoPath = getPhotoPath(index);

        if (photoPath != "") {
            AssetManager assetManager;
            Uri source = Uri.parse(photoPath);
            if (source != null) {
                String name = source.getLastPathSegment();
                // The extension is taken from the last dot, so "dragon_01.png" gives ".png".
                String extension = name.substring(name.lastIndexOf("."));

                // In wallpaper mode the base name is always replaced by "wallpaper" and the
                // extension is kept. Repeated exports therefore become wallpaper.png,
                // wallpaper1.png, wallpaper2.png and so on through uniqueFilePath.
                if (wallpaper) {
                    if (name == null || "".equals(name)) {
                        name = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                }
                else if (name == null || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }

                File pictures;
                // API 8 and later use the public Pictures directory; older releases build the same
                // folder by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Dragon Wallpapers");
                } else {
                    pictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Dragon Wallpapers");
                }
                // mkdirs creates any missing parent folders. Its result is not checked, so a
                // failure shows up later when the copy opens the output file.
                if (!pictures.exists()) {
                    pictures.mkdirs();
                }

                String picturesPath = pictures.getAbsolutePath();
                if (picturesPath != null) {
                    picturesPath = uniqueFilePath(picturesPath, name, extension);
                }

                if (picturesPath != null) {
                    uri = Uri.parse(picturesPath);
                    if (uri != null) {
                        exportedImage = new File(uri.getPath());
                    }
                }

                if (exportedImage != null) {
                    try {
                        assetManager = getResources().getAssets();
                        copyAssetToFile(assetManager.openFd(photoPath), exportedImage);
                        // The scan runs asynchronously, so getMediaStoreUri may not find the row
                        // yet. In that case it inserts the row itself.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uri;
    }

    // Looks the file up in the MediaStore and inserts it there when it is missing.
    private static Uri getMediaStoreUri(Context context, File file) {
        // The query matches on the DATA column, which holds the absolute path, so the same File
        // always resolves to the same existing row.
        String filePath = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // With id 42, the resulting Uri is EXTERNAL_CONTENT_URI with "/42" appended.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
            cursor.close();
        }
        // A row is inserted only for a file that exists. Otherwise the method returns null, and
        // setPictureAs then skips the chooser entirely.
        if (uri == null) {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, filePath);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return uri;
    }

    // Appends a counter to the name until no file with that name exists.
    private static String uniqueFilePath(String directoryPath, String name, String extension) {
        File file;
        String candidateName = name + extension;
        int n = 0;
        while (true) {
            file = new File(directoryPath, candidateName);
            if (!file.exists()) {
                return "file://" + directoryPath + File.separator + candidateName;
            } else {
                ++n;
                candidateName = name + n + extension;
            }
        }
    }

    /**
     * Holds the request code 2 that onRequestPermissionsResult switches on; the two values must
     * match.
     */
    private int storageRequestCode;
    /**
     * Entry point for both wallpaper menu items. With permission already granted it calls
     * setAsWallpaper for the current page at once. Otherwise the flow continues asynchronously in
     * onRequestPermissionsResult. When a rationale is due, the request is sent only if the user
     * picks the positive button.
     */
    private void checkPermissionAndSave() {
        storageRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int choice) {
                        if (choice == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery117899_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    storageRequestCode);
                        }
                    }
                });
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        }
        else {
            // Permission has already been granted
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * The bounds check turns calls with index -1 or index == getCount() into no-ops, which lets
     * callers pass index + 1 on the last page. instantiateItem returns the fragment the
     * FragmentManager already holds for that position or creates one, and it refreshes
     * fragmentRefs either way.
     */
    private void setFragmentCaptions(int index, boolean enabled, boolean secondLoad) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment =
                    (PhotoViewerFragment)pagerAdapter.instantiateItem(this.pager, index);
            if (fragment != null) {
                fragment.setCaptionVisible(enabled, secondLoad);
            }
        }
    }

    /**
     * Creates pages on demand from the resource arrays. fragmentRefs maps each position to a weak
     * reference to its current fragment, so the caption toggle can reach live pages without
     * keeping destroyed ones alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Indexes all three parallel arrays with the same position. The titles and captions arrays
         * must therefore be at least as long as the file array, or this throws
         * ArrayIndexOutOfBoundsException. The asset prefix matches the one in getPhotoPath.
         */
        @Override
        public final Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFileNames = resources.getStringArray(R.array.Gallery117899_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery117899_photo_titles);
                String[] photoDescriptions = resources.getStringArray(R.array.Gallery117899_photo_captions);

                if (photoFileNames != null && photoTitles != null && photoDescriptions != null) {
                    return PhotoViewerFragment.newInstance("Gallery117899/gallery_0/" + photoFileNames[position], photoTitles[position],
                            photoDescriptions[position], captionsVisible, imageCache);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            // Re-reads the string array on every call, so the page count always equals the number
            // of photo file names.
            return getResources().getStringArray(R.array.Gallery117899_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
                // Any older reference for this position is cleared before the new one is stored,
                // so the map holds at most one entry per position.
                WeakReference<Fragment> photoViewRef = fragmentRefs.get(position);
                if (photoViewRef != null) {
                    photoViewRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(viewerFragment));
            }

            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object fragment) {
            super.destroyItem(container, position, fragment);

            // The map key is kept, but the reference is cleared. Later lookups then get null from
            // get(), and onOptionsItemSelected skips that position.
            WeakReference<Fragment> photoViewRef = fragmentRefs.get(position);
            if (photoViewRef != null) {
                photoViewRef.clear();
            }
        }
    }

    /**
     * Intentionally empty; this callback needs no action here.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Pushes the shared caption state to the page at index and to the next page. On the last page
     * the second call is a no-op because of the bounds check in setFragmentCaptions.
     */
    @Override
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        setFragmentCaptions(index, captionsVisible, false);
        setFragmentCaptions(index + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int index) {
        // Reapplies the shared caption state to the page at index.
        setFragmentCaptions(index, captionsVisible, false);
    }

    /**
     * Copies the asset in 8 KiB chunks until read returns -1. Any IOException is printed and
     * rethrown, so exportImage sees it. Both streams are closed in the finally block whether or
     * not the copy succeeded.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outputFile) throws IOException {

        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        byte[] buffer = new byte[8 * 1024];

        try {
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));

            while (true) {
                int len = in.read(buffer);
                if (len == -1) break;
                out.write(buffer, 0, len);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * The same listener is handed to the builder twice. Because the listener from
     * checkPermissionAndSave acts only on BUTTON_POSITIVE, any other choice ends the flow without
     * a permission request.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery117899_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() { return "Photo"; }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    /**
     * Reacts to the WALLPAPER_CHANGED broadcast. The toast appears only while a set started by
     * this activity is pending, and clearing the flag ensures one set produces one toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds plus the original extension, for example 1234567890123.png. It then
     * shares that copy through a provider Uri with a read grant. Any exception, including a
     * missing asset, makes the method return null.
     */
    private Intent createShareIntent(int photoIndex) {
        if (shareEnabled) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String photoPath = getPhotoPath(photoIndex);
            if (photoPath != "") {
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                // The millisecond prefix keeps each share's copy from overwriting the previous
                // one.
                String tempFilename = System.currentTimeMillis() + extension;
                File tempShareFile = new File(getFilesDir(), tempFilename);

                try {
                    InputStream is = getAssets().open(photoPath);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(tempShareFile);
                    int count;
                    while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                    }
                    fos.close();
                    is.close();

                    // The authority is the package name plus ".provider", so the provider
                    // registered for this package must use that authority.
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tempShareFile);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    return share;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Returns null when sharing is disabled or createShareIntent failed; onContextItemSelected
     * checks for that before starting the chooser.
     */
    private Intent createShareChooser(int photoIndex) {
        if (shareEnabled) {
            Intent shareIntent = createShareIntent(photoIndex);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a page position to its asset path, returning "" for any position outside the array or
     * an empty file name; callers test for "". For example, position 0 with file name "a.jpg"
     * gives "Gallery117899/gallery_0/a.jpg", while position -1 or position == length gives "".
     */
    private String getPhotoPath(int position) {
        String[] photoFileNames = getResources().getStringArray(R.array.Gallery117899_photo_files);

        if (position >= 0 && position < photoFileNames.length) {
            if (photoFileNames[position] != "") {
                return "Gallery117899/gallery_0/" + photoFileNames[position];
            }
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery117899_activity_title);
        // Restored before the adapter is built, because getItem reads captionsVisible when it
        // creates the first pages. The saved state wins; otherwise captionsEnabled supplies the
        // default.
        this.captionsVisible = (savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled);
        // Obtained before the adapter exists, because every fragment created by getItem receives
        // it.
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // Converts 16 dp into whole pixels using the display metrics and uses that as the gap
        // between pages.
        this.pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        // This activity listens for page changes, which routes pager events to onPageScrolled(int, float, int),
        // onPageScrollStateChanged(int) and onPageSelected(int).
        this.pager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            Intent launchIntent = getIntent();
            Bundle extras;
            int index = -1;

            extras = launchIntent.getExtras();
            if (extras != null) {
                // A missing extras bundle or a missing key leaves index at -1, and the pager then
                // keeps its default page.
                index = extras.getInt("index_position", -1);
            }

            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        // Fills contentAdLayout with a banner; onDelayedAdLoad repeats the same call later.
        AdBanner.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            // Both context entries use item id 0, so onContextItemSelected tells them apart only
            // by group id: 1 for wallpaper and 3 for share.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        Intent intent;

        if (position != -1) {
            // Group 2 is consumed without any action; unknown groups fall through to the
            // superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Wallpaper goes through the permission check first, because setPictureAs
                        // writes to external storage.
                        checkPermissionAndSave();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        intent = createShareChooser(position);

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Items turned off by the flags are removed from the inflated menu, so
            // onOptionsItemSelected never sees them.
            if (!this.captionsEnabled)
                menu.removeItem(R.id.captions);
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (this.shareEnabled) {
            // The share item is added in code with id R.id.share and always shown as an action
            // with its icon; onOptionsItemSelected matches it by that id.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.set_as_wallpaper:
                checkPermissionAndSave();
                return true;
            case R.id.captions:
                // Flips the shared state, applies it to the current page with secondLoad true, and
                // then applies it to every other remembered fragment with false. Pages with no
                // live fragment pick up the new state from captionsVisible when getItem creates
                // them later.
                captionsVisible = !captionsVisible;
                boolean visibleFlag = captionsVisible;
                int viewPagerIndex = pager.getCurrentItem();

                setFragmentCaptions(viewPagerIndex, visibleFlag, true);

                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment existing = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    if (fragmentRef != null) {
                        existing = fragmentRef.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) existing;
                    // Skips the current page, which was already updated above, and any position
                    // whose fragment has been collected or destroyed.
                    if (i != viewPagerIndex && fragment != null) {
                        fragment.setCaptionVisible(visibleFlag, false);
                    }
                }
                return true;
            case R.id.share:
                Intent chooser = createShareChooser(pager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps the two unpinned detail styles for their pinned counterparts, so this screen
        // always uses a pinned layout. Any other style passes through unchanged.
        int value = super.getDetailOverridesResId();
        if (value == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (value == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return value;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        // Loads the banner again after the superclass handles the delayed ad load, using the same
        // container and config as onCreate.
        super.onDelayedAdLoad();

        AdBanner.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperReceiver);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches storageRequestCode. On a grant, the flow resumes with the page shown now,
            // which may differ from the one shown when the request started. A denial or a
            // cancelled request with empty arrays does nothing.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted.
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate, so both restore paths agree.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under "CaptionState", which both onCreate and onRestoreInstanceState read
            // back.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void setContentView() {

        // onCreate looks up R.id.pager and R.id.contentAdLayout, so this layout has to supply both
        // views.
        setContentView(R.layout.photo_main);
    }

    /**
     * Below API 9, unless DialogHelper prefers a chooser, this streams the asset directly into
     * WallpaperManager. The pending flag is set first so the receiver's toast fires. An
     * IOException clears the flag and shows a failure toast instead. On newer releases it
     * delegates to setPictureAs.
     */
    private void setAsWallpaper(int photoIndex) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DialogHelper.isChooserPreferred()) {
                AssetManager assetManager;
                InputStream inputStream;

                String photoPath = getPhotoPath(photoIndex);
                if (photoPath != "") {
                    try {
                        wallpaperPending = true;
                        assetManager = getResources().getAssets();
                        inputStream = assetManager.open(photoPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                        getActivityTitleForAnalytics();
                        Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                setPictureAs(photoIndex);
            }
        }
    }

    /**
     * Exports the photo with wallpaper naming, resolves a MediaStore content Uri for the copy and
     * offers it through an ACTION_ATTACH_DATA chooser with read and write grants. When no content
     * Uri is found, nothing is shown.
     */
    private void setPictureAs(int photoIndex) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(photoIndex);
            if (photoPath != "") {
                Uri wallpaperUri = exportImage(photoIndex, wallpaperEnabled);
                File exportedImage = new File(wallpaperUri.getPath());
                Uri contentUri = getMediaStoreUri(this, exportedImage);

                if (contentUri != null) {
                    Intent attachData = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachData.setDataAndType(contentUri, "image/*");
                    attachData.putExtra("mimeType", "image/*");
                    attachData.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(attachData, getString(R.string.set_as_chooser_title));
                    // The chooser is started as a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();
                    Analytics.logEvent("Photo", "Set picture as", photoPath);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // When no activity can handle the chooser, either the DialogHelper
                        // wallpaper dialog is shown or the asset is streamed straight into
                        // WallpaperManager, with the same pending-flag and failure-toast handling
                        // as setAsWallpaper.
                        if (DialogHelper.canShowWallpaperDialog()) {
                            DialogHelper.showWallpaperDialog(this);
                        }
                        else {
                            AssetManager assetManager;
                            InputStream inputStream;

                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        assetManager = getResources().getAssets();
                                        inputStream = assetManager.open(photoPath);
                                        WallpaperManager.getInstance(this)
                                                .setStream(inputStream);
                                        inputStream.close();
                                        getActivityTitleForAnalytics();
                                        Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                                    } catch (IOException ioe) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ne) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass and change no state of this
     * screen.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
