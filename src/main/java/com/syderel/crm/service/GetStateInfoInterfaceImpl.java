/*
 * Empty transactional Spring service bean that implements the member-less IGetStateInterface.
 */
package com.syderel.crm.service;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GetStateInfoInterfaceImpl implements IGetStateInterface
{}
