/*
 * Saves the reconciliation declaration: safe mode casts the session to ISafeMonetarySession for
 * saveSafeDeclaration, and otherwise the payment medias are copied into a new ArrayList for
 * saveDeclaration.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;

public class SaveDeclarationAction extends ProcessDeclarationAction {

    public SaveDeclarationAction(IMonetarySessionService monetarySessionService) {
        super(monetarySessionService);
    }

    @Override
    public String execute() {

        // Runs the parent's processing before anything is saved; its result is discarded, so this
        // returns "success" unless an exception is thrown.
        super.execute();
        if(isSafeMode()){
            getMonetarySessionService().saveSafeDeclaration(getUser(),
                    (ISafeMonetarySession) getMonetarySession(),
                    getPaymentMedias());
        }else{
            getMonetarySessionService().saveDeclaration(getUser(),
                    getMonetarySession(),
                    new ArrayList<>(getPaymentMedias()));
        }

        return "success";
    }
}
