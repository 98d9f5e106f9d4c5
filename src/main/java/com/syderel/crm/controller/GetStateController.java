/*
 * Declares a REST controller that receives an IGetStateInterface service but maps no request
 * handlers.
 */
package com.syderel.crm.controller;

import com.syderel.crm.service.IGetStateInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GetStateController {

	
	 @Autowired
	private IGetStateInterface getStateservice;
	
}
