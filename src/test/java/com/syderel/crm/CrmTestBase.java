/*
 * Starts AppConfig and SecurityConfig in a web application context. Subclasses get a MockMvc that
 * runs the security filters, a way to act as a named employee, and Hibernate helpers to delete an
 * entity or check that one is stored. A single GreenMail server, started when the class loads,
 * catches the mail for every test in the JVM.
 */
package com.syderel.crm;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;

import java.io.Serializable;

import javax.mail.internet.MimeMessage;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.syderel.crm.config.AppConfig;
import com.syderel.crm.config.SecurityConfig;
import com.syderel.crm.util.Constants;

/** The program's own configuration against the MariaDB of the settings, with GreenMail as the SMTP server. */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = { AppConfig.class, SecurityConfig.class })
public abstract class CrmTestBase {

	public static final String ADMIN = "admin@crm-mail.example";

	// Listens on loopback at the port from the mail.smtp.port setting; a value that is not a
	// number fails class loading with NumberFormatException.
	protected static final GreenMail greenMail = new GreenMail(
			new ServerSetup(Integer.parseInt(Constants.get("mail.smtp.port")), "127.0.0.1", "smtp"));

	static {
		// Started once, before any Spring context. Nothing here stops or clears it, so mail from
		// earlier tests stays in it.
		greenMail.start();
	}

	@Autowired
	protected WebApplicationContext context;

	@Autowired
	protected UserDetailsService userDetailsService;

	protected MockMvc mvc;

	@Before
	public void setUpMockMvc() {
		// Rebuilt before each test; springSecurity() runs the program's filter chain, so the user
		// set by as() is the one the controllers see.
		mvc = MockMvcBuilders.webAppContextSetup(context).apply(springSecurity()).build();
	}

	/** Logged in as the given employee, with the principal the program builds. */
	protected RequestPostProcessor as(String username) {
		// Loads the real UserDetails, so the authorities match a real login.
		return user(userDetailsService.loadUserByUsername(username));
	}

	/** Deletes the stored entity through Hibernate, in a transaction of its own. */
	protected void deleteThroughHibernate(Class<?> type, Serializable id) {
		SessionFactory sessionFactory = context.getBean(SessionFactory.class);
		// getCurrentSession needs the transaction that the template opens, and the delete commits
		// when the lambda returns. session.get gives null for an absent id, and deleting null
		// throws, so the entity must exist.
		new TransactionTemplate(context.getBean(PlatformTransactionManager.class)).executeWithoutResult(status -> {
			Session session = sessionFactory.getCurrentSession();
			session.delete(session.get(type, id));
		});
	}

	/** Whether the entity is stored. */
	protected boolean stored(Class<?> type, Serializable id) {
		// A separate session, closed by try-with-resources, so it sees only committed rows.
		try (Session session = context.getBean(SessionFactory.class).openSession()) {
			return session.get(type, id) != null;
		}
	}

	/** The mails received so far for the address. */
	protected MimeMessage[] mailsTo(String address) throws Exception {
		// Checks only the first recipient of each message, by substring; a message whose
		// recipients cannot be read counts as no match.
		return java.util.Arrays.stream(greenMail.getReceivedMessages())
				.filter(m -> { try { return m.getAllRecipients()[0].toString().contains(address); } catch (Exception e) { return false; } })
				.toArray(MimeMessage[]::new);
	}
}
