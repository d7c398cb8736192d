/*
 * A redirect result that ignores its configured location and sends the browser to the forward
 * reported by an IForwardAware action.
 */
package com.cytelin.v21.star2.application.common.util;

import com.opensymphony.xwork2.ActionInvocation;
import com.cytelin.v21.star2.application.common.action.IForwardAware;

import org.apache.log4j.Logger;
import org.apache.struts2.dispatcher.ServletRedirectResult;

public class ForwardResult extends ServletRedirectResult {

	Logger log = Logger.getLogger(ForwardResult.class);
	
	public ForwardResult() {
       
    }

    public ForwardResult(String location) {
        super(location);
    }

    @Override
    public void doExecute(String location, ActionInvocation invocation) throws Exception {
        // For any action that is not IForwardAware, nothing is executed and no redirect is issued.
        if (invocation.getAction() instanceof IForwardAware) {
            String forward = ((IForwardAware)invocation.getAction()).getForward();
            if(log.isDebugEnabled())
            {
            	log.debug("Forward: " +forward);
            }
            // The forward from the action takes the place of the location given in the result
            // configuration.
            super.doExecute(forward, invocation);
        }
    }
}
