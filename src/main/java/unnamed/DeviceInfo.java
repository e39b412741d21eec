package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;

public class DeviceInfo {

    public enum DeviceInfoKey {
        DEVICE_NAME,
        DEVICE_MAIL
    }

    /**
     * DEVICE_NAME is the device's model; DEVICE_MAIL the address of the first Google account on
     * the device, empty when there is none.
     */
    public static String getInfo(Context context, DeviceInfoKey key) {
        if (key == DeviceInfoKey.DEVICE_NAME) {
            return Build.MODEL;
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : "";
    }
}
