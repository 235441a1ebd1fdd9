package com.Telsalor.dragon;

import android.support.v4.content.FileProvider;

/**
 * A subclass of the support library file provider.
 */
public class FileProviderWrapper extends FileProvider {
}
