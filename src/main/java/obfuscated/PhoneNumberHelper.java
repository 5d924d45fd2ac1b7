package obfuscated;

import com.fenmezo.cde.CdeLifecycleManager;

/**
 * Country code and number formatting of the engine's dial plan, for matching push-to-talk numbers
 * with the device's address book.
 */
public class PhoneNumberHelper {
    private static PhoneNumberHelper instance;

    public static synchronized PhoneNumberHelper getInstance() {
        if (instance == null) {
            instance = new PhoneNumberHelper();
        }
        return instance;
    }

    public String getCountryCode() {
        return String.valueOf(CdeLifecycleManager.getSingletonObject().getCountryCode());
    }

    /**
     * The engine's formatting of the number; the number as it is when the engine gives none.
     */
    public String formatNumber(String number) {
        String formatted = CdeLifecycleManager.getSingletonObject().getFormattedPhoneNumber(number);
        return formatted == null || formatted.isEmpty() ? number : formatted;
    }
}
