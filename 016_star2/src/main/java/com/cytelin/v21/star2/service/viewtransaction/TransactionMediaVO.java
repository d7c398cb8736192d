/*
 * Carries one media line of a viewed transaction for display, with the media name, card number,
 * authorization code, foreign currency amount, exchange rate, type and amount, all as plain fields
 * without change tracking.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A media (tender) line of a viewed transaction.
 */
public class TransactionMediaVO implements Serializable {

    private String media;
    /**
     * Stored and returned as given, and nothing here masks or shortens the card number.
     */
    private String cardNumber;
    private String authorizationCode;
    /**
     * foreignCurrency, exchangeRate and amount are separate values, and nothing here converts
     * between them.
     */
    private BigDecimal foreignCurrency;
    private BigDecimal exchangeRate;
    private String type;
    /**
     * BigDecimal that stays null until setAmount is called.
     */
    private BigDecimal amount;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public BigDecimal getForeignCurrency() {
        return foreignCurrency;
    }

    public void setForeignCurrency(BigDecimal foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
