/*
 * Serves the access point search page. Pressing Add clears the search text and forwards to "Add".
 * Otherwise the search runs through getRecordBlock and the records found are put on the form.
 * getRecordBlock fills in defaults for missing criteria and asks the access point service for one
 * block of results.
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointFindCtrl extends BaseFindCtrl {

    @Override
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest req,
        HttpServletResponse resp)
        throws Throwable {

        AccessPointFindView view = (AccessPointFindView) form;
        RecordBlock recs = null;

        if (view.isAddPressed()) {
            view.setSearch("");

            return findForward(mapping, "Add");
        }

        recs = getRecordBlock(view,req,1,-1);
        view.setList(recs.getRecords());
        
        return findForward(mapping, "Success");
    }

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
      
       AccessPointFindView findView = (AccessPointFindView) view;
       RecordBlock rb = null;
       
       String searchCriteria = view.getSearch();
       // A null search text becomes an empty string before it reaches the service.
       if (searchCriteria == null) {
           searchCriteria = "";
       }

       String selectionString = view.getSelection();
       // A missing or empty selection falls back to "1"; any other text that is not a number makes
       // Integer.parseInt throw NumberFormatException.
       if (selectionString == null || selectionString.equals("")) {
           selectionString = "1";
       }
       int selectedRadioButton = Integer.parseInt(selectionString);
       
       log.info("searching access points with search text: " + searchCriteria);
       
       rb = AccessPointServiceHome.create().search(searchCriteria, selectedRadioButton, startRecord, blockSize);
       
       // A null result becomes the shared empty block, so callers such as process can call
       // getRecords without a null check.
       if (rb == null) {
          log.info("found 0 records");
          return RecordBlock.EMPTY_BLOCK;
       } else {
          log.info("found " + rb.getSize() + " records");
          return rb;
       }
               
    }
}
