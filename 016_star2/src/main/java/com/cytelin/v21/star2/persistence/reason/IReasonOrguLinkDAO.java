/*
 * Finds the organisational-unit links of a reason, saves one link for a reason, and deletes a
 * single link.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.Collection;

public interface IReasonOrguLinkDAO {
	
	Collection<IReasonOrguLinkPI> findByReason(IReasonPI reason);

	void save(IReasonPI reason, IReasonOrguLinkPI orgUnit) throws PersistenceException;
	
	void delete(IReasonOrguLinkPI reasonOrguLink) throws PersistenceException;
}
