/*
 * Renders the lines of a product recipe for editing. Each row shows the linked product's SKU and
 * description, an editable pack quantity, the unit and total cost in pounds, and a delete icon.
 * The row's primary key string is carried by the quantity input, the total cost span and the
 * delete call alike.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.application.productRecipe.ProductRecipeDisplayer;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;

public class ProductRecipeWrapper extends BaseWrapper {


    /**
     * DecimalFormat rounds half-even by default, so 2.5 formats as 2 and 3.5 as 4.
     */
    private DecimalFormat moneyFormatNoSig = new DecimalFormat("0"); // Used for "Pack Quantity" - no decimal places.
    /**
     * Example: 1234567.891 formats as £1,234,567.89.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("£#,###,##0.00"); // Used when regarding numbers as a currency.

    public ProductRecipeWrapper() {
        super();
    }

    public String getProductSku() {
        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();
        String rtn = recipeDisplayer.getProductLink().getProdToSku();

        return rtn;
    }

    public String getProductDescription() {
        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();
        String rtn = recipeDisplayer.getProductLink().getProdToDesc();

        return rtn;
    }

    public String getPackQuantity() {
        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();

        String primaryKey = recipeDisplayer.getPrimaryKey().getStringRepresentation();
        // A missing quantity shows as 0.
        BigDecimal quantity = recipeDisplayer.getQuantity();

        if (quantity == null) {
            quantity = new BigDecimal(0);
        }
        String quantities = moneyFormatNoSig.format(quantity);
        // The input's id is the key and its name is quantity plus the key; onChange calls
        // updateQuantities with the key, the input and its name.
        String quantituityHtml = "<input onkeyup=\"format(this, '4')\" type=text ID=\"" + primaryKey + "\" name=\"quantity" + primaryKey + "\" value=\"" + quantities + "\" size=\"10\" style=\"WIDTH: 56px;\" onChange=\"updateQuantities(" + primaryKey + ", this, this.name);\">";

        return quantituityHtml;
    }

    public String getTotalCost() {
        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();

        String primaryKey = recipeDisplayer.getPrimaryKey().getStringRepresentation();
        BigDecimal totalCost = recipeDisplayer.getTotalCost();
        // A missing total shows as £0.00, and the span id is totalCost plus the key.
        totalCost = ((totalCost == null) ? new BigDecimal("0.00") : totalCost);
        String ttlCost = "<span id=\"totalCost" + primaryKey + "\">" + moneyFormat.format(totalCost) + "</span>";


        return ttlCost;
    }

    public String getUnitCost() {
        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();

        BigDecimal unitCost = recipeDisplayer.getUnitCost();
        // A missing unit cost shows as £0.00; this value is plain text with no key attached.
        unitCost = ((unitCost == null) ? new BigDecimal("0.00") : unitCost);
        String unitCostStr = moneyFormat.format(unitCost);

        return unitCostStr;
    }

    public String getDeleteAction() throws BOException, ObjectLookupException {
        HttpServletRequest req = ((HttpServletRequest) getPageContext().getRequest());
        // The context path prefixes the icon URL so it resolves under the application's deployed
        // path.
        String context = req.getContextPath();

        ProductRecipeDisplayer recipeDisplayer = (ProductRecipeDisplayer) getCurrentRowObject();
        String primaryKey = recipeDisplayer.getPrimaryKey().getStringRepresentation();

        String img = "<img name='cross' src='" + context + "/jsp/images/cross_red.jpg' onclick='deleteProductLink(" + primaryKey + ");' />";
        return img;
    }
}
