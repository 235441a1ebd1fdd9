package com.Telsalor.dragon;

import android.app.WallpaperManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The device's wallpaper service: it keeps the image and tells the apps that the wallpaper
 * changed. Robolectric 4.18.1's own shadow cannot load on SDK 35 (it names an SDK 36 class).
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper {
    static byte[] wallpaper;

    @Implementation
    protected void setStream(InputStream data) throws IOException {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        data.transferTo(image);
        wallpaper = image.toByteArray();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    }
}
