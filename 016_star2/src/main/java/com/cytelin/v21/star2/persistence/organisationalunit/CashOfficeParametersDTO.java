/*
 * Holds one row of cash-office settings for the OUTLET table as a plain bean: money amounts and
 * limits are BigDecimal, yes/no options are primitive booleans, coded values are nullable
 * Integers, and there is also a trade date and a legal tender key. Callers fill the object through
 * the setters and read it back through the getters, and no field is checked against any other. The
 * Integer-coded getters turn an unset value into -1. The BigDecimal, DateOnly and PrimaryKey
 * getters can return null. Every boolean flag starts as false until it is set.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Gets its persistence-entity behaviour from PersistenceEntity and its public contract from
 * ICashOfficeParametersPI, so callers can hold it by either type.
 */
public class CashOfficeParametersDTO extends PersistenceEntity
		implements ICashOfficeParametersPI {

	/**
	 * getTableName reports this as the table these fields belong to.
	 */
	private static final String TABLE_NAME = "OUTLET";

	/**
	 * Kept as a wrapper so it can hold null: the setter accepts null, and the getter reads null
	 * back as -1.
	 */
	private Integer statusConstant;
	private BigDecimal defaultFloat;
	private BigDecimal tillTolerance;
	/**
	 * This and the other primitive flags default to false, so an option that was never set reads
	 * as off.
	 */
	private boolean operatorAccountable;
	private boolean includeFloatInReconciliation;
	private boolean reconcileSafeIfActiveSessions;
	private boolean reconcileBlind;
	private BigDecimal sessionMaxDaysOpen;
	private DateOnly tradeDate;
	private BigDecimal drawerLimit;
	private boolean useDefaultBankingValues;
	private Integer floatEntryConstant;
	private Integer sessionCreationConstant;
	private BigDecimal safeTolerance;
	private Integer cashCycleConstant;
	private boolean doAutoReconcile;
	private BigDecimal floatLimit;
	/**
	 * The only key-typed field here; it stays null until setLegalTenderID is called.
	 */
	private PrimaryKey legalTenderID;
	private boolean showDenominations;
	private boolean spotCheckBlindCount;
	private BigDecimal defaultPickup;
	private Integer pickupEventTypeConstant;
	private Integer pickupTypeConstant;
	private boolean reconcileWithPendingPickups;
	private boolean reconcileSafeWithPendingPickups;
	private boolean endWithPendingPickups;

	/**
	 * Each call builds a new, empty map, so no columns are ever listed, and changes the caller
	 * makes to the returned map are lost.
	 */
	@Override
	public HashMap getChangeXMLColumns() {
		return new HashMap();
	}
	
	public String getTableName() {
		return TABLE_NAME;
	}

	public PrimaryKey getLegalTenderID() {
		return legalTenderID;
	}

	public void setLegalTenderID(final PrimaryKey legalTenderID) {
		this.legalTenderID = legalTenderID;
	}

	public BigDecimal getDefaultFloat() {
		return defaultFloat;
	}

	public void setDefaultFloat(final BigDecimal defaultFloat) {
		this.defaultFloat = defaultFloat;
	}

	public BigDecimal getTillTolerance() {
		return tillTolerance;
	}

	public void setTillTolerance(final BigDecimal tillTolerance) {
		this.tillTolerance = tillTolerance;
	}

	public boolean getOperatorAccountable() {
		return operatorAccountable;
	}

	public void setOperatorAccountable(final boolean operatorAccountable) {
		this.operatorAccountable = operatorAccountable;
	}

	public boolean getIncludeFloatInReconciliation() {
		return includeFloatInReconciliation;
	}

	public void setIncludeFloatInReconciliation(
			final boolean includeFloatInReconciliation) {
		this.includeFloatInReconciliation = includeFloatInReconciliation;
	}

	public boolean getReconcileSafeIfActiveSessions() {
		return reconcileSafeIfActiveSessions;
	}

	public void setReconcileSafeIfActiveSessions(
			final boolean reconcileSafeIfActiveSessions) {
		this.reconcileSafeIfActiveSessions = reconcileSafeIfActiveSessions;
	}

	/**
	 * Only the getter carries the deprecation. The field and the setter still work, so a stored
	 * value can be read back, but the compiler warns at every call site.
	 */
	@Deprecated
	public boolean getReconcileBlind() {
		return reconcileBlind;
	}

	public void setReconcileBlind(final boolean reconcileBlind) {
		this.reconcileBlind = reconcileBlind;
	}

	public BigDecimal getSessionMaxDaysOpen() {
		return sessionMaxDaysOpen;
	}

	public void setSessionMaxDaysOpen(final BigDecimal sessionMaxDaysOpen) {
		this.sessionMaxDaysOpen = sessionMaxDaysOpen;
	}

	public DateOnly getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(final DateOnly tradeDate) {
		this.tradeDate = tradeDate;
	}

	public BigDecimal getDrawerLimit() {
		return drawerLimit;
	}

	public void setDrawerLimit(final BigDecimal drawerLimit) {
		this.drawerLimit = drawerLimit;
	}

	public boolean getUseDefaultBankingValues() {
		return useDefaultBankingValues;
	}

	public void setUseDefaultBankingValues(
			final boolean useDefaultBankingValues) {
		this.useDefaultBankingValues = useDefaultBankingValues;
	}

	/**
	 * Unboxes the stored Integer, or returns -1 when it is null. For example, after
	 * setFloatEntryConstant(null) this returns -1, and after setFloatEntryConstant(3) it returns
	 * 3. A value stored as -1 reads exactly like an unset one.
	 */
	public int getFloatEntryConstant() {

		if (floatEntryConstant == null) {

			return -1;
		}
		return floatEntryConstant.intValue();
	}

	public void setFloatEntryConstant(final Integer floatEntryConstant) {
		this.floatEntryConstant = floatEntryConstant;
	}

	/**
	 * Maps null to -1 in the same way as getFloatEntryConstant.
	 */
	public int getSessionCreationConstant() {

		if (sessionCreationConstant == null) {

			return -1;
		}
		return sessionCreationConstant.intValue();
	}

	public void setSessionCreationConstant(final Integer sessionCreationConstant) {
		this.sessionCreationConstant = sessionCreationConstant;
	}

	public BigDecimal getSafeTolerance() {
		return safeTolerance;
	}

	public void setSafeTolerance(final BigDecimal safeTolerance) {
		this.safeTolerance = safeTolerance;
	}

	/**
	 * Maps null to -1 in the same way as the other coded getters.
	 */
	public int getCashCycleConstant() {

		if (cashCycleConstant == null) {

			return -1;
		}
		return cashCycleConstant.intValue();
	}

	public void setCashCycleConstant(final Integer cashCycleConstant) {
		this.cashCycleConstant = cashCycleConstant;
	}

	public boolean getDoAutoReconcile() {
		return doAutoReconcile;
	}

	public void setDoAutoReconcile(final boolean doAutoReconcile) {
		this.doAutoReconcile = doAutoReconcile;
	}

	public BigDecimal getFloatLimit() {
		return floatLimit;
	}

	/**
	 * Maps null to -1. A status of -1 therefore means either not set or stored as -1.
	 */
	public int getStatusConstant() {

		if (statusConstant == null) {

			return -1;
		}
		return statusConstant.intValue();
	}

	public void setFloatLimit(final BigDecimal floatLimit) {
		this.floatLimit = floatLimit;
	}

	public void setStatusConstant(final Integer statusConstant) {
		this.statusConstant = statusConstant;
	}

	/**
	 * The flags from here on use the is- prefix rather than get-, and the interface declares them
	 * with the same names.
	 */
	public boolean isShowDenominations() {
		return showDenominations;
	}

	public void setShowDenominations(final boolean showDenominations) {
		this.showDenominations = showDenominations;
	}

	public boolean isSpotCheckBlindCount() {
		return spotCheckBlindCount;
	}

	public void setSpotCheckBlindCount(final boolean spotCheckBlindCount) {
		this.spotCheckBlindCount = spotCheckBlindCount;
	}

	public BigDecimal getDefaultPickup() {
		return defaultPickup;
	}

	public void setDefaultPickup(final BigDecimal defaultPickup) {
		this.defaultPickup = defaultPickup;
	}

	/**
	 * Maps null to -1 in the same way as getFloatEntryConstant.
	 */
	public int getPickupEventTypeConstant() {

		if (pickupEventTypeConstant == null) {

			return -1;
		}
		return pickupEventTypeConstant.intValue();
	}

	public void setPickupEventTypeConstant(final Integer pickupEventTypeConstant) {
		this.pickupEventTypeConstant = pickupEventTypeConstant;
	}

	/**
	 * Maps null to -1, so a missing pickup type is never reported as null.
	 */
	public int getPickupTypeConstant() {

		if (pickupTypeConstant == null) {

			return -1;
		}
		return pickupTypeConstant.intValue();
	}

	public void setPickupTypeConstant(final Integer pickupTypeConstant) {
		this.pickupTypeConstant = pickupTypeConstant;
	}

	public boolean isReconcileWithPendingPickups() {
		return reconcileWithPendingPickups;
	}

	public void setReconcileWithPendingPickups(
			final boolean reconcileWithPendingPickups) {
		this.reconcileWithPendingPickups = reconcileWithPendingPickups;
	}

	public boolean isReconcileSafeWithPendingPickups() {
		return reconcileSafeWithPendingPickups;
	}

	public void setReconcileSafeWithPendingPickups(
			final boolean reconcileSafeWithPendingPickups) {
		this.reconcileSafeWithPendingPickups = reconcileSafeWithPendingPickups;
	}

	public boolean isEndWithPendingPickups() {
		return endWithPendingPickups;
	}

	public void setEndWithPendingPickups(boolean endWithPendingPickups) {
		this.endWithPendingPickups = endWithPendingPickups;
	}

}
