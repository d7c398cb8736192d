/*
 * Handles a change to one row of the manual price update list. The request names the row by
 * priceId and carries the entered value under a parameter name chosen by the subclass. process
 * finds that row in the list held on the view and checks that the value is a number. It then
 * gathers the case size and cost of the product's preferred supplier and the product's VAT rate,
 * and passes them to the subclass's doCalculation. The subclass writes the outcome to the row
 * through setResults, and the result is returned in the targetFieldValue request attribute. Every
 * path forwards to Success, and errors are reported through the view and request attributes.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This base class handles the post request made when a value in a row
 * of the manual price update list is changed.<br/>
 * During the process method we find the row matching the passed in
 * priceId, and recalculate the dependent value based on the entered data.
 */
public abstract class BaseManualPriceUpdateProductFindChangeCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                             throws Throwable
    {
        ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) form;
        String priceId = request.getParameter("priceId"); // unique identifier of the row that changed
        String enteredData = request.getParameter( getEnteredAttributeName() );

        // Find the row the user entered this data for
        PriceUpdateDTO row = null;
        // Builds a SimplePrimaryKey from the parameter, compares it with each row's price id and
        // stops at the first match.
        Collection list = productFindView.getList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			PriceUpdateDTO dto = (PriceUpdateDTO) iterator.next();
			if(dto.getPriceId().equals(new SimplePrimaryKey(priceId)))
			{
				row = dto;
				break;
			}
		}
		
	    // Did we find the row?
	    if (row==null)
	    {
	        // An unknown priceId returns without setting targetFieldValue.
	        return findForward(mapping, "Success");
	    }


        // Do validation
        try
        {
	        // The parsed value is thrown away; this call only checks that the text is numeric.
	        NumberUtils.createBigDecimal(enteredData);
        }
        catch(NumberFormatException nfe)
        {
	  		log.error("Validation Error: '" + enteredData + "' is not a number");

	  		// invalid number, draw the error message
			productFindView.setErrorMessage( MessageUtils.message(request, getEnteredAttributeInvalidNumberErrorKey()) );
			// The message found by the key goes on the view, and the subclass's literal message
			// goes into the request attribute.
			request.setAttribute("errorMessage", getEnteredAttributeInvalidNumberErrorMessage());
			return findForward(mapping, "Success");
	  	}

        // Calculate new data
        IProductService productService = ProductServiceHome.create();
        DeprecatedProductDTO product = productService.findByProductSku( row.getProductSku() );
        OrganisationalUnitDTO companyOu = StrutsActionHelper.getCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);

        Collection supplierDisplayers = SupplierHelper.getAllSuppliersForProductAndOrgu(
        	  product.getProductName(), product.getPrimaryKey(), storeOu.getPrimaryKey(), companyOu.getPrimaryKey() );

		// These defaults apply when no supplier is marked as preferred: zero case size, zero case
		// cost, and a cost that excludes VAT.
		BigDecimal caseSize = Constants.ZERO;
		BigDecimal caseCostPrice = Constants.ZERO;
		boolean costPriceIncludesVAT = false;

		if (supplierDisplayers!=null)
		{
			// Take the values of the first preferred supplier
			Iterator itSuppliers = supplierDisplayers.iterator();
			while (itSuppliers.hasNext())
			{
				SupplierDisplayer supplierDisplayer = (SupplierDisplayer) itSuppliers.next();

				if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy())
				{
					// Only the first supplier flagged preferBuy is used; any later ones are
					// skipped.
					caseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty();
					caseCostPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
					costPriceIncludesVAT = supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded();
					break;
				}
			}
		} // supplier Displayers != null

        BigDecimal vatRate = productService.getVatRate(product).getTaxRate();

        String resultString = "";

		// The full pack quantity is the literal 1, so its half of the test always holds and only
		// the entered value decides.
		String fullPackQty = "1";
		if (enteredData != null && enteredData.trim().length() > 0
			&& fullPackQty != null && fullPackQty.trim().length() > 0)
		{
			// Example: entering 2.50 passes the value 2.50, the preferred supplier's case cost and
			// case size, and a pack quantity of 1.
			BigDecimal result = this.doCalculation( costPriceIncludesVAT, vatRate,
                new BigDecimal(enteredData), caseCostPrice, caseSize, new BigDecimal(fullPackQty.trim()) );

			// Return the result row
            this.setResults(row, new BigDecimal(enteredData), result);

            // A null result sends back an empty value, although the row has already been updated
            // by setResults.
            resultString = (result == null ? "" : result.toString());
		}

        // Return the calculated value
        request.setAttribute("targetFieldValue", resultString);
        return findForward(mapping, "Success");
    }

    /**
     * Each subclass chooses which request parameter holds the entered value, and the message key
     * and text for its invalid-number error.
     */
    abstract protected String getEnteredAttributeName();
    abstract protected String getEnteredAttributeInvalidNumberErrorKey();
    abstract protected String getEnteredAttributeInvalidNumberErrorMessage();
	/**
	 * Called only after a calculation, to store the entered value and the result on the matched
	 * row.
	 */
	abstract protected void setResults(PriceUpdateDTO priceUpdate, BigDecimal enteredValue, BigDecimal result);
	abstract protected BigDecimal doCalculation(boolean costPriceIncludesVat, BigDecimal vatRate, BigDecimal enteredValue, BigDecimal caseCostPrice, BigDecimal caseSize, BigDecimal fullPackQty)
			throws BOException, RemoteException;
	
}
