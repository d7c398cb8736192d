package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.persistence.repository.ISafeMonetaryRepositoryDTO;

/**
 * Represents a Safe MonetaryRepository
 *
 */
public interface ISafeMonetaryRepository extends IMonetaryRepository, ISafeMonetaryRepositoryDTO 
{
	/**
	 * The shown implementation casts its org unit to IStore, so a non-null org unit that is not a
	 * store fails here.
	 */
	IStore getStore();
}
