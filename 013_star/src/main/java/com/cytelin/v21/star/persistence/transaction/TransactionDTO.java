/*
 * Holds one transaction row as a set of properties, each kept twice: a current value and an old_
 * value beside it. Current-value setters pass the previous and the incoming value to the inherited
 * setModified and then store the new value. Old-value setters store their value without that call.
 * Identity depends on current values only: equals and hashCode walk the same current fields in the
 * same order and ignore the old_ copies and the inherited action, modified and persisted state.
 * toString prints every property as the current value followed by the old one in brackets, then
 * that inherited state.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/** 
 * This DTO is used for inserting and fetching data from the database.
 */
public class TransactionDTO extends PersistenceEntityImpl
{
	/**
	 * Stored as the compound key type, while the accessors take and return the general PrimaryKey,
	 * so both key setters narrow the argument with a cast.
	 */
	protected CompoundPrimaryKey primaryKey;
	/**
	 * Each old_ field pairs with the current field above it and is written only through its
	 * setOld... method. equals and hashCode never read the old_ fields; toString prints them in
	 * brackets after the current value.
	 */
	protected CompoundPrimaryKey old_primaryKey;

	protected String organisationalUnitCode;
	protected String old_organisationalUnitCode;

	protected String companyCode;
	protected String old_companyCode;

	protected String tillShortDescription;
	protected String old_tillShortDescription;

	/**
	 * Primitive int fields start at 0 rather than null. For that reason hashCode adds them
	 * directly, and equals compares them with != instead of the null-guarded equals used for
	 * object fields.
	 */
	protected int tillStatus;
	protected int old_tillStatus;

	/**
	 * Held as a BigDecimal, while originalTransactionNumber further down is a String, so the two
	 * cannot be compared without converting one of them.
	 */
	protected BigDecimal transactionNumber;
	protected BigDecimal old_transactionNumber;

	protected int transactionType;
	protected int old_transactionType;

	protected int transactionState;
	protected int old_transactionState;

	/**
	 * BigDecimal values compare with BigDecimal.equals, which also checks scale: a total of 5.0
	 * and one of 5.00 make two DTOs unequal even though the amounts match.
	 */
	protected BigDecimal totalValue;
	protected BigDecimal old_totalValue;

	/**
	 * startDate and finishDate use java.util.Date, which carries a time of day down to the
	 * millisecond, whereas tradingDate below uses the framework DateOnly type.
	 */
	protected Date startDate;
	protected Date old_startDate;

	protected Date finishDate;
	protected Date old_finishDate;

	protected String operatorCode;
	protected String old_operatorCode;

	protected BigDecimal publishId;
	protected BigDecimal old_publishId;

	protected String currencySymbol;
	protected String old_currencySymbol;

	protected String currencyFormat;
	protected String old_currencyFormat;

	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	protected String serviceProdSku;
	protected String old_serviceProdSku;

	protected String serviceProdDesc;
	protected String old_serviceProdDesc;

	protected String originalTransactionNumber;
	protected String old_originalTransactionNumber;

	/**
	 * For this field, equals, hashCode and toString rely on DateOnly's own equals, hashCode and
	 * toString.
	 */
	protected DateOnly tradingDate;
	protected DateOnly old_tradingDate;

	protected String originalOrguCode;
	protected String old_originalOrguCode;

	protected String originalTillDesc;
	protected String old_originalTillDesc;

	protected String originalCompanyCode;
	protected String old_originalCompanyCode;

	protected String transTypeDesc;
	protected String old_transTypeDesc;

	protected String mediaTypeDesc;
	protected String old_mediaTypeDesc;

	protected BigDecimal totalTax;
	protected BigDecimal old_totalTax;

	protected String destDesc;
	protected String old_destDesc;

	protected String chgStoreCode;
	protected String old_chgStoreCode;

	/**
	 * Last property in every method below. Adding a property means adding a field pair, four
	 * accessors, and a line each in toString, hashCode and equals. If a field goes into equals but
	 * not hashCode, equal objects can hash differently.
	 */
	protected String receiptID;
	protected String old_receiptID;

	/**
	 * Package-private, so only code in this package can create instances. Any BOException from the
	 * PersistenceEntityImpl constructor propagates to the caller. All fields start as null or 0.
	 */
	TransactionDTO() throws BOException
	{
		super();
	}

	/**
	 * Returns the stored compound key widened to PrimaryKey; null until a key has been set.
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		// setModified must receive the previous key before the field is overwritten; after the
		// assignment it would be handed the new key twice. This call runs before the cast on the
		// next line. So if the argument is a PrimaryKey that is not a CompoundPrimaryKey,
		// setModified has already been called when the cast throws ClassCastException.
		setModified(this.primaryKey, primaryKey);
		// A null argument passes the cast and clears the key.
		this.primaryKey = (CompoundPrimaryKey)primaryKey;
	}

	/**
	 * Null unless setOldPrimaryKey has been called; no method in this class copies the current key
	 * into this field.
	 */
	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	/**
	 * Records the previous key without calling setModified, unlike setPrimaryKey. It uses the same
	 * cast, so only a CompoundPrimaryKey or null is accepted.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		this.old_primaryKey = (CompoundPrimaryKey)primaryKey;
	}

	public String getOrganisationalUnitCode()
	{
		return organisationalUnitCode;
	}

	public void setOrganisationalUnitCode(String organisationalUnitCode)
	{
		// Same two-step pattern as every current-value setter below: report the previous and new
		// values to setModified, then assign. Keep that order when adding a property.
		setModified(this.organisationalUnitCode, organisationalUnitCode);
		this.organisationalUnitCode = organisationalUnitCode;
	}

	public String getOldOrganisationalUnitCode()
	{
		return old_organisationalUnitCode;
	}

	/**
	 * Old-value setters store the given value unchanged and skip setModified. The parameter is
	 * named after the current field, but the value lands in the old_ field.
	 */
	public void setOldOrganisationalUnitCode( String organisationalUnitCode)
	{
		this.old_organisationalUnitCode = organisationalUnitCode;
	}

	public String getCompanyCode()
	{
		return companyCode;
	}

	public void setCompanyCode(String companyCode)
	{
		setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
	}

	public String getOldCompanyCode()
	{
		return old_companyCode;
	}

	public void setOldCompanyCode( String companyCode)
	{
		this.old_companyCode = companyCode;
	}

	public String getTillShortDescription()
	{
		return tillShortDescription;
	}

	public void setTillShortDescription(String tillShortDescription)
	{
		setModified(this.tillShortDescription, tillShortDescription);
		this.tillShortDescription = tillShortDescription;
	}

	public String getOldTillShortDescription()
	{
		return old_tillShortDescription;
	}

	public void setOldTillShortDescription( String tillShortDescription)
	{
		this.old_tillShortDescription = tillShortDescription;
	}

	public int getTillStatus()
	{
		return tillStatus;
	}

	public void setTillStatus(int tillStatus)
	{
		// setModified is called even when the new int equals the stored one; whether that counts
		// as a change is decided there, not here.
		setModified(this.tillStatus, tillStatus);
		this.tillStatus = tillStatus;
	}

	public int getOldTillStatus()
	{
		return old_tillStatus;
	}

	public void setOldTillStatus( int tillStatus)
	{
		this.old_tillStatus = tillStatus;
	}

	public BigDecimal getTransactionNumber()
	{
		return transactionNumber;
	}

	public void setTransactionNumber(BigDecimal transactionNumber)
	{
		// The first argument is the previous BigDecimal reference, which may be null on first
		// assignment.
		setModified(this.transactionNumber, transactionNumber);
		this.transactionNumber = transactionNumber;
	}

	public BigDecimal getOldTransactionNumber()
	{
		return old_transactionNumber;
	}

	public void setOldTransactionNumber( BigDecimal transactionNumber)
	{
		this.old_transactionNumber = transactionNumber;
	}

	public int getTransactionType()
	{
		return transactionType;
	}

	public void setTransactionType(int transactionType)
	{
		setModified(this.transactionType, transactionType);
		this.transactionType = transactionType;
	}

	public int getOldTransactionType()
	{
		return old_transactionType;
	}

	public void setOldTransactionType( int transactionType)
	{
		this.old_transactionType = transactionType;
	}

	public int getTransactionState()
	{
		return transactionState;
	}

	public void setTransactionState(int transactionState)
	{
		setModified(this.transactionState, transactionState);
		this.transactionState = transactionState;
	}

	public int getOldTransactionState()
	{
		return old_transactionState;
	}

	public void setOldTransactionState( int transactionState)
	{
		this.old_transactionState = transactionState;
	}

	public BigDecimal getTotalValue()
	{
		return totalValue;
	}

	public void setTotalValue(BigDecimal totalValue)
	{
		setModified(this.totalValue, totalValue);
		this.totalValue = totalValue;
	}

	public BigDecimal getOldTotalValue()
	{
		return old_totalValue;
	}

	public void setOldTotalValue( BigDecimal totalValue)
	{
		this.old_totalValue = totalValue;
	}

	public Date getStartDate()
	{
		// Returns the stored Date reference itself; this getter makes no copy.
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		// The Date reference is stored as given, with no copy made here.
		setModified(this.startDate, startDate);
		this.startDate = startDate;
	}

	public Date getOldStartDate()
	{
		return old_startDate;
	}

	public void setOldStartDate( Date startDate)
	{
		this.old_startDate = startDate;
	}

	public Date getFinishDate()
	{
		return finishDate;
	}

	public void setFinishDate(Date finishDate)
	{
		setModified(this.finishDate, finishDate);
		this.finishDate = finishDate;
	}

	public Date getOldFinishDate()
	{
		return old_finishDate;
	}

	public void setOldFinishDate( Date finishDate)
	{
		this.old_finishDate = finishDate;
	}

	public String getOperatorCode()
	{
		return operatorCode;
	}

	public void setOperatorCode(String operatorCode)
	{
		setModified(this.operatorCode, operatorCode);
		this.operatorCode = operatorCode;
	}

	public String getOldOperatorCode()
	{
		return old_operatorCode;
	}

	public void setOldOperatorCode( String operatorCode)
	{
		this.old_operatorCode = operatorCode;
	}

	public BigDecimal getPublishId()
	{
		return publishId;
	}

	public void setPublishId(BigDecimal publishId)
	{
		setModified(this.publishId, publishId);
		this.publishId = publishId;
	}

	public BigDecimal getOldPublishId()
	{
		return old_publishId;
	}

	public void setOldPublishId( BigDecimal publishId)
	{
		this.old_publishId = publishId;
	}

	public String getCurrencySymbol()
	{
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol)
	{
		setModified(this.currencySymbol, currencySymbol);
		this.currencySymbol = currencySymbol;
	}

	public String getOldCurrencySymbol()
	{
		return old_currencySymbol;
	}

	public void setOldCurrencySymbol( String currencySymbol)
	{
		this.old_currencySymbol = currencySymbol;
	}

	public String getCurrencyFormat()
	{
		return currencyFormat;
	}

	public void setCurrencyFormat(String currencyFormat)
	{
		setModified(this.currencyFormat, currencyFormat);
		this.currencyFormat = currencyFormat;
	}

	public String getOldCurrencyFormat()
	{
		return old_currencyFormat;
	}

	public void setOldCurrencyFormat( String currencyFormat)
	{
		this.old_currencyFormat = currencyFormat;
	}

	public BigDecimal getLCount()
	{
		return lCount;
	}

	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}

	public void setOldLCount( BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	public String getServiceProdSku()
	{
		return serviceProdSku;
	}

	public void setServiceProdSku(String serviceProdSku)
	{
		setModified(this.serviceProdSku, serviceProdSku);
		this.serviceProdSku = serviceProdSku;
	}

	public String getOldServiceProdSku()
	{
		return old_serviceProdSku;
	}

	public void setOldServiceProdSku( String serviceProdSku)
	{
		this.old_serviceProdSku = serviceProdSku;
	}

	public String getServiceProdDesc()
	{
		return serviceProdDesc;
	}

	public void setServiceProdDesc(String serviceProdDesc)
	{
		setModified(this.serviceProdDesc, serviceProdDesc);
		this.serviceProdDesc = serviceProdDesc;
	}

	public String getOldServiceProdDesc()
	{
		return old_serviceProdDesc;
	}

	public void setOldServiceProdDesc( String serviceProdDesc)
	{
		this.old_serviceProdDesc = serviceProdDesc;
	}

	public String getOriginalTransactionNumber()
	{
		return originalTransactionNumber;
	}

	public void setOriginalTransactionNumber(String originalTransactionNumber)
	{
		setModified(this.originalTransactionNumber, originalTransactionNumber);
		this.originalTransactionNumber = originalTransactionNumber;
	}

	public String getOldOriginalTransactionNumber()
	{
		return old_originalTransactionNumber;
	}

	public void setOldOriginalTransactionNumber( String originalTransactionNumber)
	{
		this.old_originalTransactionNumber = originalTransactionNumber;
	}

	public DateOnly getTradingDate()
	{
		return tradingDate;
	}

	public void setTradingDate(DateOnly tradingDate)
	{
		setModified(this.tradingDate, tradingDate);
		this.tradingDate = tradingDate;
	}

	public DateOnly getOldTradingDate()
	{
		return old_tradingDate;
	}

	public void setOldTradingDate( DateOnly tradingDate)
	{
		this.old_tradingDate = tradingDate;
	}

	public String getOriginalOrguCode()
	{
		return originalOrguCode;
	}

	public void setOriginalOrguCode(String originalOrguCode)
	{
		setModified(this.originalOrguCode, originalOrguCode);
		this.originalOrguCode = originalOrguCode;
	}

	public String getOldOriginalOrguCode()
	{
		return old_originalOrguCode;
	}

	public void setOldOriginalOrguCode( String originalOrguCode)
	{
		this.old_originalOrguCode = originalOrguCode;
	}

	public String getOriginalTillDesc()
	{
		return originalTillDesc;
	}

	public void setOriginalTillDesc(String originalTillDesc)
	{
		setModified(this.originalTillDesc, originalTillDesc);
		this.originalTillDesc = originalTillDesc;
	}

	public String getOldOriginalTillDesc()
	{
		return old_originalTillDesc;
	}

	public void setOldOriginalTillDesc( String originalTillDesc)
	{
		this.old_originalTillDesc = originalTillDesc;
	}

	public String getOriginalCompanyCode()
	{
		return originalCompanyCode;
	}

	public void setOriginalCompanyCode(String originalCompanyCode)
	{
		setModified(this.originalCompanyCode, originalCompanyCode);
		this.originalCompanyCode = originalCompanyCode;
	}

	public String getOldOriginalCompanyCode()
	{
		return old_originalCompanyCode;
	}

	public void setOldOriginalCompanyCode( String originalCompanyCode)
	{
		this.old_originalCompanyCode = originalCompanyCode;
	}

	public String getTransTypeDesc()
	{
		return transTypeDesc;
	}

	public void setTransTypeDesc(String transTypeDesc)
	{
		setModified(this.transTypeDesc, transTypeDesc);
		this.transTypeDesc = transTypeDesc;
	}

	public String getOldTransTypeDesc()
	{
		return old_transTypeDesc;
	}

	public void setOldTransTypeDesc( String transTypeDesc)
	{
		this.old_transTypeDesc = transTypeDesc;
	}

	public String getMediaTypeDesc()
	{
		return mediaTypeDesc;
	}

	public void setMediaTypeDesc(String mediaTypeDesc)
	{
		setModified(this.mediaTypeDesc, mediaTypeDesc);
		this.mediaTypeDesc = mediaTypeDesc;
	}

	public String getOldMediaTypeDesc()
	{
		return old_mediaTypeDesc;
	}

	public void setOldMediaTypeDesc( String mediaTypeDesc)
	{
		this.old_mediaTypeDesc = mediaTypeDesc;
	}

	public BigDecimal getTotalTax()
	{
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax)
	{
		setModified(this.totalTax, totalTax);
		this.totalTax = totalTax;
	}

	public BigDecimal getOldTotalTax()
	{
		return old_totalTax;
	}

	public void setOldTotalTax( BigDecimal totalTax)
	{
		this.old_totalTax = totalTax;
	}

	public String getDestDesc()
	{
		return destDesc;
	}

	public void setDestDesc(String destDesc)
	{
		setModified(this.destDesc, destDesc);
		this.destDesc = destDesc;
	}

	public String getOldDestDesc()
	{
		return old_destDesc;
	}

	public void setOldDestDesc( String destDesc)
	{
		this.old_destDesc = destDesc;
	}

	public String getChgStoreCode()
	{
		return chgStoreCode;
	}

	public void setChgStoreCode(String chgStoreCode)
	{
		setModified(this.chgStoreCode, chgStoreCode);
		this.chgStoreCode = chgStoreCode;
	}

	public String getOldChgStoreCode()
	{
		return old_chgStoreCode;
	}

	public void setOldChgStoreCode( String chgStoreCode)
	{
		this.old_chgStoreCode = chgStoreCode;
	}

	public String getReceiptID()
	{
		return receiptID;
	}

	public void setReceiptID(String receiptID)
	{
		setModified(this.receiptID, receiptID);
		this.receiptID = receiptID;
	}

	public String getOldReceiptID()
	{
		return old_receiptID;
	}

	public void setOldReceiptID( String receiptID)
	{
		this.old_receiptID = receiptID;
	}

	/**
	 * Builds a single line listing each property as name=current (old) in field declaration order,
	 * followed by three inherited entries. StringBuffer.append writes a null reference as the text
	 * null. For example, an unset companyCode with no old value appears as companyCode=null
	 * (null).
	 */
	public String toString()
	{
		// The text starts with the class name and no separator; each following segment supplies
		// its own leading space.
		StringBuffer s = new StringBuffer("TransactionDTO");
		
		// Reads through the getters rather than the fields. A subclass that overrides a getter
		// therefore changes what is printed here, but not what equals or hashCode compare.
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" organisationalUnitCode=").append(getOrganisationalUnitCode()).append(" (").append(getOldOrganisationalUnitCode()).append(")");
		s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
		s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (").append(getOldTillShortDescription()).append(")");
		// int values are appended as decimal digits, so tillStatus 3 with an old value of 0 prints
		// tillStatus=3 (0).
		s.append(" tillStatus=").append(getTillStatus()).append(" (").append(getOldTillStatus()).append(")");
		s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
		s.append(" transactionType=").append(getTransactionType()).append(" (").append(getOldTransactionType()).append(")");
		s.append(" transactionState=").append(getTransactionState()).append(" (").append(getOldTransactionState()).append(")");
		s.append(" totalValue=").append(getTotalValue()).append(" (").append(getOldTotalValue()).append(")");
		s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
		s.append(" finishDate=").append(getFinishDate()).append(" (").append(getOldFinishDate()).append(")");
		s.append(" operatorCode=").append(getOperatorCode()).append(" (").append(getOldOperatorCode()).append(")");
		s.append(" publishId=").append(getPublishId()).append(" (").append(getOldPublishId()).append(")");
		s.append(" currencySymbol=").append(getCurrencySymbol()).append(" (").append(getOldCurrencySymbol()).append(")");
		s.append(" currencyFormat=").append(getCurrencyFormat()).append(" (").append(getOldCurrencyFormat()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" serviceProdSku=").append(getServiceProdSku()).append(" (").append(getOldServiceProdSku()).append(")");
		s.append(" serviceProdDesc=").append(getServiceProdDesc()).append(" (").append(getOldServiceProdDesc()).append(")");
		s.append(" originalTransactionNumber=").append(getOriginalTransactionNumber()).append(" (").append(getOldOriginalTransactionNumber()).append(")");
		s.append(" tradingDate=").append(getTradingDate()).append(" (").append(getOldTradingDate()).append(")");
		s.append(" originalOrguCode=").append(getOriginalOrguCode()).append(" (").append(getOldOriginalOrguCode()).append(")");
		s.append(" originalTillDesc=").append(getOriginalTillDesc()).append(" (").append(getOldOriginalTillDesc()).append(")");
		s.append(" originalCompanyCode=").append(getOriginalCompanyCode()).append(" (").append(getOldOriginalCompanyCode()).append(")");
		s.append(" transTypeDesc=").append(getTransTypeDesc()).append(" (").append(getOldTransTypeDesc()).append(")");
		s.append(" mediaTypeDesc=").append(getMediaTypeDesc()).append(" (").append(getOldMediaTypeDesc()).append(")");
		s.append(" totalTax=").append(getTotalTax()).append(" (").append(getOldTotalTax()).append(")");
		s.append(" destDesc=").append(getDestDesc()).append(" (").append(getOldDestDesc()).append(")");
		s.append(" chgStoreCode=").append(getChgStoreCode()).append(" (").append(getOldChgStoreCode()).append(")");
		s.append(" receiptID=").append(getReceiptID()).append(" (").append(getOldReceiptID()).append(")");
		// The action and the modified and persisted flags come from the inherited getAction,
		// isModified and isPersisted. They appear only in this text and play no part in equals or
		// hashCode.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Combines current values only, in the same order equals checks them, so objects that are
	 * equal under equals get the same hash. Starting from 1, each step multiplies by 29 and adds
	 * either the next field's hash (0 for null) or the int value itself. int arithmetic wraps
	 * silently on overflow.
	 */
	public int hashCode()
	{
		int result;
		result = 1;
		// Worked start: with primaryKey null, result becomes 29 * 1 + 0 = 29. A null
		// organisationalUnitCode next gives 29 * 29 + 0 = 841.
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((organisationalUnitCode != null) ? organisationalUnitCode.hashCode() : 0);
		result = 29 * result + ((companyCode != null) ? companyCode.hashCode() : 0);
		result = 29 * result + ((tillShortDescription != null) ? tillShortDescription.hashCode() : 0);
		// Continuing that trace, null companyCode and tillShortDescription give 24389 and then
		// 707281. A tillStatus of 2 then gives 29 * 707281 + 2 = 20511151.
		result = 29 * result + tillStatus;
		result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
		result = 29 * result + transactionType;
		result = 29 * result + transactionState;
		// BigDecimal.hashCode depends on scale as well as value, which keeps it in line with the
		// scale-sensitive BigDecimal.equals used in equals.
		result = 29 * result + ((totalValue != null) ? totalValue.hashCode() : 0);
		result = 29 * result + ((startDate != null) ? startDate.hashCode() : 0);
		result = 29 * result + ((finishDate != null) ? finishDate.hashCode() : 0);
		result = 29 * result + ((operatorCode != null) ? operatorCode.hashCode() : 0);
		result = 29 * result + ((publishId != null) ? publishId.hashCode() : 0);
		result = 29 * result + ((currencySymbol != null) ? currencySymbol.hashCode() : 0);
		result = 29 * result + ((currencyFormat != null) ? currencyFormat.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		result = 29 * result + ((serviceProdSku != null) ? serviceProdSku.hashCode() : 0);
		result = 29 * result + ((serviceProdDesc != null) ? serviceProdDesc.hashCode() : 0);
		result = 29 * result + ((originalTransactionNumber != null) ? originalTransactionNumber.hashCode() : 0);
		// Delegates to DateOnly.hashCode, which must agree with DateOnly.equals for this class's
		// hash to stay consistent with its equals.
		result = 29 * result + ((tradingDate != null) ? tradingDate.hashCode() : 0);
		result = 29 * result + ((originalOrguCode != null) ? originalOrguCode.hashCode() : 0);
		result = 29 * result + ((originalTillDesc != null) ? originalTillDesc.hashCode() : 0);
		result = 29 * result + ((originalCompanyCode != null) ? originalCompanyCode.hashCode() : 0);
		result = 29 * result + ((transTypeDesc != null) ? transTypeDesc.hashCode() : 0);
		result = 29 * result + ((mediaTypeDesc != null) ? mediaTypeDesc.hashCode() : 0);
		result = 29 * result + ((totalTax != null) ? totalTax.hashCode() : 0);
		result = 29 * result + ((destDesc != null) ? destDesc.hashCode() : 0);
		result = 29 * result + ((chgStoreCode != null) ? chgStoreCode.hashCode() : 0);
		// Calling any current-value setter can change the hash. A DTO should therefore not be
		// changed while it is a key in a hash-based collection.
		result = 29 * result + ((receiptID != null) ? receiptID.hashCode() : 0);
		return result;
	}

	/**
	 * Two DTOs are equal when every current value matches, with null matching only null. Old
	 * values and inherited state are not compared. Two DTOs holding the same current values but
	 * different old_ values or modified flags are therefore equal.
	 */
	public boolean equals(Object o)
	{
		// The same reference skips all field checks.
		if (this == o)
		{
			return true;
		}
		// instanceof also rejects null. It accepts any subclass of TransactionDTO, which is then
		// compared on these fields alone.
		if (!(o instanceof TransactionDTO))
		{
			return false;
		}

		// Reads the other object's fields directly rather than through its getters, which Java
		// allows within the same class.
		final TransactionDTO transactionDTO = (TransactionDTO)o;

		// Null-safe check used for every object field: if this side is null, the other side must
		// be null too; otherwise this side's equals decides. For the key, the result therefore
		// follows CompoundPrimaryKey.equals.
		if (primaryKey != null ? !primaryKey.equals(transactionDTO.primaryKey) : transactionDTO.primaryKey != null)
		{
			return false;
		}
		if (organisationalUnitCode != null ? !organisationalUnitCode.equals(transactionDTO.organisationalUnitCode) : transactionDTO.organisationalUnitCode != null)
		{
			return false;
		}
		if (companyCode != null ? !companyCode.equals(transactionDTO.companyCode) : transactionDTO.companyCode != null)
		{
			return false;
		}
		if (tillShortDescription != null ? !tillShortDescription.equals(transactionDTO.tillShortDescription) : transactionDTO.tillShortDescription != null)
		{
			return false;
		}
		// int fields compare by value directly, with no null case.
		if (tillStatus != transactionDTO.tillStatus)
		{
			return false;
		}
		if (transactionNumber != null ? !transactionNumber.equals(transactionDTO.transactionNumber) : transactionDTO.transactionNumber != null)
		{
			return false;
		}
		if (transactionType != transactionDTO.transactionType)
		{
			return false;
		}
		if (transactionState != transactionDTO.transactionState)
		{
			return false;
		}
		// BigDecimal.equals is scale-sensitive: a totalValue of 10.5 against 10.50 returns false
		// here, even though compareTo would report the two as equal.
		if (totalValue != null ? !totalValue.equals(transactionDTO.totalValue) : transactionDTO.totalValue != null)
		{
			return false;
		}
		// Date.equals compares millisecond timestamps, so two start dates on the same day but one
		// second apart are different.
		if (startDate != null ? !startDate.equals(transactionDTO.startDate) : transactionDTO.startDate != null)
		{
			return false;
		}
		if (finishDate != null ? !finishDate.equals(transactionDTO.finishDate) : transactionDTO.finishDate != null)
		{
			return false;
		}
		if (operatorCode != null ? !operatorCode.equals(transactionDTO.operatorCode) : transactionDTO.operatorCode != null)
		{
			return false;
		}
		if (publishId != null ? !publishId.equals(transactionDTO.publishId) : transactionDTO.publishId != null)
		{
			return false;
		}
		if (currencySymbol != null ? !currencySymbol.equals(transactionDTO.currencySymbol) : transactionDTO.currencySymbol != null)
		{
			return false;
		}
		if (currencyFormat != null ? !currencyFormat.equals(transactionDTO.currencyFormat) : transactionDTO.currencyFormat != null)
		{
			return false;
		}
		if (lCount != null ? !lCount.equals(transactionDTO.lCount) : transactionDTO.lCount != null)
		{
			return false;
		}
		if (serviceProdSku != null ? !serviceProdSku.equals(transactionDTO.serviceProdSku) : transactionDTO.serviceProdSku != null)
		{
			return false;
		}
		if (serviceProdDesc != null ? !serviceProdDesc.equals(transactionDTO.serviceProdDesc) : transactionDTO.serviceProdDesc != null)
		{
			return false;
		}
		if (originalTransactionNumber != null ? !originalTransactionNumber.equals(transactionDTO.originalTransactionNumber) : transactionDTO.originalTransactionNumber != null)
		{
			return false;
		}
		// DateOnly.equals decides this field.
		if (tradingDate != null ? !tradingDate.equals(transactionDTO.tradingDate) : transactionDTO.tradingDate != null)
		{
			return false;
		}
		if (originalOrguCode != null ? !originalOrguCode.equals(transactionDTO.originalOrguCode) : transactionDTO.originalOrguCode != null)
		{
			return false;
		}
		if (originalTillDesc != null ? !originalTillDesc.equals(transactionDTO.originalTillDesc) : transactionDTO.originalTillDesc != null)
		{
			return false;
		}
		if (originalCompanyCode != null ? !originalCompanyCode.equals(transactionDTO.originalCompanyCode) : transactionDTO.originalCompanyCode != null)
		{
			return false;
		}
		if (transTypeDesc != null ? !transTypeDesc.equals(transactionDTO.transTypeDesc) : transactionDTO.transTypeDesc != null)
		{
			return false;
		}
		if (mediaTypeDesc != null ? !mediaTypeDesc.equals(transactionDTO.mediaTypeDesc) : transactionDTO.mediaTypeDesc != null)
		{
			return false;
		}
		if (totalTax != null ? !totalTax.equals(transactionDTO.totalTax) : transactionDTO.totalTax != null)
		{
			return false;
		}
		if (destDesc != null ? !destDesc.equals(transactionDTO.destDesc) : transactionDTO.destDesc != null)
		{
			return false;
		}
		if (chgStoreCode != null ? !chgStoreCode.equals(transactionDTO.chgStoreCode) : transactionDTO.chgStoreCode != null)
		{
			return false;
		}
		if (receiptID != null ? !receiptID.equals(transactionDTO.receiptID) : transactionDTO.receiptID != null)
		{
			return false;
		}

		// Reached only when none of the checks above found a difference.
		return true;
	}

}
