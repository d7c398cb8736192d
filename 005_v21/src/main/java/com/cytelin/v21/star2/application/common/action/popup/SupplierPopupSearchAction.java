/*
 * Supplier popup whose search is narrowed by both the current criteria and supplierType, which is
 * set by setter and may be null, and is scoped to the logged-on user's organisation code.
 * getDescription, marked as an SMD method, resolves one selected supplier.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.ISupplierPopupService;

import java.util.List;

@SuppressWarnings({"MethodMayBeStatic"})
public class SupplierPopupSearchAction extends BasePopupSearchAction
{
    private String supplierType;

    private final ISupplierPopupService popupService;

    public SupplierPopupSearchAction(ISupplierPopupService popupService)
    {
        this.popupService = popupService;
    }

    public List getOptions()
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return popupService.search(getCriteria(), getSupplierType(), orgu);
    }                          

    @SMDMethod
    public String getDescription(String selected)
    {
        // A null or blank selection, e.g. "  ", returns "" before the organisation is even read.
        if (selected == null || selected.trim().length() == 0) {
             return "";
        }
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return popupService.findDescription(selected, orgu);
    }

    public String getSupplierType()
    {
        return supplierType;
    }

    public void setSupplierType(String supplierType)
    {
        this.supplierType = supplierType;
    }
}
