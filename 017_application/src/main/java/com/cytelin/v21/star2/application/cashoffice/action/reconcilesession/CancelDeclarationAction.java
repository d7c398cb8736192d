/*
 * Cancels a declaration: either the one handled by the parent's processing, or a previously saved
 * one for a session or a safe.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;

public class CancelDeclarationAction extends ProcessDeclarationAction {

	public CancelDeclarationAction(IMonetarySessionService monetarySessionService) {
		super(monetarySessionService);
	}
	
    @Override
    public String execute() {
        // The parent's result is discarded, and SUCCESS is returned once the cancel call
        // completes.
        super.execute();
		//Cancel the declaration
        getMonetarySessionService().cancelDeclaration( getUser(), getMonetarySession(), getPaymentMedias() );
        return SUCCESS;
    }

    /**
     * Cancels with an empty media list and then removes the stored displayer rows. In safe mode it
     * cancels against the displayer's safe; otherwise it cancels against the displayer's session.
     */
    public String cancelSavedDeclaration() {
    		
		MonetarySessionDisplayer monetarySessionDisplayer = (MonetarySessionDisplayer) getSessionStore().retrieve(
				"PM_SELECTED_SESSION", getScope());
        
		if (isSafeMode()) {
        	getMonetarySessionService().cancelSafeDeclaration(getUser(), monetarySessionDisplayer.getSafe(), new ArrayList<>());
		}
		else {
			getMonetarySessionService().cancelDeclaration(getUser(), monetarySessionDisplayer.getSessionObj(), new ArrayList<>());
		}
		
        getSessionStore().remove("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());

        return SUCCESS;
    }
    
    /**
     * True only when pmType equals safereconciliation, ignoring case; a null pmType gives false.
     */
    @Override
    public boolean isSafeMode() {
    		return ((getPmType() != null) && (getPmType().equalsIgnoreCase("safereconciliation")));
    }
}
