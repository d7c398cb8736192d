/*
 * Lists the access points of the access point set kept in the session, filtered by a search text
 * and a selection mode. The criteria are carried across requests in the session, and setView adds
 * the set's name and description to the page header. Both methods read ACCESS_POINT_SET_DTO from
 * the session, so a set must have been chosen before this controller runs.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class AccessPointAPFindCtrl extends  BaseFindCtrl {

   public RecordBlock getRecordBlock(
      BaseFindView view,
      HttpServletRequest request,
      int startRecord,
      int blockSize)
      throws BOException, RemoteException {

      // A null search means the form carried no criteria, so the last ones saved in the session
      // are restored; otherwise the submitted ones replace them.
      if (view.getSearch() == null) {
         view.setSearch((String) SessionObject.retrieve("search", request));
         view.setSelection((String) SessionObject.retrieve("selection", request));
      }
      else {
         SessionObject.store("search", view.getSearch(), request);
         SessionObject.store("selection", view.getSelection(), request);
      }

      String search = view.getSearch();
      String selectionString = view.getSelection();
      // An empty selection defaults to 1 and a missing search to the empty string. A non-numeric
      // selection makes Integer.parseInt throw NumberFormatException.
      if (selectionString == null || selectionString.equals(""))
         selectionString = "1";
      if (search == null)
         search = "";

      int selection = Integer.parseInt(selectionString);
      AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) SessionObject.retrieve("ACCESS_POINT_SET_DTO", request);

      
      // The same search text and selection fill both pairs of criteria of the service call,
      // limited to the set's primary key.
      RecordBlock records =
         AccessPointRoleLinkServiceHome.create().searchByTokenOrDescriptionWithinAccessPointSet(accessPointSetDTO.getPrimaryKey(), search, selection, search, selection, startRecord, blockSize);
   
      if (log.isDebugEnabled()) {
         log.debug(" searchByCode="
            + search
            + " selection="
            + selection
            + " records="
            + records.getSize());
      }
      return records;
   }

   
   protected void setView(BaseFindView view, HttpServletRequest request) {

      super.setView(view, request);

      AccessPointSetDTO accessPointSet = (AccessPointSetDTO) SessionObject.retrieve("ACCESS_POINT_SET_DTO", request);

     
      AccessPointExtraView findView =  (AccessPointExtraView) view;
  
      findView.setAccessPointSetName(accessPointSet.getName());
      findView.setAccessPointSetDescription(accessPointSet.getDescription());
   }
     
}
