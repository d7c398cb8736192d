/*
 * Declares a tender line of a till sale. It carries the header's company, store, till and
 * transaction number, plus a detailNumber and that line's payment, amount, type and card number.
 * detailNumber is an int and so is never null, while every other property may be.
 */
package com.cytelin.v21.star.persistence.tillsales;

import java.math.BigDecimal;

public interface ITillSaleTenderDTO {


    String getCompanyCode();

    void setCompanyCode(String companyCode);

    String getStoreCode();

    void setStoreCode(String storeCode);

    String getTillName();

    void setTillName(String tillName);

    BigDecimal getTransactionNumber();

    void setTransactionNumber(BigDecimal transactionNumber);

    int getDetailNumber();

    void setDetailNumber(int detailNumber);

    String getPayment();

    void setPayment(String payment);

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    String getType();

    void setType(String type);

    String getCardNumber();

    void setCardNumber(String cardNumber);
}
