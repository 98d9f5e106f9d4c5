package com.syderel.crm.util;

import java.io.File;
import java.util.UUID;

public class IBGHelper {

	public static void createFolder(File folder) {
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}

	/** The extension of a file name, with its dot ("" when it has none). */
	public static String getFileExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot);
	}

	public static String generateUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static boolean isNumeric(String value) {
		return value != null && value.matches("\\d+");
	}

	/** The day of the month with its English suffix: 1st, 2nd, 3rd, 4th, 11th... */
	public static String getDayOfMonthSuffix(int day) {
		if (day >= 11 && day <= 13) {
			return day + "th";
		}
		switch (day % 10) {
		case 1:
			return day + "st";
		case 2:
			return day + "nd";
		case 3:
			return day + "rd";
		default:
			return day + "th";
		}
	}

	/** Replaces the characters from start (inclusive) to end (exclusive) with the mask. */
	public static String maskString(String value, int start, int end, char mask) throws Exception {
		if (start < 0 || end > value.length() || start > end) {
			throw new Exception("Invalid range to mask");
		}
		StringBuilder sb = new StringBuilder(value);
		for (int i = start; i < end; i++) {
			sb.setCharAt(i, mask);
		}
		return sb.toString();
	}
}
