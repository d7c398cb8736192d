/*
 * Applies a validation code chosen in a popup search as the declaration type of a payment media
 * type under edit. execute fetches the code by id and shows its description as the input result.
 * It then sets the code on the object stored in the session with PAYMENT_MEDIA_TYPE as both key
 * and scope, and skips that step when none is stored.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

public class ProcessPopupSearchMediaTypeAction extends BasePopupSearchAction {

    private IValidationCodeService service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA_TYPE = "PAYMENT_MEDIA_TYPE";

    /**
     * Instantiates a new process popup search media type action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchMediaTypeAction(final IValidationCodeService service) {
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

        IPaymentMediaType paymentMediaType = (IPaymentMediaType) getSessionStore().retrieve(
            PAYMENT_MEDIA_TYPE, PAYMENT_MEDIA_TYPE);
        if (paymentMediaType != null) {
            // The code is passed as IValidationCode with no cast, unlike the auto-reconcile and
            // banking method actions, which require IValidationCodePI.
            paymentMediaType.setDeclarationType(selected);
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
