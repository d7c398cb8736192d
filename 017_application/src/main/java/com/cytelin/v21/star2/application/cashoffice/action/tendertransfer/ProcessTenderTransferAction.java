package com.cytelin.v21.star2.application.cashoffice.action.tendertransfer;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

/**
 * Processes the tender transfer.
 *
 */
public class ProcessTenderTransferAction extends MultiSafeAction {
    private IMonetarySessionService monetarySessionService;
    private TenderTransferData data;

    /**
     * Constructor.
     *
     * @param monetarySessionService the service managing Monetary Sessions
     */
    public ProcessTenderTransferAction(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

    /**
     * Executes tender transfer.
     *
     * @return String {@link #SUCCESS}
     */
    public String execute() {

        IUser user = getUser();
        data = (TenderTransferData) getSessionStore().retrieve(TenderTransferFormAction.TRANSFER_VALUES, getScope());
        // A repeated confirm finds the values already removed by the transfer it repeats.
        if (data == null) {
            return SUCCESS;
        }

        ISafeMonetaryRepository safeFrom = this.data.getSafeReposFrom();
        ISafeMonetaryRepository safeTo = this.data.getSafeReposTo();

        this.monetarySessionService.tenderTransfer(user, user.getLoggedOnOrganisation(), safeFrom, safeTo, this.data.getPaymentMediaObj(), this.data.getValue(), this.data.getReasonObj(), this.data.getComments());
        // Clearing the stored values makes the next visit to the form start without the previous
        // transfer's entries.
        getSessionStore().remove(TenderTransferFormAction.TRANSFER_VALUES, getScope());
        return SUCCESS;
    }

    /**
     * Returns the session event code of this action.
     *
     * @return the session event code
     */
    @Override
    public String getSessionEvent() {
        // Same event code as the tender transfer form and validation actions.
        return "I";
    }

    public TenderTransferData getData() {
        return data;
    }

    public void setData(TenderTransferData data) {
        this.data = data;
    }
}
