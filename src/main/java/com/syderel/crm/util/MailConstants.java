/*
 * Customer email texts, read once through Constants.get when this class initializes; a key absent
 * from both the file and the system properties leaves its field null.
 */
package com.syderel.crm.util;

public class MailConstants {

	public static final String MAIL_CUSTOMER_SUBJECT = Constants.get("mail.customer.subject");
	public static final String MAIL_CUSTOMER_INIT = Constants.get("mail.customer.init");
	public static final String MAIL_CUSTOMER_DETAILS = Constants.get("mail.customer.details");
	public static final String MAIL_CUSTOMER_DETAILS1 = Constants.get("mail.customer.details1");
	public static final String MAIL_CUSTOMER_DETAILS2 = Constants.get("mail.customer.details2");
	public static final String MAIL_CUSTOMER_DETAILS3 = Constants.get("mail.customer.details3");
}
