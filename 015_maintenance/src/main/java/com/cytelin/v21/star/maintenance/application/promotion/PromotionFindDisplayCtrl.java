package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

  /**
   *  Controller for reading promotion records.
   * 
   */
  public class PromotionFindDisplayCtrl extends PromotionFindCtrl {

      /**
       * No button forwards are handled by this controller.
       *
       */
      protected String getButtonForward(final BaseFindView findView, HttpServletRequest request)
    {
      // With null, process never takes the button branch and goes on to the tab bar or search
      // handling.
      return null;
    }

    /**
     * Add action to remove any obsolete promotion data from the session and then call the
     * base class method
     *
     */
    public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request,
                                       final int startRecord, final int blockSize)
                                 throws BOException, RemoteException {

        // Tidy up session data
        SessionObject.remove("promotionsDTOs", request);
        // Session entries from an earlier search are removed before the base class runs a new one.
        SessionObject.remove("promoDTOHashtable", request);
   
        // super class retrieves data
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    /**
     * Results always go to "Success".
     */
    public ActionForward getForward(final ActionMapping mapping) {
        // Return to the result list page.
        return findForward(mapping, "Success");
    }  
       
    protected void setHistory(final HttpServletRequest request) {
        // The breadcrumb returns to /cleanUpPromotions.do.
        history("promotion.title", "/cleanUpPromotions.do", request);
    }
}
