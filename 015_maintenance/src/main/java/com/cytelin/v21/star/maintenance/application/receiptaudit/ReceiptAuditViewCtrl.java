/*
 * Prepares the receipt audit search page before it is displayed. It resets the form when no dates
 * are set, and records whether the current org unit is a store or the company itself. It then
 * builds three choice lists. Registers are fetched by device type and sorted by short description,
 * with a catch-all entry. Transaction types come from a fixed list. Payment types put an "All
 * Payments" entry first, followed by the store's payment media. It ends by forwarding to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.devicetype.IDeviceTypeService;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTOHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

/**
 * 
 * Populates the receipt audit view with the registers, transaction types
 * and payment types available for the current store.
 * 
 *
 */

public class ReceiptAuditViewCtrl extends BaseCtrl
{
   

    /**
     * Struts passes the form here already cast-compatible with ReceiptAuditView.
     */
    protected ActionForward process(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws Throwable
    {
        ReceiptAuditView view = (ReceiptAuditView)form;
        // Resets only when both dates are null, as on the first visit. After a submit, the user's
        // criteria survive, and only the choice lists are rebuilt below.
        if(null == view.getFromDate() && null == view.getToDate())
        {
            view.reset(request);    
        }
        
        view.setTransactionTypes(new ArrayList());
        
        OrganisationalUnitDTO orgUnit = StrutsActionHelper.getStoreOrgu(request);
        OrganisationalUnitDTO cOrgUnit = StrutsActionHelper.getCompanyOrgu(request);
        
        // Equal primary keys mean the current org unit is the company itself. In that case no
        // store is fixed and the org unit fields are blanked. Otherwise they carry the store's
        // code and description.
        if(cOrgUnit.getPrimaryKey().getStringRepresentation().equals(orgUnit.getPrimaryKey().getStringRepresentation()))
        {
            view.setIsStore("false");
            view.setOrgUnit("");
            view.setOrgUnitName("");
        }
        else
        {
            view.setIsStore("true");
            view.setOrgUnit(orgUnit.getCode());
            view.setOrgUnitName(orgUnit.getDescription());
        }
        
        IDeviceTypeService dth = DeviceTypeServiceHome.create();
        
        RecordBlock block = DeviceHome.create().fetchByType(dth.findByConstant(1301).getPrimaryKey(), 1, -1);
        
        
        // A device built only for the list, with key "0", that stands for every register.
        DeviceDTO ddto =DeviceDTOHome.create(); 
        ddto.setPrimaryKey(new SimplePrimaryKey("0"));
        ddto.setName("All Registers");
        ddto.setShortDescription("All Registers");
        // registers sorted by short description
        SortedMap sortedMap  = new TreeMap();
        
        for(Iterator i = block.getRecords().iterator();i.hasNext();)
        {
        	DeviceDTO d = (DeviceDTO)i.next();
        	// The TreeMap orders registers by case-sensitive string order of short description. If
        	// two devices share a short description, the later one replaces the earlier.
        	sortedMap.put(d.getShortDescription(), d);
        }
        
        // Added after the loop, so it replaces any real device with the same short description. It
        // sorts among the others rather than first; for example, "Aisle 1" comes before "All
        // Registers".
        sortedMap.put(ddto.getShortDescription(), ddto);
        // values() returns the devices in key order.
        view.setTills(sortedMap.values());
        
        
        Collection transactionTypes = getTxTypes(); 
        view.setTransactionTypes(transactionTypes);
        RecordBlock block2 = PaymentMediaServiceHome.create().fetchByStore(
                orgUnit.getPrimaryKey(),
                cOrgUnit.getPrimaryKey(),
                1, -1);
        
        // The catch-all payment entry is added before the fetched records, so it always comes
        // first. The fetched records follow in the order the service returned them.
        PaymentMediaOrgUnitLinkDTO tenderAll = PaymentMediaOrgUnitLinkDTOHome.create();
        tenderAll.setPrimaryKey(new SimplePrimaryKey("0"));
        tenderAll.setName("All Payments");
        tenderAll.setBeanstoreMediaNr(0);
       
        Collection col = new ArrayList();
        col.add(tenderAll);
        col.addAll(block2.getRecords());
        
        view.setTenderTypes(col);
        return findForward(mapping, "Success");
    }
    
    /**
     * A fixed list of label/value pairs whose values are numeric codes held as strings; "All" has
     * "0", matching the default set by reset.
     */
    private Collection getTxTypes()
    {
        Collection transactionTypes = new ArrayList();
        
        transactionTypes.add(new LabelValueBean("All","0"));
        transactionTypes.add(new LabelValueBean("Void","1"));
        transactionTypes.add(new LabelValueBean("Sale","2"));
        transactionTypes.add(new LabelValueBean("Suspended","3"));
        transactionTypes.add(new LabelValueBean("Recalled","4"));
        transactionTypes.add(new LabelValueBean("Training","5"));
        transactionTypes.add(new LabelValueBean("No Sale","6"));
        transactionTypes.add(new LabelValueBean("COD delivery suspended","8"));
        transactionTypes.add(new LabelValueBean("COD delivery sale","9"));
        transactionTypes.add(new LabelValueBean("Rental","10"));
        transactionTypes.add(new LabelValueBean("Raincheck","11"));
        transactionTypes.add(new LabelValueBean("Post Void Transaction","12"));
        transactionTypes.add(new LabelValueBean("Pre-Paid Deliveries","13"));
        transactionTypes.add(new LabelValueBean("Paid-In","14"));
        transactionTypes.add(new LabelValueBean("Paid-Out","15"));
        
        return transactionTypes;
    }
}
