/*
 * Holds one fuel line of a delivery note on top of the general advice note line: tank reference,
 * tank location, unit cost, advised volume, total line cost and a read-only flag. Cost and total
 * are read back rounded half-up to 6 and 2 places, and null when null was stored.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.location.ILocation;

import java.math.BigDecimal;

public class FuelNoteLineDisplayer extends AdviceNoteLineDisplayer {
	private String tankRef;
	private BigDecimal costPerUnit;
	private BigDecimal advisedVolume;
	private BigDecimal totalLineCost;
	private ILocation location; //fuel line displayers belong to a tank which is a location
	private boolean readOnly;

	public ILocation getLocation() {
		return location;
	}
	public void setLocation(ILocation location) {
		this.location = location;
	}
	/**
	 * All three amounts start as one 0.00 value, so an untouched line reads as zero, not null.
	 */
	public FuelNoteLineDisplayer() {
		BigDecimal zero = new BigDecimal("0.00");
		totalLineCost = zero;
		advisedVolume = zero;
		costPerUnit = zero;
	}
	public BigDecimal getAdvisedVolume() {
		return advisedVolume;
	}
	public void setAdvisedVolume(BigDecimal advisedVolume) {
		this.advisedVolume = advisedVolume;
	}
	public BigDecimal getCostPerUnit() {
		if(costPerUnit != null){
			// Rounded on every read, for example 1.2345675 gives 1.234568.
			return costPerUnit.setScale(6, BigDecimal.ROUND_HALF_UP);
		}
		
		return null;
	}
	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}
	public String getTankRef() {
		return tankRef;
	}
	public void setTankRef(String tankRef) {
		this.tankRef = tankRef;
	}
	public BigDecimal getTotalLineCost() {
		if(totalLineCost != null){
			// Rounded on every read, for example 12.345 gives 12.35.
			return totalLineCost.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		
		return null;
	}
	public void setTotalLineCost(BigDecimal totalLineCost) {
		this.totalLineCost = totalLineCost;
	}
	public boolean isReadOnly() {
		return readOnly;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
