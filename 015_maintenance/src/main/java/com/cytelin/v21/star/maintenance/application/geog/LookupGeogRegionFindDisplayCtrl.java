/*
 * Supplies the display step of the region lookup. It lists regions through the region service with
 * an empty code filter, paging by the start record and block size it is given. Both normal and
 * error outcomes go to the "Success" forward, and no history is recorded.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LookupGeogRegionFindDisplayCtrl extends LookupGeogRegionFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView theView, HttpServletRequest theRequest, int theStartRecord, int theBlockSize) throws BOException, RemoteException {

        // The empty code means no request input narrows the result; only the paging window changes
        // between calls.
        RecordBlock vRecs = GeogRegionServiceHome.create().searchByCode("", 1, theStartRecord, theBlockSize);

        if(log.isDebugEnabled()) {
            log.debug("record=" + vRecs.getSize());
        }
        return vRecs;
    }

    public ActionForward getForward(ActionMapping theMapping) {
        return findForward(theMapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping theMapping) {
        return findForward(theMapping, "Success");
    }

    protected void setHistory(HttpServletRequest theRequest) {
        ;
    }


}
