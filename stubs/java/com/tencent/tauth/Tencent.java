// Stand-in for the QQ SDK's entry: it keeps the app's privacy-consent flag.
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
