package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;
import com.cytelin.v21.star2.application.common.action.IForwardAware;

public class ForwardInterceptor implements Interceptor {

    public void destroy() {

        //Nothing to tidy up
    }

    public void init() {

        //No initialisation necessary
    }

    public String intercept(ActionInvocation actionInvocation) throws Exception {

        String forward = null;
        
        if (actionInvocation.getAction() instanceof IForwardAware) {

            // Get the forward if the action is forward aware
            forward = ((IForwardAware) actionInvocation.getAction()).getForward();

            // If forward was set then add a listener for it
            if (forward != null) {
                actionInvocation.addPreResultListener(new ForwardListener(forward));
            }
        }

        // Invoke next step in the chain
        // put here to ensure this is done first otherwise the listeners are not
        // executed in the correct order
        return actionInvocation.invoke();
    }
}
