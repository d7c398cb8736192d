/*
 * Lookup contract for currencies: by primary key given as a String or a PrimaryKey, by code, or by
 * a typed search string; the three lookups declare PersistenceException.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface ICurrencyDAO
{
	ICurrencyPI findByPrimaryKey(String primaryKey) throws PersistenceException;
    
    ICurrencyPI findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
    
    ICurrencyPI findByCode(String code) throws PersistenceException;
    
	Collection fetchCurrencies(int searchType, String search);
}
