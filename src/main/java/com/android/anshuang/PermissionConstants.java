package com.android.anshuang;

/**
 * Class defining constants to use for permissions.
 */
public final class PermissionConstants {

  public static final class LocationPermission {
    /**
     * Holds the complete permission name and is used as written, so spelling must be exact.
     */
    public static final String baiduLocationService = "android.permission.BAIDU_LOCATION_SERVICE";
  }
}
