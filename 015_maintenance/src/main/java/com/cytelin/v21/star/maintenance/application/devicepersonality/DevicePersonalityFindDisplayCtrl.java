package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the controller that is used whenever the Device personalitys screen is
 * accessed for the first time.
 */
public class DevicePersonalityFindDisplayCtrl extends DevicePersonalityFindCtrl
{
	/**
	 * Get a RecordBlock given the specified record limit and blocksize
	 *
	 * @param form the DevicePersonalityFindView          
	 * @param request the Devices request
	 * @param fetch the limit 
	 * @param blocksize the size of each block 
	 * @return a RecordBlock
	 * @throws BOException if we encounter a Business Exception 
	 * @throws RemoteException if we encounter a problem contacting the server 
	 */
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int fetch, int blocksize) throws BOException, RemoteException
	{
		// On first display no search is run. The form is reset, the list cleared and the selection
		// set to "1", the same default the find uses. An empty block is returned without calling
		// the service.
		DevicePersonalityFindView devicefindview = (DevicePersonalityFindView) form;
		devicefindview.fullReset(null, request);
		devicefindview.setList(null);
		devicefindview.setSelection("1");
		return RecordBlock.EMPTY_BLOCK;
	}
	
	/**
	 * This is the method used to navigate to the screen via the structs-config
	 * file.
	 *
	 * @param mapping mapping file used by Struts to navigate its way through
	 *        each of the screens.
	 * @param form HTML form
	 * @param request Holds the HTTP request, data and attributes
	 * @param response the response from the Server
	 * @return an ActionForward that points to the Success xml mapping
	 * @throws Throwable this is thrown if there is an unexpected exception
	 * @see org.apache.struts.action.Action#execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		
		// This process only records history and forwards. It does not call getRecordBlock itself.
		setHistory(request);

		return findForward(mapping, "Success");
	}

	/**
	 * This method is used by the controlling class to gain a forward to the
	 * Device personalitys screen.
	 *
	 * @param mapping mapping file used by Struts to navigate its way through
	 *        each of the screens.
	 * @return the ActionForward
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
	
	/**
	 * @param request Holds the HTTP request, data and attributes
	 */
	protected void setHistory(HttpServletRequest request)
	{
		// The history entry points at "/resetDevice.do" rather than at this action. Subclasses can
		// override this to register a different title or path.
		history("device.title", "/resetDevice.do", request);
	}
}
