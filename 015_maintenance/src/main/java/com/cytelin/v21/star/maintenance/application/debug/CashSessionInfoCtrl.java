/*
 * Debug page action that looks up a cash session for the current store from the sessionNo request
 * parameter. It fills the view with the store's code and name and the raw session number text.
 * When a session is found, it also sets the session and the present flag. The view is then stored
 * under the TEMP key for the page to read.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.cashsession.CashSessionManagerHome;
import com.cytelin.v21.star.domain.cashsession.ICashSession;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.math.BigDecimal;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CashSessionInfoCtrl extends BaseCtrl {

    /**
     * Collects messages, escaping each for HTML as it is added.
     */
    public class ObjectWrapper {
    	Vector messages = new Vector();
    	
    	public void addMessage(String message)
    	{
    		messages.add(StringUtils.makeHTMLSafe(message));
    	}
    	
    	public String getMessage()
    	{
    		StringBuffer sb = new StringBuffer();
    		// Messages are joined with "<br>" between them and none before the first: "a", "b"
    		// gives "a<br>b", and no messages give "".
    		for(int i=0; i<messages.size(); i++)
    		{
    			if(i>0)
    				sb.append("<br>");
    			sb.append((String) messages.elementAt(i));
    		}
    		return sb.toString();
    	}

    }

    /**
     * Adds a cash session and a multiplier to the message collector; only the session has an
     * accessor.
     */
    public class SessionWrapper extends ObjectWrapper
    {
    	ICashSession session;

    	BigDecimal multiplier;
    	
    	public ICashSession getSession()
    	{
    		return session;
    	}
    }
    
    public CashSessionInfoCtrl() {
        super();
    }

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
    	IOrganisationalUnitBE orgUnit = (IOrganisationalUnitBE) StrutsActionHelper.getStore(request);

    	CashSessionInfoView view = (CashSessionInfoView) form;
    	
        view.setStoreCode(orgUnit.getCode());
    	view.setStoreName(orgUnit.getName());
    	String sessionNoStr = request.getParameter("sessionNo");
    	view.setSessionNo(sessionNoStr);
    	
    	BigDecimal sessionNo = null;
    	try
    	{
    		// A missing parameter makes the BigDecimal constructor throw a NullPointerException,
    		// and text such as "abc" throws a NumberFormatException; the general catch absorbs
    		// both.
    		sessionNo = new BigDecimal(sessionNoStr);
    	}
    	catch(Exception ex)
    	{
    		// A missing or invalid session number leaves sessionNo null
    	}

    	// Get the cash session
    	if(sessionNo != null)
    	{
        	ICashSession session = 
        		(ICashSession) CashSessionManagerHome.create().getCashSession(orgUnit, sessionNo);
        	
        	// When no session matches, sessionPresent keeps the false value set by the view's
        	// reset, so the page can tell the two cases apart.
        	if(session != null)
        	{
        		view.setSession(session);
        		view.setSessionPresent(true);
        	}
    	}

    	SessionObject.store("cashSessionInfoView", "TEMP", view, request);
        
        return findForward(mapping, "Success");
    }
}
