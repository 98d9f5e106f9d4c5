/*
 * Registers Spring Security's filter chain in front of every servlet request.
 */
package com.syderel.crm.config;

import org.springframework.security.web.context.AbstractSecurityWebApplicationInitializer;

public class SecurityInitializer extends AbstractSecurityWebApplicationInitializer {
}
