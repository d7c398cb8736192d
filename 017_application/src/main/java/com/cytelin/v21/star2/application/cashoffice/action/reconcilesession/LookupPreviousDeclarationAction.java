package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Looks up an IMonetarySession (or the safe session in safe mode) based on a sessionID and creates a
 * MonetarySessionDisplayer object based upon it and stores it in the session scope.
 * <p/>
 * It then checks whether there are any declaration events for this session, and redirects the Cash Office User
 * accordingly.
 * <p/>
 */
public class LookupPreviousDeclarationAction extends BaseSafeReconciliationAction
{

    private String sessionID;
    private IMonetarySessionService monetarySessionService;

    private static String HANDLE_CONFIRMATION_RESULT = "confirmUseSavedDeclaration";
    private static String HANDLE_ROLLINGFLOAT_CONFIRMATION_RESULT = "confirmRollingFloatDeclaration";
    private static String VIEW_PM_RESULT = "viewPaymentMedia";
    private static String AUTO_REC_RESULT = "viewReconciliationChoice";

    private String repositoryType ;

    public LookupPreviousDeclarationAction(IMonetarySessionService aMonetarySessionService)
    {
        this.monetarySessionService = aMonetarySessionService;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(final String sessionID)
    {
        this.sessionID = sessionID;
    }

    public boolean isSafeMode()
    {
        // Safe mode is on when repositoryType is "SAFE" or "safereconciliation", in any case. A
        // null repositoryType means session mode.
        return repositoryType != null && (repositoryType.equalsIgnoreCase("SAFE") || repositoryType.equalsIgnoreCase("safereconciliation")) ;
    }

    public String execute()
    {
        // Lookup the details from the session ID and store them in a MonetarySessionDisplayer for display.
        final MonetarySessionDisplayer monetarySessionDisplayer;
        if(isSafeMode()){
            // In safe mode the safe session comes from the organisation and the selected safe, and
            // sessionID is not read.
            ISafeMonetarySession safeSession = monetarySessionService.getSafeSession(getUser().getLoggedOnOrganisation(), getSelectedSafe());
            monetarySessionDisplayer = new MonetarySessionDisplayer(safeSession);
        }else{
            // Pass the info about whether pending pickups can be displayed in the monetary session
            final ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();
            // Pending pickups are shown only when the pickup event type constant equals 90802.
            final boolean showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
            // sessionID must parse as a BigDecimal. A null or non-numeric value throws before
            // anything is stored.
            final IMonetarySession session =  monetarySessionService.getSession(getUser().getLoggedOnOrganisation(), new BigDecimal(sessionID));
            monetarySessionDisplayer = new MonetarySessionDisplayer(session,showPendingPickups, getUser().getLoggedOnOrganisation().getCashOfficeParameters().isReconcileWithPendingPickups());
        }
        // Stored under PM_SELECTED_SESSION so that ProcessDeclarationAction and ReconcileAction
        // can read the same displayer later.
        getSessionStore().store("PM_SELECTED_SESSION", getScope(), monetarySessionDisplayer);

        // Check to see if any session events exist that contain a declaration event and if so
        // ask the CaOU whether they want to use the previous declaration or not.
        int sessionCreationConst = getUser().getLoggedOnOrganisation().getCashOfficeParameters().getSessionCreationConstant();
        // With session creation constant 50002, an available previously ended session sends the
        // user to the rolling float confirmation. The declaration event lookup is then skipped.
        if (50002 == sessionCreationConst)
        {
            boolean isAvailable =  monetarySessionService.isPreviousEndedSessionsAvailable(isSafeMode()?monetarySessionDisplayer.getSafe():monetarySessionDisplayer.getSessionObj());
            if( isAvailable) {
                String result = HANDLE_ROLLINGFLOAT_CONFIRMATION_RESULT;
                return result;
            }
        }

        // Events fetched with type "Y" are treated as declaration events. The safe is used in safe
        // mode and the session object otherwise.
        final Collection declarationEvents =  monetarySessionService.getSessionEventsByType(isSafeMode()?monetarySessionDisplayer.getSafe():monetarySessionDisplayer.getSessionObj(), "Y");

        final String result;
        if (declarationEvents.isEmpty())
        {   
        	// Auto reconciliation is offered only when repositoryType is non-null and is not
        	// "SAFE" in any case. A "safereconciliation" value passes this test.
        	if(isAutoReconcilable(monetarySessionDisplayer) && (repositoryType != null && !repositoryType.equalsIgnoreCase("SAFE")) ){
        			result = AUTO_REC_RESULT ;
        	}else{
        		result = VIEW_PM_RESULT;
        	}
        }
        else
        {
            result = HANDLE_CONFIRMATION_RESULT;
        }
        return result;
    }

	public String getRepositoryType() {
		return repositoryType;
	}

	public void setRepositoryType(String repositoryType) {
		this.repositoryType = repositoryType;
	}
	
	/**
	 * Asks the service whether auto reconciliation is available, using the safe in safe mode and
	 * the session object otherwise.
	 */
	private boolean isAutoReconcilable(final MonetarySessionDisplayer disp){
		boolean result = false ;
		if(isSafeMode()){
			result = monetarySessionService.isAutoSafeReconcileAvailable(disp.getSafe());
		}else{
			result = monetarySessionService.isAutoReconcileAvailable(disp.getSessionObj()) ;
		}	
		
		return result ;
	}


}
