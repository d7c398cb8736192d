/*
 * Domain currency rate interface that adds nothing to the persistence contract.
 */
package com.cytelin.v21.star2.domain.currencyrate;

import com.cytelin.v21.star2.persistence.currencyrate.ICurrencyRateDTO;

public interface ICurrencyRateBO extends ICurrencyRateDTO {

}
