package app.support

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object DesDecryptor {
    @Throws(Exception::class)
    fun decryptDes(secret: String?, bytes: ByteArray?, ivStr: String?): ByteArray {
        try {
            val keySpec = DESKeySpec(secret!!.toByteArray(Charsets.UTF_8))
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val key = keyFactory.generateSecret(keySpec)

            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")

            val iv = IvParameterSpec(ivStr!!.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val plainTextPwdBytes = cipher.doFinal(bytes)

            return plainTextPwdBytes
        } catch (ex: Exception) {
            throw Exception(ex)
        }
    }

    fun decodeAndDecrypt(data: ByteArray?, key: String, ivString: String): ByteArray {
        try {
            val name = System.getProperty("os.name")
            if (name != null && (name.equals("sunos", ignoreCase = true) || name.equals("linux", ignoreCase = true))) {
                // base64 decode
                val base64Decoded = Base64.decode(data, Base64.DEFAULT)
                // decrypt
                return decryptDes(key, base64Decoded, ivString)
            } else {
                val decoded = Base64.decode(data, Base64.DEFAULT)
                return decryptDes(key, decoded, ivString)
            }
        } catch (e: Exception) {
        }
        return ByteArray(0)
    }
}
