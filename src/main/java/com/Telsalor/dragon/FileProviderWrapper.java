package com.Telsalor.dragon;

import androidx.core.content.FileProvider;

/**
 * A subclass of the support library file provider.
 */
public class FileProviderWrapper extends FileProvider {
}
