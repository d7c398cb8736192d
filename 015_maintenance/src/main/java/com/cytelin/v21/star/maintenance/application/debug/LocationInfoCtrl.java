/*
 * Builds a read-only report for one stock location in the current store, shown through
 * LocationInfoView. process reads the store and the reference parameter, loads four INVENTORY
 * parameter rows, and always fills the store's full location list. Only when the reference
 * resolves to a location does it add rows for volume, category and each location property, plus
 * one StockWrapper per stock record at that location. Rows use the same value-or-message wrappers
 * as the cost report, and the view is stored in the session before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProdValCode;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for location information debugging.
 * @see LocationInfoView
 */
public class LocationInfoCtrl extends BaseCtrl {

    public LocationInfoCtrl() {
        super();
    }

    Hashtable unomsById = new Hashtable();
    Hashtable unomsByCode = new Hashtable();

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
        LocationInfoView view = (LocationInfoView) form;
        view.setStoreCode(orgUnit.getCode());
        view.setStoreName(orgUnit.getName());
       	// Without a reference parameter, only the store details, parameters and location list are
       	// filled.
       	String locationRef =  request.getParameter("reference");
        ILocation location = null;
        if (locationRef != null) {
			location = LocationManagerHome.create().fetchStockLocationByReference(orgUnit, locationRef);
        }
        setParameters(orgUnit, view);

        // The location list is loaded regardless of the reference. An empty Vector replaces a null
        // block or null records, so the view always gets a collection.
        RecordBlock rb = LocationManagerHome.create().fetchByOrgUnit(orgUnit);

        if (rb != null && rb.getRecords() != null) {
            view.setLocations(rb.getRecords());
        } else {
            view.setLocations(new Vector());
        }
        if (location != null) {
            view.setLocation(location);
            view.setLocationName(locationRef);
            // Attached to the view before rows are added, so later adds reach the view through
            // this reference.
            Vector locatiomInfo = new Vector();
            view.setLocationInfo(locatiomInfo);
            view.setLocationPresent(true);

            InfoWrapper w = new InfoWrapper();
            w.name = "Max Volume";
            // The volume unit code is appended only when present: max volume 12.5 with unit code X
            // gives "12.5 X". A missing volume gives "Not set" even if a unit code exists.
            if (location.getMaxVolume() != null ){
            	w.value = location.getMaxVolume().toString();
            	if ( location.getUnomCodeVolume() != null ) {
            		w.value += " "+location.getUnomCodeVolume();
            	}
            } else {
                w.addMessage("Not set");
            }
            locatiomInfo.add(w);

            w = new InfoWrapper();
            w.name = "Category";
            // Only the category name is checked, and the row joins category and name with a space.
            if (location.getCategoryName() != null ){
            	w.value = location.getCategory() + " " + location.getCategoryName();
            } else {
                w.addMessage("Not set");
            }
            locatiomInfo.add(w);

            // Reuses rb for the property fetch, keyed by the location's primary key; the earlier
            // location list has already gone to the view.
            rb = LocationManagerHome.create().fetchLocationPropertiesByLocation(location.getPrimaryKey());
            if (rb != null && rb.getRecords() != null) {
                Iterator it = rb.getRecords().iterator();
                while(it.hasNext()) {
                    // Property rows take the property as value and the validation code as name.
                    // With no code, the name stays "" and no message is added, so the row shows a
                    // value with an empty name.
                    w = new InfoWrapper();
                    ILocationProperty p = (ILocationProperty) it.next();
                    w.value =  p.getProperty();
                    IProdValCode v = p.getProdValCode();
                    if (v != null) {
                        w.name =  v.getCode();
                    }
                    locatiomInfo.add(w);
                }
            }


            // Stock information
            Collection stockData = StockManagerHome.create().fetchStockByLocation(orgUnit, location);
            // Set on the view even when empty, so a found location always has a non-null stock
            // collection.
            Vector stock = new Vector();
            if (stockData != null && stockData.size() > 0 ){
            	Iterator it = stockData.iterator();
                while (it.hasNext()) {
                	IStock s = (IStock) it.next();
                    StockWrapper sw = new StockWrapper();
                    sw.stock = s;
                    stock.add(sw);
                }
            }
            view.setStock(stock);
        }

		// Stored under locationInfoView with the TEMP argument, whether or not a location was
		// found.
		SessionObject.store("locationInfoView", "TEMP", view, request);
		return findForward(mapping, "Success");
	}

    /**
     * Builds four rows, in the order listed.
     */
    public void setParameters(IOrganisationalUnitBE orgUnit, LocationInfoView view) throws RemoteException, BOException{

        Vector v = new Vector();
        addParam(orgUnit, v,  "INVENTORY_MODULE_ACTIVE");
        addParam(orgUnit, v,  "STOCK_DEFAULT_LOCATION");
        addParam(orgUnit, v,  "STOCK_DEFAULT_STORAGE_LOCATION");
        addParam(orgUnit, v,  "STOCK_DEFAULT_OFFSITE_LOCATION");
        view.setParameters(v);
    }

    private void addParam(IOrganisationalUnitBE orgUnit, Vector v, String paramname) throws RemoteException, BOException {
        // The subsystem is fixed to INVENTORY here, unlike the cost controller which passes it in.
        // A null result gives an empty value and "Parameter missing".
        ApplicationSubsystemParameterDTO param = ApplicationSubsystemParameterHome.create().fetchByName(orgUnit, "INVENTORY", paramname);
        InfoWrapper w = new InfoWrapper();
        w.name = paramname;
        if (param != null) {
            w.value = param.getValue();
        } else {
            w.addMessage("Parameter missing");
        }
        v.add(w);
    }


    public class ObjectWrapper {
        Vector messages = new Vector();

        public void addMessage(String message) {
            messages.add(StringUtils.makeHTMLSafe(message));
        }

        /**
         * Puts <br> only between the stored messages. No messages give "", and the separators are
         * not passed through makeHTMLSafe.
         */
        public String getMessage() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < messages.size(); i++) {
                if (i > 0) {
                    sb.append("<br>");
                }
                sb.append((String) messages.elementAt(i));
            }
            return sb.toString();
        }
    }

    public class InfoWrapper extends ObjectWrapper {
        String name = "";
        String value = "";
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Holds one stock record from fetchStockByLocation for the page; process leaves its message
     * list empty.
     */
    public class StockWrapper extends ObjectWrapper {
        IStock stock;
        public IStock getStock() {
            return stock;
        }
    }

}
