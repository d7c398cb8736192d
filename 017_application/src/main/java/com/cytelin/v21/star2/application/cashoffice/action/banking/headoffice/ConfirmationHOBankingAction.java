/*
 * Confirmation page action: it runs the base execute to resolve the safe session and store flag,
 * then reads the media displayers from the session store and sets them on the action for the page
 * to render.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.util.Collection;

public class ConfirmationHOBankingAction extends BaseHOPaymentMediasAction {

    public ConfirmationHOBankingAction(IPaymentMediaService paymentMediaService, IMonetarySessionService
            monetarySessionService, ISessionMediaService
            sessionMediaService) {
        super(paymentMediaService, monetarySessionService, sessionMediaService);
    }

    @SuppressWarnings("unchecked")
    public String execute() throws Exception {
        super.execute();
        //retrieve from session the displayer list and store it in the action class
        Collection<HeadOfficeMediaDisplayer> displayerList = (Collection<HeadOfficeMediaDisplayer>) getSessionStore()
                .retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        setHoDisplayers(displayerList);

        return "success";
    }

}
