/*
 * Extends the tax data with a rate, an amount and a rule name, which Tax derives.
 */
package com.cytelin.v21.star2.domain.taxgroup;

import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;

import java.math.BigDecimal;

public interface ITax extends ITaxDTO
{

	BigDecimal getTaxRate();

	BigDecimal getAmount();

	String getRuleName();
}
