/*
 * Declares the outlet DAO type, adding nothing to the generic IDbDAO contract.
 */
package com.cytelin.v21.star.persistence.outlet;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface IOutletDAO extends IDbDAO {
}
