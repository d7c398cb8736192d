/*
 * Static factory that hands callers an ICustomerAccount by constructing a new CustomerAccount on
 * each create call.
 */
package com.cytelin.v21.star.domain.customeraccount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CustomerAccountHome 
{
	/**
	 * Creates an object that implements ICustomerAccount 
	 */
	public static ICustomerAccount create() throws BOException, RemoteException 
	{
		return new CustomerAccount();
	}
}
