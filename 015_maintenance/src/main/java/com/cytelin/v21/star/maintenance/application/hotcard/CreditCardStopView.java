package com.cytelin.v21.star.maintenance.application.hotcard;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the CreditCardStop screens: the properties its actions and pages read and set.
 */
public class CreditCardStopView extends BaseValidatorView {

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
