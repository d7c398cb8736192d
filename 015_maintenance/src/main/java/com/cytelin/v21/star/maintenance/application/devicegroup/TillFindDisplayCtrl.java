package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*
* <p>Title: TillFindDisplayCtrl</p>
*
* <p>Description: controller class for device group list display page</p>
*
*/
public class TillFindDisplayCtrl extends TillFindCtrl {

   /**
    * default constructor method
    */
   public TillFindDisplayCtrl() {

      super();

   }

   /**
    * getRecordBlock method
    * @param view find view
    * @param request HttpServletRequest
    * @param startRecord
    * @param blockSize
    * @return RecordBlock
    */
   public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) 
   throws BOException, RemoteException {

      // set the search criteria to blank
      view.fullReset(null, request);

      // The search is set to non-null "" so that TillFindCtrl saves "" and "1" to the session.
      // This replaces any earlier criteria, and later page requests start from the full list.
      view.setSearch("");
      view.setSelection("1");

      return super.getRecordBlock(view, request, startRecord, blockSize);

   }

   /**
    * getForward method
    * @param mapping action mapping
    * @return forward
    */
   public ActionForward getForward(ActionMapping mapping) {

      // debug
      if (log.isDebugEnabled()) log.debug("");

      return findForward(mapping, "Success");

   }

   /**
    * setHistory method
    * @param request HttpServletRequest
    */
   protected void setHistory(HttpServletRequest request) {

      // set the history trail
      history("deviceGroup.title", "/processDeviceGroup.do", request);

   }

   /**
    * getErrorForward method
    * @param mapping action mapping
    * @return forward
    */
   public ActionForward getErrorForward(ActionMapping mapping) {

      // debug
      if (log.isDebugEnabled()) log.debug("");

      // Errors are shown on the same "Success" page as normal results.
      return findForward(mapping, "Success");

   }

}
