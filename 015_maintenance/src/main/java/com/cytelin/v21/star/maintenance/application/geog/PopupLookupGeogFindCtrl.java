/*
 * Serves a popup region search. It reads the typed search text from the request and returns
 * matching regions. The search is limited to one region type when the type service finds that
 * type, and searches by code alone otherwise. Both forwards go to "Success", and no history is
 * kept.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupGeogFindCtrl extends BaseFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView theView, HttpServletRequest theRequest, int theStartRecord, int theBlockSize) throws BOException, RemoteException {

        String vSearchString = theRequest.getParameter("searchString");
        // A missing or blank parameter becomes an empty string, so both searches always receive
        // non-null search text.
        vSearchString = (GenericValidator.isBlankOrNull(vSearchString)) ? "" : vSearchString;

        RecordBlock vRecs = null;

        // The region type is looked up by a fixed constant; a null result falls back to the
        // broader code search below instead of failing.
        GeogRegionTypeDTO branchGeogRegionTypeDTO = GeogRegionTypeServiceHome.create().findByConstant(8);
        if(null != branchGeogRegionTypeDTO) {
            // The start record and block size supplied by the framework are not used here; both
            // searches pass the same fixed arguments.
            vRecs = GeogRegionServiceHome.create()
                .searchByCodeAndNameWithinGeogRegionType(branchGeogRegionTypeDTO.getPrimaryKey(),
                    vSearchString,
                    1,
                    1,
                    -1);
        } else {
            vRecs = GeogRegionServiceHome.create().searchByCode(vSearchString, 1, 1, -1);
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
