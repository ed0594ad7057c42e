/*
 * Exposes the APK path and an asset's byte offset and length within it, written into one-element
 * output arrays; false means arrays that are too short or an asset that could not be opened.
 */
package com.daldavel.dwarf.core.android;

import android.content.res.AssetFileDescriptor;

import com.daldavel.dwarf.adapter.AndroidAdapter;
import com.daldavel.dwarf.adapter.WrapperAdapter;

public class AndroidAssetFileAccessor {
    public static String createApkFullPathName() {
        return AndroidAdapter.getApkFullPathName();
    }

    public static boolean getAssetFileInfomation(String _fullPathName, int[] _offset, int[] _size) {
        if (_offset.length < 1 || _size.length < 1) {
            return false;
        }
        // The path is used as given plus the suffix, without WrapperAdapter's base folder.
        AssetFileDescriptor descriptor = AndroidAdapter.openAssetFileDescriptor(_fullPathName + WrapperAdapter.getAssetFileNameSuffix());
        if (descriptor == null) {
            return false;
        }
        _offset[0] = (int) descriptor.getStartOffset();
        _size[0] = (int) descriptor.getLength();
        AndroidAdapter.closeAssetFileDescriptor(descriptor);
        return true;
    }
}
