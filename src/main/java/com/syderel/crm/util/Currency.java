/*
 * Writes a decimal amount string out in words with Indian grouping (crore, lakh, thousand,
 * hundred), adding rupees and, when nonzero, paise.
 */
package com.syderel.crm.util;

import java.math.BigDecimal;

public class Currency {

	private static final String[] UNITS = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
			"Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen",
			"Nineteen" };
	private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty",
			"Ninety" };

	/** An amount in words, the Indian way (crore, lakh, thousand): "1250.5" gives "One Thousand Two Hundred Fifty Rupees and Fifty Paise Only". */
	public static String convertToIndianCurrency(String amount) {
		// Rounds to two places half-up: "10.005" becomes 10.01; a non-numeric string makes the
		// BigDecimal constructor throw NumberFormatException.
		BigDecimal value = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
		long rupees = value.longValue();
		// The fraction as whole paise: 1250.50 leaves a remainder of 0.50, moved two places to 50.
		int paise = value.remainder(BigDecimal.ONE).movePointRight(2).intValue();
		String words = rupees == 0 ? "Zero" : inWords(rupees);
		return words + " Rupees" + (paise > 0 ? " and " + inWords(paise) + " Paise" : "") + " Only";
	}

	private static String inWords(long n) {
		StringBuilder sb = new StringBuilder();
		// For 12345678 the parts are 1 crore, 23 lakh, 45 thousand, 6 hundred and 78, giving "One
		// Crore Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight".
		long[] parts = { n / 10000000, n / 100000 % 100, n / 1000 % 100, n / 100 % 10, n % 100 };
		String[] names = { " Crore", " Lakh", " Thousand", " Hundred", "" };
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] > 0) {
				// Only the crore part can exceed 99, so it recurses; the others go straight to
				// twoDigits.
				sb.append(i == 0 ? inWords(parts[i]) : twoDigits((int) parts[i])).append(names[i]).append(' ');
			}
		}
		return sb.toString().trim();
	}

	private static String twoDigits(int n) {
		// trim drops the trailing space when the units word is empty, so 40 gives "Forty".
		return n < 20 ? UNITS[n] : (TENS[n / 10] + " " + UNITS[n % 10]).trim();
	}
}
