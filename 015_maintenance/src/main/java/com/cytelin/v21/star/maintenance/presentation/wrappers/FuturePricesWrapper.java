/*
 * Adds hover popups to the SKU, barcode and product name columns of a price update table. Each of
 * these getters passes the row's PriceUpdateDTO to setUpPopUpBox, which is inherited. That method
 * uses the getHoverText override here to build the popup body. The body lists the previous cost,
 * retail price, margin and RSP, then a blank line, then the expected margin, its tolerance and the
 * margin range derived from the two.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;

public class FuturePricesWrapper extends BaseWrapperWithHover {

    /*
     * @see com.cytelin.v21.star.maintenance.presentation.wrappers.BaseWrapperWithHover#getHoverTextBoxHeight()
     */
    @Override
    protected String getHoverTextBoxHeight() {
        // The box is sized at 120 high to fit the nine lines that getHoverText adds, counting the
        // blank separator.
        return "120";
    }

    /**
     * specify the width of the hoverText box.
     * this method must be overriden to change the default width.
     * @return width
     */
    @Override
    protected String getHoverTextBoxWidth() {
        return "250";
    }

    /**
     * The cell text is the SKU itself, wrapped in the row's hover popup.
     */
    public String getProductSku() throws ObjectLookupException {
        PriceUpdateDTO priceUpdate = (PriceUpdateDTO) this.getCurrentRowObject();
        return setUpPopUpBox(priceUpdate.getProductSku(), priceUpdate);
    }

    /**
     * Shows the barcode with the same popup as the SKU and name columns.
     */
    public String getBarcode() throws ObjectLookupException {
        PriceUpdateDTO priceUpdate = (PriceUpdateDTO) this.getCurrentRowObject();
        return setUpPopUpBox(priceUpdate.getBarcode(), priceUpdate);
    }

    /**
     * Shows the product name with the same popup as the SKU and barcode columns.
     */
    public String getProductName() throws ObjectLookupException {
        PriceUpdateDTO priceUpdate = (PriceUpdateDTO) this.getCurrentRowObject();
        return setUpPopUpBox(priceUpdate.getProductName(), priceUpdate);
    }

    /**
     * Overrides the method in BaseWrapperWithHover to provide hovering text support
     */
    @Override
    protected String getHoverText(String targetField, Object dtoObject) {
        StringBuffer sb = new StringBuffer();
        PriceUpdateDTO priceUpdate = (PriceUpdateDTO) dtoObject;

        sb.append(startHover());

        sb.append(addHoverLine("centrallyHostedChanges.hover.previousCostPrice", priceUpdate.getExistingCostPrice()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.previousRetailPrice", priceUpdate.getExistingPrice()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.previousMargin", priceUpdate.getExistingMargin()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.previousRSP", priceUpdate.getExistingRsp()));
        sb.append(addBlankHoverLine());

        // The range bounds come from the same helper called with the flag false and then true,
        // applied to the expected margin and tolerance. They are shown as the from and to margins.
        BigDecimal marginMin = ProductHelper.calculatePercentageChange(priceUpdate.getExpectedMargin(), priceUpdate.getMarginTolerance(), false);
        BigDecimal marginMax = ProductHelper.calculatePercentageChange(priceUpdate.getExpectedMargin(), priceUpdate.getMarginTolerance(), true);

        sb.append(addHoverLine("centrallyHostedChanges.hover.expectedMargin", priceUpdate.getExpectedMargin()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginTolerance", priceUpdate.getMarginTolerance()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginFrom", marginMin));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginTo", marginMax));
        sb.append(closeHover());

        return sb.toString();
    }

}
