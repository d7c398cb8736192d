/*
 * Applies an acquirer picked in a popup search. execute loads the acquirer by the selected id
 * within the logged-on organisation and reports its name as the input result for the field held
 * under INPUT_FIELD_KEY. When a payment media is held in the session, it also attaches the
 * acquirer to it. setSelectedDeclarationType and setUser must both be called before execute.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.domain.acquirer.IAcquirerManager;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

public class ProcessPopupSearchAcquirerAction extends BasePopupSearchAction implements IUserAware {

    private IUser user;

    private IAcquirerManager service;

    private String selectedDeclarationType;

    public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

    /**
     * Instantiates a new process popup search acquirer action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchAcquirerAction(final IAcquirerManager service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // The lookup result is used without a null check, so the id must name an existing acquirer
        // of this organisation.
        IAcquirer selected = service.findByPrimaryKey(new SimplePrimaryKey(getSelectedDeclarationType()),
            user.getLoggedOnOrganisation().getId());

        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getName());

        // Key and scope are both PAYMENT_MEDIA; when nothing is stored, the acquirer is only shown
        // in the field and is not assigned.
        IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore().retrieve(
            PAYMENT_MEDIA, PAYMENT_MEDIA);

        if (paymentMedia != null) {
            paymentMedia.setAcquirer(selected);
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
