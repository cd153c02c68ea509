/*
 * Prepares a cipher for fingerprint authentication. It opens Android KeyStore once, creates on
 * first use an AES-256 CBC/PKCS7 key that requires user authentication under a fixed alias,
 * initializes an encrypting cipher with that key, and wraps the cipher in a
 * FingerprintManager.CryptoObject. initCipher only tests whether such a cipher can be initialized.
 * createCipher deletes a key that can no longer be used, so that the next getKey generates a new
 * one.
 */
package us.zoom.androidlib.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * API level M is required because KeyGenParameterSpec, KeyProperties and FingerprintManager are
 * used.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CryptoObjectHelper {
    static final String TAG = "CryptoObjectHelp";
    static final String KEY_NAME = "CryptoObjectHelp";
    /**
     * Loaded once in the constructor; load(null) is used because Android KeyStore takes no stream
     * or password.
     */
    final KeyStore keyStore;

    public CryptoObjectHelper() throws Exception {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
    }

    @Nullable
    public FingerprintManager.CryptoObject buildCryptoObject() throws Exception {
        Cipher cipher = createCipher();
        // Null means the algorithm or padding is unsupported; an unusable key throws instead.
        if (cipher == null) return null;
        return new FingerprintManager.CryptoObject(cipher);
    }

    /**
     * The cipher is built and discarded; true means the key exists or was just created and accepts
     * encrypt mode. Unlike createCipher, this method keeps an unusable key, so it goes on
     * returning false until createCipher deletes that key.
     */
    public boolean initCipher() {
        try {
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // getKey may generate the key as a side effect.
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return true;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException keyInvalidated) {
            // keystore changed
            ZMLog.e(TAG, "initCipher: keystore error,  " + keyInvalidated.toString());
            return false;
        } catch (Exception e) {
            ZMLog.e(TAG, "initCipher: " + e.toString());
            return false;
        }
    }

    @Nullable
    private Cipher createCipher() throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException keyInvalidated) {
            // keystore changed
            ZMLog.e(TAG, "createCipher: keystore changed,  " + keyInvalidated.toString());
            // Deleting the alias makes the next getKey create a fresh key, while the thrown
            // exception still fails this attempt.
            keyStore.deleteEntry(KEY_NAME);
            throw new Exception("Could not create the cipher for fingerprint authentication.", keyInvalidated);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            ZMLog.e(TAG, "createCipher: keystore error,  " + e.toString());
            // Other errors, such as keystore failures from getKey, are not caught here and
            // propagate to the caller.
            return null;
        }
    }

    private SecretKey getKey() throws Exception {
        // An existing key is reused; only the first call, or a call after deletion, generates one.
        if (!keyStore.isKeyEntry(KEY_NAME)) {
            createKey();
        }
        // Keystore keys here have no password, hence null.
        return (SecretKey) keyStore.getKey(KEY_NAME, null);
    }

    private void createKey() throws Exception {
        // Generating through the AndroidKeyStore provider stores the key under KEY_NAME. Because
        // user authentication is required, a cipher from this key can encrypt only after the user
        // authenticates through the CryptoObject.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        // Set the alias of the entry in Android KeyStore where the key will appear
        // and the constrains (purposes) in the constructor of the Builder

        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setKeySize(256)
                .build());
        // The returned SecretKey is not needed, since getKey reads it back from the keystore.
        keyGenerator.generateKey();
    }

}
