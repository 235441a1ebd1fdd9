/*
 * Pager adapter whose pages each show one image URL from a list, loaded with Glide, plus buttons
 * to download, share or set the image as wallpaper. On API 30 and below, every button first asks
 * for external-storage write permission through TedPermission and runs its action only when it is
 * granted; on newer versions the action runs directly. Each action shows a non-cancelable progress
 * dialog on the main thread, then downloads and decodes the image on a shared pool of three
 * threads. Afterwards it writes a JPEG file or inserts the image into MediaStore, and may launch a
 * chooser. Dialog dismissal and toasts are posted back to the main looper, and any exception is
 * routed to showFailure.
 */
package com.Telsalor.dragon;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Each page index is an index into this list, and the page count is its size.
     */
    ArrayList<String> allImageList;
    /**
     * Serves as the context for inflation, Glide, dialogs, toasts and chooser launches, and
     * supplies the main looper for posting results.
     */
    WallpaerPagerActivity wallpaerPagerActivity;

    /**
     * Shared by all pages, so at most three actions run at once; further actions wait in the
     * pool's queue.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public PagerAdapter(WallpaerPagerActivity wallpaerPagerActivity, ArrayList<String> allImageList) {
        this.allImageList = allImageList;
        this.wallpaerPagerActivity = wallpaerPagerActivity;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because instantiateItem adds the view to the container itself
        // before returning it.
        View view = LayoutInflater.from(wallpaerPagerActivity).inflate(R.layout.pager_adapter_item, container, false);
        ImageView simpleImg = view.findViewById(R.id.simpleImage);
        ImageView download = view.findViewById(R.id.download);
        ImageView share = view.findViewById(R.id.share);
        ImageView setwallpaper = view.findViewById(R.id.set_wallpaper);
        TextView TextLoading = view.findViewById(R.id.textLoading);

        // The loading drawable stays in the image view until the request finishes.
        Glide
                .with(wallpaerPagerActivity)
                .load(allImageList.get(position))
                .placeholder(R.drawable.loading)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the image and all three buttons are hidden, so no action can
                        // start for an image that never loaded. Returning false lets Glide still
                        // notify the target as usual.
                        TextLoading.setText("The image failed to load.\nWe apologize :(");
                        download.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);
                        setwallpaper.setVisibility(View.INVISIBLE);
                        simpleImg.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into simpleImg.
                        return false;
                    }
                })
                .into(simpleImg);

        download.setOnClickListener(v -> {
            // Build.VERSION_CODES.R is API 30; only up to that level is the storage permission
            // requested before the action.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {

                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // position is the index captured when this page was created; the list is
                        // read at click time.
                        downloadImage(allImageList.get(position));
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // A refusal only shows a toast; the image is not downloaded.
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to download the image.", Toast.LENGTH_SHORT).show();
                    }
                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to download images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                downloadImage(allImageList.get(position));
            }
        });

        share.setOnClickListener(v -> {
            // Same version split and permission flow as the download button, ending in shareImage.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {

                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        shareImage(allImageList.get(position));
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to share the image.", Toast.LENGTH_SHORT).show();
                    }
                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to share images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                shareImage(allImageList.get(position));
            }
        });

        setwallpaper.setOnClickListener(v -> {
            // Same version split and permission flow again, ending in setWallpaper.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {

                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        setWallpaper(allImageList.get(position));
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to set wallpaper.", Toast.LENGTH_SHORT).show();
                    }
                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to set wallpapers. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                setWallpaper(allImageList.get(position));
            }
        });

        // The page view itself is returned as the page key, which is why isViewFromObject compares
        // by identity and destroyItem casts the key back to a View.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void downloadImage(final String imageUrl) {
        // The dialog is built and shown on the calling main thread before the work moves to the
        // pool. It is skipped while the activity is finishing, since it cannot be attached to a
        // window that is going away; the later dismiss still runs.
        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving to the gallery...");
        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        // The network read runs on a pool thread because Android does not allow network access on
        // the main thread.
        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null when the data is not a decodable image; compress then
                // throws, and the catch below reports the failure.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The image is always re-encoded as JPEG at quality 100, whatever its source
                // format, and held in memory so the file is written in one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                // The file goes in Download under the external storage root, named img followed by
                // the current time in milliseconds and .jpg.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");
                String filename = "img" + System.currentTimeMillis() + ".jpg";
                File desc = new File(file, filename);

                // The directories are created before createNewFile, which throws when the parent
                // is missing. Both boolean results are ignored; if the name already exists, the
                // stream below overwrites the file.
                file.mkdirs();
                desc.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(desc);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.close();

                // The scan adds the new file to the media store so gallery apps list it; with a
                // null callback it completes asynchronously.
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(), new String[]{desc.getAbsolutePath()},
                        new String[]{"image/jpg"}, null);

                // Success is reported 1150 ms later on the main looper, because dialog and toast
                // calls cannot run on the pool thread.
                new Handler(wallpaerPagerActivity.getMainLooper()).postDelayed(() -> {
                    progressDialog.dismiss();  // Dismiss on the main thread
                    Toast.makeText(wallpaerPagerActivity, "Successfully saved", Toast.LENGTH_SHORT).show();
                }, 1150);

            } catch (Exception e) {
                // Any failure, such as a malformed URL, an I/O error or a null bitmap, is caught
                // here and reported.
                e.printStackTrace();
                showFailure(progressDialog, "Unable to download the image.");
            }
        });
    }

    private void shareImage(final String imageUrl) {
        // Follows the same fetch-and-write path as downloadImage but saves under Pictures/Share,
        // then shares the file through a content URI.
        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... sharing");
        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Share/");
                String filename = "img" + System.currentTimeMillis() + ".jpg";
                File desc = new File(file, filename);

                file.mkdirs();
                desc.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(desc);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.close();

                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(), new String[]{desc.getAbsolutePath()},
                        new String[]{"image/jpg"}, null);

                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority is declared and its paths cover the file; that exception ends in
                // showFailure.
                Uri photoUri = FileProvider.getUriForFile(Objects.requireNonNull(wallpaerPagerActivity.getApplicationContext()), "com.Telsalor.dragon.provider", desc);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(photoUri, "image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                // The read grant lets the receiving app open the content URI without storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                wallpaerPagerActivity.startActivity(Intent.createChooser(shareIntent, "Select"));

                // The dialog is closed as soon as the chooser is launched, with no delay.
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);  // Dismiss on the main thread

            } catch (Exception e) {
                e.printStackTrace();
                showFailure(progressDialog, "Unable to share the image.");
            }
        });
    }

    private void setWallpaper(final String imageUrl) {
        // Unlike the other two actions, this one writes no file of its own and hands the image
        // over through MediaStore.
        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... setting wallpaper");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();

                // insertImage returns the new entry's URI as a string, or null if the insert
                // fails; Uri.parse then throws, and the catch reports the failure.
                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(wallpaerPagerActivity.getContentResolver(), bitmap, "img" + System.currentTimeMillis() + ".jpg", null));
                // ACTION_ATTACH_DATA lets the user pick an app to use the image, such as one that
                // sets the wallpaper.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(imageUri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Set as:"));

                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);  // Dismiss on the main thread

            } catch (Exception e) {
                e.printStackTrace();
                showFailure(progressDialog, "Unable to set wallpaper.");
            }
        });
    }


    /** A failed action closes its progress dialog and says so, on the main thread. */
    private void showFailure(ProgressDialog progressDialog, String message) {
        // Each action's catch block calls this from a pool thread, so both steps are posted
        // instead of run directly; dismissing a dialog that was never shown is harmless.
        new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
            progressDialog.dismiss();
            Toast.makeText(wallpaerPagerActivity, message, Toast.LENGTH_SHORT).show();
        });
    }
}
