package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
 * Current Price Data Access Interface.
 *
 * 
 */
public interface ICurrentPriceDAO extends IDbDAO {
}
