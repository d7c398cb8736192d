/*
 * Declares the read and write contract for cash-office settings that CashOfficeParametersDTO
 * fulfils, on top of the base persistence-entity type. The coded values are set as Integer but
 * read as int, so an implementation has to turn an unset value into some int;
 * CashOfficeParametersDTO uses -1. Amounts and limits are BigDecimal and the options are boolean,
 * and the flag getters use both get- and is- prefixes.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

public interface ICashOfficeParametersDTO extends IPersistenceEntity {

	/**
	 * The return type is int while the setter takes an Integer, so a null passed in can never come
	 * back out as null.
	 */
	public int getStatusConstant();

	public void setStatusConstant(final Integer statusConstant);

	public BigDecimal getDefaultFloat();

	public void setDefaultFloat(final BigDecimal defaultFloat);

	public BigDecimal getDefaultPickup();

	public void setDefaultPickup(final BigDecimal defaultPickup);

	public BigDecimal getTillTolerance();

	public void setTillTolerance(final BigDecimal tillTolerance);

	public boolean getOperatorAccountable();

	public void setOperatorAccountable(final boolean operatorAccountable);

	public boolean getIncludeFloatInReconciliation();

	public void setIncludeFloatInReconciliation(
			final boolean includeFloatInReconciliation);

	public boolean getReconcileSafeIfActiveSessions();

	public void setReconcileSafeIfActiveSessions(
			final boolean reconcileSafeIfActiveSessions);

	/**
	 * Deprecated here and in the implementation, while the matching setter is not, so writes still
	 * compile without a warning.
	 */
	@Deprecated
	public boolean getReconcileBlind();

	public void setReconcileBlind(final boolean reconcileBlind);

	public BigDecimal getSessionMaxDaysOpen();

	public void setSessionMaxDaysOpen(final BigDecimal sessionMaxDaysOpen);

	public DateOnly getTradeDate();

	public void setTradeDate(final DateOnly tradeDate);

	public BigDecimal getDrawerLimit();

	public void setDrawerLimit(final BigDecimal drawerLimit);

	public boolean getUseDefaultBankingValues();

	public void setUseDefaultBankingValues(final boolean useDefaultBankingValues);

	public int getFloatEntryConstant();

	public void setFloatEntryConstant(final Integer floatEntryConstant);

	public int getSessionCreationConstant();

	public void setSessionCreationConstant(final Integer sessionCreationConstant);

	public BigDecimal getSafeTolerance();

	public void setSafeTolerance(final BigDecimal safeTolerance);

	public int getCashCycleConstant();

	public void setCashCycleConstant(final Integer cashCycleConstant);

	public boolean getDoAutoReconcile();

	public void setDoAutoReconcile(final boolean doAutoReconcile);

	public BigDecimal getFloatLimit();

	public void setFloatLimit(final BigDecimal floatLimit);

	/**
	 * The flags from here on use the is- prefix, and the implementation must keep these exact
	 * names.
	 */
	public boolean isShowDenominations();

	public void setShowDenominations(boolean showDenominations);

	public boolean isSpotCheckBlindCount();

	public void setSpotCheckBlindCount(boolean spotCheckBlindCount);

	public int getPickupEventTypeConstant();

	public void setPickupEventTypeConstant(
			final Integer pickupEventTypeConstant);

	public int getPickupTypeConstant();

	public void setPickupTypeConstant(final Integer pickupTypeConstant);

	public boolean isReconcileWithPendingPickups();

	public void setReconcileWithPendingPickups(
			final boolean reconcileWithPendingPickups);

	public boolean isReconcileSafeWithPendingPickups();

	public void setReconcileSafeWithPendingPickups(
			final boolean reconcileSafeWithPendingPickups);

	public boolean isEndWithPendingPickups();

	/**
	 * The only parameter not named after its field; an implementation may name it differently.
	 */
	public void setEndWithPendingPickups(boolean value);

}
