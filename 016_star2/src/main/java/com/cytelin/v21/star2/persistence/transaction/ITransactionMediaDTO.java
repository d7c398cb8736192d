package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * Payment media used on a transaction, with amounts in both local and foreign currency.
 * TransactionMediaDTO stores it in TXN_MEDIA.
 */
public interface ITransactionMediaDTO extends IPersistenceEntity
{
    /**
     * Retrieves the amount for this media in foreign currency
     *
     * @return the amount for this media in foreign currency
     */
    BigDecimal getAmountForeign();

    /**
     * Retrieves the amount for this media in local currency
     *
     * @return the amount for this media in local currency
     */
    BigDecimal getAmountLocal();

    /**
     * Retrieves the card number for this media, if one exists.
     *
     * @return the card number for this media, if one exists.
     */
    String getCardNumber();

    /**
     * Retrieves the payment media name for this media.
     *
     * @return the payment media name for this media.
     */
    String getPaymentMediaName();

    /**
     * Retrieves the type for this media.
     *
     * @return the type for this media.
     */
    Integer getType();

    /**
     * Sets the amount for this media in foreign currency
     *
     * @param amount the amount for this media in foreign currency
     */
    void setAmountForeign(BigDecimal amount);

    /**
     * Sets the amount for this media in local currency
     *
     * @param amount the amount for this media in local currency
     */
    void setAmountLocal(BigDecimal amount);

    /**
     * Sets the card number for this media, if one exists.
     *
     * @param cardNumber the card number for this media, if one exists.
     */
    void setCardNumber(String cardNumber);

    /**
     * Sets the payment media name for this media.
     *
     * @param name the payment media name for this media.
     */
    void setPaymentMediaName(String name);

    /**
     * Sets the type for this media.
     *
     * @param type the type for this media.
     */
    void setType(Integer type);


    /**
     * Authorization code of the payment; TransactionMediaDTO leaves it null until set.
     */
    String getAuthorizationCode();

    void setAuthorizationCode(String authorizationCode);
}
