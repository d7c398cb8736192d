package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * A convenient static call for IPromotionRulesService.
 * Helps reduce the amount of code per client IPromotionRulesService call.
 */
public class PromotionRulesServiceHome {

	/**
	 * Obtain a new instance of {@link IPromotionRulesService}.
	 * 
	 * @return The instance.
	 * @throws BOException
	 * 		If the {@code BOException} occurs while creating the instance.
	 * @throws RemoteException
	 * 		If an remote exception occurs.
	 */
    public static IPromotionRulesService create() throws BOException, RemoteException {
    	// The result of this no-argument call is not used.
    	DomainFactory.getInstance();
        // This returns whatever the factory maps to the interface. The cast throws
        // ClassCastException if that object does not implement it.
        return (IPromotionRulesService) DomainFactory.getInstance(IPromotionRulesService.class);
    }
    
}
