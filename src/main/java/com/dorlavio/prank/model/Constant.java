package com.dorlavio.prank.model;

public class Constant {
    public static final int   ID_NOTIFICATION_DOUBLE_TAP  = 111;
    /**
     * Handler message code the service uses to push the clock, date and alarm text into the
     * overlay window.
     */
    public static final int   UPDATE_DATE_TIME            = 131;
    public static final String START_SERVICE              = "start_service";
    public static final String UPDATE_NOTIFICATION        = "update_notification";
    public static final String ONCLICK_NOTIFICATION       = "onclick_notification";
    public static final String PERMISSION_AUTO_START      = "permission_auto_start";
    public static final String PERMISSION_DRAW_OVERLAYS   = "permission_draw_overlays";
    public static final String PRIVACY_POLICY             = "";
    public static final int REQUEST_CODE_DRAW_OVERLAY_PERMISSIONS = 123;
}
