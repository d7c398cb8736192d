/*
 * Currency entity contract that adds an HTML-safe symbol to the currency DTO.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.persistence.currency.ICurrencyDTO;

public interface ICurrencyBE extends ICurrencyDTO {

	public String getHTMLSafeSymbol();


}
