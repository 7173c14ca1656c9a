/*
 * Checks the shape of an identity number, the birth date embedded in it, and, for 18-digit
 * numbers, its check character. Input is trimmed and upper-cased first, so a lowercase x is
 * accepted.
 */
package com.galberel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号码校验
 */
public class IdcardUtils {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 18位号码（含校验位）或15位旧号码
	 */
	public static boolean validateCard(String card) {
		if (card == null) {
			return false;
		}
		card = card.trim().toUpperCase();
		if (card.matches("\\d{15}")) {
			// The six digits after the first six get the prefix 19 to form yyyyMMdd; old numbers
			// have no check character to verify.
			return isDate("19" + card.substring(6, 12));
		}
		if (!card.matches("\\d{17}[\\dX]") || !isDate(card.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * WEIGHTS[i];
		}
		// The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES: a remainder
		// of 2 requires a final X.
		return CHECK_CODES.charAt(sum % 11) == card.charAt(17);
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
		// over.
		format.setLenient(false);
		try {
			format.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
