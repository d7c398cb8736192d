package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * A convenient static call for IPromotionMemberService.
 * Helps reduce the amount of code per client IPromotionMemberService call.
 */
public class PromotionMemberServiceHome {

	/**
	 * Obtain a new instance of {@link IPromotionMemberService}.
	 * 
	 * @return The instance.
	 * @throws BOException
	 * 		If the {@code BOException} occurs while creating the instance.
	 * @throws RemoteException
	 * 		If an remote exception occurs.
	 */
    public static IPromotionMemberService create() throws BOException, RemoteException {
    	// The result of this no-argument call is not used.
    	DomainFactory.getInstance();
        // This returns whatever the factory maps to the interface. The cast throws
        // ClassCastException if that object does not implement it.
        return (IPromotionMemberService) DomainFactory.getInstance(IPromotionMemberService.class);
    }
    
}
