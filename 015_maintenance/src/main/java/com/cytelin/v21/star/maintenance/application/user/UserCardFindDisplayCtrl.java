/*
 * Variant of the card list controller for first display. It clears the search text and sets the
 * selection to "1" before fetching the same person-based block as its parent. Both normal and
 * error outcomes forward to "Success", no history entry is recorded, and it does not expect
 * arrival from the tab bar.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserCardFindDisplayCtrl extends UserCardFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		view.setSearch("");
		view.setSelection("1");

		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	/**
	 * Always forwards to the success page.
	 * @param mapping
	 * @return
	 */
	public ActionForward getForward(final ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

    /**
     * Errors go to the same "Success" forward, so the list page is shown either way.
     */
    public ActionForward getErrorForward(final ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
    
	protected void setHistory(HttpServletRequest request)
	{
		//do nothing
	}

    public boolean expectForwardFromTabBar() { return false; }
}
