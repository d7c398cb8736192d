/*
 * Holds one host exchange for OLAProcessor: hostAuthorization fills the card, amount, and stored
 * clear or encrypted values, then reads the response fields back onto the card transaction after
 * the call.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

class PaymentData 
{
	String clearCardNumber;
    String expiryDate;
    String startDate;
    String issueNumber;
 
    String clearTrack1Data;
    String clearTrack2Data;
    String track3;
    int EFTSequenceNumber;
    int transactionNumber;
    int amount;
    int cashbackAmount;
    int type;
    String terminalID;
    String merchantID;
    String hashedPAN;
    String internalEncryptedPAN;
    String externalEncryptedPAN;
 
    String encryptedPINdata;
    String clearCVV2;
    String clearASD;
    int CVMStatus;
    String postCode;
    String houseNumber;
    // return response values
    String authorizationCode;
    boolean authorized;
    boolean authorizationMethod;
    String authorizationMessage;

    
}
