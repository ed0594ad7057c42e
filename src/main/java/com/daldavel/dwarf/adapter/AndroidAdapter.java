/*
 * Wraps Android platform calls: the SDK level, external storage state, the installed APK path, and
 * asset lookups through the current activity's AssetManager. Each asset or package call fetches
 * the activity from WrapperAdapter at call time, so an activity must be available before use.
 * Failures are caught and turned into null, an empty array or false rather than thrown, so callers
 * check return values.
 */
package com.daldavel.dwarf.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.Environment;

public class AndroidAdapter {

    /**
     * Lists releases in API-level order; codes come from ordinal position, so constants must stay
     * in sequence with MAX last.
     */
    public enum EAndroidSDK {
        BASE("1.0"),
        BASE_1_1("1.1"),
        CUPCAKE("1.5"),
        DONUT("1.6"),
        ECLAIR("2.0"),
        ECLAIR_0_1("2.0.1"),
        ECLAIR_MR1("2.1"),
        FROYO("2.2"),
        GINGERBREAD("2.3"),
        GINGERBREAD_MR1("2.3.3"),
        HONEYCOMB("3.0"),
        HONEYCOMB_MR1("3.1"),
        HONEYCOMB_MR2("3.2"),
        ICE_CREAM_SANDWICH("4.0"),
        ICE_CREAM_SANDWICH_MR1("4.0.3"),
        JELLY_BEAN("4.1"),
        JELLY_BEAN_MR1("4.2"),
        /**
         * MAX has no version string, so getVersion returns null for it; its code is 18, one past
         * JELLY_BEAN_MR1's 17.
         */
        MAX(null);
        
        private String m_version;

        EAndroidSDK(String _version) {
            this.m_version = _version;
        }

        public String getName() {
            return super.toString();
        }

        public String getVersion() {
            return this.m_version;
        }

        // Matches Build.VERSION.SDK_INT numbering (BASE == 1)
        public int getVersionCode() {
            // FROYO sits at ordinal 7, giving 8; Directory compares this against the running SDK
            // level.
            return ordinal() + 1;
        }
    }

    public static boolean canUseExternalStorage() {
        // Read-only media (Environment.MEDIA_MOUNTED_READ_ONLY) counts as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int getVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getApkFullPathName() {
        Activity activity = WrapperAdapter.getActivity();
        PackageManager packageManager = activity.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
            return applicationInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing activity, ends here and yields null.
            return null;
        }
    }

    /**
     * Returns null when openFd fails; a returned descriptor belongs to the caller, who should
     * release it through closeAssetFileDescriptor.
     */
    public static AssetFileDescriptor openAssetFileDescriptor(String _assetFullPathName) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            Activity activity = WrapperAdapter.getActivity();
            assetFileDescriptor = activity.getAssets().openFd(_assetFullPathName);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                assetFileDescriptor.close();
            } catch (Exception e2) {
            }
            assetFileDescriptor = null;
        }
        return assetFileDescriptor;
    }

    public static void closeAssetFileDescriptor(AssetFileDescriptor _assetFileDescriptor) {
        try {
            _assetFileDescriptor.close();
        } catch (Exception e) {
        }
    }

    public static String[] getAssetList(String _assetFullPathName) {
        String[] list;
        try {
            Activity activity = WrapperAdapter.getActivity();
            list = activity.getAssets().list(_assetFullPathName);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed listing becomes an empty array, so loops over the result still run safely.
            list = new String[0];
        }
        return list;
    }

    /**
     * Anything openFd cannot open, such as a folder or a missing path, returns false;
     * WrapperAdapter relies on this to tell files from folders.
     */
    public static boolean existAssetFile(String _assetFullPathName) {
        boolean exists = false;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            Activity activity = WrapperAdapter.getActivity();
            assetFileDescriptor = activity.getAssets().openFd(_assetFullPathName);
            exists = true;
            try {
                assetFileDescriptor.close();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                assetFileDescriptor.close();
            } catch (Exception e3) {
            }
        } catch (Throwable th) {
            try {
                assetFileDescriptor.close();
            } catch (Exception e4) {
            }
            throw th;
        }
        return exists;
    }

    /**
     * Counts as a folder only when listing returns at least one entry, so an empty folder and a
     * missing path both give false.
     */
    public static boolean existAssetDirectory(String _assetFullPathName) {
        try {
            Activity activity = WrapperAdapter.getActivity();
            String[] list = activity.getAssets().list(_assetFullPathName);
            if (list != null) {
                if (list.length > 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
