/*
 * Lists the role links of the access point being edited, which is taken from ACCESS_POINT_AP_DTO
 * in the session and filtered by a search text and a selection mode. process runs the search and
 * leaves early for the Add page; otherwise it wraps each DTO in AccessPointRoleLinkData for the
 * list. setView then fills the page header from the access point set and access point held in the
 * session. Search criteria are kept in the session between requests, and getRecordBlock also
 * stores the wrapped list under ACCESS_POINT_AP_ROLE_DTO_COLLECTION.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointRoleFindCtrl extends  BaseFindCtrl {

   public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
          
      AccessPointExtraView view =  (AccessPointExtraView)  form;
      
      // The search runs with start record 1 and block size -1, and before the Add check, so the
      // session list is refreshed even when the request leaves for the Add page.
      RecordBlock records = getRecordBlock(view, request, 1, -1 );
      
      //Check if the Add button has been pressed
      if (view.isAddPressed()) {
         return findForward(mapping, "Add");
      }
         
     
      // Same wrapping as in getRecordBlock, built again here for the form's list.
      Collection roles = new ArrayList();
      for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
         AccessPointRoleLinkDTO dto = (AccessPointRoleLinkDTO) i.next();
         AccessPointRoleLinkData data = new AccessPointRoleLinkData(dto);
         roles.add(data);
      }
      view.setList(roles);
      // setView runs after the list is set, and it needs both ACCESS_POINT_SET_DTO and
      // ACCESS_POINT_AP_DTO in the session.
      setView(view, request);
      
      return findForward(mapping, "Success");
      
      
   }
   
    public RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
        throws BOException, RemoteException {

        // A null search restores the last criteria from the session; a submitted one replaces
        // them.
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
        // An empty or missing selection defaults to 1, and a non-numeric one makes
        // Integer.parseInt throw NumberFormatException. Unlike the access point list, search gets
        // no default and is passed on as it is.
        if (selectionString == null || selectionString.equals(""))
            selectionString = "1";

        int selection = Integer.parseInt(selectionString);

        // An access point must already be in the session, put there by AccessPointAPDisplayCtrl or
        // AccessPointAPCtrl, and the search is limited to its primary key.
        AccessPointDTO accessPoint = (AccessPointDTO) SessionObject.retrieve("ACCESS_POINT_AP_DTO", request);


        RecordBlock records =
            AccessPointRoleLinkServiceHome.create().searchByRoleCodeOrNameWithinAccessPoint(
                accessPoint.getPrimaryKey(),
                search,
                selection,
                search,
                selection,
                startRecord,
                blockSize);

        if (log.isDebugEnabled()) {
            log.debug(
                " searchByCode="
                    + search
                    + " selection="
                    + selection
                    + " records="
                    + records.getSize());
        }
        
        Collection roles = new ArrayList();
        for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
           AccessPointRoleLinkDTO dto = (AccessPointRoleLinkDTO) i.next();
           AccessPointRoleLinkData data = new AccessPointRoleLinkData(dto);
           roles.add(data);
        }
        
        // Each search replaces any earlier wrapped list stored in the session under this key.
        SessionObject.store("ACCESS_POINT_AP_ROLE_DTO_COLLECTION", roles, request);

        return records;
    }

    protected void setView(BaseFindView view, HttpServletRequest request) {
        super.setView(view, request);

        AccessPointSetDTO accessPointSetDTO =
            (AccessPointSetDTO) SessionObject.retrieve("ACCESS_POINT_SET_DTO", request);

        AccessPointExtraView findView = (AccessPointExtraView) view;

        findView.setAccessPointSetName(accessPointSetDTO.getName());
        findView.setAccessPointSetDescription(accessPointSetDTO.getDescription());

        AccessPointDTO accessPointDTO = (AccessPointDTO) SessionObject.retrieve("ACCESS_POINT_AP_DTO", request);

        findView.setAccessPointToken(accessPointDTO.getToken());
        findView.setAccessPointDescription(accessPointDTO.getDescription());
    }

     
}
