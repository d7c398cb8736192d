/*
 * Loads the first display of the lookup. It clears the find view's search, resets the selection to
 * "1", and then hands off to the inherited department lookup, so earlier search criteria are not
 * used.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.department.LookupDepartmentFindCtrl;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

  public class LookupProductFindDisplayCtrl
    extends LookupDepartmentFindCtrl {
    public RecordBlock getRecordBlock(BaseFindView findView,
        HttpServletRequest req, int startRecord, int blkSize)
      throws BOException, RemoteException {
      // The view object itself is changed, so the cleared values remain on it after this call
      // returns.
      findView.setSearch("");
      findView.setSelection("1");

      RecordBlock result = super.getRecordBlock(findView, req, startRecord,
          blkSize);

      return (result);
    }

    public ActionForward getForward(ActionMapping mapping) {
      return (findForward(mapping, "Success"));
    }

    /**
     * Errors lead to the same "Success" forward as normal results.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
      return (findForward(mapping, "Success"));
    }

    /**
     * This empty override means none of the inherited history handling runs for this step.
     */
    protected void setHistory(HttpServletRequest req) {
    }
  }
