/*
 * Opens the role list of an access point fresh. The form is cleared, search set to empty and
 * selection to 1 before the inherited search runs, and the list page is reached through the
 * Success forward.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class  AccessPointRoleFindDisplayCtrl extends AccessPointRoleFindCtrl {
   public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize ) throws BOException, RemoteException {
      view.fullReset( null, request );
      // These non-null values make the inherited method overwrite the criteria saved in the
      // session.
      view.setSearch( "" );
      view.setSelection("1");
      
      return super.getRecordBlock( view, request, startRecord, blockSize );
   }

   public ActionForward getForward( ActionMapping mapping ){
      return findForward(mapping, "Success");
   }
   
   protected boolean expectSaveButton(){
      return false;   
   }
}
