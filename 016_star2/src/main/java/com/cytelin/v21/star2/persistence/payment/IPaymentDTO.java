/*
 * Declares the payment properties a payment persistence entity exposes, each as a getter and
 * setter pair: card and account details, card application data, authorisation results, terminal
 * data and timing. The interface has no behaviour of its own. It only fixes the names and types
 * that implementations must offer. IPaymentPI extends it, so adding or changing a pair here
 * obliges every implementation of either interface to follow.
 */
package com.cytelin.v21.star2.persistence.payment;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * Extending IPersistenceEntity means a payment DTO can be passed anywhere the persistence layer
 * takes a generic entity.
 */
public interface IPaymentDTO extends IPersistenceEntity{

	public String getAccountHolderName();
	
	public void setAccountHolderName(String accountHolderName);
	
	public String getAccountNumber();
	
	public void setAccountNumber(String accountNumber);
	
	/**
	 * Numeric properties such as this one use Integer rather than int, so each can be null.
	 * Unboxing an unset value into an int throws NullPointerException, so callers doing arithmetic
	 * must check for null first.
	 */
	public Integer getAgDrtn();
	
	public void setAgDrtn(Integer agDrtn);
	
	/**
	 * The card application date and expiry are held as Strings. The Date-typed getCardExpiryDate
	 * and getCardStartDate below are separate properties, and nothing in this interface keeps the
	 * two forms in step.
	 */
	public String getAppCardDate();
	
	public void setAppCardDate(String appCardDate);
	
	public String getAppCardExpiry();
	
	public void setAppCardExpiry(String appCardExpiry);
	
	public String getAppCryptogram();
	
	public void setAppCryptogram(String appCryptogram);
	
	public Integer getAppCryptogramType();
	
	public void setAppCryptogramType(Integer appCryptogramType);
	
	public String getAppInterProfile();
	
	public void setAppInterProfile(String appInterProfile);
	
	public Integer getAppPanSeq();
	
	public void setAppPanSeq(Integer appPanSeq);
	
	public Integer getAppsVersion();
	
	public void setAppsVersion(Integer appsVersion);
	
	public Integer getAppTransactionCount();
	
	public void setAppTransactionCount(Integer appTransactionCount);
	
	public String getAppUsageCtrl();

	public void setAppUsageCtrl(String appUsageCtrl);
	
	public Integer getAuthOnline();
	
	/**
	 * The setter's parameter is named authOnlineOffLine, but the property pair is AuthOnline.
	 * Bean-style tools go by the method names, not the parameter name.
	 */
	public void setAuthOnline(Integer authOnlineOffLine);
		
	public String getAuthorisationCode();
	
	public void setAuthorisationCode(String authorisationCode);
	
	public String getAuthResponseCode();
	
	public void setAuthResponseCode(String authResponseCode);
	
	public String getBankSortCode();
	
	public void setBankSortCode(String bankSortCode);
	
	public String getCardAppNo();
	
	public void setCardAppNo(String cardAppNo);
	
	/**
	 * A java.util.Date holds a full instant, date and time together, even where only the calendar
	 * date matters.
	 */
	public Date getCardExpiryDate();
	
	public void setCardExpiryDate(Date cardExpiryDate);
	
	public Integer getCardIssueNumber();
	
	public void setCardIssueNumber(Integer cardIssueNumber);
	
	public String getCardNumber();
	
	public void setCardNumber(String cardNumber);
	
	public Integer getCardSourceNumber();
	
	public void setCardSourceNumber(Integer cardSourceNumber);
	
	public Date getCardStartDate();
	
	public void setCardStartDate(Date cardStartDate);
	
	public String getCardTrackData();

	public void setCardTrackData(String cardTrackData);
	
	public Integer getCreditFee();
	
	public void setCreditFee(Integer creditFee);
	
	public String getCreditRef();
	
	public void setCreditRef(String creditRef);
	
	public String getCryptoInfoData();
	
	public void setCryptoInfoData(String cryptoInfoData);
	
	public String getCustRef();
	
	public void setCustRef(String custRef);
	
	public Integer getCustVerify();
	
	public void setCustVerify(Integer custVerify);
	
	public String getCvmResult();

	public void setCvmResult(String cvmResult);
	
	public Integer getEftSequenceNumber();
	
	public void setEftSequenceNumber(Integer eftSequenceNumber);
	
	public String getEmpNumber();
	
	public void setEmpNumber(String empNumber);
	
	public String getGiftVocherNumber();
	
	public void setGiftVocherNumber(String giftVocherNumber);
	
	public Integer getGiftVocherTenderNumber();
	
	public void setGiftVocherTenderNumber(Integer giftVocherTenderNumber);
	
	public Integer getGuaranteeCardLimitValue();

	public void setGuaranteeCardLimitValue(Integer guaranteeCardLimitValue);
	
	public String getIssuerCode();
	
	public void setIssuerCode(String issuerCode);
	
	public Integer getMediaTender();
	
	public void setMediaTender(Integer mediaTender);
	
	public String getMerchantId();
	
	public void setMerchantId(String merchantId);
	
	
	public Integer getOlaTransId();
	
	public void setOlaTransId(Integer olaTransId);
	
	public Integer getOleMethodes();

	public void setOleMethodes(Integer oleMethodes);
	
	public Integer getOwnerType();
	
	public void setOwnerType(Integer ownerType);
	
	/**
	 * Payment date and payment time are two independent Date properties. Setting one does not set
	 * the other, so a reader must not assume both are filled or agree.
	 */
	public Date getPaymentDate();
	
	public void setPaymentDate(Date paymentDate);
	
	public Integer getSeqNumber();
	
	public void setSeqNumber(Integer seqNumber);
	
	public Date getPaymentTime();
	
	public void setPaymentTime(Date paymentTime);
	
	public String getVoidCode();
	
	public void setVoidCode(String voidCode);
	
	public Integer getTypeConstant();
	
	public void setTypeConstant(Integer typeConstant);
	
	public String getTerminalId();
	
	public void setTerminalId(String terminalId);
	
	public Date getTermTxnDate();
	
	public void setTermTxnDate(Date termTxnDate);
	
	/**
	 * Currency and country codes are plain Strings, and the interface imposes no format or length.
	 * Any check on their content has to happen in callers or implementations.
	 */
	public String getTransCurrencyCode();
	public void setTransCurrencyCode(String transCurrencyCode);
	
	public String getTerminalCountryCode();
	public void setTerminalCountryCode(String terminalCountryCode);
	
	public Integer getUnpredictedNo();

	public void setUnpredictedNo(Integer unpredictedNo);

	public String getTermVerificyResult();

	public void setTermVerificyResult(String termVerificyResult);
	
	public String getTransStatusInfo();
	public void setTransStatusInfo(String transStatusInfo);
	
	
	public String getTerminalType();
	public void setTerminalType(String terminalType);
	
	public String getTerminalCapable();
	public void setTerminalCapable(String terminalCapable);
	
	public String getPosEntryMode();
	public void setPosEntryMode(String posEntryMode);
	
	public String getTrack2SubData();
	public void setTrack2SubData(String track2SubData);
	
	public String getSrcSys();

	public void setSrcSys(String srcSys);
}
