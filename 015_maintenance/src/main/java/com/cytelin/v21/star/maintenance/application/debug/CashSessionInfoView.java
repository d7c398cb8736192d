/*
 * Struts form bean for the cash session debug page. It holds the store code and name, the session
 * number text, the cash session found and a flag saying whether one was found. Both reset and
 * fullReset clear these through resetAttributes; they differ only in when the checkbox and
 * superclass resets run.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.cashsession.ICashSession;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class CashSessionInfoView extends BaseValidatorView {
	
	/**
	 * Defaults to an empty string rather than null, and resetAttributes restores that same value.
	 */
	private String sessionNo = "";
	
	private String storeCode;
    private String storeName;
    
    boolean sessionPresent;
    
    ICashSession session;
    
    /**
     * The superclass reset runs first, then the fields are cleared, then the checkboxes.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        sessionNo = "";
        
        storeCode = null;
        storeName = null;
        
        session = null;

        sessionPresent = false;
    }

    /**
     * Here the checkboxes are cleared first, then the superclass's full reset runs, then the
     * fields.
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
        // Returns only a fixed label; no field values are included.
        String s = "CashSessionInfoView";
		
        return s;
    }
    
	public String getSessionNo() {
		return sessionNo;
	}
	public String getStoreCode() {
		return storeCode;
	}
	public String getStoreName() {
		return storeName;
	}

	public boolean isSessionPresent() {
		return sessionPresent;
	}

	public ICashSession getSession() {
		return session;
	}

	public void setSessionNo(String sessionNo) {
		this.sessionNo = sessionNo;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public void setSessionPresent(boolean sessionPresent) {
		this.sessionPresent = sessionPresent;
	}

	public void setSession(ICashSession session) {
		this.session = session;
	}

}
