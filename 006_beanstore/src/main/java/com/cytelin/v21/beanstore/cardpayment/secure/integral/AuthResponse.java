/*
 * Holds one card authorisation response behind the IAuthResponse interface, as a flat set of
 * String fields, each with a plain getter and setter. Nothing is checked, parsed or defaulted, so
 * a field stays null until its setter runs, and a later set simply replaces the earlier value. The
 * object keeps no state outside itself and needs no call order: a caller fills in whatever the
 * response carried and other code reads it back through the interface. toString writes every field
 * on its own labelled line for logging, except that the card number and the cardholder name are
 * always replaced by a fixed run of asterisks.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.integral;

import uk.co.calvanex.beanstore.integral.IAuthResponse;

/**
 * The class has no access modifier, so only code in this package can create it, and it is final,
 * so it cannot be subclassed; code elsewhere sees it only as IAuthResponse.
 */
final class AuthResponse implements IAuthResponse
{
    /**
     * Every field is kept as text exactly as set, amounts and codes included, so no rounding,
     * trimming or number format is applied here; callers must parse values themselves.
     */
    private String transactionType;
    private String transactionReference;
    private String saleAmount;
    private String cashAmount;
    /**
     * The card number is held as given, but toString never prints it; its log line always shows
     * sixteen asterisks whatever the real length.
     */
    private String PAN;
    private String startDate;
    private String expiryDate;
    private String issueNumber;
    private String authCode;
    private String authMessage;
    private String authSource;
    /**
     * The host response code is kept separate from EMVResponseCode further down, and each has its
     * own getter, so a caller can read either without one overwriting the other.
     */
    private String responseCode;
    private String refTelNumber;
    private String merchantNumber;
    private String terminalId;
    private String cardScheme;
    private String receiptRules;
    private String CV2Result;
    private String AVSResult;
    private String CV2AVSResponseMessage;
    private String dataEntryMethod;
    private String applicationLabel;
    private String preferredApplicationLabel;
    private String AID;
    private String cryptogram;
    /**
     * The cardholder name can be read back through getCardholderName, but like the card number it
     * is masked in toString, so log output never carries it.
     */
    private String cardholderName;
    private String CVM;
    private String applicationPANSequence;
    private String IAD;
    /**
     * The field name is spelled this way and matches its getter and setter, so renaming any one of
     * the three would break the pairing with the interface methods.
     */
    private String issuerScrpitData;
    private String EMVResponseCode;
    private String additionalData;
    private String TVR;
    private String CVMR;
    private String TSI;
    private String receiptCryptogram;
    /**
     * The packet type is stored and returned but is the one field that toString leaves out, so log
     * dumps do not show it.
     */
    private String packetType;

    
    /**
     * Getters hand back the stored reference. This is harmless because String is immutable, so a
     * caller cannot change this object through a returned value.
     */
    public String getTransactionType()
    {
        return transactionType;
    }

    /**
     * Setters take null or empty strings without complaint and keep them as they are; there is no
     * check that a value fits its field.
     */
    public void setTransactionType( String transactionType )
    {
        this.transactionType = transactionType;
    }

    public String getTransactionReference()
    {
        return transactionReference;
    }

    public void setTransactionReference( String transactionReference )
    {
        this.transactionReference = transactionReference;
    }

    /**
     * The sale and cash amounts are separate strings with no numeric link between them, so any
     * total must be worked out by the caller.
     */
    public String getSaleAmount()
    {
        return saleAmount;
    }

    public void setSaleAmount( String saleAmount )
    {
        this.saleAmount = saleAmount;
    }

    public String getCashAmount()
    {
        return cashAmount;
    }

    public void setCashAmount( String cashAmount )
    {
        this.cashAmount = cashAmount;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate( String startDate )
    {
        this.startDate = startDate;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public void setExpiryDate( String expiryDate )
    {
        this.expiryDate = expiryDate;
    }

    public String getIssueNumber()
    {
        return issueNumber;
    }

    public void setIssueNumber( String issueNumber )
    {
        this.issueNumber = issueNumber;
    }

    public String getAuthCode()
    {
        return authCode;
    }

    public void setAuthCode( String authCode )
    {
        this.authCode = authCode;
    }

    public String getAuthMessage()
    {
        return authMessage;
    }

    public void setAuthMessage( String authMessage )
    {
        this.authMessage = authMessage;
    }

    public String getAuthSource()
    {
        return authSource;
    }

    public void setAuthSource( String authSource )
    {
        this.authSource = authSource;
    }

    public String getResponseCode()
    {
        return responseCode;
    }

    public void setResponseCode( String responseCode )
    {
        this.responseCode = responseCode;
    }

    public String getRefTelNumber()
    {
        return refTelNumber;
    }

    public void setRefTelNumber( String refTelNumber )
    {
        this.refTelNumber = refTelNumber;
    }

    public String getMerchantNumber()
    {
        return merchantNumber;
    }

    public void setMerchantNumber( String merchantNumber )
    {
        this.merchantNumber = merchantNumber;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId( String terminalId )
    {
        this.terminalId = terminalId;
    }

    public String getCardScheme()
    {
        return cardScheme;
    }

    public void setCardScheme( String cardScheme )
    {
        this.cardScheme = cardScheme;
    }

    public String getReceiptRules()
    {
        return receiptRules;
    }

    public void setReceiptRules( String receiptRules )
    {
        this.receiptRules = receiptRules;
    }

    /**
     * The CV2 and AVS results and the combined CV2AVS message are three independent fields, and
     * setting one never changes the others.
     */
    public String getCV2Result()
    {
        return CV2Result;
    }

    public void setCV2Result( String CV2Result )
    {
        this.CV2Result = CV2Result;
    }

    public String getAVSResult()
    {
        return AVSResult;
    }

    public void setAVSResult( String AVSResult )
    {
        this.AVSResult = AVSResult;
    }

    public String getCV2AVSResponseMessage()
    {
        return CV2AVSResponseMessage;
    }

    public void setCV2AVSResponseMessage( String CV2AVSResponseMessage )
    {
        this.CV2AVSResponseMessage = CV2AVSResponseMessage;
    }

    public String getDataEntryMethod()
    {
        return dataEntryMethod;
    }

    public void setDataEntryMethod( String dataEntryMethod )
    {
        this.dataEntryMethod = dataEntryMethod;
    }

    public String getApplicationLabel()
    {
        return applicationLabel;
    }

    public void setApplicationLabel( String applicationLabel )
    {
        this.applicationLabel = applicationLabel;
    }

    public String getPreferredApplicationLabel()
    {
        return preferredApplicationLabel;
    }

    public void setPreferredApplicationLabel( String preferredApplicationLabel )
    {
        this.preferredApplicationLabel = preferredApplicationLabel;
    }

    /**
     * The AID, cryptogram, TVR, CVMR and TSI fields hold chip card data as opaque text; this class
     * neither decodes nor checks them.
     */
    public String getAID()
    {
        return AID;
    }

    public void setAID( String AID )
    {
        this.AID = AID;
    }

    public String getCryptogram()
    {
        return cryptogram;
    }

    public void setCryptogram( String cryptogram )
    {
        this.cryptogram = cryptogram;
    }

    public String getCardholderName()
    {
        return cardholderName;
    }

    public void setCardholderName( String cardholderName )
    {
        this.cardholderName = cardholderName;
    }

    public String getCVM()
    {
        return CVM;
    }

    public void setCVM( String CVM )
    {
        this.CVM = CVM;
    }

    public String getApplicationPANSequence()
    {
        return applicationPANSequence;
    }

    public void setApplicationPANSequence( String applicationPANSequence )
    {
        this.applicationPANSequence = applicationPANSequence;
    }

    public String getIAD()
    {
        return IAD;
    }

    public void setIAD( String IAD )
    {
        this.IAD = IAD;
    }

    public String getIssuerScrpitData()
    {
        return issuerScrpitData;
    }

    public void setIssuerScrpitData( String issuerScrpitData )
    {
        this.issuerScrpitData = issuerScrpitData;
    }

    public String getEMVResponseCode()
    {
        return EMVResponseCode;
    }

    public void setEMVResponseCode( String EMVResponseCode )
    {
        this.EMVResponseCode = EMVResponseCode;
    }

    public String getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData( String additionalData )
    {
        this.additionalData = additionalData;
    }

    public String getTVR()
    {
        return TVR;
    }

    public void setTVR( String TVR )
    {
        this.TVR = TVR;
    }

    public String getCVMR()
    {
        return CVMR;
    }

    public void setCVMR( String CVMR )
    {
        this.CVMR = CVMR;
    }

    public String getTSI()
    {
        return TSI;
    }

    public void setTSI( String TSI )
    {
        this.TSI = TSI;
    }

    public String getReceiptCryptogram()
    {
        return receiptCryptogram;
    }

    public void setReceiptCryptogram( String receiptCryptogram )
    {
        this.receiptCryptogram = receiptCryptogram;
    }

    public String getPacketType()
    {
        return packetType;
    }

    /**
     * The parameter is named type rather than packetType, which is why the assignment needs the
     * this qualifier only on the left side.
     */
    public void setPacketType( String type )
    {
        this.packetType = type;
    }
    
    //-----------------------------------------------------------------------
    /**
     * Gets string representation
     * @return The object as a <code>String</code>
     */
    public String toString()
    {
        // Each label is padded with spaces to a fixed column and ends in a colon, except the
        // receipt rules label, which has no colon. StringBuilder.append prints a null field as the
        // text null: if authCode was never set, its line reads "Auth code
        // :null". Every line except the last ends with a newline, so the result has no trailing
        // line break.
        return (new StringBuilder())
                .append("Transaction type            :").append(transactionType).append('\n')
                .append("Transaction reference       :").append(transactionReference).append('\n')
                .append("Sale amount                 :").append(saleAmount).append('\n')
                .append("Cash amount                 :").append(cashAmount).append('\n')
                .append("PAN                         :").append("****************").append('\n')
                .append("Start date                  :").append(startDate).append('\n')
                .append("Expiry date                 :").append(expiryDate).append('\n')
                .append("Issue number                :").append(issueNumber).append('\n')
                .append("Auth code                   :").append(authCode).append('\n')
                .append("Auth message                :").append(authMessage).append('\n')
                .append("Auth source                 :").append(authSource).append('\n')
                .append("Response code               :").append(responseCode).append('\n')
                .append("Reference tel number        :").append(refTelNumber).append('\n')
                .append("Merchant number             :").append(merchantNumber).append('\n')
                .append("Terminal ID                 :").append(terminalId).append('\n')
                .append("Card scheme                 :").append(cardScheme).append('\n')
                .append("Receipt printing rules      ").append(receiptRules).append('\n')
                .append("CV2 result                  :").append(CV2Result).append('\n')
                .append("AVS result                  :").append(AVSResult).append('\n')
                .append("CV2Avs response             :").append(CV2AVSResponseMessage).append('\n')
                .append("Data entry method           :").append(dataEntryMethod).append('\n')
                .append("Application label           :").append(applicationLabel).append('\n')
                .append("Preferred application label :").append(preferredApplicationLabel).append('\n')
                .append("AID                         :").append(AID).append('\n')
                .append("Cryptogram                  :").append(cryptogram).append('\n')
                .append("Card holder name            :").append("****************").append('\n')
                .append("CVM                         :").append(CVM).append('\n')
                .append("PAN sequence number         :").append(applicationPANSequence).append('\n')
                .append("IAD                         :").append(IAD).append('\n')
                .append("Issuer script data          :").append(issuerScrpitData).append('\n')
                .append("EMV response code           :").append(EMVResponseCode).append('\n')
                .append("Response additional data    :").append(additionalData).append('\n')
                .append("TVR                         :").append(TVR).append('\n')
                .append("CVMR                        :").append(CVMR).append('\n')
                .append("TSI                         :").append(TSI).append('\n')
                .append("Receipt cryptogram          :").append(receiptCryptogram).toString();
    }
}
