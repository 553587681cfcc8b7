/*
 * Wraps HSM-backed password and PIN operations for an e-banking channel. Each public method
 * delegates to EbankAPIs, HsmSM4APIs or HsmRSAAPIs, records its input length, success flag and
 * start time with StatService, and returns the HSM-style result array, whose element 0 is the
 * return code. The PIN-block conversion path also keeps a lazily created key pair in static fields
 * shared by all instances. It uses that pair to wrap a fresh random SM4 key, has the HSM translate
 * the incoming PIN block to it, then decrypts and unmasks the block locally before re-encrypting
 * the PIN.
 */
package com.icbc.hsm.crypto.application;

import com.icbc.bcprov.org.bouncycastle.crypto.BufferedBlockCipher;
import com.icbc.bcprov.org.bouncycastle.crypto.engines.SM4Engine;
import com.icbc.bcprov.org.bouncycastle.crypto.params.KeyParameter;
import com.icbc.hsm.crypto.api.EbankAPIs;
import com.icbc.hsm.crypto.api.HsmRSAAPIs;
import com.icbc.hsm.crypto.api.HsmSM4APIs;
import com.icbc.hsm.crypto.commands.AbstractHsmCmd;
import com.icbc.hsm.stat.StatService;
import com.icbc.hsm.utils.Util;
import com.icbc.hsm.utils.encoders.Base64;
import com.icbc.hsm.utils.encoders.Hex;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IcbcFeature4Fova {
	private static Logger logger = LoggerFactory.getLogger(IcbcFeature4Fova.class);
	
	/**
	 * Key values filled by getLocalValue and shared by every instance; once both are non-null they
	 * are reused for the life of the class.
	 */
	private static String localDEK = null;
	private static String localKEK = null;

	/**
	 * Generates a random key and passes its res[1] as the protecting key for a second generated
	 * key, whose res[1] becomes localKEK; res[3] is then imported under the first key and its
	 * res[1] becomes localDEK. Returns the last HSM result, or a one-element "0000" array when
	 * both are already set. If the import fails, localKEK stays set while localDEK stays null, so
	 * the next call runs the whole sequence again.
	 */
	private synchronized static String[] getLocalValue(){
		String[] res = new String[1];
		HsmSM4APIs sm4API = new HsmSM4APIs();
		
		if(localKEK ==null || localDEK ==null){
			res = sm4API.generateRandomKey("0010", null , null);
			if (AbstractHsmCmd.isReturnCodeNormal(res[0])) {
				String keyclear = res[1];
				res = sm4API.generateRandomKey("0010", null, keyclear);
				if (AbstractHsmCmd.isReturnCodeNormal(res[0])) {
					localKEK = res[1];
					res = sm4API.importKey("0040", res[3], keyclear, null);
					if (AbstractHsmCmd.isReturnCodeNormal(res[0])) {
						localDEK = res[1];
					}
				}
			}
		} else {
			res = new String[1];
			res[0] = "0000";
		}
				
		return res;
	}
	
	public String[] encryptFovaEbankPWD(byte[] password,String userID,
											 byte[] pinKey) {
		long startTime = System.nanoTime();
		
		EbankAPIs ebankAPI = new EbankAPIs();
		String[] res = ebankAPI.fovaPinEncrypt(password, userID, pinKey);
		String methodName = "IcbcFeature4Fova.encryptFovaEbankPWD";
		long lenIn = password.length + userID.length() + pinKey.length;
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
		return res;
	}
	
	public String[] generateFovaEbankPWD(String acctNo,
			String certType, String certNo, byte[] pinKey, byte[] pinBlock) {
		long startTime = System.nanoTime();
		
		EbankAPIs ebankAPI = new EbankAPIs();
		String[] res = ebankAPI.fovaPinGenerate(acctNo, certType, certNo, pinKey, pinBlock);
		
		String methodName = "IcbcFeature4Fova.generateFovaEbankPWD";
		long lenIn = acctNo.length() + certType.length() + certNo.length() + pinKey.length + pinBlock.length;
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
				
		return res;
	}
	
	/**
	 * On success the result is [code, encrypted value, clear password, Base64 SHA-1 of the
	 * password]; if encryption fails, its own result array is returned unchanged.
	 */
	public String[] generateFovaEbankRandomPWD(String accountNo, byte[] dek, 
			String pwdType) {
		long startTime = System.nanoTime();
		
		SecureRandom rand = new SecureRandom();
		// nextInt(7) yields 0..6, so non-numeric passwords are 8 to 14 characters long; numeric
		// ones ignore this and are always 8.
		int length = rand.nextInt(7) + 8;
		byte[] bt = new byte[64];
		rand.nextBytes(bt);
		
		String pwd;
		// pwdType "1" gives digits only; "3" gives an uppercase alphabet without I, O, S, Z and 0,
		// 1, 2, 5; any other value gives the same alphabet but keeps those digits.
		if ("1".equalsIgnoreCase(pwdType)) {
			// numeric password of 8 digits
			pwd = new BigInteger(1, bt).toString().substring(0, 8);
		} else {
			String chars;
			if ("3".equalsIgnoreCase(pwdType)) {
				// also drop digits easily confused with letters
				chars = Base64.toBase64String(bt)
				.toUpperCase().replaceAll("\\+", "").replaceAll("\\/", "")
				.replaceAll("\\=", "").replaceAll("0", "").replaceAll("1", "")
				.replaceAll("2", "").replaceAll("5", "").replaceAll("I", "")
				.replaceAll("O", "").replaceAll("S", "").replaceAll("Z", "");
			} else {
				// 64 random bytes give 88 Base64 characters, and uppercasing happens before the
				// filtering, so only uppercase letters and digits remain.
				chars = Base64.toBase64String(bt)
				.toUpperCase().replaceAll("\\+", "").replaceAll("\\/", "")
				.replaceAll("\\=", "").replaceAll("I", "").replaceAll("O", "")
				.replaceAll("S", "").replaceAll("Z", "");
			}
			// Doubling keeps substring(0, length) from running past the end when many characters
			// were filtered out; for example, 10 remaining characters become 20, which covers the
			// maximum length of 14.
			pwd = chars + chars;
			pwd = pwd.substring(0, length);
		}
		byte[] pwdBytes = pwd.getBytes();
		
		logger.debug("generate random data, length [{}]", pwdBytes.length);

		String[] pwd2EncMap = new String[4];
		// If hashing fails, its error array replaces the result map, so its code stays in slot 0
		// even when encryption later succeeds; otherwise slot 3 gets the hex digest decoded to
		// bytes and Base64-encoded.
		String[] digest = new DataIntegrity().sha1(pwdBytes);
		if (!AbstractHsmCmd.isReturnCodeNormal(digest[0])) {
			pwd2EncMap = digest;
		} else {
			pwd2EncMap[3] = Base64.toBase64String(Hex.decode(digest[1]));
		}
		
		EbankAPIs ebankAPI = new EbankAPIs();
		String[] res = ebankAPI.fovaPinEncrypt(pwdBytes, accountNo, dek);
		
		if(AbstractHsmCmd.isReturnCodeNormal(res[0])){
			// Slot 0 is null only when hashing succeeded, so a hashing error code is never
			// overwritten by the encryption's success code.
			if (pwd2EncMap[0] == null) {
				pwd2EncMap[0] = res[0];
			}
			pwd2EncMap[1] = res[1];
			pwd2EncMap[2] = new String(pwdBytes);
			res = pwd2EncMap;
		}
		
		String methodName = "IcbcFeature4Fova.generateFovaEbankRandomPWD";
		long lenIn = pwdBytes.length + accountNo.length() + dek.length;
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
		return res;
	}
		
	/**
	 * The do/while(false) acts as a breakable block: each failure stores a code in res[0] and
	 * breaks out to the statistics step, and "9999" marks failures detected locally rather than by
	 * the HSM.
	 */
	public String[] isoPptrFovaEbankPWD(String pinBlock, String pan, String accountNo,  
			byte[] pwdType, String mk) {
		long startTime = System.nanoTime();
		
		String[] res = new String[2];	
		
		HsmSM4APIs sm4APIs = new HsmSM4APIs();
		
		SecureRandom random = new SecureRandom();
		// A fresh 16-byte SM4 key is made for each call; it is sent to the HSM encrypted under
		// localDEK and also used locally to decrypt the translated PIN block.
		byte[] buf = new byte[16];
		random.nextBytes(buf);
		
		String pinblock = null;
		
		do{
			// The keys are created on first use; if creation fails, its code is returned and no
			// further HSM work is attempted.
			if (localKEK == null || localDEK == null) {
				String[] localRes = getLocalValue();
				if(localRes == null || !AbstractHsmCmd.isReturnCodeNormal(localRes[0])) {
					res[0] = localRes[0];
					break;
				}
			}
			
			String[] encRes = sm4APIs.encipherSM4(localDEK, buf, "0", "0", null);
			if(!AbstractHsmCmd.isReturnCodeNormal(encRes[0])){
				res[0] = encRes[0];
				break;
			}
			
			// Imports the encrypted buf under localKEK to obtain newmk, the key the PIN block is
			// translated to below.
			String[] keyRes = sm4APIs.importKey("0050", encRes[2], localKEK, null);
			if (!AbstractHsmCmd.isReturnCodeNormal(keyRes[0])) {
				res[0] = keyRes[0];
				break;
			}
	
			String newmk = keyRes[1];

			// Only PIN blocks of exactly 56 or 72 hex digits are accepted; any other length ends
			// with "9999", and a null pinBlock throws here.
			if(pinBlock.matches("\\p{XDigit}{56}") || pinBlock.matches("\\p{XDigit}{72}")) {
				String[] transRes = sm4APIs.translatePinblock(pinBlock, newmk, accountNo, accountNo, pan, "0", "0");
			
				if(AbstractHsmCmd.isReturnCodeNormal(transRes[0])){
					pinblock = transRes[1];
				} else {
					res[0] = transRes[0];
					break;
				}
			} else {
				res[0] = "9999";
				break;
			}
					
			// Decrypts the translated block locally with buf using SM4 with no padding; doFinal
			// throws when the data is not a whole number of 16-byte blocks, which is caught and
			// reported as "9999".
			byte[] pinblockArray = Hex.decode(pinblock);
	        SM4Engine engine = new SM4Engine();
	        BufferedBlockCipher cipher = new BufferedBlockCipher(engine);
	        KeyParameter key = new KeyParameter(buf);
			cipher.init(false, key);
			byte[] pintmp = new byte[cipher.getOutputSize(pinblockArray.length)];
			try {
				int result = cipher.processBytes(pinblockArray, 0, pinblockArray.length, pintmp, 0);
				cipher.doFinal(pintmp, result);
			} catch (Exception e) {
				logger.error("IcbcFeature4Fova.IsoPptrFovaEbankPWD Exception:" + e);
				res[0] = "9999";
				break;
			}
			cipher.reset();
			
			// 12 account digits without the check digit, left-padded with zeros
			String temp = null;
			// An account number of exactly 12 digits is used as is; longer numbers keep the 12
			// digits before the final character, so "12345678901234" gives "234567890123"; shorter
			// numbers fail.
			if (accountNo.length()==12) {
				temp = "00000000000000000000" + accountNo;
			} else if (accountNo.length()>12) {
				accountNo = accountNo.substring(accountNo.length()-1-12, accountNo.length()-1);
				temp = "00000000000000000000" + accountNo;
			} else {
				res[0] = "9999";
				break;
			}
			// The XOR with the 32-hex-digit padded account removes the account mask; the first two
			// hex digits are then read as a decimal PIN length, so "06123456FF..." gives length 6
			// and PIN "123456".
			String pintmp1 = Hex.toHexString(Util.Xor(pintmp, Hex.decode(temp)));
			int PINlen = Integer.parseInt(pintmp1.substring(0, 2));
			String PIN = pintmp1.substring(2, 2 + PINlen);
			
			EbankAPIs ebankAPI = new EbankAPIs();

			String[] pinRes = ebankAPI.fovaPinEncrypt(PIN.getBytes(), mk, pwdType);
			// Any encryption failure is reported as "9999" instead of the HSM code; on success the
			// HSM result array is returned as is.
			if (!AbstractHsmCmd.isReturnCodeNormal(pinRes[0])) {
				res[0] = "9999";
			} else {
				res = pinRes;
			}
		}while(false);
		
		String methodName = "IcbcFeature4Fova.IsoPptrFovaEbankPWD";
		long lenIn = 0;
		// The statistics length stays 0 if any input is null, and it counts accountNo after the
		// trimming above.
		if( pinBlock!=null && pan!=null && accountNo!=null && pwdType!=null && mk!=null)
		lenIn = pinBlock.length()+pan.length()+accountNo.length()+pwdType.length+mk.length();
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);

		return res;
	}
	
	public String[] migrateFovaEbankPWD(String accountNo,
			String cipherKeyOld, byte[] pinBlockOld) {
		long startTime = System.nanoTime();
		
		EbankAPIs ebankAPI = new EbankAPIs();		
		String[] res = ebankAPI.fovaPinMigration(accountNo.getBytes(), cipherKeyOld, pinBlockOld);
		
		String methodName = "IcbcFeature4Fova.encryptFovaEbankPWD";
		long lenIn = accountNo.length() + cipherKeyOld.length() + pinBlockOld.length;
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
		return res;
	}
	
	public String[] rsaDecrypt(String data, byte[] private_key) {
		long startTime = System.nanoTime();
		
		HsmRSAAPIs hsmRSAAPIs = new HsmRSAAPIs();
		String[] res = hsmRSAAPIs.RSAdec(data,"0", private_key);
		
		String methodName = "IcbcFeature4Fova.rsaDecrypt";
		long lenIn = data.length() + private_key.length;
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
		return res;
	}
	
	public boolean verifyFovaEbankPWD(String userID, String accountNo, String certificateNo,
			byte[] pinKey, byte[] pwd_block_rsa, String decData) {
		long startTime = System.nanoTime();
		
        EbankAPIs ebankAPI = new EbankAPIs();
        String[] res = ebankAPI.fovaPinVerify(userID, accountNo, certificateNo, pinKey, pwd_block_rsa, decData);          
		
		String methodName = "IcbcFeature4Fova.verifyFovaEbankPWD";
		long lenIn = accountNo.length() + certificateNo.length() + userID.length() + pinKey.length + pwd_block_rsa.length + decData.length();
		StatService.getInstance().insertPerformance(StatService.TYPE_API_APP,
				methodName, lenIn, AbstractHsmCmd.isReturnCodeNormal(res[0]),
				startTime);
		
		// Only a normal return code from fovaPinVerify gives true; the error code itself is not
		// returned to the caller.
		if(AbstractHsmCmd.isReturnCodeNormal(res[0])){
			return true;
		}else{
			return false;
		}
	}
}
