package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* General <code>Action</code> for finding a Organisation Unit 
* <p>
* @struts.action
*   name = "OrgStructFindForm"
*   path = "/viewOrgStructFind"
*   validate = "false"
*   scope = "request"
*   parameter = "buttonName"
*
* @struts.action-forward
*   name = "Success" path = "/orgStructDisplay.jsp"
*/
public class OrgStructFindDisplayCtrl extends OrgStructFindCtrl 
{

	/**
	 * Resets the view to its defaults before fetching the records.
	 */
	@Override
	public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize )
										throws BOException, RemoteException
	{
		/** Completely flush the view. */
		view.fullReset(null, request);

		/** Perform initialisation defaults. */
		view.setSearch("");
		// A non-null empty search makes the parent store "" and "1" in the session. This replaces
		// criteria left from earlier searches, because the view has just been fully reset.
		view.setSelection("1");


		/** Perform the search requested (calling the super-class method). */
		return super.getRecordBlock( view, request, startRecord, blockSize );
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		// This is not a redirect, so request attributes set while fetching reach
		// orgStructDisplay.jsp.
		return findForward( mapping, "Success" );
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void setHistory( HttpServletRequest request )
	{
		history( "orgStruct.title", "/viewOrgStructFind.do", request );
	}

	/**
	 * OrgStructFindDisplayCtrl never expects to have the save button enabled.
	 * 
 	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectSaveButton()
 	 */
	protected boolean expectSaveButton()
	{
		return false;
	}

}
