package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;
import com.cytelin.v21.star2.application.common.action.ISessionAware;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.StrutsStatics;

/**
 * Putting session store into action
 * 
 *    
 */
public class SessionInterceptor implements Interceptor, StrutsStatics {

    private static final String SESSION_STORE = "SESSION_STORE";
    
    /** Instance of logger */
    private static final Logger logger = Logger.getLogger(SessionInterceptor.class);

    /**
     * @see com.opensymphony.xwork2.interceptor.Interceptor#destroy()
     */
    public void destroy() {

        //Nothing to tidy up
    }

    /**
     * @see com.opensymphony.xwork2.interceptor.Interceptor#init()
     */
    public void init() {

        //No initialisation necessary
    }

    /**
     * @see com.opensymphony.xwork2.interceptor.Interceptor#intercept(com.opensymphony.xwork2.ActionInvocation)
     */
    public String intercept(ActionInvocation actionInvocation) throws Exception {
        
        Map session = actionInvocation.getInvocationContext().getSession();
        ActionContext context = actionInvocation.getInvocationContext();
        HttpServletRequest request = (HttpServletRequest) context.get(StrutsStatics.HTTP_REQUEST);

        //Force the creation of a session by calling HttpServletRequest.getSession()
        request.getSession();
        
        if(actionInvocation.getAction() instanceof ISessionAware) {
            ((ISessionAware) actionInvocation.getAction()).setSessionStore(getSessionStore(session));
        }
        
        return actionInvocation.invoke();
    }
    
    /**
     * Gets the SessionStore, creating a new one if one was not already stored in the session.
     * @param session Map of session attributes
     * @return SessionStore stored in the session, or a newly created one if there wasnt one there already
     */
    protected SessionStore getSessionStore(Map session) {
        
        SessionStore sessionStore = (SessionStore) session.get(SESSION_STORE);
        
        if(sessionStore == null) { 
            sessionStore = new SessionStore();
            session.put(SESSION_STORE,sessionStore);
        }
        
        return sessionStore;
    }    
    
}
