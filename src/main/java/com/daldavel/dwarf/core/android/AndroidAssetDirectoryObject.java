/*
 * Represents a folder in WrapperAdapter's asset index and lists its direct children by scanning
 * the whole shared map. Both listing methods filter on the file or folder flag, keep only keys one
 * level below the path, and write the count into the first slot of the caller's array as well as
 * returning the names. Order follows HashMap iteration, so it is unspecified.
 */
package com.daldavel.dwarf.core.android;

import com.daldavel.dwarf.adapter.WrapperAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class AndroidAssetDirectoryObject {
    private String _pathName = null;

    public AndroidAssetDirectoryObject(String _fullPathName) {
        this._pathName = _fullPathName;
    }

    public boolean isValid() {
        // True for folders and also for paths absent from the index; only a known file key makes
        // it false.
        return !WrapperAdapter.existAssetFile(this._pathName);
    }

    public boolean exist() {
        return WrapperAdapter.existAssetFolder(this._pathName);
    }

    /**
     * _fileCount needs at least one element.
     */
    public String[] createFileList(int[] _fileCount) {
        LinkedList<String> fileList = new LinkedList<>();
        HashMap<String, Boolean> assetList = WrapperAdapter.getAssetList();
        Iterator<Map.Entry<String, Boolean>> iter = assetList.entrySet().iterator();
        while (true) {
            if (!iter.hasNext()) {
                _fileCount[0] = fileList.size();
                return fileList.toArray(new String[_fileCount[0]]);
            }
            Map.Entry<String, Boolean> data = iter.next();
            if (!data.getValue().booleanValue()) {
                // With an empty path only top-level keys without a slash qualify.
                if (this._pathName.length() == 0 && data.getKey().indexOf('/') == -1) {
                    fileList.add(data.getKey());
                } else if (data.getKey().indexOf(this._pathName) == 0 && data.getKey().lastIndexOf('/') == this._pathName.length()) {
                    fileList.add(data.getKey().substring(data.getKey().lastIndexOf('/') + 1));
                }
            }
        }
    }

    public String[] createDirectoryList(int[] _directoryCount) {
        LinkedList<String> directoryList = new LinkedList<>();
        HashMap<String, Boolean> assetList = WrapperAdapter.getAssetList();
        Iterator<Map.Entry<String, Boolean>> iter = assetList.entrySet().iterator();
        while (true) {
            if (!iter.hasNext()) {
                _directoryCount[0] = directoryList.size();
                return directoryList.toArray(new String[_directoryCount[0]]);
            }
            Map.Entry<String, Boolean> data = iter.next();
            if (data.getValue().booleanValue()) {
                // Same filter as createFileList, applied to folder entries.
                if (this._pathName.length() == 0 && data.getKey().indexOf('/') == -1) {
                    directoryList.add(data.getKey());
                } else if (data.getKey().indexOf(this._pathName) == 0 && data.getKey().lastIndexOf('/') == this._pathName.length()) {
                    directoryList.add(data.getKey().substring(data.getKey().lastIndexOf('/') + 1));
                }
            }
        }
    }
}
