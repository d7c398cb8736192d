/*
 * Contract for searching currencies and fetching one currency by primary key.
 */
package com.cytelin.v21.star2.domain.currency;

import java.util.Collection;

public interface ICurrencyManager {
	
	public Collection fetchCurrencies(int searchType, String search);
	public ICurrency getCurrencyByPk(String pk);
}
