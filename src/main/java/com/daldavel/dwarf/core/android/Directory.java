/*
 * Resolves the app's storage roots: the packaged asset folder, internal files and cache, and their
 * external counterparts, creating each directory before returning its absolute path. A null result
 * means the platform gave no directory, for example when external storage is unavailable.
 */
package com.daldavel.dwarf.core.android;

import android.app.Activity;

import com.daldavel.dwarf.adapter.AndroidAdapter;
import com.daldavel.dwarf.adapter.WrapperAdapter;

import java.io.File;

public class Directory {
    public static String createPackagedResourceFullPath() {
        // Returns the asset base path inside the APK, not a filesystem path.
        return WrapperAdapter.getAssetFullPath(null);
    }

    public static String createDocumentsFullPath() {
        Activity activity = WrapperAdapter.getActivity();
        File filesDir = activity.getFilesDir();
        if (filesDir == null) {
            return null;
        }
        // Creates the directory if absent; the boolean result of mkdirs is not checked.
        filesDir.mkdirs();
        return filesDir.getAbsolutePath();
    }

    public static String createDocumentsExternalFullPath() {
        String result = null;
        Activity activity = WrapperAdapter.getActivity();
        File file = null;
        // Below FROYO (API 8) getExternalFilesDir does not exist, so a fixed SD card path is built
        // from the package name instead.
        if (AndroidAdapter.getVersionCode() >= AndroidAdapter.EAndroidSDK.FROYO.getVersionCode()) {
            file = activity.getExternalFilesDir(null);
        } else {
            file = new File("/sdcard/Android/data/" + activity.getPackageName() + "/files/");
        }
        if (file != null) {
            file.mkdirs();
            result = file.getAbsolutePath();
        }
        return result;
    }

    public static String createCachesFullPath() {
        Activity activity = WrapperAdapter.getActivity();
        File file = activity.getCacheDir();
        if (file == null) {
            return null;
        }
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String createCachesExternalFullPath() {
        Activity activity = WrapperAdapter.getActivity();
        File file = null;
        // Same version split as createDocumentsExternalFullPath, using the cache subfolder.
        if (AndroidAdapter.getVersionCode() >= AndroidAdapter.EAndroidSDK.FROYO.getVersionCode()) {
            file = activity.getExternalCacheDir();
        } else {
            file = new File("/sdcard/Android/data/" + activity.getPackageName() + "/cache/");
        }
        if (file == null) {
            return null;
        }
        file.mkdirs();
        return file.getAbsolutePath();
    }
}
