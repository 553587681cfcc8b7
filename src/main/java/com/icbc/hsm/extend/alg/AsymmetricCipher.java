/*
 * Performs one-shot asymmetric encryption and decryption with SM2 or RSA through the bundled
 * Bouncy Castle lightweight API. encipher is the entry point: an algorithm of SM2 routes to the
 * SM2 helpers, and any other value is treated as an RSA padding name that buildRSAEngine turns
 * into a padded or raw engine for rsaProcess. SM2 ciphertext leaves this class as a DER SEQUENCE
 * of x, y, C3 and C2 built by encode, and decode turns that form back into the raw C1C3C2 bytes
 * the engine reads. No state is shared between calls; each call builds its own engine.
 */
package com.icbc.hsm.extend.alg;

import com.icbc.bcprov.org.bouncycastle.asn1.ASN1EncodableVector;
import com.icbc.bcprov.org.bouncycastle.asn1.ASN1Integer;
import com.icbc.bcprov.org.bouncycastle.asn1.ASN1Primitive;
import com.icbc.bcprov.org.bouncycastle.asn1.ASN1Sequence;
import com.icbc.bcprov.org.bouncycastle.asn1.DEROctetString;
import com.icbc.bcprov.org.bouncycastle.asn1.DERSequence;
import com.icbc.bcprov.org.bouncycastle.crypto.AsymmetricBlockCipher;
import com.icbc.bcprov.org.bouncycastle.crypto.CipherParameters;
import com.icbc.bcprov.org.bouncycastle.crypto.Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.InvalidCipherTextException;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.MD5Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA1Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA224Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA256Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA384Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA3Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.digests.SHA512Digest;
import com.icbc.bcprov.org.bouncycastle.crypto.encodings.ISO9796d1Encoding;
import com.icbc.bcprov.org.bouncycastle.crypto.encodings.OAEPEncoding;
import com.icbc.bcprov.org.bouncycastle.crypto.encodings.PKCS1Encoding;
import com.icbc.bcprov.org.bouncycastle.crypto.engines.RSAEngine;
import com.icbc.bcprov.org.bouncycastle.crypto.engines.SM2Engine;
import com.icbc.bcprov.org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import com.icbc.bcprov.org.bouncycastle.crypto.params.ECPublicKeyParameters;
import com.icbc.bcprov.org.bouncycastle.crypto.params.ParametersWithRandom;
import com.icbc.hsm.software.exception.ParmErrorException;
import com.icbc.hsm.utils.encoders.Hex;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.spec.PSource;

public class AsymmetricCipher {

  /**
   * Private so the class is used only through its static methods.
   */
  private AsymmetricCipher() {
    super();
  }

  /**
   * Maps a padding name, compared case-insensitively, to a new engine; for example
   * oaepwithsha-256andmgf1padding selects OAEP over SHA-256. Unknown names return null, which
   * encipher turns into a ParmErrorException.
   */
  private static AsymmetricBlockCipher buildRSAEngine(String padding) {
    RSAEngine en = new RSAEngine();
    if ("NOPADDING".equalsIgnoreCase(padding)) {
      return new RSAEngine();
    }
    else if ("PKCS1PADDING".equalsIgnoreCase(padding)) {
      return new PKCS1Encoding(en);
    }
    else if ("ISO9796-1PADDING".equalsIgnoreCase(padding)) {
      return new ISO9796d1Encoding(en);
    }
    else if ("OAEPPadding".equalsIgnoreCase(padding)) {
      return new OAEPEncoding(en);
    }
    else if ("OAEPWithMD5AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new MD5Digest();
      // This three-argument OAEPEncoding form uses the given digest both for the label hash and
      // for MGF1, and a null label is treated as an empty one.
      return new OAEPEncoding(en, d, null);
    }
    else if ("OAEPWithSHA1AndMGF1Padding".equalsIgnoreCase(padding)
        || "OAEPWithSHA-1AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA1Digest();
      return new OAEPEncoding(en, d, null);
    }
    else if ("OAEPWithSHA224AndMGF1Padding".equalsIgnoreCase(padding)
        || "OAEPWithSHA-224AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA224Digest();
      return new OAEPEncoding(en, d, null);
    }
    else if ("OAEPWithSHA256AndMGF1Padding".equalsIgnoreCase(padding)
        || "OAEPWithSHA-256AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA256Digest();
      return new OAEPEncoding(en, d, null);
    }
    else if ("OAEPWithSHA384AndMGF1Padding".equalsIgnoreCase(padding)
        || "OAEPWithSHA-384AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA384Digest();
      return new OAEPEncoding(en, d, null);
    }
    else if ("OAEPWithSHA512AndMGF1Padding".equalsIgnoreCase(padding)
        || "OAEPWithSHA-512AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA512Digest();
      AsymmetricBlockCipher engine = new RSAEngine();
      return new OAEPEncoding(engine, d, null);
    }
    else if ("OAEPWithSHA3-224AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA3Digest(224);
      // The SHA-3 variants pass the JCE default label, an empty byte array, rather than null.
      return new OAEPEncoding(en, d, PSource.PSpecified.DEFAULT.getValue());
    }
    else if ("OAEPWithSHA3-256AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA3Digest(256);
      return new OAEPEncoding(en, d, PSource.PSpecified.DEFAULT.getValue());
    }
    else if ("OAEPWithSHA3-384AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA3Digest(384);
      return new OAEPEncoding(en, d, PSource.PSpecified.DEFAULT.getValue());
    }
    else if ("OAEPWithSHA3-512AndMGF1Padding".equalsIgnoreCase(padding)) {
      Digest d = new SHA3Digest(512);
      return new OAEPEncoding(en, d, PSource.PSpecified.DEFAULT.getValue());
    }
    return null;
  }

  /**
   * Parses a DER SEQUENCE of exactly four items (INTEGER x, INTEGER y, OCTET STRING C3, OCTET
   * STRING C2) and rebuilds 0x04 || x || y || C3 || C2 for SM2Engine in C1C3C2 mode. An element of
   * another type fails with ClassCastException.
   */
  private static byte[] decode(byte[] buffer) throws Exception {
    ASN1Sequence asn1 = (ASN1Sequence) ASN1Primitive.fromByteArray(buffer);
    if (asn1.size() != 4) {
      throw new Exception("encrypted data error!");
    }
    byte[] C1x = ((ASN1Integer) asn1.getObjectAt(0)).getValue().toByteArray();
    // BigInteger.toByteArray prepends a 0x00 sign byte when the top bit is set, giving 33 bytes
    // for a 32-byte coordinate; that byte is dropped here, and a shorter array is kept as it is.
    if (C1x.length == 33) {
      C1x = Arrays.copyOfRange(C1x, 1, C1x.length);
    }
    byte[] C1y = ((ASN1Integer) asn1.getObjectAt(1)).getValue().toByteArray();
    if (C1y.length == 33) {
      C1y = Arrays.copyOfRange(C1y, 1, C1y.length);
    }
    byte[] C3 = ((DEROctetString) asn1.getObjectAt(2)).getOctets();
    byte[] C2 = ((DEROctetString) asn1.getObjectAt(3)).getOctets();

    byte[] buf = new byte[C1x.length + 1 + C1y.length + C3.length + C2.length];
    // 0x04 marks an uncompressed point, the same prefix byte that encode skips at offset 0.
    System.arraycopy(Hex.decode("04"), 0, buf, 0, 1);
    System.arraycopy(C1x, 0, buf, 1, C1x.length);
    System.arraycopy(C1y, 0, buf, C1x.length + 1, C1y.length);
    System.arraycopy(C3, 0, buf, C1x.length + 1 + C1y.length, C3.length);
    System.arraycopy(C2, 0, buf, C1x.length + 1 + C1y.length + C3.length, C2.length);

    return buf;
  }

  /**
   * encode true encrypts and false decrypts. SM2 needs an EC public key to encrypt and an EC
   * private key to decrypt, otherwise ParmErrorException is thrown; every other algorithm string
   * goes to buildRSAEngine as a padding name, and the key type is left to the engine's init.
   */
  public static byte[] encipher(String algorithm, boolean encode, CipherParameters keyParameter, byte[] input) throws Exception {
    if ("SM2".equalsIgnoreCase(algorithm)) {
      if (encode) {
        if (!(keyParameter instanceof ECPublicKeyParameters)) {
          throw new ParmErrorException("Cipher key param error, SM2 ECPublicKeyParameters expected");
        }
        return sm2Encryption((ECPublicKeyParameters) keyParameter, input);
      }
      else {
        if (!(keyParameter instanceof ECPrivateKeyParameters)) {
          throw new ParmErrorException("Cipher key param error, SM2 ECPrivateKeyParameters expected");
        }
        return sm2Decryption((ECPrivateKeyParameters) keyParameter, input);
      }

    }
    else {
      AsymmetricBlockCipher engine = buildRSAEngine(algorithm);
      if (engine == null) {
        throw new ParmErrorException("Cipher algorithm param error, unsupported padding: " + algorithm);
      }
      return rsaProcess(engine, encode, keyParameter, input);
    }
  }

  /**
   * Splits raw SM2Engine output by fixed offsets: byte 0 is the point prefix, bytes 1-32 are x,
   * 33-64 y, 65-96 the 32-byte C3, and the rest C2, then wraps the four parts in a DER SEQUENCE.
   * Input shorter than 97 bytes makes the last copyOfRange throw.
   */
  private static byte[] encode(byte[] buffer) throws Exception {
    byte[] C1x = Arrays.copyOfRange(buffer, 1, 33);
    byte[] C1y = Arrays.copyOfRange(buffer, 33, 65);
    byte[] C3 = Arrays.copyOfRange(buffer, 65, 97);
    byte[] C2 = Arrays.copyOfRange(buffer, 97, buffer.length);

    String xx = Hex.toHexString(C1x).substring(0, 3);
    String yy = Hex.toHexString(C1y).substring(0, 3);
    // The first three hex digits of each coordinate must be at least 8; for example 07f... gives
    // 0x07f = 127 and passes, while 007... gives 7 and returns null. A value below 8 means a 0x00
    // leading byte followed by a byte under 0x80, which BigInteger.toByteArray in decode would
    // shorten below 32 bytes, so the caller retries instead.
    if (Integer.parseInt(xx, 16) < 8 || Integer.parseInt(yy, 16) < 8) {
      return null;
    }
    ASN1EncodableVector v = new ASN1EncodableVector();
    // Signum 1 keeps both coordinates non-negative whatever their top bit.
    v.add(new ASN1Integer(new BigInteger(1, C1x)));
    v.add(new ASN1Integer(new BigInteger(1, C1y)));
    v.add(new DEROctetString(C3));
    v.add(new DEROctetString(C2));

    DERSequence der = new DERSequence(v);
    byte[] p1Bytes = null;
    p1Bytes = der.getEncoded("DER");
    return p1Bytes;
  }


  /**
   * Initialises the cipher for the given direction and processes the whole input as one block.
   * Length is checked only when encrypting; decryption length errors come from the engine itself.
   */
  private static byte[] rsaProcess(AsymmetricBlockCipher cipher, boolean encryption, CipherParameters keyParameter, byte[] input)
      throws ParmErrorException, InvalidCipherTextException, Exception {
    cipher.init(encryption, keyParameter);
    if (encryption) {
      if (cipher instanceof RSAEngine) {
        // A raw RSAEngine reports one byte less than the modulus length as its encrypt block size,
        // so +1 admits a full modulus-length block; a 2048-bit key reports 255 and allows 256
        // bytes.
        if (input.length > (cipher.getInputBlockSize() + 1)) {
          throw new ParmErrorException("Cipher input exceed max length:" + cipher.getInputBlockSize());
        }
      }
      else {
        if (input.length > cipher.getInputBlockSize()) {
          throw new ParmErrorException("Cipher input exceed max length:" + cipher.getInputBlockSize());
        }
      }

    }
    try {
      byte[] result = cipher.processBlock(input, 0, input.length);
      return result;
    } catch (InvalidCipherTextException e) {
      throw e;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Converts the DER ciphertext back to raw C1C3C2 before decrypting; the mode must match the
   * C1C3C2 layout used when encrypting.
   */
  private static byte[] sm2Decryption(CipherParameters privateKey, byte[] input)
      throws Exception {
    byte[] inputByte = decode(input);
    SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
    engine.init(false, privateKey);
    return engine.processBlock(inputByte, 0, inputByte.length);
  }

  /**
   * Tries up to five encryptions, each drawing new randomness from the SecureRandom, until encode
   * accepts the result. Format "1" returns the raw C1C3C2 bytes of the last attempt; any other
   * format returns the DER form, which is null if all five attempts were rejected.
   */
  public static byte[] sm2Encryption(CipherParameters publicKey, String cipherTextFormat, byte[] input) throws Exception {
    SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
    ParametersWithRandom pwr = new ParametersWithRandom(publicKey, new SecureRandom());
    byte[] output = null;
    int i = 0;
    byte[] rawResult = null;
    // i++ < 5 runs with i at 0 through 4, so five attempts at most, and stops early once output is
    // non-null.
    while (i++ < 5 && output == null) {
      engine.init(true, pwr);
      rawResult = engine.processBlock(input, 0, input.length);
      output = encode(rawResult);
    }
    if ("1".equalsIgnoreCase(cipherTextFormat)) {
      return rawResult;
    }
    return output;
  }

  /**
   * Same retry loop as the public overload but always returns the DER form, or null after five
   * rejected attempts; encipher calls this one.
   */
  private static byte[] sm2Encryption(CipherParameters publicKey, byte[] input) throws Exception {
    SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
    ParametersWithRandom pwr = new ParametersWithRandom(publicKey, new SecureRandom());
    byte[] output = null;
    int i = 0;
    byte[] rawResult = null;
    while (i++ < 5 && output == null) {
      engine.init(true, pwr);
      rawResult = engine.processBlock(input, 0, input.length);
      output = encode(rawResult);
    }
    return output;
  }
}
