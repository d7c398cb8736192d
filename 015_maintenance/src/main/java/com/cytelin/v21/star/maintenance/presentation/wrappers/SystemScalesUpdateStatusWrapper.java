package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.systemstatus.SystemScalesStatusFindDisplayer;

/**
 * Wrapper to align columns
 */
public class SystemScalesUpdateStatusWrapper extends BaseWrapper
{
	/** Logger for class */
    public static ILog log = LogFactory.getLog(SystemScalesUpdateStatusWrapper.class);
	
	
	/**
     * Get the formatted error date
     * @return returns the error date as a formatted date time String
     */
    public String getErrorDate()
    {
        final SystemScalesStatusFindDisplayer systemStatus = (SystemScalesStatusFindDisplayer)getCurrentRowObject();
        
        // Extract errorDate
        return getFormattedDateTime(systemStatus.getErrorDate()); 
        
    }
}
