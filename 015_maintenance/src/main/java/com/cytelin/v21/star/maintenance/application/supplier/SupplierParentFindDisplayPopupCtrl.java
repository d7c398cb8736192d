package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements functionality for the Suppliers module.
 *
 */
public class SupplierParentFindDisplayPopupCtrl extends BaseFindCtrl {

    /*
     * On error the default forward is used.
     */
    public ActionForward getErrorForward(final ActionMapping mapping) {
        // Errors resolve to the same "Success" forward as a normal result, so a failed search
        // still redisplays this popup instead of leaving it.
        return this.getForward(mapping);
    }

    /*
     * Get the RecordBlock of Suppliers that will be shown by this Controller
     * @param pView: the view that contains the information displayed from this
     * Controller
     * @param request: the HttpServletRequest
     * @return the Suppliers matching the search string for the current
     * Organisational Unit, or for the company if none were found
     */
    public RecordBlock getRecordBlock(final BaseFindView pView, final HttpServletRequest request, final int startRecord, final int blockSize)
    throws BOException, RemoteException {
        String strSupplierCode = null;
        RecordBlock recordBlock = null;
        String searchCriteria = null;
        final IUserContainer userContainer = this.getUserContainer(request);
        // get the store supplier DTO;
        final SupplierDTO supplierDTO = (SupplierDTO)SessionObject.retrieve("SUPPLIER_DTO", request);
        final LogonDTO logonDTO = userContainer.getLogonDetails();
        // initialise the userOU field
        OrganisationalUnitDTO userOU = null;
        PrimaryKey current_org_unit = null;
        PrimaryKey company_org_unit = null;
        // get the search parms
        final String searchString = request.getParameter("searchString");
        // The trimmed input is wrapped in wildcards: " ab " becomes "%ab%", which matches any code
        // or description containing "ab". Missing or blank input becomes "%", which matches every
        // supplier. The same pattern is passed as both the code filter and the description filter.
        if (searchString != null && !searchString.trim().equals("")) {
            searchCriteria = "%" + searchString.trim() + "%";
        } else {
            searchCriteria = "%";
        }
        if (userContainer != null) {
            final IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            current_org_unit = logonDTO.getCurrentOrgUnit();
            userOU = orgUnit.findByPrimaryKey(current_org_unit).getOrgUnit();
            // The key is taken again from the unit that was read back, so the search uses the
            // stored unit's key rather than the raw logon value.
            current_org_unit = userOU.getPrimaryKey();
            if (userContainer.getCompanyOrgUnit() != null) {
                company_org_unit = userContainer.getCompanyOrgUnit().getPrimaryKey();
            }
        }
        // search for the suppliers of the current ou
        recordBlock = SupplierServiceHome.create().searchByCodeOrguAndDesc(current_org_unit, searchCriteria, searchCriteria);
        // if nothing was found, search again at company level
        if (recordBlock == null || recordBlock.getSize() == 0) {
            // The company level is searched only when the current unit returns nothing, so results
            // from the two levels are never merged. If no company unit is set, company_org_unit
            // stays null and is passed on as null.
            recordBlock =  SupplierServiceHome.create().searchByCodeOrguAndDesc(company_org_unit, searchCriteria, searchCriteria);
        }

        // remove the supplier being edited so it can't be its own parent
        if (supplierDTO != null) {
            strSupplierCode = supplierDTO.getSupplierCode();
            final Object[] suppliers = recordBlock.getRecords().toArray();
            SupplierDTO dtoSupp = null;
            final Collection coll = new Vector();
            for (int x = 0; x < suppliers.length; x++) {
                dtoSupp = (SupplierDTO)suppliers[x];

                // if a supplier is not the same add them in the new collection
                if (!dtoSupp.getSupplierCode().equals(strSupplierCode)) {
                    coll.add(dtoSupp);
                }
            }
            // creates a new recordblock with the filtered members
            recordBlock = new RecordBlock(coll, startRecord, blockSize, 0, coll.size());
        }
        // return a collection of suppliers
        return recordBlock;
    }

    /*
     * Return the default forward for this Controller. Will be used if it can't
     * find the forward name.
     * @param mapping: the ActionMapping used to select this instance
     * @return the ActionForward instance describing where and how control
     * should be forwarded.
     */
    @Override
    public ActionForward getForward(final ActionMapping mapping) {
        return this.findForward(mapping, "Success");
    }
}
