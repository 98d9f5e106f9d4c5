package com.syderel.crm.service;

public interface ICustRegisterService {
	public void saveCustRegisterDetails(String actualFileName, String callerId, String callerMobile,
			String responderId, String remark);
}
