/*
 * Applies a denomination chosen in a popup search as the acceptable currency unit of the payment
 * media in the session. execute loads the denomination by primary key and shows its name as the
 * input result. It then sets the denomination on the payment media stored under PAYMENT_MEDIA, if
 * one is present. Unlike the acquirer and payment media lookups, this one does not pass the
 * logged-on organisation.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.denominations.IDenominationManager;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

public class ProcessPopupSearchDenominationAction extends BasePopupSearchAction implements
    IUserAware {

    private IDenominationManager service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

    private IUser user;

    /**
     * Instantiates a new process popup search denomination action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchDenominationAction(final IDenominationManager service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {

        // The key is built from the selected id alone, with no organisation. The result must be
        // non-null because getName is called on it directly.
        IDenomination selected = service.findByPrimaryKey(new SimplePrimaryKey(getSelectedDeclarationType()));

        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getName());

        IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore().retrieve(
            PAYMENT_MEDIA, PAYMENT_MEDIA);

        if (paymentMedia != null) {
            // Runs only when a payment media is stored under PAYMENT_MEDIA as both key and scope;
            // otherwise the denomination is only shown in the field.
            paymentMedia.setAcceptableCurrencyUnit(selected);
        }

        return "success";

    }

    public String getSelectedDeclarationType() {
        return selectedDeclarationType;
    }

    public void setSelectedDeclarationType(String selectedDeclarationType) {
        this.selectedDeclarationType = selectedDeclarationType;
    }

    @Override
    public void setUser(final IUser user) {
        this.user = user;
    }
}
