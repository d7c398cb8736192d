/*
 * Serves currency searches and primary-key lookups by delegating to an injected data access
 * object, which must be set before either call.
 */
package com.cytelin.v21.star2.domain.currency;

import com.cytelin.v21.star2.persistence.currency.ICurrencyDAO;

import java.util.Collection;

public class CurrencyManager implements ICurrencyManager {

	/**
	 * Null until setCurrencyDAO runs, so both lookups throw NullPointerException until then.
	 */
	private ICurrencyDAO currencyDAO;
	
	public Collection fetchCurrencies(int searchType, String search) {
		return currencyDAO.fetchCurrencies(searchType, search);
	}

	
	public ICurrency getCurrencyByPk(String pk){
		
		// A null result passes through the cast as null, but a non-currency object throws
		// ClassCastException.
		return (ICurrency) currencyDAO.findByPrimaryKey(pk);
	}
	
	
	/**
	 * @return the currencyDAO
	 */
	public ICurrencyDAO getCurrencyDAO() {
		return currencyDAO;
	}

	/**
	 * @param currencyDAO The currencyDAO to set.
	 */
	public void setCurrencyDAO(ICurrencyDAO currencyDAO) {
		this.currencyDAO = currencyDAO;
	}

	
}
