/*
 * Debug action that loads the class named by the command request parameter and, if it implements
 * IDebugCommand, creates it. The command runs with every string request parameter, the current
 * store and the logon. Load errors, items in the result and the usage hint are collected in the
 * messages field, escaped for HTML, joined with "<br>" into the view's result and stored under
 * TEMP. process is synchronized because messages is an instance field shared by every request this
 * action instance serves.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.debug.IDebugCommand;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CommandRunnerCtrl extends BaseCtrl {

	/**
	 * Null until process replaces it at the start of each request, so addMessage and getMessage
	 * work only inside a process call.
	 */
	Vector messages;
	
    public CommandRunnerCtrl() {
        super();
    }

    public synchronized ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
    	IOrganisationalUnitBE orgUnit = (IOrganisationalUnitBE) StrutsActionHelper.getStore(request);

    	CommandRunnerView view = (CommandRunnerView) form;
    	messages = new Vector();
    	
        view.setStoreCode(orgUnit.getCode());
    	view.setStoreName(orgUnit.getName());

    	String command = request.getParameter("command");

    	// A missing, empty or whitespace-only command shows the usage text instead of running
    	// anything.
    	if(command == null || command.trim().equals("")) 
    	{
    		view.setCommand("");
        	listCommands(view);
    	}
    	else
    	{
    		command = command.trim();
        	view.setCommand(command);
        	
        	Class o = null;
        	IDebugCommand dc = null;
        	
        	try
        	{
        		// Passing false loads the class without running its static initializers. Creating
        		// it needs an accessible no-argument constructor. Any failure becomes a message
        		// and leaves dc null, so "Unable to execute command" follows it; a class that is
        		// not an IDebugCommand gets only that second message.
        		o = Class.forName(command, false, CommandRunnerCtrl.class.getClassLoader());
        		if(IDebugCommand.class.isAssignableFrom(o))
        			dc = (IDebugCommand) o.newInstance();
        	}
        	catch(Exception ex)
        	{
        		addMessage(ex.toString());
        	}
        	
        	if(dc != null)
        	{
        		if(dc instanceof IDebugCommand)
        		{
            		// Copy parameters
            		
            		Hashtable parameters = new Hashtable();
            		
            		// Every parameter is copied, including command itself. For a multi-valued
            		// parameter, getParameter gives only its first value.
            		Enumeration e = request.getParameterNames();
            		
            		while(e.hasMoreElements())
            		{
            			// TODO cope with other parameter types at some point
            			
            			String k = (String) (Object) e.nextElement();
            			Object p = (Object) request.getParameter(k);
            			log.error("!! Parameter key=" + k + " value=" + p);
            			
            			if(p != null && p instanceof String)
            				parameters.put(k, p);
            		}

            		// Run the command
            		
        			Collection result = dc.runCommand(parameters, orgUnit, StrutsActionHelper.getLogon(request));
        			
        			// Examine the result
        			
        			if(result != null && result.size() > 0)
        			{
        				// The first Throwable found is rethrown after the loop, and every other
        				// non-null item becomes a message. For a result of ["ok", e1, e2], "ok"
        				// and e2.toString() are added and e1 is thrown. The throw leaves process
        				// before the view's result is set or stored.
        				Throwable t = null;
        				
        				Iterator it = result.iterator();
        				
        				while(it.hasNext())
        				{
        					// FIXME We ignore nulls in here even though they may sometimes be significant
        					
        					Object s = (Object)(it.next());
        					
        					if(s != null)
        					{
        						if(s instanceof Throwable && t == null)
        						{
        							t = (Throwable) s;
        						}
        						else
        						{
        							addMessage(s.toString());
        						}
        					}
        				}
        				
        				if(t != null)
        					throw t;
        			}
        		}
        	}
        	else
        	{
          		addMessage("Unable to execute command");
        	}
    	}
    	
    	// Sets the joined, escaped messages as the page's result text.
    	view.setResult(getMessage());

    	SessionObject.store("commandRunnerView", "TEMP", view, request);
        
        return findForward(mapping, "Success");
    }

	public void setParameters(IOrganisationalUnitBE orgUnit, CommandRunnerView view) throws RemoteException, BOException {
		// TODO Set some parameters in the view depending on the requirements of the command
	}

	/**
	 * Usage hint shown when no command is given.
	 */
	public void listCommands(CommandRunnerView view) {
		addMessage("command=<fully qualified class name> of a class that implements IDebugCommand plus any other parameters required by the command");
	}

	/**
	 * Each message is escaped for HTML as it is added.
	 */
	public void addMessage(String message)
	{
		messages.add(StringUtils.makeHTMLSafe(message));
	}
	
	public String getMessage()
	{
		StringBuffer sb = new StringBuffer();
		// Joins with "<br>" between messages and none before the first; no messages give "".
		for(int i=0; i<messages.size(); i++)
		{
			if(i>0)
				sb.append("<br>");
			sb.append((String) messages.elementAt(i));
		}
		return sb.toString();
	}
	
}
