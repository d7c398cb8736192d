package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Customer order lookup and save. Each call runs in its own transaction.
 */
public interface ICustomerOrderManager  { 
	
    
    /**
     * Get ICustomerOrder bean by its order number
     * @param orderNumber of type {@link String}
     * @return ICustomerOrder
     * @throws BOException
     */
    public ICustomerOrder getByOrderNumber(String orderNumber) throws BOException,RemoteException ;
    
    
	/**
	 * Save a CustomerOrder
	 * @param customerOrder
	 * @throws BOException
	 */
	public void save(ICustomerOrder customerOrder) throws BOException,RemoteException;
	
	
}
