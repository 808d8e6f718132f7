/*
 * Converts between byte arrays and lowercase hex strings, two characters per byte; a null or empty
 * input returns null in both directions.
 */
package com.cylalix.eschoolbag.utils;

public class BinHexSwitchUtil {

	public static String bytesToHexString(byte[] src) {
		String stmp = "";
		String hexString = "";
		if (src == null || src.length == 0) {
			return null;
		}
		for (int n = 0; n < src.length; n++) {
			// Masking with 0xFF stops sign extension: byte -1 gives "ff", and byte 10 gives "a",
			// which is then padded to "0a".
			stmp = (java.lang.Integer.toHexString(src[n] & 0xFF));
			if (stmp.length() == 1) {
				hexString += "0" + stmp;
			} else {
				hexString += stmp;
			}
		}
		return hexString;
	}

	/**
	 * Convert hex string to byte[]
	 * 
	 * @param hexString
	 *            the hex string
	 * @return byte[]
	 */
	public static byte[] hexStringTobytes(String hexString) {
		if (hexString == null || hexString.length() == 0) {
			return null;
		}
		// Expects an even length; each pair is parsed in base 16, so "ff" becomes 255, which the
		// cast turns into byte -1.
		byte[] byteArray = new byte[hexString.length() / 2];
		for (int i = 0, j = 0; j < hexString.length(); i++, j = j + 2) {
			byteArray[i] = (byte) Integer.parseInt(hexString.substring(j, j + 2), 16);
		}
		return byteArray;
	}

}
