/*
 * Runs the 'supplierclaims' report for the current request and forwards to its preview. The
 * process method reads the logon details and the store and company org unit keys, looks up the
 * store org unit through the organisational unit service, and builds a display name from the
 * user's forename initial and surname. It then asks the report runner from ReportRunnerFactory to
 * run the report with a parameter table. The returned file name is passed to ReportUtils, whose
 * forward path becomes the action result.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This class represents the controller for the 'supplier claims' module for printing either all or only those orders
 * that have been marked for printing.
 * 
 * 
 */
public class SupplierClaimsPrintCtrl extends BaseCtrl

{

    /** Name of the report file */
    public static final String reportName = "supplierclaims";


    /**
     * 
     * see <code>BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)</code> for
     * details.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable
    {
        SupplierClaimsFindView findView = (SupplierClaimsFindView) form;
        SupplierClaimsHelper.getRecordsForPrinting(request).iterator();

        // get logon details - required for getting the user's name
        IUserContainer container = getUserContainer(request);
        // The logon DTO supplies the forename and surname used to build the display name below.
        LogonDTO logon = container.getLogonDetails();

        // look up the logged-in store org unit
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOrguPK = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOrguPK = (PrimaryKey) ous.get("companyOu");
        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        orgUnitService.findByPrimaryKey(storeOrguPK);

        StringBuffer user = new StringBuffer();
        // StringUtils.isEmpty is true for null and for the empty string, and in either case only
        // the surname is written; otherwise the first character of the forename and a space come
        // first, so a forename beginning with K gives "K " followed by the surname.
        if (!StringUtils.isEmpty(logon.getForename()))
        {
            user.append(StringUtils.left(logon.getForename(), 1));
            user.append(" ");
        }
        user.append(logon.getSurname());

        Hashtable reportParams = new Hashtable();

        // run the report
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        // The runner returns the name of the generated file, which the redirect step needs to
        // locate the preview.
        String filename = runner.runReport(request, reportName, reportParams);

        // redirect to the preview
        String forwardPath = ReportUtils.redirect(request, response, mapping, filename);

        return ReportUtils.reportForwardPath(forwardPath);
    }
}
