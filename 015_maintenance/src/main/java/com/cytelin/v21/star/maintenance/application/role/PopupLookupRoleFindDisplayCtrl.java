/*
 * Serves a role lookup popup. The searchString request parameter becomes the find view's search
 * text and the selection is forced to 1, then the parent's getRecordBlock fetches the role
 * records. Template roles are dropped and the remaining roles are wrapped in a new RecordBlock.
 * Both the normal and the error forward go to Success, and nothing is recorded in history.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupRoleFindDisplayCtrl extends PopupLookupRoleFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView aFindView, HttpServletRequest aRequest, int aNoRec, int aRecSize)
    throws BOException, RemoteException {
    	// A missing parameter is stored as an empty search rather than null.
    	String lSearch = aRequest.getParameter("searchString");
    	if (lSearch == null) {
    		aFindView.setSearch("");
    	} else {
    		aFindView.setSearch(lSearch);
    	}
    	aFindView.setSelection(String.valueOf(1));
    	// search all roles 
        RecordBlock lRoleRecords = super.getRecordBlock(aFindView, aRequest, aNoRec, aRecSize);
        if (log.isDebugEnabled()) {
        	log.debug("Number of records returned is " + lRoleRecords.getRecords().size());
        }
        // we now have all Role records, from which we'll select the live ones
    	Iterator lRoleIt = lRoleRecords.getRecords().iterator();
       	List lLiveRoleRecords = new ArrayList();
       	// Keeps only roles whose template flag is false, so the popup never offers a template.
       	// Every record is cast to RoleDTO, so any other type in the block raises
       	// ClassCastException.
       	while (lRoleIt.hasNext()) {
			RoleDTO lRoleDTO = (RoleDTO)lRoleIt.next();
			if (lRoleDTO.getTemplate() != true) {
				lLiveRoleRecords.add(lRoleDTO);
			}
		}
    	if (log.isDebugEnabled()) {
    		log.debug("Final list size is " + lLiveRoleRecords.size());    		
    	}
    	// The new block keeps the caller's start record and size, and its total is the filtered
    	// count. The fourth argument is the live count minus the page size: for example, 7 live
    	// roles with aRecSize 10 gives -3.
    	RecordBlock lRoleDTORecords = new RecordBlock(lLiveRoleRecords, aNoRec, aRecSize, lLiveRoleRecords.size() - aRecSize, lLiveRoleRecords.size());
        return lRoleDTORecords;
    }

    public ActionForward getForward(ActionMapping aMapping) {
        return findForward(aMapping, "Success");
    }

    /**
     * An error lands on the same Success forward as a normal result.
     */
    public ActionForward getErrorForward(ActionMapping aMapping) {
        return findForward(aMapping, "Success");
    }

    protected void setHistory(HttpServletRequest aRequest) {    
    	// don't ever record in history some one steaming by 
    }

}
