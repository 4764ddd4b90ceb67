/*
 * Checks Security.verifyPurchase with a freshly generated RSA key pair. The purchase JSON is
 * signed with SHA1withRSA. The signature and the public key are then passed Base64-encoded, the
 * form verifyPurchase takes.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void onlyAPurchaseSignedWithTheKeyVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A small key keeps key generation quick inside a test.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String data = "{\"orderId\":\"1\",\"purchaseToken\":\"t\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);

        assertTrue(Security.verifyPurchase(publicKey, data, signature));
        // Changing the order id breaks the signature. A signature that is not Base64 or is empty
        // gives false rather than an exception.
        assertFalse(Security.verifyPurchase(publicKey, data.replace("\"1\"", "\"2\""), signature));
        assertFalse(Security.verifyPurchase(publicKey, data, "not base64 !"));
        assertFalse(Security.verifyPurchase(publicKey, data, ""));
    }
}
