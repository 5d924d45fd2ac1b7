package obfuscated;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The country of the SIM: ISO code, international (IDD) and national (NDD) dialling prefixes. */
public class CountryInfo {
    private static CountryInfo instance;

    public static synchronized CountryInfo getInstance() {
        if (instance == null) {
            instance = new CountryInfo();
        }
        return instance;
    }

    public String getCode() {
        Context context = AppContext.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso == null || iso.isEmpty() ? java.util.Locale.getDefault().getCountry() : iso.toUpperCase(java.util.Locale.ROOT);
    }

    public String getIdd() {
        return "NANP".equals(zone()) ? "011" : "00";
    }

    public String getNdd() {
        return "NANP".equals(zone()) ? "1" : "0";
    }

    // North American numbering plan countries dial 011 abroad and 1 at home; most others 00 and 0.
    private String zone() {
        String code = getCode();
        return "US".equals(code) || "CA".equals(code) ? "NANP" : "OTHER";
    }
}
