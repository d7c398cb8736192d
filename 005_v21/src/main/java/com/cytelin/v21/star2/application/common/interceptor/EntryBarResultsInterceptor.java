package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.cytelin.v21.star2.application.common.action.IEntryBarAware;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Entry Bar Results Interceptor
 * 
 */
public class EntryBarResultsInterceptor extends SessionInterceptor {

    @Override
    public String intercept(ActionInvocation actionInvocation) throws Exception {

        Map session = actionInvocation.getInvocationContext().getSession();
        
        // Is the action of the correct type
        if (actionInvocation.getAction() instanceof IEntryBarAware) {

            // Get the results collection from session and place in action
            Collection results = (Collection) getSessionStore(session).retrieve("entryBarResult", getScope());
            if(results == null){ 
            	results = new ArrayList();
            }
            
            // Get the active scope from the session store before its decimated
            String entryBarActiveScope = this.getActiveScope(session);
            
            // Get the radio button value
            String selectedRadioButton = (String) getSessionStore(session).retrieve("ENTRY_BAR_RADIOBUTTON_VALUE", getScope());
            
            getSessionStore(session).removeAttributes(getScope());
            
            // Put back the radio button value into the session store
            getSessionStore(session).store("ENTRY_BAR_RADIOBUTTON_VALUE", getScope(), selectedRadioButton);

            // Set the active scope in the session store
            this.setActiveScope(session, entryBarActiveScope);
            
            ((IEntryBarAware) actionInvocation.getAction()).setEntryBarResults(results);
        }

        return actionInvocation.invoke();
    }
    
    /**
     * Get the active scope from the session store
     * @param sessionMap
     * @return The active scope
     */
    private String getActiveScope(Map sessionMap) {
    	SessionStore session = this.getSessionStore(sessionMap);
    	String activeScope = (String)session.retrieve("ENTRY_BAR_ACTIVE_SCOPE_KEY", this.getScope());
    	
    	return (activeScope != null ? activeScope : "NO_EXPLICIT_SCOPE_GIVEN");    	
    }
    
    /**
     * Set the new active scope
     * @param sessionMap
     * @param activeScope
     */
    private void setActiveScope(Map sessionMap, String activeScope) {
    	SessionStore session = this.getSessionStore(sessionMap);
    	session.store("ENTRY_BAR_ACTIVE_SCOPE_KEY", this.getScope(), activeScope);
    }

    private String getScope() {
        return "ENTRY_BAR";
    }
    
}
