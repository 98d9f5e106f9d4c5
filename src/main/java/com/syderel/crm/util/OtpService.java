/*
 * An empty Spring service bean: it is registered in the context but has no members.
 */
package com.syderel.crm.util;

import org.springframework.stereotype.Service;

@Service
public class OtpService {
}
