package app.survey.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

/**
 * Registration of this device: the code stored under "RegCode" must fit the device's serial.
 * state holds whether it does, null until the first update.
 */
public final class ResultCounter {
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();

    public ResultCounter(int kind) {}

    public static String readSerial(Context context) {
        String serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return serial == null ? "" : serial.toUpperCase();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("Registration", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static String getKey(Context context) {
        return readSerial(context);
    }

    /** The scheme that fits a code to a key is not part of this program, so no code is accepted. */
    public static boolean isValid(String key, String code) {
        return false;
    }

    public void update(Context context) {
        state.setValue(isValid(getKey(context), getPreferences(context).getString("RegCode", "")));
    }

    public void onSuccess(Context context) {
        update(context);
    }
}
