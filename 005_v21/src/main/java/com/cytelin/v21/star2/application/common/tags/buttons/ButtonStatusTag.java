package com.cytelin.v21.star2.application.common.tags.buttons;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * @jsp.tag name="buttonStatus" bodycontent="empty" description="Defines a button's status"
 * 
 * Allows the status of a button to be set.  The button's status will stay the
 * same for the remainder of the request, unless subsequently overridden.
 * 
 * Status may be set simply by passing in a boolean value to the "enabled"
 * attribute.  A button status is required even if it is simply set to 
 * "false" by default.
 * 
 * A boolean value may be obtained from the session store using the "condition"
 * attribute.  This may be used by passing in a reference to the session store
 * which will return a non null value if its condition is met.
 * 
 * For example, to enable a button called 'edit' if the value stored under the name
 * 'name' in the Session Store is not null, use:
 * 
 * condition="name"
 */
public class ButtonStatusTag extends TagSupport implements IButton
{
	private static final String SESSION_STORE = "SESSION_STORE";

	protected Logger log  = Logger.getLogger(getClass());

	private String name = null;
	private String enabled = null;
	private String condition = null;
	private String deletableDTO = null;
	private String target = null;
    private String targetModule = null;
	private String scope;

	public String getScope()
	{
		// A null or empty scope falls back to "TEMP", which is the scope used for every session
		// store lookup in doStartTag.
		if (scope != null && !"".equals(scope))
		{
			return scope;
		}
		return "TEMP";
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}

	/**
	 * @jsp:attribute required="true" rtexprvalue="false"
	 */
	public String getName()
	{
		return name;
	}
	
	//@jsp:attribute required="true" rtexprvalue="false"
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @jsp:attribute required="false" rtexprvalue="true"
	 */
	public String getEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(String enabled)
	{
		this.enabled = enabled;
	}
	
	/**
	 * @jsp:attribute required="false" rtexprvalue="false"
	 */
	public String getCondition()
	{
		return condition;
	}

	public void setCondition(final String condition)
	{
		this.condition = condition;
	}

	/**
     * @jsp:attribute required="false" rtexprvalue="false"
	 */
	public String getDeletableDTO()
	{
		return deletableDTO;
	}
	
	public void setDeletableDTO(String deletableDTO)
	{
		this.deletableDTO = deletableDTO;
	}

	public String getTarget()
	{
		return target;
	}

    public void setTarget(String target)
	{
		this.target = target;
	}

    /**
     * Replaces the target with the message text for targetKey, so whichever of target or targetKey
     * is set last wins.
     */
    public void setTargetKey(String targetKey) throws JspException
    {
        String url = MessageFactory.getInstance().getText(targetKey);
        log.debug(url);
        setTarget(url);
    }

    public String getTargetModule()
    {
        return targetModule;
    }

    public void setTargetModule(String targetModule)
    {
        this.targetModule = targetModule;
    }
    
    /**
     * Uses '?' for the first parameter and '&' after it. For example, "edit.do" plus ("id","5")
     * gives "edit.do?id=5", and then ("page","2") gives "edit.do?id=5&page=2". Values are appended
     * as given.
     */
    public void addParameter(HttpServletRequest request, String paramName, String paramValue)
	{
		// if we haven't been disabled by the enabled or condition attributes, try appending parameter
		if (target!= null)
		{
			if (target.indexOf('?') >= 0)
				target = target +"&"+paramName +"="+paramValue;
			else
				target = target +"?"+paramName +"="+paramValue;

			Map buttons = (HashMap) request.getAttribute("BUTTON_CONTAINER");
			if (buttons == null)
			{
				buttons = new HashMap();
				request.setAttribute("BUTTON_CONTAINER", buttons);
			}

		    // button has already been enabled so set button status
			// so the link will be displayed.
			if (buttons.get(name) instanceof String)
			{
				this.setStatus(request, true);
			}

		}
	}

    /**
     * Puts either a link String or a Boolean under the button name in the request's
     * BUTTON_CONTAINER, replacing any earlier entry for that name.
     */
    protected void setStatus(HttpServletRequest request, boolean enabled)
    {
        Map buttons = (HashMap) request.getAttribute("BUTTON_CONTAINER");
        if (buttons == null)
        {
            buttons = new HashMap();
            request.setAttribute("BUTTON_CONTAINER", buttons);
        }

        if (enabled && target!= null)
        {
            // check to see if it is a javascript link
        	if(target.regionMatches(true, 0, "javascript", 0, 10))
        	{
        		buttons.put(name, target);
        	}
        	else
        	{
	            // With context "/app", both "edit.do" and "/edit.do" become "/app/edit.do".
	            StringBuffer sb = new StringBuffer(request.getContextPath());
	            if (!target.startsWith("/")) sb.append("/");
	            sb.append(target);
	            buttons.put(name, sb.toString());
        	}
        }
        else
            buttons.put(name, new Boolean(enabled));

    }
		
    public int doStartTag() throws JspException
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        // Only the first non-null of enabled, condition and deletableDTO is used.
        if (enabled!=null)
        {
            // Only "true", in any case, enables the button. Any other text disables it.
            setStatus(request, (new Boolean(enabled)).booleanValue());
        }
        else if (this.condition != null)
        {
            SessionStore store = getSessionStore();
            Object candidate = store.retrieve(condition, this.getScope());			
            setStatus(request, (candidate != null));
        }
        else if (deletableDTO != null)
        {
            // If we just save and refresh index page we will try and access the objects as stored in session
            // and these may be null if the we are going to add/update because they are never set into the 
            // session.  This exception is required rather than using deletableDTO directly as this is used in a lot of 
            // pages and changing the logic in the tag would mean that could break other pages
            try	
            {
    	        SessionStore store = getSessionStore();
    	        Object candidate = store.retrieve(deletableDTO, this.getScope());
    	        // A null or non-PersistenceEntity candidate sets no status, so any earlier entry
    	        // for this name stays.
    	        if (candidate instanceof PersistenceEntity)
    	        {
	    	        PersistenceEntity dto = (PersistenceEntity) candidate;   	        
    	            // action 2: marked for deletion; action 0: unchanged
    	            setStatus(request, dto.getAction() == 2
    	            		|| dto.getAction() == 0 && dto.isPersisted());
    	        }
	        }	
	        catch (Throwable t)
	        {
	           // Any Throwable is logged and dropped, so the page still renders and the status is
	           // left unchanged.
	           log.error("Exception caught: ", t); 
	        }
        }
        else
            throw new JspException("Must specifty either enabled or condition for button "+ name);
		
        return EVAL_BODY_INCLUDE;
    }

    protected SessionStore getSessionStore()
    {
        // A new store is not put into the session, so each call made without a stored one gets its
        // own fresh instance.
        Map session = ActionContext.getContext().getSession();
        SessionStore store = (SessionStore) session.get(SESSION_STORE);
        if (store == null)
        {
            store = new SessionStore();
        }
        return store;
    }
}
