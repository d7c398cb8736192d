/*
 * Fills the order group search popup with the product group structure records returned for the
 * order group level (18), loading them in one service call. The records are put into the find
 * view's list, which the popup page renders. getRecordBlock, which the base find controller
 * declares, just returns null here.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts.action  name="orderScheduleForm"
 *				   path="/orderSchedule.orderGroupFindPopup"
 *				   scope="session"
 *
 * @struts.action-forward name="Success" path=".orderScheduleOrderGroupFindPopup"
 */

public class OrderGroupFindPopupCtrl extends BaseFindCtrl
{
	@Override
	public ActionForward process (final ActionMapping actionMapping, final ActionForm actionForm,
		final HttpServletRequest httpServletRequest, final HttpServletResponse httpServletResponse)throws Throwable
	{
		// DECLARATIONS:
		BaseFindView view = (BaseFindView)actionForm;
		// Starts as an empty list, so the view receives an empty collection rather than null when
		// the search returns no block.
		Collection orderGroupCollection = new ArrayList();
		RecordBlock recordBlock = null;

		// 18 is the order group level
		recordBlock = ProductGroupStructureServiceHome.create().searchByConstant(
                                                         18,
                                                         1,
                                                         -1);

		if(recordBlock != null)
		{
			orderGroupCollection = recordBlock.getRecords();
		}
		// Replaces whatever list the session-scoped view held from an earlier search.
		view.setList(orderGroupCollection);

		//return to destination page
		return findForward(actionMapping, "Success");
	}


    /**
     * Ignores its arguments and returns null on every call; the records are loaded in process
     * instead.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int displayRecordNo, int blockSize)
    throws BOException, RemoteException
    {
       // Does nothing
       return null;
    }
}
