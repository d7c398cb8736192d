package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.PreResultListener;

public class ForwardListener implements PreResultListener {

    private String forward;
    
    public ForwardListener(String forward) {
        
        this.forward = forward;
    }

    public void beforeResult(ActionInvocation invocation, String resultCode) {

        // If forward set and if we didnt end up at "input" (which could happen due to validation errors)
        if(this.forward != null && !this.forward.equals("") && !resultCode.equals("input")) {
            
            // Set the result code so the action chain forwards to the action defined in the result
            invocation.setResultCode("forwardAction");
        }
    }

}
