/*
 * Domain currency rate: the persistence rate class under the domain interface.
 */
package com.cytelin.v21.star2.domain.currencyrate;

import com.cytelin.v21.star2.persistence.currencyrate.CurrencyRateDTO;

public class CurrencyRateBO extends CurrencyRateDTO implements
		ICurrencyRateBO {

}
