package com.syderel.crm.config;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

import com.syderel.crm.entity.EmployeePermission;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.IEmployeePermissionService;
import com.syderel.crm.service.IMasterEmployeeService;

@Configuration
@EnableWebSecurity
public class SecurityConfig {

	@Autowired
	private IMasterEmployeeService masterEmployeeService;

	@Autowired
	private IEmployeePermissionService employeePermissionService;

	@Bean
	public BCryptPasswordEncoder passwordEncoder() {
		return new BCryptPasswordEncoder();
	}

	/** The logged-in employee: MasterEmployee by username, with the role of its EmployeePermission. */
	@Bean
	public UserDetailsService userDetailsService() {
		return username -> {
			MasterEmployee emp = masterEmployeeService.getMasterEmployee(username);
			if (emp == null) {
				throw new UsernameNotFoundException(username);
			}
			EmployeePermission permission = employeePermissionService.getEmployeePermission(emp.getEmpId());
			// The role name becomes the authority string exactly as stored, with no prefix added.
			// An employee with no permission row still logs in, but with no authorities.
			return new LoginUserDetails(emp, permission == null ? Collections.emptyList()
					: Collections.singletonList(new SimpleGrantedAuthority(permission.getRole().getRoleName())));
		};
	}

	@Bean
	public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
		// This chain checks only that a user is authenticated; no rule here inspects authorities.
		// Login posts to /authenticate, success always redirects to /home even when a saved
		// request exists, and failure or logout return to /login with a flag parameter.
		http.csrf().disable()
			.authorizeRequests()
				.antMatchers("/", "/login", "/access_denied", "/user/**", "/resources/**").permitAll()
				.anyRequest().authenticated()
			.and().formLogin().loginPage("/login").loginProcessingUrl("/authenticate")
				.defaultSuccessUrl("/home", true).failureUrl("/login?error")
			.and().logout().logoutSuccessUrl("/login?logout")
			.and().exceptionHandling().accessDeniedPage("/access_denied");
		return http.build();
	}
}
