/*
 * Combines the cash-office accessors with persistence info; CashOfficeParametersDTO implements it.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ICashOfficeParametersPI extends IPersistenceInfo,
		ICashOfficeParametersDTO {

}
