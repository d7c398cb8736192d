/*
 * Declares read and write access to average sales data: one BigDecimal per weekday, plus a weekly
 * average quantity and a String week number. AverageSalesDTO implements it with plain field-backed
 * accessors, and IAverageSalesPI joins it with IPersistenceInfo.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IAverageSalesDTO extends IPersistenceEntity {

	public BigDecimal getAverageSalesForMonday();

	public void setAverageSalesForMonday(BigDecimal averageSalesForMonday);

	public BigDecimal getAverageSalesForTuesday();

	public void setAverageSalesForTuesday(BigDecimal averageSalesForTuesday);

	public BigDecimal getAverageSalesForWednesday();

	public void setAverageSalesForWednesday(BigDecimal averageSalesForWednesday);

	public BigDecimal getAverageSalesForThursday();

	public void setAverageSalesForThursday(BigDecimal averageSalesForThursday);

	public BigDecimal getAverageSalesForFriday();

	public void setAverageSalesForFriday(BigDecimal averageSalesForFriday);

	public BigDecimal getAverageSalesForSaturday();

	public void setAverageSalesForSaturday(BigDecimal averageSalesForSaturday);

	public BigDecimal getAverageSalesForSunday();

	public void setAverageSalesForSunday(BigDecimal averageSalesForSunday);

	public BigDecimal getAverageWeekQty();

	public void setAverageWeekQty(BigDecimal averageWeekQty);

	/**
	 * A String, unlike the BigDecimal figures above, so sorting or comparing week numbers works on
	 * text, not numeric order.
	 */
	public String getWeekNumber();

	public void setWeekNumber(String weekNumber);

}
