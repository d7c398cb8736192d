package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * @class PromotionSetServiceHome
 */
public class PromotionSetServiceHome {

	/**
	 * Create an instance of PromotionSetService
	 * <p>
	 * If the instance is to be exposed remotely, it should throw RemoteException.
	 */
	public static IPromotionSetService create() throws BOException,
			RemoteException {
		DomainFactory.getInstance();
		// The cast throws ClassCastException unless the factory's instance for this interface
		// implements IPromotionSetService.
		return (IPromotionSetService) DomainFactory.getInstance(IPromotionSetService.class);
	}

}
