/*
 * Empty interface with no members, implemented by GetStateInfoInterfaceImpl.
 */
package com.syderel.crm.service;

public interface IGetStateInterface {
}
