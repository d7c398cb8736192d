/*
 * Holds one flat audit row for the AUDIT_POS table, with every column kept as a String, whether it
 * looks like a date, amount, count or flag. The class does no parsing, validation or derivation:
 * each setter passes the field's old value and the new one to the inherited setModified, then
 * stores the new value, and each getter returns the stored reference. No field is computed from
 * another, so related columns must be set one by one and can disagree. All fields start as null.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of AuditPos, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AuditPosDTO extends PersistenceEntity implements IAuditPosPI
{
    // A date kept as text; the class applies no format, so any string, null included, is stored.
    private String transactionDate;
    // Set independently of storeCode; nothing here checks that the pair belongs together.
    private String companyCode;
    private String storeCode;
    private String repository;
    // A number kept as text, so comparing two values with compareTo is textual: "10" sorts before
    // "9".
    private String transactionNumber;
    // Kept as text, separately from transactionDate; setting one never updates the other.
    private String lineDate;
    private String lineType;
    // lineNumber and parentLineNumber are both text; the class does not check that the parent
    // number names another line.
    private String lineNumber;
    private String parentLineNumber;
    // type and typeDesc are set separately; changing type leaves typeDesc as it was.
    private String type;
    private String typeDesc;
    private String operator;
    // Stored as text, not boolean, so callers decide how to read it; setPan does not consult it.
    private String cardMaskingRequired;
    private String logonString;
    // Text rather than boolean; the class accepts any value and gives it no meaning.
    private String voided;
    private String state;
    private String trainingMode;
    // startDate and finishDate are plain text; comparing them as strings matches time order only
    // when both use the same fixed-width layout with the largest unit first.
    private String startDate;
    private String finishDate;
    // Amounts are kept as text, so any arithmetic needs parsing first: new BigDecimal("12.50")
    // gives 12.50, and a non-numeric string throws NumberFormatException at that point, not here.
    private String value;
    private String valueTax;
    private String supervisor;
    // The orig fields are set on their own; no setter copies companyCode, storeCode or
    // transactionNumber into them.
    private String origCompanyCode;
    private String origStoreCode;
    private String origTill;
    private String origTransactionNumber;
    private String transationProcess;
    // externalAccount and externalReference are independent text values; either can be null while
    // the other is set.
    private String externalAccount;
    private String externalReference;
    private String status;
    // department and departmentName are not linked; setting department leaves departmentName
    // unchanged.
    private String department;
    private String departmentName;
    // sku, plu and skuDescription are three separate columns; none is looked up or derived from
    // another.
    private String sku;
    private String plu;
    private String skuDescription;
    // A quantity kept as text; unitOfMeasure is also text, and nothing here converts between
    // units.
    private String qtySold;
    private String unitOfMeasure;
    // systemPrice, discountPrice and priceSold are stored separately; priceSold is not computed
    // from the other two, so they can disagree.
    private String systemPrice;
    private String discountPrice;
    private String priceSold;
    // Text values such as resellable, refundLine and scanned are stored verbatim; the class never
    // converts them to booleans.
    private String resellable;
    private String refundLine;
    private String selfScanConst;
    private String scanned;
    // measure, extstGrp and extstKnum are kept as given, with no format check.
    private String measure;
    private String extstGrp;
    private String extstKnum;
    // origBarcode is stored independently of sku and plu.
    private String origBarcode;
    private String overriden;
    private String voidingLine;
    private String unknownItem;
    // reasonType, reasonCode, reasonDescription, reasonTypeId and reasonId are five independent
    // columns; setting one never fills in another.
    private String reasonType;
    private String reasonCode;
    private String reasonDescription;
    private String deptSale;
    // infoConst, infoValue and infoAddValue are set one at a time and not checked against each
    // other.
    private String infoConst;
    private String infoValue;
    private String infoAddValue;
    // mediaTypeId, mediaTypeName and mediaTypeConstant are unrelated as far as this class goes;
    // each has its own setter and setModified call.
    private String mediaTypeId;
    private String mediaTypeName;
    private String mediaTypeConstant;
    // paymentId, paymentName and paymentBsMediaNumber are stored as text with no lookup.
    private String paymentId;
    private String paymentName;
    private String paymentBsMediaNumber;
    private String reasonTypeId;
    private String reasonId;
    private String serialNumber;
    // A foreign amount kept as text, with no currency field tied to it; rate below is a separate
    // string.
    private String amountForeign;
    private String source;
    // Stored exactly as passed to setPan; no masking or trimming happens in this class.
    private String pan;
    // Card dates are text and are not compared with each other or with transactionDate.
    private String cardStartDate;
    private String cardExpiryDate;
    private String issueNumber;
    // merchantId and terminalId are separate columns with no format rule here.
    private String merchantId;
    private String authOnline;
    // authCode and authOnline are set independently.
    private String authCode;
    private String terminalId;
    private String eftSeq;
    // appCrypt, cardAppNo, appPanSeq, cardAppExp and cardAppEff are stored as given; none is
    // derived from pan or the card dates.
    private String appCrypt;
    private String cardAppNo;
    private String appPanSeq;
    private String cardAppExp;
    private String cardAppEff;
    private String custVerify;
    private String olaMethod;
    // voidCode is set apart from voided and voidingLine; the class keeps no link among the three.
    private String voidCode;
    private String sdiscatCode;
    // Text like the amounts, so the same parsing rule applies before any calculation.
    private String rate;
    // promCode and promDescription are independent; neither is looked up from the other.
    private String promCode;
    private String promDescription;
    // The sych weight, checksum and tolerance columns are stored as text; nothing here compares
    // the entered and measured weights.
    private String sychEnteredWeight;
    private String sychMeasuredWeight;
    // sychCheckSumCalculated and sychCheckSumStored are separate fields; this class never compares
    // them, and sychPassed is not derived from either.
    private String sychCheckSumCalculated;
    private String sychCheckSumStored;
    private String sychTolerance;
    private String sychPassed;
    private String isExcluded;
    // A total kept as text and set on its own; it is not summed from value, valueTax or any other
    // field.
    private String totalIncludingCashback;

    public String getTransactionDate()
    {
        // Returns the stored String reference; Strings are immutable, so callers cannot change the
        // field without going through the setter.
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate)
    {
        // The old value is read before the assignment, so setModified receives both; swapping the
        // two lines would pass the new value twice.
        setModified(this.transactionDate, transactionDate);
        this.transactionDate = transactionDate;
    }

    public String getCompanyCode()
    {
        return companyCode;
    }

    public void setCompanyCode(String companyCode)
    {
        // Same pattern: setModified first, assignment second; a null argument is passed through
        // and stored.
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    public String getStoreCode()
    {
        return storeCode;
    }

    public void setStoreCode(String storeCode)
    {
        setModified(this.storeCode, storeCode);
        this.storeCode = storeCode;
    }

    public String getRepository()
    {
        return repository;
    }

    public void setRepository(String repository)
    {
        // Stored as given; the class attaches no meaning to repository.
        setModified(this.repository, repository);
        this.repository = repository;
    }

    public String getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber)
    {
        // Accepts any text; "0042" and "42" are stored as different values because nothing
        // normalises leading zeros.
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public String getLineDate()
    {
        return lineDate;
    }

    public void setLineDate(String lineDate)
    {
        setModified(this.lineDate, lineDate);
        this.lineDate = lineDate;
    }

    public String getLineType()
    {
        return lineType;
    }

    public void setLineType(String lineType)
    {
        // setModified is called even when lineType is set to its current value; this class does no
        // equality check first.
        setModified(this.lineType, lineType);
        this.lineType = lineType;
    }

    public String getLineNumber()
    {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber)
    {
        // The number stays text, so sorting lines by it needs parsing: as strings, "2" and "10"
        // sort as "10", "2".
        setModified(this.lineNumber, lineNumber);
        this.lineNumber = lineNumber;
    }

    public String getParentLineNumber()
    {
        return parentLineNumber;
    }

    public void setParentLineNumber(String parentLineNumber)
    {
        // Does not check that the parent value matches any lineNumber.
        setModified(this.parentLineNumber, parentLineNumber);
        this.parentLineNumber = parentLineNumber;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        // Changing type does not clear or update typeDesc.
        setModified(this.type, type);
        this.type = type;
    }

    public String getTypeDesc()
    {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc)
    {
        setModified(this.typeDesc, typeDesc);
        this.typeDesc = typeDesc;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        // operator and supervisor are separate text columns; setting one leaves the other as it
        // was.
        setModified(this.operator, operator);
        this.operator = operator;
    }

    public String getCardMaskingRequired()
    {
        return cardMaskingRequired;
    }

    public void setCardMaskingRequired(String cardMaskingRequired)
    {
        // Storing this value has no effect on the stored pan.
        setModified(this.cardMaskingRequired, cardMaskingRequired);
        this.cardMaskingRequired = cardMaskingRequired;
    }

    public String getLogonString()
    {
        return logonString;
    }

    public void setLogonString(String logonString)
    {
        setModified(this.logonString, logonString);
        this.logonString = logonString;
    }

    public String getVoided()
    {
        return voided;
    }

    public void setVoided(String voided)
    {
        // Stored verbatim; no string is treated as true or false by this class.
        setModified(this.voided, voided);
        this.voided = voided;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        setModified(this.state, state);
        this.state = state;
    }

    public String getTrainingMode()
    {
        return trainingMode;
    }

    public void setTrainingMode(String trainingMode)
    {
        // Stored as text rather than boolean.
        setModified(this.trainingMode, trainingMode);
        this.trainingMode = trainingMode;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        // No check is made that startDate precedes finishDate.
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public String getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate(String finishDate)
    {
        setModified(this.finishDate, finishDate);
        this.finishDate = finishDate;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        // Any text is accepted, including non-numeric text; parsing errors would only surface
        // where the value is read as a number.
        setModified(this.value, value);
        this.value = value;
    }

    public String getValueTax()
    {
        return valueTax;
    }

    public void setValueTax(String valueTax)
    {
        // Not derived from value; the two are set separately.
        setModified(this.valueTax, valueTax);
        this.valueTax = valueTax;
    }

    public String getSupervisor()
    {
        return supervisor;
    }

    public void setSupervisor(String supervisor)
    {
        setModified(this.supervisor, supervisor);
        this.supervisor = supervisor;
    }

    public String getOrigCompanyCode()
    {
        return origCompanyCode;
    }

    public void setOrigCompanyCode(String origCompanyCode)
    {
        // Does not copy from or compare with companyCode.
        setModified(this.origCompanyCode, origCompanyCode);
        this.origCompanyCode = origCompanyCode;
    }

    public String getOrigStoreCode()
    {
        return origStoreCode;
    }

    public void setOrigStoreCode(String origStoreCode)
    {
        setModified(this.origStoreCode, origStoreCode);
        this.origStoreCode = origStoreCode;
    }

    public String getOrigTill()
    {
        return origTill;
    }

    public void setOrigTill(String origTill)
    {
        setModified(this.origTill, origTill);
        this.origTill = origTill;
    }

    public String getOrigTransactionNumber()
    {
        return origTransactionNumber;
    }

    public void setOrigTransactionNumber(String origTransactionNumber)
    {
        setModified(this.origTransactionNumber, origTransactionNumber);
        // Independent of transactionNumber; both can hold the same text.
        this.origTransactionNumber = origTransactionNumber;
    }

    public String getTransationProcess()
    {
        return transationProcess;
    }

    public void setTransationProcess(String transationProcess)
    {
        setModified(this.transationProcess, transationProcess);
        this.transationProcess = transationProcess;
    }

    public String getExternalAccount()
    {
        return externalAccount;
    }

    public void setExternalAccount(String externalAccount)
    {
        setModified(this.externalAccount, externalAccount);
        this.externalAccount = externalAccount;
    }

    public String getExternalReference()
    {
        return externalReference;
    }

    public void setExternalReference(String externalReference)
    {
        setModified(this.externalReference, externalReference);
        this.externalReference = externalReference;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        // Stored as given; no list of allowed statuses is enforced here.
        setModified(this.status, status);
        this.status = status;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        setModified(this.department, department);
        this.department = department;
    }

    public String getDepartmentName()
    {
        return departmentName;
    }

    public void setDepartmentName(String departmentName)
    {
        setModified(this.departmentName, departmentName);
        this.departmentName = departmentName;
    }

    public String getSku()
    {
        return sku;
    }

    public void setSku(String sku)
    {
        setModified(this.sku, sku);
        // Setting sku does not refresh skuDescription or plu.
        this.sku = sku;
    }

    public String getPlu()
    {
        return plu;
    }

    public void setPlu(String plu)
    {
        // Changing plu does not change sku.
        setModified(this.plu, plu);
        this.plu = plu;
    }

    public String getSkuDescription()
    {
        return skuDescription;
    }

    public void setSkuDescription(String skuDescription)
    {
        setModified(this.skuDescription, skuDescription);
        this.skuDescription = skuDescription;
    }

    public String getQtySold()
    {
        return qtySold;
    }

    public void setQtySold(String qtySold)
    {
        setModified(this.qtySold, qtySold);
        // A value such as "1.5" is kept exactly as that text; no rounding happens.
        this.qtySold = qtySold;
    }

    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure)
    {
        setModified(this.unitOfMeasure, unitOfMeasure);
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getSystemPrice()
    {
        return systemPrice;
    }

    public void setSystemPrice(String systemPrice)
    {
        setModified(this.systemPrice, systemPrice);
        this.systemPrice = systemPrice;
    }

    public String getDiscountPrice()
    {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice)
    {
        setModified(this.discountPrice, discountPrice);
        this.discountPrice = discountPrice;
    }

    public String getPriceSold()
    {
        return priceSold;
    }

    public void setPriceSold(String priceSold)
    {
        setModified(this.priceSold, priceSold);
        // priceSold is not recomputed from systemPrice or discountPrice when either changes.
        this.priceSold = priceSold;
    }

    public String getResellable()
    {
        return resellable;
    }

    public void setResellable(String resellable)
    {
        setModified(this.resellable, resellable);
        this.resellable = resellable;
    }

    public String getRefundLine()
    {
        return refundLine;
    }

    public void setRefundLine(String refundLine)
    {
        setModified(this.refundLine, refundLine);
        // Independent of voidingLine and voided.
        this.refundLine = refundLine;
    }

    public String getSelfScanConst()
    {
        return selfScanConst;
    }

    public void setSelfScanConst(String selfScanConst)
    {
        setModified(this.selfScanConst, selfScanConst);
        this.selfScanConst = selfScanConst;
    }

    public String getScanned()
    {
        return scanned;
    }

    public void setScanned(String scanned)
    {
        setModified(this.scanned, scanned);
        // Stored as text, not boolean.
        this.scanned = scanned;
    }

    public String getMeasure()
    {
        return measure;
    }

    public void setMeasure(String measure)
    {
        setModified(this.measure, measure);
        this.measure = measure;
    }

    public String getExtstGrp()
    {
        return extstGrp;
    }

    public void setExtstGrp(String extstGrp)
    {
        // Stored as given with no format check.
        setModified(this.extstGrp, extstGrp);
        this.extstGrp = extstGrp;
    }

    public String getExtstKnum()
    {
        return extstKnum;
    }

    public void setExtstKnum(String extstKnum)
    {
        setModified(this.extstKnum, extstKnum);
        this.extstKnum = extstKnum;
    }

    public String getOrigBarcode()
    {
        return origBarcode;
    }

    public void setOrigBarcode(String origBarcode)
    {
        setModified(this.origBarcode, origBarcode);
        this.origBarcode = origBarcode;
    }

    public String getOverriden()
    {
        return overriden;
    }

    public void setOverriden(String overriden)
    {
        setModified(this.overriden, overriden);
        // Stored as text; the class does not relate it to systemPrice or priceSold.
        this.overriden = overriden;
    }

    public String getVoidingLine()
    {
        return voidingLine;
    }

    public void setVoidingLine(String voidingLine)
    {
        setModified(this.voidingLine, voidingLine);
        this.voidingLine = voidingLine;
    }

    public String getUnknownItem()
    {
        return unknownItem;
    }

    public void setUnknownItem(String unknownItem)
    {
        // Set separately; the class does not infer it from sku or plu.
        setModified(this.unknownItem, unknownItem);
        this.unknownItem = unknownItem;
    }

    public String getReasonType()
    {
        return reasonType;
    }

    public void setReasonType(String reasonType)
    {
        setModified(this.reasonType, reasonType);
        this.reasonType = reasonType;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
        // Setting reasonCode leaves reasonType, reasonTypeId and reasonId unchanged.
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getReasonDescription()
    {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription)
    {
        setModified(this.reasonDescription, reasonDescription);
        this.reasonDescription = reasonDescription;
    }

    public String getDeptSale()
    {
        return deptSale;
    }

    public void setDeptSale(String deptSale)
    {
        setModified(this.deptSale, deptSale);
        this.deptSale = deptSale;
    }

    public String getInfoConst()
    {
        return infoConst;
    }

    public void setInfoConst(String infoConst)
    {
        // infoConst, infoValue and infoAddValue each need their own setter call.
        setModified(this.infoConst, infoConst);
        this.infoConst = infoConst;
    }

    public String getInfoValue()
    {
        return infoValue;
    }

    public void setInfoValue(String infoValue)
    {
        setModified(this.infoValue, infoValue);
        this.infoValue = infoValue;
    }

    public String getInfoAddValue()
    {
        return infoAddValue;
    }

    public void setInfoAddValue(String infoAddValue)
    {
        setModified(this.infoAddValue, infoAddValue);
        this.infoAddValue = infoAddValue;
    }

    public String getMediaTypeId()
    {
        return mediaTypeId;
    }

    public void setMediaTypeId(String mediaTypeId)
    {
        // Does not fill mediaTypeName or mediaTypeConstant.
        setModified(this.mediaTypeId, mediaTypeId);
        this.mediaTypeId = mediaTypeId;
    }

    public String getMediaTypeName()
    {
        return mediaTypeName;
    }

    public void setMediaTypeName(String mediaTypeName)
    {
        setModified(this.mediaTypeName, mediaTypeName);
        this.mediaTypeName = mediaTypeName;
    }

    public String getMediaTypeConstant()
    {
        return mediaTypeConstant;
    }

    public void setMediaTypeConstant(String mediaTypeConstant)
    {
        setModified(this.mediaTypeConstant, mediaTypeConstant);
        this.mediaTypeConstant = mediaTypeConstant;
    }

    public String getPaymentId()
    {
        return paymentId;
    }

    public void setPaymentId(String paymentId)
    {
        // Does not fill paymentName.
        setModified(this.paymentId, paymentId);
        this.paymentId = paymentId;
    }

    public String getPaymentName()
    {
        return paymentName;
    }

    public void setPaymentName(String paymentName)
    {
        setModified(this.paymentName, paymentName);
        this.paymentName = paymentName;
    }

    public String getPaymentBsMediaNumber()
    {
        return paymentBsMediaNumber;
    }

    public void setPaymentBsMediaNumber(String paymentBsMediaNumber)
    {
        setModified(this.paymentBsMediaNumber, paymentBsMediaNumber);
        this.paymentBsMediaNumber = paymentBsMediaNumber;
    }

    public String getReasonTypeId()
    {
        return reasonTypeId;
    }

    public void setReasonTypeId(String reasonTypeId)
    {
        setModified(this.reasonTypeId, reasonTypeId);
        this.reasonTypeId = reasonTypeId;
    }

    public String getReasonId()
    {
        return reasonId;
    }

    public void setReasonId(String reasonId)
    {
        setModified(this.reasonId, reasonId);
        this.reasonId = reasonId;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        // Stored as text, so leading zeros in a serial number survive.
        setModified(this.serialNumber, serialNumber);
        this.serialNumber = serialNumber;
    }

    public String getAmountForeign()
    {
        return amountForeign;
    }

    public void setAmountForeign(String amountForeign)
    {
        setModified(this.amountForeign, amountForeign);
        // No currency or rate conversion happens on set.
        this.amountForeign = amountForeign;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        setModified(this.source, source);
        this.source = source;
    }

    public String getPan()
    {
        return pan;
    }

    public void setPan(String pan)
    {
        // Any string is stored unchanged, whatever the value of cardMaskingRequired.
        setModified(this.pan, pan);
        this.pan = pan;
    }

    public String getCardStartDate()
    {
        return cardStartDate;
    }

    public void setCardStartDate(String cardStartDate)
    {
        setModified(this.cardStartDate, cardStartDate);
        this.cardStartDate = cardStartDate;
    }

    public String getCardExpiryDate()
    {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate)
    {
        // Stored as given; no date parsing or expiry check is done here.
        setModified(this.cardExpiryDate, cardExpiryDate);
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getIssueNumber()
    {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber)
    {
        setModified(this.issueNumber, issueNumber);
        this.issueNumber = issueNumber;
    }

    public String getMerchantId()
    {
        return merchantId;
    }

    public void setMerchantId(String merchantId)
    {
        setModified(this.merchantId, merchantId);
        this.merchantId = merchantId;
    }

    public String getAuthOnline()
    {
        return authOnline;
    }

    public void setAuthOnline(String authOnline)
    {
        setModified(this.authOnline, authOnline);
        this.authOnline = authOnline;
    }

    public String getAuthCode()
    {
        return authCode;
    }

    public void setAuthCode(String authCode)
    {
        // Independent of authOnline.
        setModified(this.authCode, authCode);
        this.authCode = authCode;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId(String terminalId)
    {
        setModified(this.terminalId, terminalId);
        this.terminalId = terminalId;
    }

    public String getEftSeq()
    {
        return eftSeq;
    }

    public void setEftSeq(String eftSeq)
    {
        setModified(this.eftSeq, eftSeq);
        this.eftSeq = eftSeq;
    }

    public String getAppCrypt()
    {
        return appCrypt;
    }

    public void setAppCrypt(String appCrypt)
    {
        // Stored as given, with no length or format rule.
        setModified(this.appCrypt, appCrypt);
        this.appCrypt = appCrypt;
    }

    public String getCardAppNo()
    {
        return cardAppNo;
    }

    public void setCardAppNo(String cardAppNo)
    {
        setModified(this.cardAppNo, cardAppNo);
        this.cardAppNo = cardAppNo;
    }

    public String getAppPanSeq()
    {
        return appPanSeq;
    }

    public void setAppPanSeq(String appPanSeq)
    {
        setModified(this.appPanSeq, appPanSeq);
        this.appPanSeq = appPanSeq;
    }

    public String getCardAppExp()
    {
        return cardAppExp;
    }

    public void setCardAppExp(String cardAppExp)
    {
        // Not compared with cardExpiryDate.
        setModified(this.cardAppExp, cardAppExp);
        this.cardAppExp = cardAppExp;
    }

    public String getCardAppEff()
    {
        return cardAppEff;
    }

    public void setCardAppEff(String cardAppEff)
    {
        setModified(this.cardAppEff, cardAppEff);
        this.cardAppEff = cardAppEff;
    }

    public String getCustVerify()
    {
        return custVerify;
    }

    public void setCustVerify(String custVerify)
    {
        setModified(this.custVerify, custVerify);
        this.custVerify = custVerify;
    }

    public String getOlaMethod()
    {
        return olaMethod;
    }

    public void setOlaMethod(String olaMethod)
    {
        setModified(this.olaMethod, olaMethod);
        this.olaMethod = olaMethod;
    }

    public String getVoidCode()
    {
        return voidCode;
    }

    public void setVoidCode(String voidCode)
    {
        // Independent of voided and voidingLine.
        setModified(this.voidCode, voidCode);
        this.voidCode = voidCode;
    }

    public String getSdiscatCode()
    {
        return sdiscatCode;
    }

    public void setSdiscatCode(String sdiscatCode)
    {
        setModified(this.sdiscatCode, sdiscatCode);
        this.sdiscatCode = sdiscatCode;
    }

    public String getRate()
    {
        return rate;
    }

    public void setRate(String rate)
    {
        // Kept as text, so parse before multiplying: new BigDecimal("1.20") times new
        // BigDecimal("10") gives 12.00.
        setModified(this.rate, rate);
        this.rate = rate;
    }

    public String getPromCode()
    {
        return promCode;
    }

    public void setPromCode(String promCode)
    {
        // Does not look up or change promDescription.
        setModified(this.promCode, promCode);
        this.promCode = promCode;
    }

    public String getPromDescription()
    {
        return promDescription;
    }

    public void setPromDescription(String promDescription)
    {
        setModified(this.promDescription, promDescription);
        this.promDescription = promDescription;
    }

    public String getSychEnteredWeight()
    {
        return sychEnteredWeight;
    }

    public void setSychEnteredWeight(String sychEnteredWeight)
    {
        setModified(this.sychEnteredWeight, sychEnteredWeight);
        this.sychEnteredWeight = sychEnteredWeight;
    }

    public String getSychMeasuredWeight()
    {
        return sychMeasuredWeight;
    }

    public void setSychMeasuredWeight(String sychMeasuredWeight)
    {
        // Setting the measured weight does not update sychPassed.
        setModified(this.sychMeasuredWeight, sychMeasuredWeight);
        this.sychMeasuredWeight = sychMeasuredWeight;
    }

    public String getSychCheckSumCalculated()
    {
        return sychCheckSumCalculated;
    }

    public void setSychCheckSumCalculated(String sychCheckSumCalculated)
    {
        setModified(this.sychCheckSumCalculated, sychCheckSumCalculated);
        this.sychCheckSumCalculated = sychCheckSumCalculated;
    }

    public String getSychCheckSumStored()
    {
        return sychCheckSumStored;
    }

    public void setSychCheckSumStored(String sychCheckSumStored)
    {
        setModified(this.sychCheckSumStored, sychCheckSumStored);
        // Not compared with sychCheckSumCalculated on set.
        this.sychCheckSumStored = sychCheckSumStored;
    }

    public String getSychTolerance()
    {
        return sychTolerance;
    }

    public void setSychTolerance(String sychTolerance)
    {
        setModified(this.sychTolerance, sychTolerance);
        this.sychTolerance = sychTolerance;
    }

    public String getSychPassed()
    {
        return sychPassed;
    }

    public void setSychPassed(String sychPassed)
    {
        setModified(this.sychPassed, sychPassed);
        // Stored as given, not derived from the weights, checksums or tolerance.
        this.sychPassed = sychPassed;
    }

    public String getIsExcluded()
    {
        return isExcluded;
    }

    public void setIsExcluded(String isExcluded)
    {
        // Stored as text, not boolean.
        setModified(this.isExcluded, isExcluded);
        this.isExcluded = isExcluded;
    }

    public String getTotalIncludingCashback()
    {
        return totalIncludingCashback;
    }

    public void setTotalIncludingCashback(String totalIncludingCashback)
    {
        // setModified runs before the assignment, as in every setter here.
        setModified(this.totalIncludingCashback, totalIncludingCashback);
        this.totalIncludingCashback = totalIncludingCashback;
    }

    public String getTableName()
    {
        // A fixed literal: every instance reports the same table name, independent of its field
        // values.
        return "AUDIT_POS";
    }


}
