package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Order line operations. Each call runs in its own transaction.
 */
public interface ICustomerOrderLineManager { 
	
    
    /**
     * Get ICustomerOrderLine bean by its primary key
     * @param primarykey of type {@link String}
     * @return ICustomerOrderLine
     * @throws BOException
     */
    public ICustomerOrderLine getByPrimarykey(String primarykey) throws BOException,RemoteException ;
    
    
	/**
	 * Save Collection of CustomerOrderLine
	 * @param customerOrderLines
	 * @param store
	 * @throws BOException
	 */
	public void save(Collection customerOrderLines, IOrganisationalUnitBE store) throws BOException,RemoteException;
	
	/**
     * Get the ICustomerOrderLine beans of an order with the given parent
     * @param orderId
     * @param parentId
     * @return Collection
     * @throws BOException
     */
    public Collection getByOrderIdAndParentId(PrimaryKey orderId,PrimaryKey parentId) throws BOException,RemoteException ;
	
}
