package com.cytelin.v21.star2.application.cashoffice.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.interceptor.SessionInterceptor;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Interceptor for multi safe support
 *
 */
public class MultiSafeInterceptor extends SessionInterceptor {

    public MultiSafeInterceptor() {
    }

    /**
     * Here we inject the list of safes a user can interact with.
     * If there is only one SelectedSafe gets stored in the session
     */
    public String intercept(ActionInvocation actionInvocation) throws Exception {
        Map session = actionInvocation.getInvocationContext().getSession();
        
        //If Action type is IMultiSafeAware we need to inject the ArrayList<IMonetaryRepository>
        if (actionInvocation.getAction() instanceof IMultiSafeAware) {
        	// The previous safe list is cleared on every IMultiSafeAware request, so when ignore()
        	// is true no list is left under SAFE_LIST_KEY.
        	getSessionStore(session).remove("SAFE_LIST_KEY", "SAFE_LIST_SCOPE");
            IMultiSafeAware multiAware = (IMultiSafeAware)actionInvocation.getAction();
           
            if(!multiAware.ignore()){
            	IUser user = (IUser) getSessionStore(session).retrieve("USER" , "LOGON");
                IMonetaryRepositoryService service = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
                List<ISafeMonetaryRepository> results = null;
                results = service.fetchAllSafes(user.getLoggedOnOrganisation(), multiAware.getSessionEvent());
                // A null result is treated as no safes, so the list handed to the action is never
                // null.
                if(results == null){
                	results = new ArrayList<ISafeMonetaryRepository>();
                }
                // The safe selector is shown only for two or more safes; with zero or one it is
                // hidden.
                multiAware.setDisplaySafeList(results.size() > 1 ); 
                //Now we know if we have to display the list, lets see if there is only one safe, if so store it in the session as SelectedSafe
                multiAware.setSafeList(results);
                Object safe = getSessionStore(session).retrieve("SELECTED_SAFE" , "SAFE_LIST_SCOPE");
                // A single safe is auto-selected only when none is chosen yet. An existing
                // SELECTED_SAFE is kept even if it is not in the new list.
                if (results.size() == 1 && safe == null) {
                	getSessionStore(session).store("SELECTED_SAFE", "SAFE_LIST_SCOPE", results.get(0));
                } 
                getSessionStore(session).store("SAFE_LIST_KEY" , "SAFE_LIST_SCOPE" , results);
            }
        }
        return actionInvocation.invoke();
    }
}
