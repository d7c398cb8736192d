/*
 * Prepares the device find page. It resets the form, gives it an empty result list and sets the
 * search option to "1", then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceFindDisplayCtrl extends BaseCtrl {
	
	protected final ActionForward process( ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response )
			throws Throwable {
		
		DeviceFindView deviceFindView = ( DeviceFindView ) form;
		
		// This runs first, so the list and selection set below are not overwritten by the reset.
		deviceFindView.fullReset( mapping, request );
		// An empty list rather than null means the page gets a collection with no rows.
		deviceFindView.setList( new LinkedList() );
		deviceFindView.setSelection( String.valueOf ( 1 ) );
		return mapping.findForward( "Success" );
	}

}
