package com.fenmezo.ui.util.logger;

import android.util.Base64;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Pair;

/**
 * The crypto profile of encrypted logs, from the profile that ProfileLoader loaded: the cipher
 * that LogFileWriter encrypts each log entry with, paired with the profile's fixed IV (null while
 * no profile is loaded, which LogFileWriter treats as a configuration error and stops encrypting),
 * and the random password stored with the log metadata, from which the AES key is derived.
 */
public class CryptoProfileHelper {
    private static final String DEFAULT_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int DEFAULT_TAG_BITS = 128;
    private static final int DEFAULT_PASSWORD_LENGTH = 32;
    private static CryptoProfileHelper instance = null;

    private final SecureRandom random = new SecureRandom();

    public static synchronized CryptoProfileHelper getInstance() {
        if (instance == null) {
            instance = new CryptoProfileHelper();
        }
        return instance;
    }

    public Pair<Cipher, AlgorithmParameterSpec> createCipherPair() throws GeneralSecurityException {
        JSONObject profile = ProfileLoader.companion.getInstance().currentProfile;
        if (profile == null) {
            return new Pair<>(Cipher.getInstance(DEFAULT_TRANSFORMATION), null);
        }
        Cipher cipher = Cipher.getInstance(profile.optString("transformation", DEFAULT_TRANSFORMATION));
        byte[] iv = Base64.decode(profile.optString("iv", ""), Base64.DEFAULT);
        AlgorithmParameterSpec fixedIv = iv.length == 0 ? null
                : new GCMParameterSpec(profile.optInt("tagLength", DEFAULT_TAG_BITS), iv);
        return new Pair<>(cipher, fixedIv);
    }

    public String generatePassword() {
        JSONObject profile = ProfileLoader.companion.getInstance().currentProfile;
        int length = profile == null ? DEFAULT_PASSWORD_LENGTH : profile.optInt("passwdLen", DEFAULT_PASSWORD_LENGTH);
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP).substring(0, length);
    }
}
