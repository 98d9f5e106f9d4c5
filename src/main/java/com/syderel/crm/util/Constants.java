/*
 * Loads crm.properties from the classpath once, when the class is first used, and serves its
 * settings through get, where a system property of the same name wins. Most public fields are
 * computed from those settings during class initialization, so later changes to the file or system
 * properties do not reach them.
 */
package com.syderel.crm.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Constants {

	private static final Properties SETTINGS = new Properties();

	static {
		// Static initializers run in source order, so this block must stay above every field that
		// calls get.
		try (InputStream in = Constants.class.getResourceAsStream("/crm.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("crm.properties cannot be read", e);
		}
	}

	/** A setting of crm.properties, overridden by the -D system property of the same name. */
	public static String get(String key) {
		// Gives the system property if set, else the file's value, else null; for example
		// -Dproduction=true wins over production=false in the file.
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	/**
	 * If catalina.base is not set, concatenation turns the null into the text "null", giving
	 * "null/uploads/".
	 */
	public static final String UPLOADS = System.getProperty("catalina.base") + "/uploads/";

	public static final String EMAIL_STATUS_NEW = "NEW";
	public static final String EMAIL_STATUS_READY = "READY";
	public static final String EMAIL_STATUS_PROCESSED = "PROCESSED";
	public static final String EMAIL_STATUS_SENT = "SENT";

	public static final String IBG_EMAIL = get("admin.email");
	/**
	 * Integer.parseInt throws on a missing (null) or non-numeric setting, and that fails
	 * initialization of the whole class.
	 */
	public static final int INVOICE_GEN_DATE = Integer.parseInt(get("invoice.gen.date"));
	public static final int INVOICE_JOB_SLEEP_MINS = Integer.parseInt(get("invoice.job.sleep.mins"));
	/**
	 * Boolean.parseBoolean gives true only for "true" in any case; a missing setting reads as
	 * false.
	 */
	public static final boolean SKIP_PREV_BAL_IN_INVOICE = Boolean.parseBoolean(get("invoice.skip.prev.balance"));

	public static final int DOC_UPLOAD_NOTIF_DATE = Integer.parseInt(get("doc.upload.notif.date"));
	public static final int DOC_UPLOAD_SECOND_NOTIF_DATE = Integer.parseInt(get("doc.upload.second.notif.date"));
	public static final int DOC_JOB_SLEEP_MINS = Integer.parseInt(get("doc.job.sleep.mins"));
	public static final boolean IS_PRODUCTION = Boolean.parseBoolean(get("production"));
	public static final String sampleAccount = get("sample.account");
}
