package com.cytelin.v21.star.framework.common.logging;

import java.io.File;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

/**
 * Extension of RollingFileAppender that rolls an existing log file over when its
 * options are activated, and always appends.
 */
public class StartupRollingFileAppender extends RollingFileAppender {

	public void activateOptions() {
		fileAppend = true;		
        boolean fileExists = (new File(fileName)).exists(); 

		super.activateOptions();
		
		try {
			synchronized( this ) {
				if (fileExists) rollOver();
			}
		} catch (Exception e) {
			LogLog.error("activateOptions: failed to roll files", e );
		}
		   		
	}

	public void setAppend( boolean append ) {
	}

	public boolean getAppend( ) {
		return true;
	}
}
