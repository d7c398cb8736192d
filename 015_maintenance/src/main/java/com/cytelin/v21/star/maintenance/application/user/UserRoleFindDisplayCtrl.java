package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//-----------------------------------------------------------------------------
/**
 * Controls the display of UserRole records as part of the management of user details.
 */
public class UserRoleFindDisplayCtrl extends UserRoleFindCtrl {

	/**
	 * @see com.cytelin.v21.star.maintenance.application.user.UserRoleFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView inputView,
			HttpServletRequest request, int startingRecordInt,
			int numberRecordsInt) throws BOException, RemoteException {
		// The search is cleared and the selection fixed at "1", so the parent's integer parse of
		// the selection always succeeds.
		inputView.setSearch(""); // clear search string
		inputView.setSelection("1"); // hard code selection criteria
		
		return super.getRecordBlock(inputView, request, startingRecordInt, numberRecordsInt);
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
    public ActionForward getForward( ActionMapping mapping ) {
        // Display always goes to the "Success" forward.
        return findForward( mapping, "Success" );
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
     */
    public boolean expectForwardFromTabBar() {
        // The display step is not driven by the tab bar.
        return false;
    }

    /**
     * Return success forward for <code>ActionForward</code> in scope.
     * <p>
     * @param mapping Action mapping for use.
     * @return Completed <code>ActionForward</code>.
     * @see BaseCtrl#getErrorForward(ActionMapping)
     */
    public ActionForward getErrorForward( ActionMapping mapping ) {
       // Errors also go to "Success", so a failure shows this page again.
       return findForward( mapping, "Success" );
    }
    
    /**
     * Do not set any history.
     * <p/>
     * @param request Invocation request in operation
     * @see BaseFindCtrl#setHistory(HttpServletRequest)
     */
    protected void setHistory( HttpServletRequest request ) {
    }

}
