/*
 * Robolectric tests for FileAssetProvider under its authority. The first checks the MIME type,
 * display name, size and bytes served for a bundled photo against the file in the source assets
 * folder. The second checks that a missing photo has no size column and cannot be opened.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 8: the provider that serves the bundled photos. */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * A photo's URI is this prefix plus its file name, and the path after the authority matches
     * the folder under src/main/assets.
     */
    private static final String BASE = "content://com.Telsalor.dragon.provider.FileAssetProvider/Gallery117899/gallery_0/";
    private ContentResolver resolver;

    @Before
    public void startProvider() {
        // A fresh provider is registered before each test, so the resolver routes this authority
        // to it.
        Robolectric.setupContentProvider(FileAssetProvider.class, "com.Telsalor.dragon.provider.FileAssetProvider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void givesTypeNameSizeAndTheBundledPhoto() throws Exception {
        Uri photo = Uri.parse(BASE + "dragon_blue.png");
        byte[] bundled = Files.readAllBytes(Paths.get(Gallery117899Test.PHOTOS, "dragon_blue.png"));
        // The provider reports image/jpeg even for a .png name.
        assertEquals("image/jpeg", resolver.getType(photo));
        try (Cursor row = resolver.query(photo, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("dragon_blue.png", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bundled.length, row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(photo, "r");
             InputStream in = fd.createInputStream()) {
            // The buffer is sized from the descriptor's length, so one read must fill it
            // completely for the counts to match.
            byte[] read = new byte[(int) fd.getLength()];
            assertEquals(read.length, in.read(read));
            assertArrayEquals(bundled, read);
        }
    }

    @Test
    public void aMissingPhotoHasNoSizeAndCannotBeOpened() {
        Uri missing = Uri.parse(BASE + "missing.png");
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            // getColumnIndex returns -1 for an absent column, so the row for a missing asset
            // carries no SIZE.
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            throw new AssertionError("opened a missing photo");
        } catch (FileNotFoundException expected) {
            // Besides the exception type, the message must name the full URI that failed.
            assertEquals("Unable to open " + missing, expected.getMessage());
        }
    }
}
