package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * A convenient static call for IPromotionHistoryService.
 * Helps reduce the amount of code per client IPromotionHistoryService call.
 */
public class PromotionHistoryServiceHome {

	/**
	 * Obtain a new instance of {@link IPromotionHistoryService}.
	 * 
	 * @return The instance.
	 * @throws BOException
	 * 		If the {@code BOException} occurs while creating the instance.
	 * @throws RemoteException
	 * 		If an remote exception occurs.
	 */
    public static IPromotionHistoryService create() throws BOException, RemoteException {
    	// The result of this no-argument call is not used.
    	DomainFactory.getInstance();
        // This returns whatever the factory maps to the interface. The cast throws
        // ClassCastException if that object does not implement it.
        return (IPromotionHistoryService) DomainFactory.getInstance(IPromotionHistoryService.class);
    }
    
}
