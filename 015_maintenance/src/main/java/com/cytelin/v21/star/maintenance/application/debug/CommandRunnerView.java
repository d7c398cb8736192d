/*
 * Struts form bean for the command runner page. It holds the store code and name, the command
 * class name, the result text and a collection of command parameters. Both reset and fullReset set
 * every field to null, differing only in when the checkbox and superclass resets run.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class CommandRunnerView extends BaseValidatorView {
	
	String result;
	
	String storeCode;
    String storeName;
	String command;
	
	Collection commandParameters;
	
    /**
     * The superclass reset runs first, then the fields are cleared, then the checkboxes.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        command = null;
        result = null;
        
        storeCode = null;
        storeName = null;
        
        commandParameters = null;
    }

    /**
     * The checkboxes are cleared first, then the superclass's full reset runs, then the fields.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
    }

    /**
     * The page has no checkbox fields, so there is nothing to clear.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {

    }

    /**
     * Produces a String representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Returns a fixed label; no field values are included.
        String s = "StockInfoView";
		
        return s;
    }

	public String getResult() {
		return result;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getCommand() {
		return command;
	}

	public Collection getCommandParameters() {
		return commandParameters;
	}

	/**
	 * CommandRunnerCtrl passes HTML here: each message is already escaped and joined with "<br>".
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setCommandParameters(Collection commandParameters) {
		this.commandParameters = commandParameters;
	}

}
