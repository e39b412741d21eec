package com.dorlavio.prank.iother;

public class IConstant {
    public static final String MY_TAG                     = "prank_log";
    public static final int UPDATE_LIST_CONTACT           = 1;
    /**
     * Request code used to match the overlay permission result when it comes back.
     */
    public static final int REQUEST_CODE_DRAW_OVERLAY_PERMISSIONS = 6996;
    public static final String PERMISSION_AUTO_START      = "permission_auto_start";
    public static final String PRIVACY_POLICY             = "https://privacy.example/policy/";
}
