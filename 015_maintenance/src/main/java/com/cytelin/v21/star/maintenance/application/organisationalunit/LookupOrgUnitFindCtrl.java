/*
 * Runs the organisational unit lookup search. The view supplies the type key, the search text and
 * the selection option. Blank text falls back to an empty string and a blank option falls back to
 * "1". The organisational unit service then returns one block of records starting at the requested
 * entry. The same text and option are passed as both criteria pairs of the service call.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>Lookup organisational unit controller</p>
 */
public class LookupOrgUnitFindCtrl extends BaseFindCtrl
{
    /**
     * Get the record block for the key
     *
     * @param view      lookup view holding the organisational unit type key
     * @param request   http servlet request
     * @param from      starting at this entry
     * @param blockSize maximum record count returned
     * @return a record block
     */
    public RecordBlock getRecordBlock(BaseFindView view, javax.servlet.http.HttpServletRequest request, int from,
                                      int blockSize)
            throws BOException, RemoteException
    {
        LookupOrgUnitFindView orgUnitLookupFindView = (LookupOrgUnitFindView) view;
        String search = view.getSearch();
        String option = view.getSelection();
        // Blank or null search text becomes an empty string, so the service never receives null.
        if (GenericValidator.isBlankOrNull(search))
        {
            search = "";
        }
        if (GenericValidator.isBlankOrNull(option))
        {
            option = "1";
        }
        // The option must be numeric text: "2" gives 2, while text such as "x" makes the Integer
        // constructor throw NumberFormatException.
        int optn = new Integer(option).intValue();

        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        RecordBlock recs = orgUnitService.searchByTypeCodeName(new SimplePrimaryKey(orgUnitLookupFindView.getOrganisationalUnitTypeKey()), search, optn, search, optn, from, blockSize);

        // Logging every record sits behind the debug check, so normal requests skip the loop
        // entirely.
        if (log.isDebugEnabled())
        {
            log.debug("search=" + search + " selection=" + optn + " records=" + recs.getSize());
            for (Iterator it = recs.getRecords().iterator(); it.hasNext();)
            {
                Object record = it.next();
                log.debug("++++++++++ dto record = " + record.toString());
            }
        }
        return recs;
    }
}
