/*
 * Declares the shape of a payment-acceptance request that an XML binding layer fills from, or
 * writes to, a message. The request records who is asking (an org unit qualified by a company),
 * the operator, a timestamp and any number of payment lines. Each payment line nests child objects
 * for amounts, authorisation and tender details, reaching down to chip-card data under the card.
 * The interfaces hold no logic. Every property is a get/set pair except the payment-line list,
 * which has no setter and is changed only through the list the getter returns.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Java content interface of the accept payment request type: the org unit asking, the operator and
 * the payment lines to accept. The payment line has the same content as the update-order payment
 * line, as separate interfaces.
 */
public interface AcceptPaymentRequestType {

    /**
     * Gets the value of the paymentLine property: a live list of
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType }
     */
    java.util.List getPaymentLine();

    /**
     * Takes the nested EnquiryOrgUnitType, not the same-named type in CustomerListRequestType, so
     * the two cannot be swapped even though both hold a value and a company.
     */
    EnquiryOrgUnitType getEnquiryOrgUnit();

    void setEnquiryOrgUnit(EnquiryOrgUnitType value);

    /**
     * The operator ID is a plain String, and the type applies no format or length rule to it.
     */
    String getOperatorID();

    void setOperatorID(String value);

    /**
     * The request-level timestamp is kept as a String, so no date parsing or checking happens at
     * this level; each payment line has its own separate dateTime.
     */
    String getDateTime();

    void setDateTime(String value);

    /**
     * Holds the org unit identifier as its value, qualified by a company, both as free Strings.
     */
    public interface EnquiryOrgUnitType {

        String getValue();
        void setValue(String value);
        String getCompany();
        void setCompany(String value);

    }

    /**
     * One entry of the payment-line list. Amount, tender change, cashback and the tender-specific
     * details (gift voucher, card, credit agreement, cheque) are separate child objects. Nothing
     * in this interface links paymentMedia to which of them is set, so a reader has to check each
     * reference itself.
     */
    public interface PaymentLineType {

        InvoiceAccountType getInvoiceAccount();
        void setInvoiceAccount(InvoiceAccountType value);
        TenderChangeAmountType getTenderChangeAmount();
        void setTenderChangeAmount(TenderChangeAmountType value);
        AmountType getAmount();
        void setAmount(AmountType value);
        AuthorisationType getAuthorisation();
        void setAuthorisation(AuthorisationType value);
        /**
         * The payment point is a BigInteger, so it cannot overflow, but the type gives it no range
         * either.
         */
        BigInteger getPaymentPoint();
        void setPaymentPoint(BigInteger value);
        CashbackType getCashback();
        void setCashback(CashbackType value);
        GiftVoucherType getGiftVoucher();
        void setGiftVoucher(GiftVoucherType value);
        CardType getCard();
        void setCard(CardType value);
        CreditAgreementType getCreditAgreement();
        void setCreditAgreement(CreditAgreementType value);
        /**
         * The payment media is a free String, with no fixed set of values declared here.
         */
        String getPaymentMedia();
        void setPaymentMedia(String value);
        ChequeType getCheque();
        void setCheque(ChequeType value);
        /**
         * This per-line timestamp is independent of the request-level dateTime; setting one does
         * not touch the other.
         */
        String getDateTime();
        void setDateTime(String value);

        /**
         * A value/currency pair for change given. CashbackType and AmountType have the same shape
         * but are distinct types, so moving a value between them means copying both fields by
         * hand.
         */
        public interface TenderChangeAmountType {

            BigDecimal getValue();
            void setValue(BigDecimal value);
            String getCurrencyCode();
            void setCurrencyCode(String value);

        }

        public interface InvoiceAccountType {

            String getAccountNumber();
            void setAccountNumber(String value);

        }

        /**
         * The quantity tendered is a BigInteger next to the voucher serial String, so one line can
         * carry several vouchers under a single serial.
         */
        public interface GiftVoucherType {

            String getSerialNumber();
            void setSerialNumber(String value);
            BigInteger getQuantityTendered();
            void setQuantityTendered(BigInteger value);

        }

        /**
         * Carries only the agreement reference, as a String.
         */
        public interface CreditAgreementType {

            String getReferenceNumber();
            void setReferenceNumber(String value);

        }

        /**
         * The guarantee card limit is a BigDecimal like the line amounts but, unlike them, has no
         * currency code of its own.
         */
        public interface ChequeType {

            BigDecimal getGuaranteeCardLimit();
            void setGuaranteeCardLimit(BigDecimal value);
            String getChequeCardNumber();
            void setChequeCardNumber(String value);
            String getAccountNumber();
            void setAccountNumber(String value);
            String getBankCode();
            void setBankCode(String value);

        }

        public interface CashbackType {

            BigDecimal getValue();
            void setValue(BigDecimal value);
            String getCurrencyCode();
            void setCurrencyCode(String value);

        }

        /**
         * Capture source, issue number and verification method are BigInteger codes, so any
         * leading zeros in their text form are not kept. Expiry and start dates stay as unparsed
         * Strings.
         */
        public interface CardType {

            BigInteger getCaptureSource();
            void setCaptureSource(BigInteger value);
            BigInteger getIssueNumber();
            void setIssueNumber(BigInteger value);
            BigInteger getVerificationMethod();
            void setVerificationMethod(BigInteger value);
            String getExpiryDate();
            void setExpiryDate(String value);
            String getPrimaryAccountNumber();
            void setPrimaryAccountNumber(String value);
            String getStartDate();
            void setStartDate(String value);
            ICCDataType getICCData();
            void setICCData(ICCDataType value);
            String getAccountName();
            void setAccountName(String value);

            /**
             * Most chip fields are Strings passed through as they are. The transaction counter,
             * OLA method, version, PAN sequence, unpredictable number and cryptogram type are
             * BigInteger, so leading zeros are lost for those, e.g. "007" reads back as 7.
             */
            public interface ICCDataType {

                String getCryptogramInfoData();
                void setCryptogramInfoData(String value);
                String getApplicationExpiryDate();
                void setApplicationExpiryDate(String value);
                BigInteger getApplicationTransactionCounter();
                void setApplicationTransactionCounter(BigInteger value);
                String getApplicationUsageControl();
                void setApplicationUsageControl(String value);
                BigInteger getOLAMethod();
                void setOLAMethod(BigInteger value);
                BigInteger getApplicationVersion();
                void setApplicationVersion(BigInteger value);
                String getTransactionStatusInfo();
                void setTransactionStatusInfo(String value);
                String getApplicationStartDate();
                void setApplicationStartDate(String value);
                BigInteger getApplicationPANSeq();
                void setApplicationPANSeq(BigInteger value);
                String getTerminalVerificationResult();
                void setTerminalVerificationResult(String value);
                String getIssuerApplicationData();
                void setIssuerApplicationData(String value);
                String getTrack2Data();
                void setTrack2Data(String value);
                String getTerminalType();
                void setTerminalType(String value);
                String getApplicationInterchangeProfile();
                void setApplicationInterchangeProfile(String value);
                String getTransactionCurrencyCode();
                void setTransactionCurrencyCode(String value);
                String getAuthoriseResponseCode();
                void setAuthoriseResponseCode(String value);
                String getPOSEntryMode();
                void setPOSEntryMode(String value);
                String getTerminalCountryCode();
                void setTerminalCountryCode(String value);
                String getCardServiceCode();
                void setCardServiceCode(String value);
                BigInteger getUnpredictableNumber();
                void setUnpredictableNumber(BigInteger value);
                String getApplicationNumber();
                void setApplicationNumber(String value);
                String getCVMResults();
                void setCVMResults(String value);
                String getTerminalCapability();
                void setTerminalCapability(String value);
                String getApplicationCryptogram();
                void setApplicationCryptogram(String value);
                BigInteger getCryptogramType();
                void setCryptogramType(BigInteger value);
                String getTerminalTransactionDate();
                void setTerminalTransactionDate(String value);

            }

        }

        /**
         * Authorisation codes, dates and IDs are Strings. Only the EFT sequence number is numeric
         * (a BigInteger), and the online flag is a boolean.
         */
        public interface AuthorisationType {

            String getAuthorisationDate();
            void setAuthorisationDate(String value);
            String getVoidReasonCode();
            void setVoidReasonCode(String value);
            BigInteger getEFTSequenceNumber();
            void setEFTSequenceNumber(BigInteger value);
            String getMerchantNumber();
            void setMerchantNumber(String value);
            String getVoidCode();
            void setVoidCode(String value);
            /**
             * A primitive boolean cannot be null, so an unset online flag cannot be told apart
             * from false.
             */
            boolean isWasAuthOnline();
            void setWasAuthOnline(boolean value);
            String getTerminalID();
            void setTerminalID(String value);
            String getAuthorisationCode();
            void setAuthorisationCode(String value);

        }

        /**
         * The line's main amount: a BigDecimal value paired with its currency code String.
         */
        public interface AmountType {

            BigDecimal getValue();
            void setValue(BigDecimal value);
            String getCurrencyCode();
            void setCurrencyCode(String value);

        }

    }

}
