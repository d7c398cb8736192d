package com.cytelin.v21.star2.application.common.action.error;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.action.BaseAction;

/**
 * Struts2 ExceptionHandlerAction
 */
public class ExceptionHandlerAction extends BaseAction {
    private static final String DEFAULT_ERROR_MESSAGE = "error.message";
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String execute() {
        String errorMessage = "";
        // Anything other than a Throwable under "exception" skips lookup and falls through to the
        // default message.
        Object message = ActionContext.getContext().getValueStack().findValue("exception");
        if (message instanceof Throwable) { 
            Throwable t = (Throwable) message;
            errorMessage = t.getMessage();

            log.error("Message:" + message);
            log.error("Stack Trace:", t);

            if (errorMessage != null) {
                // Attempt to set the message by using the exception message as a
                // key
                try {
                    // The exception message is tried as a resource key. Any failure is ignored and
                    // the default is used below.
                    setMessage(getText(errorMessage));
                } catch (Exception e) {
                    // Ignore any issues with converting the message to the bundle key
                }
            }
        }

        // Check to see if the message matches the key converted
        if (getMessage() == null || getMessage().equals(errorMessage)) {
            // An unset message, or one equal to the raw exception text (no bundle entry found), is
            // replaced by the default.
            setMessage(getText(DEFAULT_ERROR_MESSAGE));
        }

        // Always "success", whatever was found.
        return "success";
    }
}
