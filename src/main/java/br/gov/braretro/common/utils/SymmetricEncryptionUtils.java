package br.gov.braretro.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of sensitive values kept in the database (the citizen's CNS): AES with the
 * program's fixed key, as Base64 text. The cipher is deterministic (the same value always gives the
 * same text), so an encrypted search value can be compared for equality with the stored column.
 * Null stays null in both directions.
 */
public final class SymmetricEncryptionUtils {

	private static final String ALGORITHM = "AES";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static final byte[] KEY = Base64.getDecoder().decode("Zal0jmDKWUFkUiFHdoLypQ==");

	private static final SymmetricEncryptionUtils INSTANCE = new SymmetricEncryptionUtils();

	private final SecretKeySpec key = new SecretKeySpec(KEY, ALGORITHM);

	private SymmetricEncryptionUtils() {
	}

	public static SymmetricEncryptionUtils getInstance() {
		return INSTANCE;
	}

	public String encrypt(String value) {
		if (value == null) {
			return null;
		}
		byte[] encrypted = run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(encrypted);
	}

	public String decrypt(String value) {
		if (value == null) {
			return null;
		}
		if (value.isEmpty()) {
			return value;
		}
		byte[] encrypted;
		try {
			encrypted = Base64.getDecoder().decode(value);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Valor não está cifrado", e);
		}
		return new String(run(Cipher.DECRYPT_MODE, encrypted), StandardCharsets.UTF_8);
	}

	/**
	 * The stored form of a CNS: the same text encrypt gives, so it matches the stored rows.
	 */
	public String encryptCns(String cns) {
		return encrypt(cns);
	}

	private byte[] run(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key);
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Falha na cifra simétrica", e);
		}
	}
}
