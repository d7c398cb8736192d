/*
 * Applies a validation code chosen in a popup search as the auto-reconcile setting. execute
 * fetches the code by id and reports its description as the input result. It then sets the code on
 * the payment media found in the session under PAYMENT_MEDIA, if there is one. The selected id
 * must be set before execute runs, and it must name an existing code because the result is
 * dereferenced directly.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

public class ProcessPopupSearchAutoReconcileAction extends BasePopupSearchAction {

    private IValidationCodeService service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

    /**
     * Instantiates a new process popup search auto reconcile action.
     *
     * @param service
     *            the service
     */
    public ProcessPopupSearchAutoReconcileAction(final IValidationCodeService service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        IValidationCode selected = service.getById(getSelectedDeclarationType());
        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getDescription());

        IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore().retrieve(
            PAYMENT_MEDIA, PAYMENT_MEDIA);
        if (paymentMedia != null) {
            // The cast assumes the service returns an IValidationCodePI implementation; any other
            // IValidationCode raises ClassCastException here, after the input result has already
            // been set.
            paymentMedia.setAutoReconcile((IValidationCodePI) selected);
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
