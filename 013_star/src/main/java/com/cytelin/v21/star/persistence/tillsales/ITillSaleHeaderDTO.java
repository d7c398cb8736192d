/*
 * Declares the accessors of one till sale header record. It covers identifying codes, the
 * transaction number and state, references to an original and a voided transaction, monetary
 * totals, timestamps, loyalty points and several keys. It has no behaviour of its own:
 * implementations hold the values, and ITillSaleTenderDAO.getDetails takes a whole header as its
 * lookup argument. The companyCode, storeCode, tillName and transactionNumber properties appear
 * again in ITillSaleTenderDTO and TillCustomerAddressDetailDTO. Every property is a getX and setX
 * pair, and the booleans also use getX rather than isX.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.util.Date;

public interface ITillSaleHeaderDTO {

     /**
      * The getter and setter differ in type: getStore returns IOrganisationalUnitBE while setStore
      * accepts IPersistenceOrgUnit. How the two relate is therefore up to the implementation, and
      * a value read here cannot be assumed to go straight back into setStore.
      */
     IOrganisationalUnitBE getStore ();
     void setStore (IPersistenceOrgUnit store);

     public String getCompanyCode();
     public void setCompanyCode( String companyCode);
     public String getStoreCode();
     public void setStoreCode( String storeCode);
     public String getTillName();
     public void setTillName( String tillName);
     /**
      * Transaction numbers, state and similar counters are BigDecimal, so they can be null. Two
      * values that are numerically equal but have different scales, such as 5 and 5.0, are not
      * equal under BigDecimal.equals.
      */
     public BigDecimal getTransactionNumber();
     public void setTransactionNumber( BigDecimal transactionNumber);
     public BigDecimal getState();
     public void setState( BigDecimal  state);
     public String getOriginalOrguCode();
     public void setOriginalOrguCode( String originalOrguCode);
     public String getOriginalTillShortDesc();
     public void setOriginalTillShortDesc( String  originalTillShortDesc);
     public BigDecimal getOriginalTransactionNo();
     public void setOriginalTransactionNo( BigDecimal originalTransactionNo);
     public String getSalePersonCode();
     public void setSalePersonCode( String salePersonCode);
     /**
      * tradingDate and expiryDate are the only DateOnly properties; every other date-like
      * property, including totalTime, is a java.util.Date.
      */
     public DateOnly getTradingDate();
     public void setTradingDate( DateOnly tradingDate);
     /**
      * transactionType, pickupNr and the boolean flags are primitives, so unlike the BigDecimal
      * and String properties they have no null state, and "not set" cannot be told apart from 0 or
      * false.
      */
     public int getTransactionType();
     public void setTransactionType( int transactionType);
     public String getOperatorCode();
     public void setOperatorCode( String operatorCode);
     public boolean getTrainingMode();
     public void setTrainingMode( boolean trainingMode);
     public boolean getVoided();
     public void setVoided( boolean voided);
     /**
      * Five properties hold PrimaryKey values rather than text codes: rstyKey, resnKey,
      * receiptKey, idProcessingKey and publishKey.
      */
     public PrimaryKey getRstyKey();
     public void setRstyKey( PrimaryKey rstyKey);
     public PrimaryKey getResnKey();
     public void setResnKey( PrimaryKey resnKey);
     /**
      * The value properties from valueGross through valRounding, plus valueTaxable and valueTax,
      * are independent BigDecimal amounts. The interface enforces no relation between them, so any
      * totals rule lives in the code that sets them.
      */
     public BigDecimal getValueGross();
     public void setValueGross( BigDecimal valueGross);
     public BigDecimal getValueNett();
     public void setValueNett( BigDecimal valueNett);
     public BigDecimal getValueDiscountable();
     public void setValueDiscountable( BigDecimal valueDiscountable);
     public BigDecimal getValueDue();
     public void setValueDue( BigDecimal valueDue);
     public BigDecimal getValueChange();
     public void setValueChange( BigDecimal valueChange);
     public BigDecimal getValRounding();
     public void setValRounding( BigDecimal valRounding);
     public Date getStartDate();
     public void setStartDate( Date startDate);
     public Date getFinishDate();
     public void setFinishDate( Date finishDate);
     public BigDecimal getValueTaxable();
     public void setValueTaxable( BigDecimal valueTaxable);
     public BigDecimal getValueTax();
     public void setValueTax( BigDecimal valueTax);
     public PrimaryKey getReceiptKey();
     public void setReceiptKey( PrimaryKey receiptKey);
     public String getCustomerCode();

     public void setCustomerCode( String customerCode);
     public BigDecimal getVoidTransactionNo();
     public void setVoidTransactionNo( BigDecimal voidTransactionNo);
     public boolean getTaxExempt();
     public void setTaxExempt( boolean taxExempt);
     public String getTaxExemptionCertificate();
     public void setTaxExemptionCertificate( String taxExemptionCertificate);
     public String getCardNumber();
     public void setCardNumber( String cardNumber);
     public Date getTotalTime();
     public void setTotalTime( Date totalTime);
     public String getCustDesig();
     public void setCustDesig( String custDesig);
     public String getLogonString();
     public void setLogonString( String logonString);
     public Date getOrigDate();
     public void setOrigDate( Date origDate);
     public String getExternalRef();
     public void setExternalRef( String externalRef);
     public String getSupervisorCode();
     public void setSupervisorCode( String supervisorCode);
     public PrimaryKey getIdProcessingKey();
     public void setIdProcessingKey( PrimaryKey idProcessingKey);
     public String getSourceSystem();
     public void setSourceSystem( String sourceSystem);
     public String getSealNumber();
     public void setSealNumber( String sealNumber);
     public Date getSuperDate();
     public void setSuperDate( Date superDate);
     public BigDecimal getTillStatus();
     public void setTillStatus( BigDecimal tillStatus);
     public PrimaryKey getPublishKey();
     public void setPublishKey( PrimaryKey publishKey);
     /**
      * earnPoints, promotionPoints and bonusPoints are separate BigDecimal counters; nothing here
      * sums them or ties them to loyaltyValue.
      */
     public BigDecimal getEarnPoints();
     public void setEarnPoints( BigDecimal earnPoints);
     public BigDecimal getPromotionPoints();
     public void setPromotionPoints( BigDecimal promotionPoints);
     public BigDecimal getBonusPoints();
     public void setBonusPoints( BigDecimal bonusPoints);
     public boolean getDeferSdis();
     public void setDeferSdis( boolean deferSdis);
     public DateOnly getExpiryDate();
     public void setExpiryDate( DateOnly expiryDate);
     public BigDecimal getCardCheckOk();
     public void setCardCheckOk( BigDecimal cardCheckOk);

     public String getDescription();
     public void setDescription( String description);
     public int getPickupNr();
     public void setPickupNr( int pickupNr);
     /**
      * The chg-prefixed codes for company, store, department and employee are a second set of
      * organisation codes, held apart from companyCode and storeCode.
      */
     public String getChgCmpyCode();
     public void setChgCmpyCode( String chgCmpyCode);
     public String getChgStorCode();
     public void setChgStorCode( String chgStorCode);
     public String getChgDeptCode();
     public void setChgDeptCode( String chgDeptCode);
     public String getChgEmpCode();
     public void setChgEmpCode( String chgEmpCode);
     public String getTxnrecallRef();
     public void setTxnrecallRef( String txnrecallRef);
     public String getCodeOriginal();
     public void setCodeOriginal( String codeOriginal);

     public String getExternalAcc();
     public void setExternalAcc( String externalAcc);
     public BigDecimal getLoyaltyValue();
     public void setLoyaltyValue( BigDecimal loyaltyValue);
     public BigDecimal getLoyaltyCardConstant();
     public void setLoyaltyCardConstant( BigDecimal loyaltyCardConstant);
     public boolean getBusinessTxn();
     public void setBusinessTxn( boolean businessTxn );
     public BigDecimal getConstProcess();
     public void setConstProcess( BigDecimal constProcess);
     public BigDecimal getGuestCount();
     public void setGuestCount( BigDecimal guestCount);
     public String getDestinationCode();
     public void setDestinationCode( String destinationCode);
     public BigDecimal getExtRefVer();
     public void setExtRefVer( BigDecimal extRefVer);
     public String getLoyaltyCardNumber();
     public void setLoyaltyCardNumber( String loyaltyCardNumber);
     public String getServiceSKUCode();
     public void setServiceSKUCode( String serviceSKUCode);
}
