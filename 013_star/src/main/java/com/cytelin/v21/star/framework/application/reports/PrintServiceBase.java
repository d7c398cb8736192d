/*
 * Finds the printing user from the request's logon session data and passes it, with the file name,
 * to the subclass's doPrintFile. initialise wraps the subclass's init between start and finish log
 * lines.
 */
package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;

public abstract class PrintServiceBase implements IPrintService {
 	
 	private static ILog log=null;
	/**
	 * All concrete print services must have a protected constructor.
	 */
	protected PrintServiceBase()
	{
		if(log==null)
			log=LogFactory.getLog(PrintServiceBase.class);
	}
	
	protected void initialise()
	{
		if(log.isInfoEnabled())
			log.info("Print service Initialising");
		init();
		if(log.isInfoEnabled())
			log.info("Print service Initialised");
	}
	
	public void printFile(HttpServletRequest request, String fileName)
			throws Throwable {
		// Stays unknown when there is no request or no user container in the session. Otherwise it
		// is initials plus surname, so initials J and surname Smith give J Smith.
		String user="unknown";
        
		if (request!=null)
        {
			IUserContainer userContainer=(IUserContainer)SessionObject.retrieve("USER_CONTAINER","LOGON",request);

        	if (userContainer!=null)
                user=userContainer.getLogonDetails().getInitials().trim()+" "+userContainer.getLogonDetails().getSurname();
        }

		doPrintFile(fileName,user);
	}

	protected abstract void doPrintFile(String fileName,String user) throws Throwable;
	protected abstract void init();
}
