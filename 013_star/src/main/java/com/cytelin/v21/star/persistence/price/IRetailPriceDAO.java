package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
 * Retail Price.
 *
 * 
 */
public interface IRetailPriceDAO extends IDbDAO {

}
