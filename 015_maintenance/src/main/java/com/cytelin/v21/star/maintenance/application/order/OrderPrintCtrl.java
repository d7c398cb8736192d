/*
 * Builds the parameters for the "orderPrintReport" report from the logged-in operator, the current
 * store's organisational unit and its business address, and each purchase order marked for
 * printing in the find view's list. One Hashtable is shared across the loop. When another marked
 * order is met, a copy holding the previous order's values goes to printReport before the document
 * number and supplier address lines are overwritten. The last marked order's values go to
 * runReport, and the filename it returns becomes the redirect target. The view's order count is
 * reset to zero before that final run.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares a report by gather the data required by the report and executing
 * the reporting engine. 
 */
public class OrderPrintCtrl extends BaseCtrl {

    public static final String ORDER_REPORT_NAME = "Purchase_Order";
    
    /**
     * Takes the display data and lays it out in Report format before executing
     * the Report printer. 
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The list in this form holds PurchaseOrderHeaderDisplayer rows, as the cast inside the
        // loop below requires.
        OrderFindView view = (OrderFindView) form;

        // The iterator is taken here but only consumed by the loop after the store and operator
        // values are in place.
        Iterator i = view.getList().iterator();

        Hashtable params = new Hashtable();

        IUserContainer userContainer = getUserContainer(request);
        LogonDTO logonDTO = userContainer.getLogonDetails();

        // The store key is used three times: the organisational unit lookup, the store_id value
        // and the order lookup by number inside the loop.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOrguPK = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOrguPK = (PrimaryKey) ous.get("companyOu");

        // get the organisational unit entity
        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        // ouData supplies the code, name and VAT number that fill the store values below.
        OrganisationalUnitData ouData = orgUnitService.findByPrimaryKey(storeOrguPK);
        
        /* Add the required report constants */
        //Responsible Operator Name e.g S. Surname
        StringBuffer userName = new StringBuffer();
        
        // Builds an initial plus surname: forename "Anne" and surname "Smith" give "A Smith"; a
        // null or empty forename gives just "Smith".
        if (!StringUtils.isEmpty(logonDTO.getForename())) {
            userName.append(StringUtils.left(logonDTO.getForename(),1));
            userName.append(" ");
        }
       
        userName.append(logonDTO.getSurname());
        
        params.put("store_id", storeOrguPK.getStringRepresentation());
        // company_code, orgu_code and store_code all take the code of the store unit fetched
        // above, while company_id comes from the separate company key.
        params.put("company_code", ouData.getOrgUnit().getCode());
        params.put("orgu_code", ouData.getOrgUnit().getCode());
        params.put("company_id", companyOrguPK.getStringRepresentation());
        
        params.put("operator_id", userContainer.getLogonDetails().getLogonName());
        params.put("operator_name", userName.toString());
                
        params.put("store_code", ouData.getOrgUnit().getCode());
        params.put("store_name", ouData.getOrgUnit().getName());
        // Hashtable.put throws NullPointerException on a null value, so this branch and every null
        // check below substitute "" instead.
        if (ouData.getOrgUnit().getVatRegNo() != null ) {
            params.put("store_vatnumber", ouData.getOrgUnit().getVatRegNo());
        } else {
            params.put("store_vatnumber", "");
        }

        /* Store Address Line 1 to 6 */
        boolean storeAddressFound = false;
        // Note - address type (super type) 3 = OrganisationalUnit , 1 = Business Address
        RecordBlock addressRb = AddressServiceHome.create().fetchByOwnerIdAndTypeConstant(ouData.getPrimaryKey(), 3, 1, -1);
        // Only the first record of the returned block is read; a null block or an empty one both
        // leave storeAddressFound false.
        if (null != addressRb) {
            //Get the first and only value from the collection
            Iterator addressIt = addressRb.getRecords().iterator();
            if (addressIt.hasNext()) {
                AddressDTO addressDTO = (AddressDTO) addressIt.next();
                storeAddressFound = true;
                /* Use an empty string for missing values */
                params.put("store_Address_Line1", addressDTO.getLine1() == null  ? "" : addressDTO.getLine1());
                params.put("store_Address_Line2", addressDTO.getLine2() == null ? "" : addressDTO.getLine2());
                params.put("store_Address_Line3", addressDTO.getLine3() == null ? "" : addressDTO.getLine3());
                params.put("store_Address_Line4", addressDTO.getLine4() == null ? "" : addressDTO.getLine4());
                params.put("store_Address_Line5", addressDTO.getLine5() == null ? "" : addressDTO.getLine5());
                // The sixth report line carries the postal code, not a sixth address line.
                params.put("store_Address_Line6", addressDTO.getPostalCode() == null ? "" : addressDTO.getPostalCode()); 
                params.put("store_Telephone", addressDTO.getTelephone() == null ? "" : addressDTO.getTelephone());  
                params.put("store_FaxNumber", addressDTO.getFax() == null ? "" : addressDTO.getFax());
                params.put("store_Email", addressDTO.getEmail() == null ? "":  addressDTO.getEmail());
            }
        }

        // Guarantees the six store line keys exist for the report; the telephone, fax and email
        // keys are only set when an address record was found.
        if (!storeAddressFound) {
            params.put("store_Address_Line1", "");
            params.put("store_Address_Line2", "");
            params.put("store_Address_Line3", "");
            params.put("store_Address_Line4", "");
            params.put("store_Address_Line5", "");
            params.put("store_Address_Line6", "");   
        }   

        // Created once and reused for every marked order's lookup.
        IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
        
        /**
         * Add the order detail information to the report parameters.
         */        
        while (i.hasNext()) {
            PurchaseOrderHeaderDisplayer displayer = (PurchaseOrderHeaderDisplayer) i.next();
            // Unmarked rows are skipped; if no row is marked, runReport receives the store values
            // with no document_number or supplier lines.
            if (displayer.isPrint()) {
                // The report takes one order, so an order marked before this one is sent to the
                // printer before its values are overwritten. The last marked order is shown in
                // the viewer below.
                if (params.containsKey("document_number")) {
                    // The clone is a shallow copy of the table, so later puts on params do not
                    // change the queued one; with marked orders A, B and C, A and B go through
                    // printReport here and C is shown by runReport below.
                    ReportRunnerFactory.getInstance(request).getReportRunner().printReport("orderPrintReport", (Hashtable) params.clone());
                }
                // The same string is parsed as a long for the order lookup that follows, so a
                // non-numeric value throws NumberFormatException out of process.
                params.put("document_number", displayer.getActualNumber()); // Document number
                
                /**
                 * Find the Purchase order from the store and actual number and get the supplier address details 
                 */
                IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(storeOrguPK, Long.parseLong(displayer.getActualNumber()));
                
                boolean addressFound = false;
                if (null != purchaseOrder) {
                    if (purchaseOrder.getSupplier() != null) {
                        // Supplier addresses are fetched with owner type 4 against the supplier's
                        // key, unlike the store lookup, which uses 3; only the first record is
                        // used.
                        RecordBlock supplierAddressRb = AddressServiceHome.create().fetchByOwnerIdAndTypeConstant(purchaseOrder.getSupplier().getPrimaryKey(), 4, 1, -1);
                        if (null != supplierAddressRb) {
                            //Get the first and only value from the collection
                            Iterator addressIt = supplierAddressRb.getRecords().iterator();
                            if (addressIt.hasNext()) {                                
                                addressFound = true;
                                AddressDTO addressDTO = (AddressDTO) addressIt.next();
                                /* Use an empty string for missing values */ 
                                params.put("supplier_Address_Line1", addressDTO.getLine1() == null  ? "" : addressDTO.getLine1());
                                params.put("supplier_Address_Line2", addressDTO.getLine2() == null ? "" : addressDTO.getLine2());
                                params.put("supplier_Address_Line3", addressDTO.getLine3() == null ? "" : addressDTO.getLine3());
                                params.put("supplier_Address_Line4", addressDTO.getLine4() == null ? "" : addressDTO.getLine4());
                                params.put("supplier_Address_Line5", addressDTO.getLine5() == null ? "" : addressDTO.getLine5());
                                // As with the store, the sixth line holds the postal code.
                                params.put("supplier_Address_Line6", addressDTO.getPostalCode() == null ? "" : addressDTO.getPostalCode());                        
                                
                            }
                        }
                    }

                    // Blanks the six supplier lines when the order has no supplier, no address
                    // block is returned or the block is empty.
                    if (!addressFound) {
                        params.put("supplier_Address_Line1", "");
                        params.put("supplier_Address_Line2", "");
                        params.put("supplier_Address_Line3", "");
                        params.put("supplier_Address_Line4", "");
                        params.put("supplier_Address_Line5", "");
                        params.put("supplier_Address_Line6", "");                        
                    }
                }
            }
        }
        
        /* after printing reset */
        view.setNoOfOrders(0);

        // The runner comes from the factory for this request, as the printReport calls in the loop
        // also do.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // The report runs here for the last marked order, with its params. The returned filename
        // is what the redirect below points at.
        String reportFilename = runner.runReport(request, "orderPrintReport", params);

        // The report filename is turned into a redirect path, which is wrapped as the returned
        // forward.
        String path = ReportUtils.redirect(request, response, mapping,  reportFilename);
        
        return ReportUtils.reportForwardPath(path);        
    }
}
