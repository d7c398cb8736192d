/*
 * Serves a user lookup popup by reading a search string from the request and returning one block
 * of person records. The records come from a surname, forename, title and logon search in which
 * only the logon criterion takes the user's text.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupUserDisplayCtrl extends BaseFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView view,HttpServletRequest request, int startRecord, int blockSize)
    throws BOException, RemoteException {

    	String searchString =request.getParameter("searchString");
    	// Blank or missing input becomes "", so the search is never given null.
    	searchString = GenericValidator.isBlankOrNull(searchString)?"":searchString;
    	// The fixed string fills the surname, forename and title positions, and the search string
    	// goes in the logon position. startRecord and blockSize are passed through for paging.
    	RecordBlock records =PersonMiniServiceHome.create().searchBySurnameForenameTitleLogon("ZZZZZZZZZZZZZZZZZZZ",1,
    			"ZZZZZZZZZZZZZZZZZZZ",1,"ZZZZZZZZZZZZZZZZZZZ",1,searchString,1,startRecord,blockSize);
		return records;
    }

    public ActionForward getForward(ActionMapping mapping) {

        return findForward(mapping,"Success");
    }

   public ActionForward getErrorForward(ActionMapping mapping) {
       return findForward(mapping,"Success");
   }

  protected void setHistory(HttpServletRequest request) {
  }

}
