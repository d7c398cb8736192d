package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
 * The DAO interface for discount persistence.
 */
public interface IDiscountDAO extends IDbDAO
{
	
}
