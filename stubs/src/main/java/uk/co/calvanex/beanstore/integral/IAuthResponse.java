/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.IAuthResponse (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

import uk.co.calvanex.util.ScaledNumber;

/**
 * The authorisation answer of the Integral host.
 */
public interface IAuthResponse extends IResponse {

    String getTransactionType();
    void setTransactionType( String transactionType );
    String getTransactionReference();
    void setTransactionReference( String transactionReference );
    String getSaleAmount();
    void setSaleAmount( String saleAmount );
    String getCashAmount();
    void setCashAmount( String cashAmount );
    String getStartDate();
    void setStartDate( String startDate );
    String getExpiryDate();
    void setExpiryDate( String expiryDate );
    String getIssueNumber();
    void setIssueNumber( String issueNumber );
    String getAuthCode();
    void setAuthCode( String authCode );
    String getAuthMessage();
    void setAuthMessage( String authMessage );
    String getAuthSource();
    void setAuthSource( String authSource );
    String getResponseCode();
    void setResponseCode( String responseCode );
    String getRefTelNumber();
    void setRefTelNumber( String refTelNumber );
    String getMerchantNumber();
    void setMerchantNumber( String merchantNumber );
    String getTerminalId();
    void setTerminalId( String terminalId );
    String getCardScheme();
    void setCardScheme( String cardScheme );
    String getReceiptRules();
    void setReceiptRules( String receiptRules );
    String getCV2Result();
    void setCV2Result( String CV2Result );
    String getAVSResult();
    void setAVSResult( String AVSResult );
    String getCV2AVSResponseMessage();
    void setCV2AVSResponseMessage( String CV2AVSResponseMessage );
    String getDataEntryMethod();
    void setDataEntryMethod( String dataEntryMethod );
    String getApplicationLabel();
    void setApplicationLabel( String applicationLabel );
    String getPreferredApplicationLabel();
    void setPreferredApplicationLabel( String preferredApplicationLabel );
    String getAID();
    void setAID( String AID );
    String getCryptogram();
    void setCryptogram( String cryptogram );
    String getCardholderName();
    void setCardholderName( String cardholderName );
    String getCVM();
    void setCVM( String CVM );
    String getApplicationPANSequence();
    void setApplicationPANSequence( String applicationPANSequence );
    String getIAD();
    void setIAD( String IAD );
    String getIssuerScrpitData();
    void setIssuerScrpitData( String issuerScrpitData );
    String getEMVResponseCode();
    void setEMVResponseCode( String EMVResponseCode );
    String getAdditionalData();
    void setAdditionalData( String additionalData );
    String getTVR();
    void setTVR( String TVR );
    String getCVMR();
    void setCVMR( String CVMR );
    String getTSI();
    void setTSI( String TSI );
    String getReceiptCryptogram();
    void setReceiptCryptogram( String receiptCryptogram );
    String getPacketType();
    void setPacketType( String type );
    String toString();
}
