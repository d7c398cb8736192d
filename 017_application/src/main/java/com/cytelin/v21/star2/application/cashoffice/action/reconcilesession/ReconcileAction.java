package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;

/**
 * Action class used to handle the post request triggered when a Cash Office User chooses
 * to reconcile a cash session. Derived from the ProcessDeclarationAction class which does the work
 * for handling the posted declaration, this class implements
 * functionality to reconcile the session.
 *
 */
public class ReconcileAction extends ProcessDeclarationAction
{

    private IUser authorisingUser;
    private String reasonForDiscrepancy;

    public ReconcileAction(final IMonetarySessionService aMonetarySessionService)
    {
        super(aMonetarySessionService);
    }

    /**
     * Method executed by the action class. Processes the declaration and invokes the monetary session
     * service to reconcile the session.
     *
     * @return the string success result.
     */
    @Override
    public String execute()
    {
        // Must run first. It fills the monetary session and payment medias and puts
        // PM_SELECTED_SESSION back after cleanup, and the reconcile call below depends on all of
        // them.
        super.execute();
        if (log.isDebugEnabled())
        {
            log.debug("about to reconcile session " + getMonetarySession().toString());
        }

        // Read again from the store because the parent keeps its displayer in a local variable.
        // The parent stored it back, so it is present here.
        final MonetarySessionDisplayer msd = (MonetarySessionDisplayer)getSessionStore()
                .retrieve("PM_SELECTED_SESSION", getScope());

        // A new list built from the payment medias is passed, together with the displayer's
        // pending pickup events. A discrepancy reason or authorising user that was never set is
        // passed as null.
        getMonetarySessionService().reconcile(getUser().getLoggedOnOrganisation(), getUser(), 
        		getSelectedSafe(), getMonetarySession(), new ArrayList<IPaymentMedia>(getPaymentMedias()),
                getAuthorisingUser(), getReasonForDiscrepancy(), msd.getPendingPickupEvents());

        return "success";
    }


    public IUser getAuthorisingUser()
    {
        return authorisingUser;
    }

    public void setAuthorisingUser(IUser authorisingUser)
    {
        this.authorisingUser = authorisingUser;
    }

    public String getReasonForDiscrepancy()
    {
        return reasonForDiscrepancy;
    }

    public void setReasonForDiscrepancy(String reasonForDiscrepancy)
    {
        this.reasonForDiscrepancy = reasonForDiscrepancy;
    }

}
