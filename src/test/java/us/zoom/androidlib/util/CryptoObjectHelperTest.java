/*
 * Installs the in-memory "AndroidKeyStore" provider, then checks that CryptoObjectHelper builds a
 * CryptoObject whose cipher is "AES/CBC/PKCS7Padding" with a 16-byte IV. It also checks that
 * initCipher succeeds, that exactly one key exists afterwards, and that a second helper reads the
 * same key back under the alias "CryptoObjectHelp".
 */
package us.zoom.androidlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoObjectHelperTest {

    @Before
    public void setUp() {
        // install() empties the shared key map, so the count below starts from zero in each test.
        HostAndroidKeyStore.install();
    }

    @Test
    public void buildsAnAesCbcCryptoObjectOnAKeyItCreatesOnce() throws Exception {
        CryptoObjectHelper helper = new CryptoObjectHelper();
        FingerprintManager.CryptoObject crypto = helper.buildCryptoObject();
        assertNotNull(crypto);
        Cipher cipher = crypto.getCipher();
        assertEquals("AES/CBC/PKCS7Padding", cipher.getAlgorithm());
        assertEquals(16, cipher.getIV().length);
        assertTrue(helper.initCipher());
        // A single key after buildCryptoObject and initCipher shows that the second call reused
        // the key and did not make another.
        assertEquals(1, HostAndroidKeyStore.KEYS.size());
        assertEquals(HostAndroidKeyStore.KEYS.get("CryptoObjectHelp"), new CryptoObjectHelper().keyStore.getKey("CryptoObjectHelp", null));
    }
}
