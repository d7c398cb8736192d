/*
 * Decides whether the selected safe can be reconciled for the logged-on organisation. A safe
 * session that cannot be reconciled gives cannotReconcile. Otherwise, any pending pickup across
 * the organisation's sessions gives pendingPickupError. Only when both checks pass is the safe
 * session wrapped in a displayer and stored under PM_SELECTED_SESSION, with SUCCESS as the result.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

public class IsSafeReconcilableAction extends BaseSafeReconciliationAction {

	private IMonetarySessionService monetarySessionService;
	private static final String CANNOT_RECONCILE_RESULT="cannotReconcile";
	private static final String PENDING_PICKUP_ERROR="pendingPickupError";


    public IsSafeReconcilableAction(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

	@Override
	public String execute() {
		String result;
		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		ISafeMonetarySession safeSession = monetarySessionService.getSafeSession(orgUnit,getSelectedSafe());

		boolean reconcilable = monetarySessionService.isSafeReconcilable(safeSession);
		if(!reconcilable){
			result=CANNOT_RECONCILE_RESULT;
		}
		else{
			boolean pendingPickups = monetarySessionService.anyPendingPickupsAcrossSessions(orgUnit);
			if(pendingPickups){
				// Returns early, so nothing is stored for a safe that is blocked by pending
				// pickups.
				return PENDING_PICKUP_ERROR;
			}
			result= SUCCESS;
			getSessionStore().store("PM_SELECTED_SESSION",
					getScope(), new MonetarySessionDisplayer(safeSession));
		}
		return result;
	}
}
