/*
 * Stands in for a printer: each print request only writes the user, file name and current time to
 * the error log, and initialisation logs a single line.
 */
package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Date;

public class DummyPrintService extends PrintServiceBase {
 	
	private static ILog log=null;

	protected DummyPrintService()
	{
		if(log==null)
			log=LogFactory.getLog(DummyPrintService.class);
	}
	
	protected void doPrintFile(String fileName, String userName) throws Throwable {
		log.error("User "+userName+" Printed "+fileName+" at "+new Date());
	}
	
	protected void init() {
		log.error("Dummy Print Service initialised");
	}

}
