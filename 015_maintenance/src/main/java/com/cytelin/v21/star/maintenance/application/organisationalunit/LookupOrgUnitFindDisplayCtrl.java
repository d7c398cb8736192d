package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display find organisational unit controller
 */
public class LookupOrgUnitFindDisplayCtrl extends LookupOrgUnitFindCtrl
{
    /**
     * Get the record block for the key
     *
     * @param relationshipFindView lookup view holding the organisational unit type key
     * @param request              http servlet request
     * @param from                 starting at this entry
     * @param blockSize            maximum record count returned
     * @return a record block
     */
    public RecordBlock getRecordBlock(BaseFindView relationshipFindView, javax.servlet.http.HttpServletRequest request, int from, int blockSize)
            throws BOException, RemoteException
    {
        // The view must be a LookupOrgUnitFindView, or this cast throws ClassCastException.
        LookupOrgUnitFindView orgUnitFindView = (LookupOrgUnitFindView) relationshipFindView;

        // The type DTO is fetched by the same key used for the search. It is stored on the view so
        // the display page can show the unit type.
        OrganisationalUnitTypeDTO orgUnitTypeDTO = OrganisationalUnitTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(orgUnitFindView.getOrganisationalUnitTypeKey()));
        orgUnitFindView.setOrganisationalUnitTypeDto(orgUnitTypeDTO);

        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        // The search is unfiltered: empty text with option 1 for both criteria. Any search text or
        // selection already on the view is ignored here.
        RecordBlock recs = orgUnitService.searchByTypeCodeName(new SimplePrimaryKey(orgUnitFindView.getOrganisationalUnitTypeKey()), "", 1, "", 1, from, blockSize);

        // Only the record count is logged. Unlike the parent, this does not dump each record.
        if (log.isDebugEnabled())
        {
            log.debug("record=" + recs.getSize());
        }
        return recs;
    }

    /**
     * Get the forward for display
     *
     * @param mapping struts forwarding mapping
     * @return to the forward action
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        // Normal display goes to the "Success" forward.
        return findForward(mapping, "Success");
    }

    /**
     * Get the forward for display with an error
     *
     * @param mapping struts forwarding mapping
     * @return forward on to display
     */
    public ActionForward getErrorForward(ActionMapping mapping)
    {
        // Errors use the same "Success" forward as normal display, so the lookup page is simply
        // shown again.
        return findForward(mapping, "Success");
    }

    /**
     * No history is recorded for this lookup.
     *
     * @param request http servlet request
     */
    protected void setHistory(HttpServletRequest request)
    {
    }
}
