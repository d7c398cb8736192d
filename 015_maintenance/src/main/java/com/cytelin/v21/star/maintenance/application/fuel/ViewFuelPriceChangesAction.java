/*
 * Loads one fuel price-change batch for the current store and fills the form bean with it for
 * read-only display. The batch is looked up by the form's batchId through the service inherited
 * from AbstractFuelPricingAction. Its products are turned into ProductPriceFormBeans and also
 * placed in the request under "products". If no batch is found, the form is left as it was and the
 * action still forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.fuel.FuelProductBean;
import com.cytelin.v21.star.maintenance.service.fuel.PriceChangeBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewFuelPriceChangesAction extends AbstractFuelPricingAction {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

        FuelPriceChangesFormBean fuelPricingFormBean = (FuelPriceChangesFormBean) form;

        PrimaryKey priceChangeKey = new SimplePrimaryKey(fuelPricingFormBean.getBatchId());

        // The lookup is scoped to the store taken from the request, so a batchId belonging to
        // another store is expected to give null.
        PriceChangeBean change = service().findPriceChange(priceChangeKey, orgUnit);

        if (change != null) {
            // The batch id is written back from the loaded change, so the form holds the stored
            // value rather than the submitted text.
            fuelPricingFormBean.setBatchId(String.valueOf(change.getBatchId()));

            fuelPricingFormBean.setBatchName(change.getBatchName());

            fuelPricingFormBean.setProducts(createProductFormBeans(change.getProducts()));

            // The same dateChanged value is split into a date-only string and a time string, both
            // formatted with the request.
            fuelPricingFormBean.setDate(Dates.displayDateOnly(request, change.getDateChanged()));

            fuelPricingFormBean.setTime(Dates.displayTime(request, change.getDateChanged()));

            // Viewing an existing batch turns off price changes on the form.
            fuelPricingFormBean.setPriceChangeAllowed(false);

            // The request attribute holds the same list instance as the form, so an edit through
            // either one is visible in both.
            request.setAttribute("products", fuelPricingFormBean.getProducts());
        }

        return findForward(mapping, "Success");
    }

    @SuppressWarnings("unchecked")
    private List createProductFormBeans(List products) {
        List productFormBeans = new LinkedList();
        for (Iterator iter = products.iterator(); iter.hasNext();) {
            FuelProductBean product = (FuelProductBean) iter.next();
            ProductPriceFormBean bean = new ProductPriceFormBean();

            bean.setProductId(String.valueOf(product.getProductId()));
            bean.setProductName(product.getProductName());
            bean.setCostPrice(String.valueOf(product.getCostPrice()));
            bean.setCurrentRetailPrice(String.valueOf(product.getRetailPrice()));
            bean.setRetailPrice(String.valueOf(product.getRetailPrice()));

            productFormBeans.add(bean);
        }
        return productFormBeans;
    }

}
