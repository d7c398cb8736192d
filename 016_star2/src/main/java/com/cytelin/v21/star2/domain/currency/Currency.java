/*
 * Domain currency: the persistence currency class exposed under the domain interface.
 */
package com.cytelin.v21.star2.domain.currency;

import com.cytelin.v21.star2.persistence.currency.CurrencyDTO;

public class Currency extends CurrencyDTO implements ICurrency{

	
}
