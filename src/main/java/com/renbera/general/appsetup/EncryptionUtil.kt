/*
 * Encrypts a JSON string with an RSA public key given as PEM text. It returns Base64 ciphertext,
 * or an empty string when any step fails.
 */
package com.renbera.general.appsetup

import android.util.Base64

import com.renbera.general.CommonUtilities

import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

class EncryptionUtil {

    private var publicKey: String? = null

    /**
     * Must be called before encryptData. Otherwise the !! there throws, the exception is caught
     * and logged, and the result is an empty string.
     */
    fun setPublicKey(key: String) {
        publicKey = key
    }

    fun encryptData(jsonString: String): String {
        return try {
            val keyFactory = KeyFactory.getInstance("RSA")
            // Only these exact marker strings are removed, the header together with its trailing
            // newline. The remaining text must be the Base64 form of an X.509 public key.
            val publicWithoutBegin = publicKey!!.replace("-----BEGIN PUBLIC KEY-----\n", "")
            val publicWithoutEnd = publicWithoutBegin.replace("-----END PUBLIC KEY-----", "")
            val keyBytes = publicWithoutEnd.toByteArray(Charsets.UTF_8)
            val encoded = Base64.decode(keyBytes, Base64.DEFAULT)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(encoded)) as RSAPublicKey
            // PKCS#1 v1.5 padding caps the plaintext at the key size minus 11 bytes, for example
            // 245 bytes for a 2048-bit key. Longer JSON makes doFinal throw, and the caller then
            // gets an empty string.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
                init(Cipher.ENCRYPT_MODE, publicKey)
            }
            // Base64.DEFAULT wraps the encoded output with line breaks.
            val encryptedData = Base64.encode(cipher.doFinal(jsonString.toByteArray()), Base64.DEFAULT)
            String(encryptedData)
        } catch (e: Exception) {
            CommonUtilities.logException(e)
            ""
        }
    }
}
