/*
 * Base class for page functions. execute returns an empty string unless overridden. loggedIn
 * stores the session's "contact" in contact, and when the session or contact is missing it puts
 * the login-required URL under "redirect" and returns false.
 */
package com.cytelin.v21.hht.boss;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class Function

{

	protected Contact contact;
	
	
	
	public Object execute(Hashtable params)
	{
		return("");
	}





	public boolean loggedIn(Hashtable params)
	{
		
		HttpSession session = (HttpSession)params.get("session");	
		
		if (session == null)
		{
			params.put("redirect", Tags.getTag("#URL_LoginRequired"));
			return(false);
		}


		contact = (Contact)session.getValue("contact");
		
		if (contact == null)
		{
			params.put("redirect", Tags.getTag("#URL_LoginRequired"));
			return(false);
		}
		
		return(true);
	}
	
	

}
