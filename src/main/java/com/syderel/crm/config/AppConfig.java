package com.syderel.crm.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.orm.hibernate5.support.OpenSessionInViewInterceptor;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import com.syderel.crm.util.Constants;

@Configuration
@EnableWebMvc
@EnableTransactionManagement
@ComponentScan("com.syderel.crm")
public class AppConfig implements WebMvcConfigurer {

	/**
	 * Holds the SessionFactory that sessionFactory() produces, since Spring unwraps the
	 * LocalSessionFactoryBean; addInterceptors hands it to the open-session interceptor.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Bean
	public DataSource dataSource() throws Exception {
		MariaDbPoolDataSource dataSource = new MariaDbPoolDataSource(Constants.get("db.url"));
		dataSource.setUser(Constants.get("db.user"));
		dataSource.setPassword(Constants.get("db.password"));
		return dataSource;
	}

	@Bean
	public LocalSessionFactoryBean sessionFactory(DataSource dataSource) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		sessionFactory.setPackagesToScan("com.syderel.crm.entity");
		Properties props = new Properties();
		props.put("hibernate.dialect", "org.hibernate.dialect.MariaDB103Dialect");
		// With update, Hibernate adds missing tables and columns for the entities under
		// com.syderel.crm.entity at startup and drops nothing, so changing an entity field alters
		// the live schema.
		props.put("hibernate.hbm2ddl.auto", "update");
		props.put("hibernate.cache.use_second_level_cache", "false");
		props.put("hibernate.cache.use_query_cache", "false");
		sessionFactory.setHibernateProperties(props);
		return sessionFactory;
	}

	/** Runs crm.sql once the mapped tables are there: the unmapped tables and the first rows. */
	@Bean
	public DataSourceInitializer databaseInitializer(DataSource dataSource, SessionFactory sessionFactory) {
		DataSourceInitializer initializer = new DataSourceInitializer();
		initializer.setDataSource(dataSource);
		initializer.setDatabasePopulator(new ResourceDatabasePopulator(new ClassPathResource("crm.sql")));
		return initializer;
	}

	@Bean
	public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
		return new HibernateTransactionManager(sessionFactory);
	}

	@Bean
	public StandardServletMultipartResolver multipartResolver() {
		return new StandardServletMultipartResolver();
	}

	@Bean
	public JavaMailSenderImpl mailSender() {
		JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
		mailSender.setHost(Constants.get("mail.smtp.host"));
		// Integer.parseInt throws NumberFormatException, which fails context startup, if the
		// mail.smtp.port value is not a plain integer.
		mailSender.setPort(Integer.parseInt(Constants.get("mail.smtp.port")));
		return mailSender;
	}

	@Override
	public void configureViewResolvers(ViewResolverRegistry registry) {
		registry.jsp("/WEB-INF/views/", ".jsp");
	}

	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		registry.addResourceHandler("/resources/**").addResourceLocations("/resources/");
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// Binds one Hibernate session to each web request until the view is rendered, so lazy
		// associations on entities can still load inside JSPs.
		OpenSessionInViewInterceptor openSessionInView = new OpenSessionInViewInterceptor();
		openSessionInView.setSessionFactory(sessionFactory);
		registry.addWebRequestInterceptor(openSessionInView);
	}
}
