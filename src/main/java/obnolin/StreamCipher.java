/*
 * Encrypts and decrypts streams with a password-based cipher. The constructor derives one key from
 * the pass phrase, the salt and the iteration count through the PBEWithMD5AndDES factory and sets
 * up one encrypting and one decrypting Cipher. encrypt and decrypt copy from input to output
 * through a cipher stream in 1024-byte chunks and then close both streams.
 */
package obnolin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class StreamCipher {
   Cipher encryptCipher, decryptCipher;
   // 8-byte salt
   byte[] salt = 
    {
       (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
       (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };
     // iteration count
   int iterationCount = 19;
   /**
    * Shared by encrypt and decrypt, so two calls running at once on one instance would overwrite
    * each other's data.
    */
   byte [] buffer = new byte[1024];
   
   /**
    * If any of the caught exceptions occurs, the cipher fields stay null; a null pass phrase
    * throws NullPointerException at toCharArray, which is not caught.
    */
   StreamCipher(String passPhrase) {
      try  {
         PBEKeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), salt, iterationCount);
         SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
         // Both ciphers are looked up by the key's own algorithm name, so they match the key
         // factory.
         encryptCipher = Cipher.getInstance(key.getAlgorithm());
         decryptCipher = Cipher.getInstance(key.getAlgorithm());
         // The same salt and count must be given again at init; a different pair would make
         // decrypt fail to reverse encrypt.
         PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);
         encryptCipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
         decryptCipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
      }
      catch(InvalidAlgorithmParameterException e)
      {}
      catch(InvalidKeySpecException e)
      {}
      catch(NoSuchPaddingException e)
      {}
      catch(NoSuchAlgorithmException e)
      {}
      catch(InvalidKeyException e)
      {}
            
      
   }
   
   public void encrypt(InputStream in, OutputStream out)  {
      try  {
         // Bytes written to out will be encrypted
         out = new CipherOutputStream(out, encryptCipher);
         // Read in the cleartext bytes and write to out to encrypt
         int read;
         // read returns -1 only at end of stream; a read of 0 bytes writes nothing and the loop
         // goes on.
         while((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
         }
         // Closing the CipherOutputStream finishes the cipher and writes the last padded block
         // before closing out; without it the tail of the data would be lost. Finishing also
         // resets the Cipher to its initialized state, so the same instance can encrypt again.
         out.close();
         in.close();
      } catch (IOException e) {}
   } 
   
   public void decrypt(InputStream in, OutputStream out)  {
      try  {
         // Bytes read from in will be decrypted
         in = new CipherInputStream(in, decryptCipher);
         // Read in the decrypted bytes and write the cleartext to out
         int read;
         // At end of input the CipherInputStream finishes the cipher and returns the last
         // decrypted bytes before reporting -1.
         while( (read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
         }
         out.close();
         in.close();
      } catch (IOException e) {}
   }
    
}
