/*
 * Domain currency interface that adds nothing to the persistence currency contract.
 */
package com.cytelin.v21.star2.domain.currency;

import com.cytelin.v21.star2.persistence.currency.ICurrencyDTO;

public interface ICurrency extends ICurrencyDTO {

	
}
