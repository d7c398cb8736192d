/*
 * Safe reconciliation action that adds no behaviour to RetrieveReconciliationPaymentMediasAction:
 * it passes its three services straight to the parent, so the parent's isSafeMode() branches
 * choose between the safe and the ordinary session.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

public class RetrieveSafeReconciliationPaymentMediasAction extends RetrieveReconciliationPaymentMediasAction {


    public RetrieveSafeReconciliationPaymentMediasAction(IPaymentMediaService paymentMediaService,
                                                         IMonetarySessionService monetarySessionService, ISessionMediaService sessionMediaService) {
        super(paymentMediaService, monetarySessionService,sessionMediaService);
    }
}
