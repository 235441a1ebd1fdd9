package com.Telsalor.dragon;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Telsalor.dragon.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery117899 extends AndromoActivity implements ItemClickListener {
    private static boolean wallpaperFeatureEnabled = !BuildFlags.isWallpaperDisabled();
    private static boolean shareFeatureEnabled = true;
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Request code for our permission requests.
     */
    int permissionRequestCode;
    int baseSpacing = -1;
    private int pendingItemId;
    private int selectedIndex = -1;
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutMode = 1;

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this,
                "material"
        );
    }

    /**
     * Opens the detail screen for the selected photo.
     *
     *
     * @param position The position of the item whose data we want within the adapter's
     * data set.
     */
    @Override
    public final void openPhotoDetail(int position) {
        try {
            Class myClass = Class
                    .forName("com.Telsalor.dragon.Gallery117899_Content");
            Intent myIntent = new Intent(this, myClass);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("index_position", position);
            Navigator.startActivity(this, myIntent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    /**
     * Called by setPictureAs()
     * Saves the image to a publicly accessible pictures folder so that it can be read by another
     * application, and asks the media scanner to pick up the new file.
     *
     *
     * @param position The index of the photo the user has selected
     * @param wallpaper Whether the image is saved under the wallpaper file name
     * @return the uri of the saved file
     */
    private Uri savePhotoToPictures(int position, boolean wallpaper) {
        File destFile;
        // determine the source file name
        Uri u;
        String src = getPhotoPath(position);
        Uri storageUri = null;

        // Compares by reference, not by content: only the literal "" returned by getPhotoPath as
        // its default skips this branch; any other empty string still goes on.
        if (src != "") {
            u = Uri.parse(src);

            String title;

            String extension;

            // get the file name and extension
            if (u != null) {
                String name = u.getLastPathSegment();
                // Takes the extension with its dot, e.g. "dragon.png" gives ".png". Runs before
                // the null and empty checks below, so a name without a dot throws here and a null
                // name fails before the fallback to ".jpg" is ever reached.
                String fileName = name.substring(name.lastIndexOf("."));

                // With wallpaper set, every save uses the base name "wallpaper", so repeated saves
                // become wallpaper.png, wallpaper1.png, wallpaper2.png and so on in the same
                // folder.
                if (wallpaper) {
                    if (name != null && !"".equals(name)) {
                        title = "wallpaper";
                        extension = fileName;
                    } else {
                        title = "wallpaper";
                        extension = ".jpg";
                    }
                } else {

                    if (name != null && !"".equals(name)) {
                        title = name;
                        extension = fileName;
                    } else {
                        title = "image";
                        extension = ".jpg";
                    }
                }

                // get the public pictures folder
                File sp;
                // Below API level 8 the public pictures directory is built by hand from the
                // external storage root; both branches end in the same "Dragon Wallpapers" folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    sp = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                            File.separator
                                    + "Dragon Wallpapers");
                } else {
                    sp = new File(
                            Environment.getExternalStorageDirectory()
                                    + File.separator
                                    + "Pictures"
                                    + File.separator
                                    + "Dragon Wallpapers");
                }


                // if the folder doesn't exist, then create it
                if (!sp.exists()) {
                    // The result of mkdirs is ignored; if the folder cannot be made, the copy
                    // below fails with an IOException, which is only printed.
                    sp.mkdirs();
                }

                // create a path to save the image
                String newPath = sp.getAbsolutePath();
                if (newPath != null) {
                    newPath = uniquePath(newPath,
                            title,
                            extension);
                }

                // convert the new path to uri form
                storageUri = newPath != null ? Uri.parse(newPath) : null;

                // the file to write to
                destFile = storageUri != null ? new File(storageUri.getPath()) : null;

                // if we got a good folder
                // and image name
                if (destFile != null) {
                    try {
                        // open the source asset
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(src);

                        // save the file
                        copyAsset(assetFd, destFile);

                        // Asks the media scanner to index the new file so it shows up in galleries
                        // and can later be found by its DATA path.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                storageUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // The Uri is returned even when the copy failed, so callers may get a path to a file that
        // does not exist or is incomplete.
        return storageUri;
    }

    /**
     * Resolves a file on disk to a content Uri in the external images table: it reuses an existing
     * row whose DATA column matches the absolute path, otherwise inserts a new row if the file
     * exists, and gives null when the file is missing.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absPath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{absPath},
                null
        );

        Uri uri;

        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used if more than one has the same path.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()){
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absPath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = null;
        }
        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }

    /**
     * If the requested output filename exists in storage, then we need to create a filename that
     * does not match an existing file.
     *
     * @return a path associated with an image that can be written to local storage
     */
    private static String uniquePath(String path,
            String filename, String ext) {
        // Tries the plain name first and then appends 1, 2, 3... before the extension until no
        // file has that name, e.g. "wallpaper.jpg" becomes "wallpaper1.jpg" and then
        // "wallpaper2.jpg".
        File container = new File(path, filename
                + ext);

        int index = 0;

        String newFilename = filename + ext;

        while (container.exists()) {
            index++;

            newFilename = filename + index
                    + ext;

            container = new File(path, newFilename);
        }

        return "file://" + path + File.separator
                + newFilename;
    }

    /**
     * Copies the selected asset to a given file.
     *
     *
     * @param src  Asset to copy
     * @param dest File to save the asset to
     * @throws java.io.IOException
     */
    private static void copyAsset(AssetFileDescriptor src,
            File dest) throws IOException {
        /** Copy an asset to ExternalStorage. NOTE: Your application MUST hold
         * android.permission.WRITE_EXTERNAL_STORAGE to perform this operation. */
        InputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // Copies in 8 KB blocks; the loop ends when read returns -1 at the end of the asset.
            int size = 8192;

            byte[] buffer = new byte[size];

            bis = new BufferedInputStream(src.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(dest));

            for (int read = bis.read(buffer); read != -1; read = bis.read(buffer)) {
                bos.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // The error is logged and then rethrown, so the caller decides what to do and the
            // finally block still closes both streams.
            throw ex;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }

                if (bos != null) {
                    // Closing the output stream flushes its buffer; an IOException here means the
                    // last bytes may not have been written, so it is rethrown as well.
                    bos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Maps an adapter position to an asset path under "Gallery117899/gallery_0/". An empty entry
     * in the file array gives the literal "", which callers test by reference. A position outside
     * the array throws.
     */
    private String getPhotoPath(int position) {
        String path = "";
        String[] photoFiles = getResources().getStringArray(
                R.array.Gallery117899_photo_files
        );

        // Reference comparison: only an entry that is the same object as the literal "" is treated
        // as empty.
        if (photoFiles[position] != "") {
            path = "Gallery117899/gallery_0/" + photoFiles[position];
        }
        return path;
    }

    /**
     * Set the selected photo as the device wallpaper.
     * On older devices the wallpaper is set directly, otherwise the system "set as" chooser
     * is used.
     *
     *
     * @param position The index of the photo the user has selected
     */
    private void setAsWallpaper(int position) {
        // Below API level 9, unless the dialog helper prefers the chooser, the asset stream is
        // handed straight to WallpaperManager; otherwise the photo is saved to public storage and
        // offered through the system "set as" chooser.
        if (wallpaperFeatureEnabled) {
            String uri;
            // open the file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    !DialogHelper.isChooserPreferred()) {
                uri = getPhotoPath(position);
                if (uri != "") {
                    try {
                        InputStream inputStream;
                        // Set before the call so that the WALLPAPER_CHANGED broadcast seen by
                        // WallpaperReceiver shows the success toast; it is cleared again if the
                        // asset cannot be opened or set.
                        wallpaperPending = true;

                        inputStream = getResources().getAssets().open(
                                uri
                        );

                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                        // using the object reference above, set the user wallpaper to that image
                        getActivityTitleForAnalytics();
                        Analytics.logEvent(
                                "Photo", "Set as wallpaper", uri);
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setPictureAs(position);
            }
        }
    }

    private void setPictureAs(int position) {
        if (wallpaperFeatureEnabled) {
            String uriString = getPhotoPath(position);
            Uri uri;
            if (uriString != "") {
                // Saves under the name "wallpaper" whenever the feature is on. uri is not checked
                // for null here, so a failed save can throw when its path is read below.
                uri = savePhotoToPictures(position,
                        wallpaperFeatureEnabled);
                Uri mediaUri = getMediaStoreUri(this, new File(
                        uri.getPath()));
                if (mediaUri != null) {
                    // ATTACH_DATA is the system "set as" action. The read and write grants let the
                    // chosen app open the media-store Uri.
                    Intent pictureIntent = new Intent("android.intent.action.ATTACH_DATA");
                    pictureIntent.setDataAndType(mediaUri, "image/*");
                    pictureIntent.putExtra("mimeType", "image/*");
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(
                            pictureIntent, getString(R.string.set_as_chooser_title));
                    // Required because the chooser may be started from a context outside an
                    // activity task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    Analytics.logEvent(
                            "Photo", "Set picture as", uriString);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException notFound) {
                        // When no app can handle the chooser, either a dialog is shown or the
                        // wallpaper is set directly from the asset, the same way as the
                        // older-device branch in setAsWallpaper.
                        if (DialogHelper.canShowWallpaperDialog()) {
                            DialogHelper.showWallpaperDialog(this);
                        } else {
                            try {
                                if (uriString != "") {
                                    try {
                                        InputStream inputStream;
                                        wallpaperPending = true;
                                        inputStream = getResources().getAssets()
                                                .open(uriString);
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                        inputStream.close();
                                        getActivityTitleForAnalytics();
                                        Analytics.logEvent(
                                                "Photo", "Set as wallpaper", uriString
                                        );
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this,
                                                R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery117899_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handle long click selection of a photo.
     *
     *
     * @param item Information about the selected menu item
     *
     * @return Return false to allow normal context menu processing to proceed,
     * true to consume it here.
     */

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String shareUtilContentUri;
        int targetItem = item.getItemId();

        // An item id of -1 means the menu item is not a photo position, so it is passed on to the
        // base class.
        if (targetItem == -1) {
            return super.onContextItemSelected(item);
        } else {
            // Group ids match those added in ViewHolder.onCreateContextMenu: 1 means wallpaper, 3
            // means share. The item id holds the adapter position.
            switch (item.getGroupId()) {
                case 3:
                    if (shareFeatureEnabled) {
                        Intent myShareIntent;
                        if (shareFeatureEnabled) {
                            myShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            myShareIntent.setType("image/jpeg");
                            shareUtilContentUri = getPhotoPath(targetItem);
                            if (shareUtilContentUri != "") {
                                // Shares through the app's FileAssetProvider content Uri with the
                                // asset path appended, so no copy to storage is needed for
                                // sharing.
                                myShareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.Telsalor.dragon.provider"
                                                + ".FileAssetProvider/" + shareUtilContentUri));
                                myShareIntent = Intent.createChooser(myShareIntent,
                                        getString(R.string.share_using));
                            } else {
                                myShareIntent = null;
                            }
                        } else {
                            myShareIntent = null;
                        }
                        if (myShareIntent != null) startActivity(myShareIntent);
                    }
                    break;
                case 1:
                    if (wallpaperFeatureEnabled) {
                        // The request code and target position are kept in fields so that
                        // onRequestPermissionsResult and the rationale dialog can finish the
                        // request later.
                        permissionRequestCode = 2;
                        pendingItemId = targetItem;
                        // Check for permission to save the wallpaper to external storage.
                        if (ContextCompat.checkSelfPermission
                                (this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                DialogInterface.OnClickListener selectListener = new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    // The user agreed, request the permission.
                                                    ActivityCompat.requestPermissions(
                                                            Gallery117899.this,
                                                            new String[]{android.Manifest
                                                                    .permission
                                                                    .WRITE_EXTERNAL_STORAGE},
                                                            permissionRequestCode
                                                    );
                                                }
                                            }
                                        };

                                // show a dialog explaining why the permission is needed
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                // The same listener is passed to both buttons and only acts on
                                // BUTTON_POSITIVE.
                                builder.setMessage(message)
                                        .setPositiveButton(android.R.string.ok, selectListener)
                                        .setNegativeButton(android.R.string.cancel, selectListener);
                                builder.create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{android.Manifest.permission
                                                .WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission has already been granted
                            setAsWallpaper(targetItem);
                        }
                    }

                    break;
                case 2:
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
    }

    /**
     * Initialization code for the activity.
     *
     *
     * @param savedInstanceState The most recent instance data
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver covers the whole life of
        // the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // set needed parameter values for scaling
        if (baseSpacing == -1) {
            baseSpacing = ScreenUtil.getBaseSpacing(this);
        }

        setToolbarTitle(R.string.Gallery117899_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Starts with a thumbnail of one third of the shorter side, then rounds the column
            // count up and spreads the full width over the columns. For a 1080x1920 screen: 360, 3
            // columns, 360. For 1920x1080: 360, 1920/360 = 5.33 becomes 6 columns, so thumbnails
            // are 320.
            thumbnailSize = Math.min(display.getWidth() / 3,
                    display.getHeight() / 3);

            columnCount = display.getWidth() / thumbnailSize;

            if (columnCount < (double) display.getWidth()
                    / thumbnailSize) columnCount++;

            thumbnailSize = display.getWidth() / columnCount;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                }

                break;

                case 1: {
                    // layoutMode is always 1 in this class, so a grid with columnCount columns is
                    // used; the spacing decoration below is only added for the grid.
                    layoutManager = new GridLayoutManager(this,columnCount);
                }

                break;

                default: {
                    layoutManager = new LinearLayoutManager(this);
                }

                break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // adapter
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        // Ads load whether or not the RecyclerView was found.
        AdBanner.loadBanner(this,
                findViewById(R.id.contentAdLayout), AdConfig.CONTENT
        );

    }

    /**
     * Set up the relevant options menu.
     *
     *
     * @param menu The option menu for this component
     *
     * @return Return true for the menu to be displayed; if you return false it will not be shown.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the ad container.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBanner.loadBanner(this,
                findViewById(R.id.contentAdLayout), AdConfig.CONTENT
        );

    }

    /**
     * Main clean up for the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Put the desired action when the activity is paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Callback from ActivityCompat.requestPermissions
     *
     *
     * @param requestCode  The request code passed in requestPermissions(android.app.Activity, String[], int)
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, set the wallpaper
                    setAsWallpaper(pendingItemId);

                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Put the desired action when the activity is resumed here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Toasts only for changes that this activity started; other wallpaper changes are
            // ignored.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Adapter that supplies the photo thumbnails to the RecyclerView.
     * To allow click events for the items, the ViewHolder implements
     * View.OnClickListener, and defines an onClick() method to do so.
     * See ImageCache.java for the image loading details.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        /**
         * Cache for the thumbnail images.
         */
        private ImageCache imageCache = null;
        /**
         * Array id of the thumbnail file names.
         */
        int fileArrayId = R.array.Gallery117899_photo_index_files;
        /**
         * The Resource object provides access to all resources defined in our application apk.
         */
        Resources resources;
        /**
         * The adapter keeps an array of filenames to load into the RecyclerView.
         */
        String[] fileNames;
        private int thumbSize;
        private ItemClickListener itemClickListener;

        /**
         * Constructor for the PhotoAdapter subclass of the RecyclerView.Adapter class.
         *
         *
         * @param context         The main activity object.
         * @param thumbSizeArg    The default thumbnail size.
         * @param itemClickListener Handles click events on individual items.
         */
        public PhotoAdapter(Context context, int thumbSizeArg,
                ItemClickListener itemClickListener) {
            super();

            inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);

            // Get the Resources object to load the thumbnail images.
            resources = context.getResources();

            // Get the file names of each item from the string array.
            fileNames = resources.getStringArray(fileArrayId);

            // need this to properly cut the picture into a square at the end
            this.thumbSize = thumbSizeArg;

            this.itemClickListener = itemClickListener;
        }

        /**
         * Method required to be implemented to establish the size of the data set.
         *
         * @return The number of photos contained in the adapter's data set.
         */
        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        /**
         * Method required to be implemented to set the data at each ViewHolder location.
         *
         * @param viewHolder The RecyclerView.ViewHolder containing the item's components
         * @param i          The position of item within the adapter's data set.
         */
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                           int i) {
            ViewHolder vh = (ViewHolder) viewHolder;
            if (vh != null && vh.thumbnail != null) {
                BitmapDrawable image;
                ImageLoadTask task;

                // Load the thumbnail image.
                String filePath = "Gallery117899/gallery_0/" + fileNames[i];
                task = new ImageLoadTask(vh.thumbnail, filePath);
                // The tag marks which path this view is waiting for, so a late image load can tell
                // whether the view has since been recycled for another item. It is cleared at once
                // when the cache already holds the image.
                vh.thumbnail.setTag(filePath);

                image = imageCache.getDrawable
                        (filePath, task);

                if (image != null) {
                    vh.thumbnail.setImageDrawable(image);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Method required to be implemented that the activity can use to retrieve the layout
         * for each ViewHolder see R.layout.index_grid_entry.xml for implementation details).
         *
         * @param viewGroup The parent view group object that will contain all ViewHolder objects.
         *                  viewType The type of view to be returned; used when multiple view types are used.
         *
         * @return The viewHolder created for this item
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder
                (ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            return new ViewHolder(v, thumbSize, itemClickListener);
        }

        /**********************************************************************************************
         * The ViewHolder performs two functions:
         * 1. contains references to all the views in the layout for easier access.
         * 2. implements click listeners to allow response to user click events.
         *********************************************************************************************/
        public static final class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            private ItemClickListener clickListener = null;
            ImageView thumbnail = null;

            /**
             * Creates a ViewHolder object to store the appropriate items of the component view.
             *
             *
             * @param itemView      The first-level view for which this ViewHolder is created.
             * @param thumbnailSize The size used for the image thumbnail.
             * @param listener      The interface to implement to respond to user clicks.
             */
            public ViewHolder(View itemView, int thumbnailSize,
                    ItemClickListener listener) {
                super(itemView);

                clickListener = listener;

                // attach to this entire view object
                itemView.setOnClickListener(this);

                // The long-press menu is only attached when at least one of its entries would be
                // shown.
                if (wallpaperFeatureEnabled || shareFeatureEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                // get the thumbnail id
                thumbnail = itemView.findViewById(R.id.thumbnail);
                // change the LayoutParams of the object to the dimensions set above
                // this has to be done in code because the thumbnail size is only defined
                // after asking the adapter for it
                if (thumbnail != null) {
                    // The size is square and only known at run time, since the activity works it
                    // out from the screen width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams
                            (thumbnailSize, thumbnailSize));
                }
            }

            /**
             * When a RecyclerView item is clicked, the photo is opened in its detail activity.
             *
             *
             * @param v The view that was clicked
             */
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // May be RecyclerView.NO_POSITION (-1) if the item is being removed or laid
                    // out again; that value is passed on unchanged.
                    final int index = getAdapterPosition();

                    clickListener.openPhotoDetail(index);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                    ContextMenu.ContextMenuInfo menuInfo) {

                final int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperFeatureEnabled) {
                    // The adapter position is stored as the item id and read back in
                    // onContextItemSelected. NO_POSITION (-1) lands on the base-class path there.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareFeatureEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
