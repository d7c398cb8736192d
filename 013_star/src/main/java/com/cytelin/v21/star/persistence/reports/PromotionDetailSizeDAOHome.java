package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the implementation class registered for IPromotionDetailSizeDAO.
 */
public class PromotionDetailSizeDAOHome
{

/**
 * Returns the implementation class for the DAO.
 *
 * @return (Class) The implementation class, or
 *               null if not extended.
 *
 * @see com.cytelin.v21.star.framework.persistence.DomainFactory
 */

public static Class getImplementation()

{
	return DAOHome.getInstance().getImplementation(
			IPromotionDetailSizeDAO.class);
}

/**
 * Sets the implementation class for this object.
 *
 * @param p_classExt
 *            (Class) The implementation class.
 *
 * Note: This must refer to an implementation of the standard class.
 *
 * @see com.cytelin.v21.star.framework.persistence.DomainFactory
 */

public static void setImplementation(Class p_classExt)
{
	// The class must implement IPromotionDetailSizeDAO; create casts the instance built from it to
	// that interface.
	DAOHome.getInstance().setImplementation(
			IPromotionDetailSizeDAO.class, p_classExt);
}

/**
 * Create a Data Access Object through the DomainFactory.
 *
 * @return the Data Access Object.
 *
 * @exception PersistenceConfigException
 *                if anything goes wrong.
 *
 * @see com.cytelin.v21.star.framework.persistence.DomainFactory
 */

public static IPromotionDetailSizeDAO create()
		throws PersistenceConfigException
{
	// The DAO is obtained from DomainFactory rather than constructed directly. A registered class
	// that does not implement the interface fails this cast with ClassCastException.
	IPromotionDetailSizeDAO dao = (IPromotionDetailSizeDAO) DomainFactory
			.getInstance().getInstance(IPromotionDetailSizeDAO.class);
	return dao;
}
}
