/*
 * Sends HTML email through JavaMail, with the SMTP host and port, and the sender, taken from the
 * settings on each call. sendEmail is sendEmailWithAttachment with no files. The body and the
 * files go into one multipart/related message, so the HTML can show attached files inline by
 * Content-ID.
 */
package com.syderel.crm.util;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.springframework.stereotype.Component;

@Component
public class Mail {

	public static void sendEmail(String[] to, String subject, String html, String name) throws Exception {
		sendEmailWithAttachment(to, subject, html, new File[0], name);
	}

	/** Sends the html with the files attached; each file's Content-ID is its name, so the html can show it as cid:NAME. */
	public static void sendEmailWithAttachment(String[] to, String subject, String html, File[] files, String name)
			throws Exception {
		MimeMessage message = new MimeMessage(session());
		// The sender comes from the mail.from setting, read fresh for every message.
		message.setFrom(new InternetAddress(Constants.get("mail.from")));
		for (String address : to) {
			// Each address is added as a TO recipient with the same display name, so all
			// recipients see one another.
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(address, name));
		}
		message.setSubject(subject);
		// The "related" subtype lets the HTML body refer to the parts below through cid: links.
		MimeMultipart content = new MimeMultipart("related");
		MimeBodyPart body = new MimeBodyPart();
		body.setContent(html, "text/html; charset=utf-8");
		content.addBodyPart(body);
		for (File file : files) {
			MimeBodyPart part = new MimeBodyPart();
			part.setDataHandler(new DataHandler(new FileDataSource(file)));
			part.setFileName(file.getName());
			// A Content-ID must be wrapped in angle brackets; two files with the same name get the
			// same ID.
			part.setContentID("<" + file.getName() + ">");
			content.addBodyPart(part);
		}
		message.setContent(content);
		// Any send failure is thrown to the caller as a MessagingException.
		Transport.send(message);
	}

	private static Session session() throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", Constants.get("mail.smtp.host"));
		props.put("mail.smtp.port", Constants.get("mail.smtp.port"));
		// Each call builds a new Session in which only host and port are set.
		return Session.getInstance(props);
	}
}
