package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

public class PushManager {

    private Context context;

    public PushManager(Context context) {
        this.context = context;
    }

    /**
     * Stores a random 128-bit AES key under "random_key_aes_jslib" when none is stored yet.
     */
    public void init() {
        ActivityTracker prefs = new ActivityTracker(context);
        if (prefs.getString("random_key_aes_jslib").isEmpty()) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            prefs.putString("random_key_aes_jslib", Base64.encodeToString(key, Base64.NO_WRAP));
        }
    }
}
