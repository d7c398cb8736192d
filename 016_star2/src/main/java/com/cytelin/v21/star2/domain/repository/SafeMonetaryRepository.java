/*
 * A safe repository that reports its org unit as its store and is also typed as
 * ISafeMonetaryRepositoryPI for fetchSafeSubSections.
 */
package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.persistence.repository.ISafeMonetaryRepositoryPI;

public class SafeMonetaryRepository extends MonetaryRepository implements ISafeMonetaryRepository, ISafeMonetaryRepositoryPI 
{	
	public IStore getStore()
    {
    	return (IStore) getOrgUnit();
    }
}
