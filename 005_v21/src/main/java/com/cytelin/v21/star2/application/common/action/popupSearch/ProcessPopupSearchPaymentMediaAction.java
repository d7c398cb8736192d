/*
 * Applies a payment media chosen in a popup search as either the change media or the refund media
 * of the payment media being edited, depending on the type given when the action is built. execute
 * loads the chosen media by id within the logged-on organisation and shows its name as the input
 * result. It then assigns the media to the session's payment media according to the flags.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

public class ProcessPopupSearchPaymentMediaAction extends BasePopupSearchAction implements
    IUserAware {

    private IPaymentMediaService service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

    private boolean isPaymentMediaChange;

    private boolean isPaymentMediaRefund;

    private IUser user;

    public ProcessPopupSearchPaymentMediaAction(final IPaymentMediaService service,
                    String type) {
        this.service = service;

        // The type is matched ignoring case: "change" sets only isPaymentMediaChange, "REFUND"
        // sets only isPaymentMediaRefund, and null or any other text sets neither.
        if(type !=null && type.equalsIgnoreCase("Change"))    {
            isPaymentMediaChange=true;
        }else if (type !=null && type.equalsIgnoreCase("Refund"))   {
            isPaymentMediaRefund = true;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {

        IPaymentMedia selected = service.getById(new SimplePrimaryKey(getSelectedDeclarationType()), user.getLoggedOnOrganisation());

        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getName());

        IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore().retrieve(
            PAYMENT_MEDIA, PAYMENT_MEDIA);

        if (paymentMedia != null) {
            // With neither flag set, the selection is shown in the field but not assigned to the
            // payment media.
            if(isPaymentMediaChange)
            paymentMedia.setChangeMedia(selected);
            else if(isPaymentMediaRefund)
              paymentMedia.setRefundMedia(selected);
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
