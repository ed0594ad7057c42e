/*
 * Builds, once at class load, an index of every asset under "common/" plus the folder name from
 * CWrapperData, and answers existence queries from that index instead of the AssetManager. Callers
 * pass relative paths, which are joined to the base path and, for files, given the configured
 * suffix before reaching AndroidAdapter. CWrapperData must be configured and an activity available
 * when the class is first used, because the static initializer needs both.
 */
package com.daldavel.dwarf.adapter;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;

import com.daldavel.wrapper.function.CFunction;
import com.daldavel.wrapper.kernel.CWrapperData;

import java.util.HashMap;

public class WrapperAdapter {
    private static String _assetFolderName = null;
    private static String _assetFileNameSuffix = null;
    private static int _assetFileNameSuffixLength = 0;
    private static String _assetFullPath = null;
    /**
     * getAssetList hands out this same instance, so callers see and can alter the shared index.
     */
    private static HashMap<String, Boolean> _assets = new HashMap<>();

    private WrapperAdapter() {
    }

    // Recursively maps relative asset paths: true for folders, false for files.
    // File entries are stored without the asset file name suffix.
    private static void _createAssetMap(String _folderPath) {
        String path = _assetFullPath;
        if (_folderPath.length() > 0) {
            path = path + "/" + _folderPath;
        }
        String[] assetList = AndroidAdapter.getAssetList(path);
        if (_folderPath.length() > 0) {
            _folderPath = _folderPath + "/";
        }
        for (int i = 0; i < assetList.length; i++) {
            String pathname = _folderPath + assetList[i];
            // Anything openFd cannot open is treated as a folder and descended into; an empty one
            // then adds no children.
            if (AndroidAdapter.existAssetFile(_assetFullPath + "/" + pathname)) {
                // With a 4-character suffix, "img/a.bin" is stored as "img/a".
                _assets.put(pathname.substring(0, pathname.length() - _assetFileNameSuffixLength), false);
            } else {
                _assets.put(pathname, true);
                _createAssetMap(pathname);
            }
        }
    }

    static {
        // Runs on first use of the class; nothing here rebuilds the index afterwards.
        CWrapperData workspace = CWrapperData.getInstance();
        _assetFolderName = workspace.getAssetFolderName();
        _assetFileNameSuffix = workspace.getAssetFileNameAppended();
        _assetFileNameSuffixLength = _assetFileNameSuffix.length();
        _assetFullPath = "common/" + _assetFolderName;
        _createAssetMap("");
    }

    public static Activity getActivity() {
        return CFunction.getActivity();
    }

    public static String getAssetFolderName() {
        return _assetFolderName;
    }

    public static String getAssetFileNameSuffix() {
        return _assetFileNameSuffix;
    }

    public static String getAssetFullPath(String _assetRelativePathName) {
        // Null or empty returns the base folder itself, which Directory uses as the packaged
        // resource root.
        if (_assetRelativePathName == null || _assetRelativePathName.length() == 0) {
            return _assetFullPath;
        }
        return _assetFullPath + "/" + _assetRelativePathName;
    }

    public static String getAssetFullPathName(String _assetRelativePathName) {
        // For "img/a" this yields the base path, "/img/a" and the suffix, the on-disk form of a
        // key stored in the index.
        return _assetFullPath + "/" + _assetRelativePathName + _assetFileNameSuffix;
    }

    public static AssetFileDescriptor openAssetFileDescriptor(String _assetRelativePathName) {
        return AndroidAdapter.openAssetFileDescriptor(getAssetFullPathName(_assetRelativePathName));
    }

    public static void closeAssetFileDescriptor(AssetFileDescriptor _assetFileDescriptor) {
        AndroidAdapter.closeAssetFileDescriptor(_assetFileDescriptor);
    }

    public static boolean existAssetFile(String _assetRelativePathName) {
        Boolean isFolderType = _assets.get(_assetRelativePathName);
        // A folder key and a missing key both give false.
        return isFolderType != null && !isFolderType.booleanValue();
    }

    public static boolean existAssetFolder(String _assetRelativePathName) {
        Boolean isFolderType = _assets.get(_assetRelativePathName);
        return isFolderType != null && isFolderType.booleanValue();
    }

    public static HashMap<String, Boolean> getAssetList() {
        return _assets;
    }
}
