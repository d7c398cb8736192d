/*
 * Average sales data with a per-day accessor taking 1 (Sunday) to 7.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IAverageSalesDTO;

import java.math.BigDecimal;

public interface IAverageSales extends IAverageSalesDTO {

	public BigDecimal getForCalendarDayOf(int calendarDayOfWeek);

}
