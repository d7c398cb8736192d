/*
 * Opens the access point list fresh. Before the inherited search runs, it clears the form, sets an
 * empty search with selection 1, and drops any access point being edited from the session.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointAPFindDisplayCtrl extends AccessPointAPFindCtrl {


   public RecordBlock getRecordBlock( 
      BaseFindView view, 
      HttpServletRequest request, 
      int startRecord, 
      int blockSize ) 
      throws BOException, RemoteException {
      
      view.fullReset( null, request );
      // Because search is now non-null, the inherited method stores these defaults in the session
      // and replaces any earlier criteria.
      view.setSearch( "" );
      view.setSelection("1");

      // Removing the edited DTO makes AccessPointAPCtrl start from a new one next time.
      SessionObject.remove("ACCESS_POINT_AP_DTO", request);

      return super.getRecordBlock( view, request, startRecord, blockSize );
   }

   public ActionForward getForward( ActionMapping mapping ) {
      return findForward(mapping, "Success");
   }

   protected boolean expectSaveButton() {
      return false;
   }
}
