/*
 * Holds one row of average sales figures: an average for each weekday, a weekly average quantity
 * and a week number. getTableName ties the entity to the DW_SBO_AVG_SALES table. AverageSalesDbDao
 * returns instances through IAverageSalesPI, the type this class implements. Every field starts
 * null and changes only through its setter, so a caller reading a day that was never set gets null
 * rather than zero.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

public class AverageSalesDTO extends PersistenceEntity implements IAverageSalesPI {
   
	/**
	 * Fixed name returned for every instance; no field affects it, so any change here must match
	 * the real table name.
	 */
	@Override
	public String getTableName() {
	   return "DW_SBO_AVG_SALES";
	}
	
	/**
	 * One average per weekday, Monday through Sunday. The class does no totalling or scaling, so
	 * averageWeekQty is stored as given and is not derived from these seven.
	 */
	private BigDecimal averageSalesForMonday;
	private BigDecimal averageSalesForTuesday;
	private BigDecimal averageSalesForWednesday;
	private BigDecimal averageSalesForThursday;
	private BigDecimal averageSalesForFriday;
	private BigDecimal averageSalesForSaturday;
	private BigDecimal averageSalesForSunday;   
	private BigDecimal averageWeekQty;   
	/**
	 * Kept as text, not a number, so any formatting or leading zeros pass through unchanged, and
	 * comparisons on it are textual: "10" sorts before "9".
	 */
	private String weekNumber;
	
	public BigDecimal getAverageSalesForMonday() {
		return averageSalesForMonday;
	}
	public void setAverageSalesForMonday(BigDecimal averageSalesForMonday) {
		this.averageSalesForMonday = averageSalesForMonday;
	}
	public BigDecimal getAverageSalesForTuesday() {
		return averageSalesForTuesday;
	}
	public void setAverageSalesForTuesday(BigDecimal averageSalesForTuesday) {
		this.averageSalesForTuesday = averageSalesForTuesday;
	}
	public BigDecimal getAverageSalesForWednesday() {
		return averageSalesForWednesday;
	}
	public void setAverageSalesForWednesday(BigDecimal averageSalesForWednesday) {
		this.averageSalesForWednesday = averageSalesForWednesday;
	}
	public BigDecimal getAverageSalesForThursday() {
		return averageSalesForThursday;
	}
	public void setAverageSalesForThursday(BigDecimal averageSalesForThursday) {
		this.averageSalesForThursday = averageSalesForThursday;
	}
	public BigDecimal getAverageSalesForFriday() {
		return averageSalesForFriday;
	}
	public void setAverageSalesForFriday(BigDecimal averageSalesForFriday) {
		this.averageSalesForFriday = averageSalesForFriday;
	}
	public BigDecimal getAverageSalesForSaturday() {
		return averageSalesForSaturday;
	}
	public void setAverageSalesForSaturday(BigDecimal averageSalesForSaturday) {
		this.averageSalesForSaturday = averageSalesForSaturday;
	}
	public BigDecimal getAverageSalesForSunday() {
		return averageSalesForSunday;
	}
	public void setAverageSalesForSunday(BigDecimal averageSalesForSunday) {
		this.averageSalesForSunday = averageSalesForSunday;
	}
	public BigDecimal getAverageWeekQty() {
		return averageWeekQty;
	}
	public void setAverageWeekQty(BigDecimal averageWeekQty) {
		this.averageWeekQty = averageWeekQty;
	}
	public String getWeekNumber() {
		return weekNumber;
	}
	public void setWeekNumber(String weekNumber) {
		this.weekNumber = weekNumber;
	}   
	
}//End of AverageSalesDTO
