package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The app's keys for the engine's secure storage: an RSA-2048 key pair (the engine encrypts with
 * the public key, decryptValue opens such a value) and two random 256-bit keys. They are made on
 * first use and kept in the app's private preferences, so they stay the same across starts.
 */
public class KeyProvider {

    private static final String PREFS = "key_provider";
    private static final String PUBLIC = "rsa_public";
    private static final String PRIVATE = "rsa_private";
    private static final String SYMMETRIC = "symmetric";
    private static final String IMEI = "imei";

    private static KeyProvider sInstance;

    private KeyProvider() {
    }

    public static synchronized KeyProvider getInstance() {
        if (sInstance == null) {
            sInstance = new KeyProvider();
        }
        return sInstance;
    }

    private static synchronized SharedPreferences keys(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(PUBLIC)) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                SecureRandom random = new SecureRandom();
                byte[] symmetric = new byte[32];
                byte[] imei = new byte[32];
                random.nextBytes(symmetric);
                random.nextBytes(imei);
                prefs.edit()
                        .putString(PUBLIC, encode(pair.getPublic().getEncoded()))
                        .putString(PRIVATE, encode(pair.getPrivate().getEncoded()))
                        .putString(SYMMETRIC, encode(symmetric))
                        .putString(IMEI, encode(imei))
                        .commit();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("no RSA key generator", e);
            }
        }
        return prefs;
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The public key (X.509, Base64). */
    public static String getPublicKey(Context context) {
        return keys(context).getString(PUBLIC, "");
    }

    /** The asymmetric (public), symmetric and IMEI keys, Base64. */
    public JSONObject getKeys(Context context) throws JSONException {
        SharedPreferences prefs = keys(context);
        JSONObject obj = new JSONObject();
        obj.put("asymmetricKey", prefs.getString(PUBLIC, ""));
        obj.put("symmetricKey", prefs.getString(SYMMETRIC, ""));
        obj.put("imeiKey", prefs.getString(IMEI, ""));
        return obj;
    }

    /** Opens a Base64 value encrypted with the public key (RSA, PKCS#1 padding); "" if it can't. */
    public static String decryptValue(Context context, String value) {
        try {
            byte[] der = Base64.decode(keys(context).getString(PRIVATE, ""), Base64.NO_WRAP);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
