/*
 * Exposes the package-namespaced custom permission name as a compile-time string constant.
 */
package com.daldavel.legendofqueen.normal.freefull.google.global.android.common;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daldavel.legendofqueen.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
    }
}
