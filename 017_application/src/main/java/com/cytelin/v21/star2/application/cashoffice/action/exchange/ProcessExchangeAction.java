/*
 * Commits the exchange held in the session store. execute reads the ExchangeData saved under
 * ExchangeFormAction.EXCHANGE_VALUES, passes its payment media, amount, reason and comments with
 * the selected safe to the monetary session service, and then removes the entry.
 */
package com.cytelin.v21.star2.application.cashoffice.action.exchange;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

/**
 * The purpose of this class is to process/commit the exchange data to the
 * database.
 */
public class ProcessExchangeAction extends MultiSafeAction {

    private IMonetarySessionService monetarySessionService;
    private ExchangeData data;

    public ProcessExchangeAction(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

    @Override
    public String execute() {

        IUser user = getUser();

        data = (ExchangeData) getSessionStore().retrieve(ExchangeFormAction.EXCHANGE_VALUES, getScope());
        // A repeated confirm finds the values already removed by the exchange it repeats.
        if (data == null) {
            return SUCCESS;
        }

        // The safe comes from getSelectedSafe, not from the data; the media and reason objects are
        // the ones set by ExchangeData.update.
        monetarySessionService.exchange(user, user.getLoggedOnOrganisation(), getSelectedSafe(),
                data.getPaymentMediaInObj(), data.getPaymentMediaOutObj(), data.getValue(), data.getReasonObj(), data.getComments());

        // Removed only after exchange returns, so an exception leaves the values in the store.
        getSessionStore().remove(ExchangeFormAction.EXCHANGE_VALUES, getScope());

        return SUCCESS;
    }

    @Override
    public String getSessionEvent() {
        return "I";
    }

    public ExchangeData getData() {
        return data;
    }

    public void setData(ExchangeData data) {
        this.data = data;
    }
}
