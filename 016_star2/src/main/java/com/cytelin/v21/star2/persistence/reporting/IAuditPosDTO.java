/*
 * Declares a flat audit-pos record as getter/setter pairs on top of IPersistenceEntity, covering
 * transaction header, line, item, reason, tender, card and weighing-check values. Every property
 * is typed as String, including amounts, quantities, dates and flags, so any parsing, comparison
 * or arithmetic falls to the caller. IAuditPosPI joins this contract with IPersistenceInfo. No
 * method here has a body, so all behaviour lives in implementors.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IAuditPosDTO
        extends IPersistenceEntity {

    /**
     * Header properties identify the transaction. transactionDate is text, so sorting it as a
     * String matches date order only if every implementor stores one fixed-width format.
     */
    String getTransactionDate();

    void setTransactionDate(String transactionDate);

    String getCompanyCode();

    void setCompanyCode(String companyCode);

    String getStoreCode();

    void setStoreCode(String storeCode);

    String getRepository();

    void setRepository(String repository);

    String getTransactionNumber();

    void setTransactionNumber(String transactionNumber);

    /**
     * lineNumber and parentLineNumber are both Strings, so linking a line to its parent means
     * matching the text exactly; for example "02" and "2" would not match.
     */
    String getLineDate();

    void setLineDate(String lineDate);

    String getLineType();

    void setLineType(String lineType);

    String getLineNumber();

    void setLineNumber(String lineNumber);

    String getParentLineNumber();

    void setParentLineNumber(String parentLineNumber);

    String getType();

    void setType(String type);

    String getTypeDesc();

    void setTypeDesc(String typeDesc);

    String getOperator();

    void setOperator(String operator);

    /**
     * cardMaskingRequired, voided and trainingMode are String flags rather than booleans. This
     * interface fixes no encoding for true or false, so callers must agree on the values with
     * whoever fills them.
     */
    String getCardMaskingRequired();

    void setCardMaskingRequired(String cardMaskingRequired);

    String getLogonString();

    void setLogonString(String logonString);

    String getVoided();

    void setVoided(String voided);

    String getState();

    void setState(String state);

    String getTrainingMode();

    void setTrainingMode(String trainingMode);

    String getStartDate();

    void setStartDate(String startDate);

    String getFinishDate();

    void setFinishDate(String finishDate);

    /**
     * value and valueTax arrive as text, so summing them needs parsing, and a null or empty string
     * has to be handled before conversion.
     */
    String getValue();

    void setValue(String value);

    String getValueTax();

    void setValueTax(String valueTax);

    String getSupervisor();

    void setSupervisor(String supervisor);

    /**
     * The orig* properties hold a second company, store, till and transaction number, kept apart
     * from the current header values above.
     */
    String getOrigCompanyCode();

    void setOrigCompanyCode(String origCompanyCode);

    String getOrigStoreCode();

    void setOrigStoreCode(String origStoreCode);

    String getOrigTill();

    void setOrigTill(String origTill);

    String getOrigTransactionNumber();

    void setOrigTransactionNumber(String origTransactionNumber);

    /**
     * The bean property derived from this accessor pair is transationProcess, spelled as here, so
     * renaming the accessors changes the property name that any name-based mapping sees.
     */
    String getTransationProcess();

    void setTransationProcess(String transationProcess);

    String getExternalAccount();

    void setExternalAccount(String externalAccount);

    String getExternalReference();

    void setExternalReference(String externalReference);

    String getStatus();

    void setStatus(String status);

    String getDepartment();

    void setDepartment(String department);

    String getDepartmentName();

    void setDepartmentName(String departmentName);

    String getSku();

    void setSku(String sku);

    String getPlu();

    void setPlu(String plu);

    String getSkuDescription();

    void setSkuDescription(String skuDescription);

    /**
     * qtySold and the three price properties are Strings like the rest, so a quantity of 1.5 or a
     * price of 2.40 stays as entered text until parsed.
     */
    String getQtySold();

    void setQtySold(String qtySold);

    String getUnitOfMeasure();

    void setUnitOfMeasure(String unitOfMeasure);

    String getSystemPrice();

    void setSystemPrice(String systemPrice);

    String getDiscountPrice();

    void setDiscountPrice(String discountPrice);

    String getPriceSold();

    void setPriceSold(String priceSold);

    String getResellable();

    void setResellable(String resellable);

    String getRefundLine();

    void setRefundLine(String refundLine);

    String getSelfScanConst();

    void setSelfScanConst(String selfScanConst);

    String getScanned();

    void setScanned(String scanned);

    String getMeasure();

    void setMeasure(String measure);

    String getExtstGrp();

    void setExtstGrp(String extstGrp);

    String getExtstKnum();

    void setExtstKnum(String extstKnum);

    String getOrigBarcode();

    void setOrigBarcode(String origBarcode);

    String getOverriden();

    void setOverriden(String overriden);

    String getVoidingLine();

    void setVoidingLine(String voidingLine);

    String getUnknownItem();

    void setUnknownItem(String unknownItem);

    /**
     * Reason data appears twice, as reasonType and reasonCode here and as reasonTypeId and
     * reasonId further down, and the two sets are separate, independent properties.
     */
    String getReasonType();

    void setReasonType(String reasonType);

    String getReasonCode();

    void setReasonCode(String reasonCode);

    String getReasonDescription();

    void setReasonDescription(String reasonDescription);

    String getDeptSale();

    void setDeptSale(String deptSale);

    String getInfoConst();

    void setInfoConst(String infoConst);

    String getInfoValue();

    void setInfoValue(String infoValue);

    String getInfoAddValue();

    void setInfoAddValue(String infoAddValue);

    String getMediaTypeId();

    void setMediaTypeId(String mediaTypeId);

    String getMediaTypeName();

    void setMediaTypeName(String mediaTypeName);

    String getMediaTypeConstant();

    void setMediaTypeConstant(String mediaTypeConstant);

    /**
     * Payment and media type values are each kept as an id, a name and one further text value. All
     * are independent Strings with no cross-check between them.
     */
    String getPaymentId();

    void setPaymentId(String paymentId);

    String getPaymentName();

    void setPaymentName(String paymentName);

    String getPaymentBsMediaNumber();

    void setPaymentBsMediaNumber(String paymentBsMediaNumber);

    String getReasonTypeId();

    void setReasonTypeId(String reasonTypeId);

    String getReasonId();

    void setReasonId(String reasonId);

    String getSerialNumber();

    void setSerialNumber(String serialNumber);

    String getAmountForeign();

    void setAmountForeign(String amountForeign);

    String getSource();

    void setSource(String source);

    /**
     * Card properties store pan and its dates as plain Strings, and nothing in this contract masks
     * or validates them.
     */
    String getPan();

    void setPan(String pan);

    String getCardStartDate();

    void setCardStartDate(String cardStartDate);

    String getCardExpiryDate();

    void setCardExpiryDate(String cardExpiryDate);

    String getIssueNumber();

    void setIssueNumber(String issueNumber);

    String getMerchantId();

    void setMerchantId(String merchantId);

    String getAuthOnline();

    void setAuthOnline(String authOnline);

    String getAuthCode();

    void setAuthCode(String authCode);

    String getTerminalId();

    void setTerminalId(String terminalId);

    String getEftSeq();

    void setEftSeq(String eftSeq);

    String getAppCrypt();

    void setAppCrypt(String appCrypt);

    String getCardAppNo();

    void setCardAppNo(String cardAppNo);

    String getAppPanSeq();

    void setAppPanSeq(String appPanSeq);

    String getCardAppExp();

    void setCardAppExp(String cardAppExp);

    String getCardAppEff();

    void setCardAppEff(String cardAppEff);

    String getCustVerify();

    void setCustVerify(String custVerify);

    String getOlaMethod();

    void setOlaMethod(String olaMethod);

    String getVoidCode();

    void setVoidCode(String voidCode);

    String getSdiscatCode();

    void setSdiscatCode(String sdiscatCode);

    String getRate();

    void setRate(String rate);

    String getPromCode();

    void setPromCode(String promCode);

    String getPromDescription();

    void setPromDescription(String promDescription);

    /**
     * The sych* group carries entered and measured weight, two checksums, a tolerance and a passed
     * flag as text, so any comparison between them needs parsing first.
     */
    String getSychEnteredWeight();

    void setSychEnteredWeight(String sychEnteredWeight);

    String getSychMeasuredWeight();

    void setSychMeasuredWeight(String sychMeasuredWeight);

    String getSychCheckSumCalculated();

    void setSychCheckSumCalculated(String sychCheckSumCalculated);

    String getSychCheckSumStored();

    void setSychCheckSumStored(String sychCheckSumStored);

    String getSychTolerance();

    void setSychTolerance(String sychTolerance);

    String getSychPassed();

    void setSychPassed(String sychPassed);

    /**
     * Because the getter returns String, the bean property name is isExcluded, not excluded as it
     * would be for a boolean is-getter.
     */
    String getIsExcluded();

    void setIsExcluded(String isExcluded);

    String getTotalIncludingCashback();

    void setTotalIncludingCashback(String totalIncludingCashback);

}
