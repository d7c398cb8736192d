/*
 * Lists suppliers for the popup and resolves a typed value to a single supplier name. execute
 * reads the criteria saved in the session by the base class and turns one of two supplier type
 * codes into a type filter. search fetches suppliers by code within the logged-on organisation and
 * keeps those that pass the filter. updateFieldValue returns a name only when exactly one supplier
 * is found. setUser must run before execute or updateFieldValue.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarSupplierDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.supplier.ISupplierService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the actions for the popup supplier entry fields
 */
public class PopupSearchSupplierAction extends BasePopupSearchAction
        implements IUpdateFieldValueAction, IUserAware {
    private final ISupplierService service;
    private IUser user;
    /**
     * Holds the result of the last execute and is returned by getSuppliers. It is null until
     * execute has run.
     */
    private List<EntryBarSupplierDisplayer> suppliers;

    public PopupSearchSupplierAction(ISupplierService service) {
        this.service = service;
    }

    @Override
    public String execute() {
        // The criteria must be present in the session, because equals is called on it.
        String criteria = getCriteria();
        String supplierTypeFilter = "";
        // a supplier type code as criteria filters by type instead of by code
        if (criteria.equals(Integer.toString(60102)) || criteria.equals(Integer.toString(60101))) {
            supplierTypeFilter = criteria;
            criteria = "";
        }
        suppliers = search(criteria, supplierTypeFilter);
        return "success";
    }

    @Override
    public String getCriteria() {
        return (String) getSessionStore().retrieve(CRITERIA_KEY, getScope());
    }

    private List<EntryBarSupplierDisplayer> search(String searchText, String supplierTypeFilter) {
        IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
        List<ISupplier> suppliers = service.findByCode(searchText, orgu, 3);
        List<EntryBarSupplierDisplayer> displayers = new ArrayList<EntryBarSupplierDisplayer>();
        if (suppliers != null) {
            for (ISupplier supplier : suppliers) {
                BigDecimal supplierType = supplier.getSupplierType();
                // An empty filter keeps every supplier. A supplier with a null type never matches
                // a non-empty filter. The match compares BigDecimal.toString, so a type stored
                // with a scale, such as 60101.0, does not equal "60101".
                if (supplierTypeFilter.equals("") || (supplierType != null && supplierTypeFilter.equals(supplierType.toString()))) {
                    displayers.add(new EntryBarSupplierDisplayer(supplier));
                }
            }
        }
        return displayers;
    }

    public String smd() {
        return "success";
    }

    @SMDMethod
    public String updateFieldValue(String searchString, String fieldname) {
        // No type filter is applied here, so a typed value that matches suppliers of any type is
        // accepted.
        List<EntryBarSupplierDisplayer> search = search(searchString, "");
        if (search != null && search.size() == 1) {
            // The name is taken from the wrapped supplier, not from the displayer.
            return (search.get(0)).getSupplier().getName();
        }
        return "";
    }

    public void setUser(IUser user) {
        this.user = user;
    }
    
    /**
     * Returns all suppliers found in the last search.
	 * @return - List - List of EntryBarSupplierDisplayer objects
	 */
    public List<EntryBarSupplierDisplayer> getSuppliers() {
		return suppliers;
	}

}
