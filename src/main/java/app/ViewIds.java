/*
 * Copies selected ids from the generated R.id class into constants of the same names, so callers
 * such as EditNameSaver's findCachedView lookup use ViewIds; each value equals its R.id field.
 */
package app;

import com.brivizo.whousemywifi.R;

/**
 * The view ids that the screens read through this class.
 */
public final class ViewIds {
    public static final int adView = R.id.adView;
    public static final int btnRouterSettings = R.id.btnRouterSettings;
    public static final int deviceInfo = R.id.deviceInfo;
    public static final int historyProgress = R.id.historyProgress;
    public static final int imgEdit = R.id.imgEdit;
    public static final int imgLogo = R.id.imgLogo;
    public static final int recycleHistory = R.id.recycleHistory;
    public static final int tvDeviceName = R.id.tvDeviceName;
    public static final int tvOrYouCan = R.id.tvOrYouCan;
}
