package com.cytelin.v21.star2.application.cashoffice.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.util.ValueStack;
import com.cytelin.v21.star2.application.common.action.ICashSessionAware;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.application.common.interceptor.SessionInterceptor;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * For actions implementing ICashSessionAware, picks one MonetarySessionDisplayer per request and
 * injects it; other actions pass straight through. The order of preference is the session chosen
 * by sessionID in this request, then the one stored earlier under PM_SELECTED_SESSION for the
 * scope, then the session of the selected safe.
 */
public class CashSessionInterceptor extends SessionInterceptor {

	private static final String PICKUP_TYPE         = "Pickup";
	private static final String PREPARE_BANKING_TYPE = "PrepareBanking";
	private static final String RECONCILLATION_TYPE = "Reconciliation";
	private static final String SAFE_RECONCILLATION_TYPE = "SafeReconciliation";
	
    public CashSessionInterceptor() {
    }

    @SuppressWarnings("unchecked")
	public String intercept(ActionInvocation actionInvocation) throws Exception {
    	//Get the session from context
        Map session = actionInvocation.getInvocationContext().getSession();

        //If Action type is ICashSessionAware we need to inject the Displayer
        if (actionInvocation.getAction() instanceof ICashSessionAware) {
            //Extract the pmType
            ValueStack valueStack = actionInvocation.getStack();
            // pmType, scope and sessionID all come from the value stack and may be null. The mode
            // checks below treat a null pmType as matching no mode.
            String pmType = (String)valueStack.findString("pmType");
            String scope = (String)valueStack.findString("scope");
            String sessionID = (String)valueStack.findString("sessionID");
            //Get displayers
            Collection<MonetarySessionDisplayer> displayers = getDisplayersByType(pmType, scope, session);

            
            //Establish the appropriate session displayer...
            MonetarySessionDisplayer display = getSessionByID(sessionID, displayers, pmType);
            
            // Step 1: Check if a session was selected in this request...
            if (display != null) {
            	//If we have been passed a session id then the user has manually selected a session so we want 
            	//to override every other appropriate session. We also want to store this selected session in the
            	//session in case it is needed by a parent action
            	getSessionStore(session).store("PM_SELECTED_SESSION", scope, display);
            }
            else {
                // Step 2 Get current displayer, if it is null then continue otherwise set the displayer as the selected session
                // The above ensures that you cannot override a reconciliation screen by selecting a new session in the multi-select dialog
                display = (MonetarySessionDisplayer) getSessionStore(session).retrieve("PM_SELECTED_SESSION", scope);
                // Code added for loaning safes, need to get the safe thats being loaned from the session
                // as there will be no session listed for this safe
                if (display == null){
                	// This fallback builds the displayer the same way as SafeReconciliation does
                	// in getDisplayersByType. If the service returns no session, display stays
                	// null and the action is given null.
                	IUser user = (IUser) getSessionStore(session).retrieve("USER" , "LOGON");
                	IMonetarySessionService service = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
                	ISafeMonetaryRepository safe = (ISafeMonetaryRepository) getSessionStore(session).retrieve("SELECTED_SAFE" , "SAFE_LIST_SCOPE");
                	ISafeMonetarySession mSession = service.getSafeSession(user.getLoggedOnOrganisation(), safe);
                	if (null != mSession){
                		display = new MonetarySessionDisplayer(mSession);
                	}   	
                }
            }
            //Inject the selected session displayer into the action
            ((ICashSessionAware)actionInvocation.getAction()).setCashSessionDisplayer(display);
        }
        // The invocation continues whether or not a displayer was found.
        return actionInvocation.invoke();
    }
    /**
     * Get the right session
     * @param sessionID
     * @param displayers
     * @param pmType
     * @return MonetarySessionDisplayer
     */
	private MonetarySessionDisplayer getSessionByID(String sessionID,
			Collection<MonetarySessionDisplayer> displayers, String pmType) {
		// This stays null for PrepareBanking, and whenever no sessionID is given in the Pickup
		// branch.
		MonetarySessionDisplayer session = null;
		if(!isBankingMode(pmType)){//ignore banking
			if(pmType!=null&&pmType.equalsIgnoreCase(SAFE_RECONCILLATION_TYPE)&&displayers!=null){
				// SafeReconciliation ignores sessionID; in that mode getDisplayersByType puts
				// at most one safe displayer in the list, so the first element is the one.
				if(!displayers.isEmpty())
					session = (MonetarySessionDisplayer) displayers.toArray()[0];
			}
			else if(isPickupMode(pmType)&&displayers!=null){
				if(sessionID!=null){
					Iterator it = displayers.iterator();
					while(it.hasNext()){
						MonetarySessionDisplayer _session = (MonetarySessionDisplayer) it.next();
						// Pickup displayers are matched by index, not session id, e.g. sessionID
						// "2" picks the displayer whose getIndex() is 2. The cast needs every
						// displayer in this mode to be a PickupSessionDisplayer.
						if(String.valueOf(((PickupSessionDisplayer)_session).getIndex()).equals(sessionID)){
							session = _session;
							break;
						}
					}
				}
			}
			else if(displayers!=null){
				// session is assigned only on a match, so if no id matches it stays null.
				Iterator<MonetarySessionDisplayer> it = displayers.iterator();
				while(sessionID!=null&&it.hasNext()){
					MonetarySessionDisplayer _session = it.next();
					// Ids are compared as plain-digit text, so the request must carry exactly that
					// digit string.
					if(_session.getSessionId().toPlainString().equals(sessionID)){
						session = _session;
						break;
					}
				}
			}
		}
		return session;
	}
	/**
	 * Get displayers based on type
	 * @param pmType
	 * @param session 
	 * @param scope 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Collection<MonetarySessionDisplayer> getDisplayersByType(String pmType, String scope, Map session) {
		// The result is never null; at worst it is an empty list.
		Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();
		// Pickup and Reconciliation use only the PM till and operator lists, with no AF fallback.
		if(this.isPickupMode(pmType)||this.isReconciliationMode(pmType)){
			//Add POS displayers
            displayers.addAll(getDisplayers("PM_TILL_SESSION_DISPLAYERS_KEY", scope, session));
            displayers.addAll(getDisplayers("PM_OPERATOR_SESSION_DISPLAYERS_KEY", scope, session));
		}
		else if(isSafeReconMode(pmType)){
			// SafeReconciliation builds its single displayer from the selected safe's session,
			// whatever the scope.
			IUser user = (IUser) getSessionStore(session).retrieve("USER" , "LOGON");
        	IMonetarySessionService service = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        	ISafeMonetaryRepository safe = (ISafeMonetaryRepository) getSessionStore(session).retrieve("SELECTED_SAFE" , "SAFE_LIST_SCOPE");
        	ISafeMonetarySession mSession = service.getSafeSession(user.getLoggedOnOrganisation(), safe);
			if (null != mSession){
				displayers.add(new MonetarySessionDisplayer(mSession));
			}
		}
		else{
        	displayers.addAll(getDisplayers("PM_TILL_SESSION_DISPLAYERS_KEY", scope, session));
        	displayers.addAll(getDisplayers("PM_OPERATOR_SESSION_DISPLAYERS_KEY", scope, session));
        	// The AF lists are read only when both PM lists are empty, so PM displayers always
        	// take precedence.
        	if(displayers.size()==0){
        		displayers.addAll(getDisplayers("AF_TILL_SESSION_DISPLAYERS_KEY", scope, session));
            	displayers.addAll(getDisplayers("AF_OPERATOR_SESSION_DISPLAYERS_KEY", scope, session));
        	}
		}
		return displayers;
	}
    
    /**
     * 
     * @param key
     * @param scope
     * @param session
     * @return Collection<MonetarySessionDisplayer>
     */ 
    @SuppressWarnings("unchecked")
	private Collection<MonetarySessionDisplayer> getDisplayers(String key, String scope, Map session) {
        // The stored collection is returned as is; callers only read from it through addAll.
        Collection<MonetarySessionDisplayer> temp = (Collection<MonetarySessionDisplayer>) getSessionStore(session).retrieve(key, scope);
        if (temp != null) {
            return temp;
        }
        // A missing key gives an empty list, so callers can addAll without null checks.
        return new ArrayList<MonetarySessionDisplayer>();
    }
    
    /**
     * Mode checks ignore case and return false for a null pmType.
     */
    private boolean isBankingMode(String pmType) {
        return pmType != null && pmType.equalsIgnoreCase(PREPARE_BANKING_TYPE);
    }
    
    private boolean isPickupMode(String pmType) {
        return pmType != null && pmType.equalsIgnoreCase(PICKUP_TYPE);
    }
    
    private boolean isReconciliationMode(String pmType){
    	return pmType != null && pmType.equalsIgnoreCase(RECONCILLATION_TYPE);
    }
    
    private boolean isSafeReconMode(String pmType){
    	return pmType != null && pmType.equalsIgnoreCase(SAFE_RECONCILLATION_TYPE);
    }
}
