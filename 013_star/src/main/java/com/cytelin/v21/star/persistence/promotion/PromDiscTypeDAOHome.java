package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This class is responsible for providing access to instances of the Data Access Objects
 * for the promotional discount type business objects. The intent is that this interface
 * could be implemented in a number of different ways.
 * 
 * @see com.cytelin.v21.star.persistence.promotion.PromDiscTypeDAO The concrete
 *      implementation of this interface
 * @see com.cytelin.v21.star.persistence.promotion.PromTargetTypeDAOHome The sister
 *      class responsible for promotional target type business objects
 */

public class PromDiscTypeDAOHome {

	/**
	 * Creation method to allow the retrieval of the concrete implementation of an
	 * IPromDiscTypeDAO, without needing to know the details of how the implementation class
	 * is constructed.
	 * 
	 * @return An IPromDiscTypeDAO implementation that this class is responsible for
	 *         constructing.
	 */
	public static IPromDiscTypeDAO create() {
		// The object registered for IPromDiscTypeDAO must implement that interface, or this cast
		// throws ClassCastException. What comes back, and whether it is shared, is up to
		// DomainFactory.
		return (IPromDiscTypeDAO) DomainFactory.getInstance().getInstance(
				IPromDiscTypeDAO.class);
	}

}
