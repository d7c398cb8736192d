/*
 * Marker DAO type that adds no members beyond those inherited from IDbDAO.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface IAllowablePricesDAO extends IDbDAO {
}
