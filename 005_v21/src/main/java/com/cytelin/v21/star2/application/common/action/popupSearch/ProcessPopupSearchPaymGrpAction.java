/*
 * Applies a validation code chosen in a popup search as the payment group of the payment media in
 * the session. execute fetches the code by the selected id, shows its description as the input
 * result, and assigns it to the payment media when one is stored.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

public class ProcessPopupSearchPaymGrpAction extends BasePopupSearchAction {

    private IValidationCodeService service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

    /**
     * Instantiates a new process popup search payment group action.
     *
     * @param service
     *            the service
     */
    public ProcessPopupSearchPaymGrpAction(final IValidationCodeService service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // getById is given the raw id string; its result must be non-null because getDescription
        // is called directly.
        IValidationCode selected = service.getById(getSelectedDeclarationType());
        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getDescription());

        IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore().retrieve(
            PAYMENT_MEDIA, PAYMENT_MEDIA);
        if (paymentMedia != null) {
            // Passed as IValidationCode without a cast.
            paymentMedia.setPaymentGroup(selected);
        }
        return "success";
    }

    public String getSelectedDeclarationType() {
        return selectedDeclarationType;
    }

    public void setSelectedDeclarationType(String selectedDeclarationType) {
        this.selectedDeclarationType = selectedDeclarationType;
    }

}
