package com.cytelin.v21.star.maintenance.application.optician;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 *     This class resets the search view and then calls the OpticianFindCtrl, which resets the optician hashmap
 */
public class OpticianFindDisplayCtrl extends OpticianFindCtrl
{
    public RecordBlock getRecordBlock (BaseFindView bfv, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Clears any stored role object before the reset search runs.
        SessionObject.store("ROLE_OBJECT", null, request);
        
        // Reset the search parameters
        OpticianFindView ofv = (OpticianFindView) bfv;
        // Resets the criteria, so the first display searches with an empty name, selection 1 and
        // type "0".
        ofv.setSearch("");
        ofv.setSelection("1");
        ofv.setIncludeLeft(false); 
        ofv.resetView();
        
        return super.getRecordBlock (bfv,request,startRecord,blockSize);
    }
    
    /**
     * Left empty, so showing this page adds no history entry.
     */
    protected void setHistory (HttpServletRequest request)
    {
        // Do nothing
    }
    
    public ActionForward getForward(ActionMapping mapping)
    {
        // Forward onto success page
        return findForward (mapping, "Success");
    }
    
    /**
     * Errors also go to "Success", so the page is shown either way.
     */
    public ActionForward getErrorForward(ActionMapping mapping)
    {
        // Forward onto success page
        return findForward (mapping, "Success");
    }
}
