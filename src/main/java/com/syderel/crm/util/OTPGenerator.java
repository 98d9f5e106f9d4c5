/*
 * Sends a text message by posting a URL-encoded form (mobile, message, templateId) to the SMS
 * gateway address in the settings. Every failure is caught and printed, so callers get no error
 * and no result.
 */
package com.syderel.crm.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Component;

@Component
public class OTPGenerator {

	/** Posts the text to the SMS gateway of the settings (sms.gateway.url) for the mobile number. */
	public void sendSMS(String text, String mobile, String templateId) {
		try {
			// Encoding each value keeps characters such as '&' or spaces in the text from breaking
			// the form; a null argument throws here and is caught below.
			String form = "mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&message=" + URLEncoder.encode(text, "UTF-8")
					+ "&templateId=" + URLEncoder.encode(templateId, "UTF-8");
			HttpURLConnection con = (HttpURLConnection) new URL(Constants.get("sms.gateway.url")).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			// getResponseCode waits for the gateway's answer; only the status code is printed, and
			// the response body is never read.
			System.out.println("SMS gateway answered " + con.getResponseCode() + " for " + mobile);
			con.disconnect();
		} catch (Exception e) {
			System.out.println("SMS not sent to " + mobile + ": " + e);
		}
	}
}
