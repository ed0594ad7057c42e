/*
 * Represents one asset file by relative path and reports its size through WrapperAdapter, which
 * adds the base folder and suffix.
 */
package com.daldavel.dwarf.core.android;

import android.content.res.AssetFileDescriptor;

import com.daldavel.dwarf.adapter.WrapperAdapter;

public class AndroidAssetFileObject {
    private String _pathName = null;

    public AndroidAssetFileObject(String _fullPathName) {
        this._pathName = _fullPathName;
    }

    public boolean isValid() {
        // Missing paths also count as valid.
        return !WrapperAdapter.existAssetFolder(this._pathName);
    }

    public int getSize() {
        AssetFileDescriptor assetFileDescriptor = WrapperAdapter.openAssetFileDescriptor(this._pathName);
        if (assetFileDescriptor == null) {
            // An unopenable asset reports size 0, the same as an empty file.
            return 0;
        }
        int length = (int) assetFileDescriptor.getLength();
        WrapperAdapter.closeAssetFileDescriptor(assetFileDescriptor);
        return length;
    }
}
