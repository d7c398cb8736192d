package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible for providing access to instances of the Data Access objects
 * for <code>PromotionCampaign</code> business objects. The intent is that this interface could
 * be implemented in a number of different ways.
 */
public class PromotionCampaignDAOHome {

	/**
	 * @return Returns the current implementation class.
	 */
	public static Class getImplementation() {
		// Reports the class registered in DAOHome for IPromotionCampaignDAO.
		return DAOHome.getInstance().getImplementation(IPromotionCampaignDAO.class);
	}

	/**
	 * Sets the implementation class, given a class that implements IPromotionCampaignDAO.
	 * 
	 * @param imp
	 *            Implementation class
	 */
	public static void setImplementation(Class imp) {
		// The class given here is not checked against IPromotionCampaignDAO.
		DAOHome.getInstance().setImplementation(IPromotionCampaignDAO.class, imp);
	}

	/**
	 * Factory method to return a new IPromotionCampaignDAO implementation via DomainFactory.
	 * 
	 * @return IPromotionCampaignDAO Managed object.
	 * @throws PersistenceConfigException
	 */
	public static IPromotionCampaignDAO create() throws PersistenceConfigException {
		// The object comes from DomainFactory, not straight from the DAOHome entry above. It must
		// implement IPromotionCampaignDAO or the cast throws ClassCastException.
		return (IPromotionCampaignDAO) DomainFactory.getInstance().getInstance(
				IPromotionCampaignDAO.class);
	}

}
