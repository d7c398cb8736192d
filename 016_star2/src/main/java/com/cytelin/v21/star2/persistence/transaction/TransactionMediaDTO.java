package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * Holds one payment media entry of a transaction: foreign and local amounts, card number, payment
 * media name, a type number and an authorisation code. Each value is stored and returned unchanged
 * by its setter and getter. Nothing links the two amounts, so setting one never updates the other.
 */
public class TransactionMediaDTO extends PersistenceEntity implements ITransactionMediaPI {
    private BigDecimal amountForeign;
    private BigDecimal amountLocal;
    private String cardNumber;
    private String paymentMediaName;
    /**
     * A wrapper Integer, so an unset type reads as null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    private Integer type;
    private String authorizationCode;

    public TransactionMediaDTO() {

    }

    public BigDecimal getAmountForeign() {
        return amountForeign;
    }

    public BigDecimal getAmountLocal() {
        return amountLocal;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPaymentMediaName() {
        return paymentMediaName;
    }

    public String getTableName() {
        // A fixed literal that is the same for every media instance, whatever its field values.
        return "TXN_MEDIA";
    }

    public Integer getType() {
        return type;
    }

    public void setAmountForeign(BigDecimal amountForeign) {
        this.amountForeign = amountForeign;
    }

    public void setAmountLocal(BigDecimal amountLocal) {
        this.amountLocal = amountLocal;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPaymentMediaName(String paymentMediaName) {
        this.paymentMediaName = paymentMediaName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
}
