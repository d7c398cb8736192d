package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.futureprices.FuturePricesDetailDisplayer;

import java.math.BigDecimal;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;

/**
 * Decorates a table for displaying Detailed info of future prices
 *
 */
public final class FuturePricesDetailWrapper extends BaseWrapperWithHover {

    public String getCheckBox(String field) throws ObjectLookupException {
        FuturePricesDetailDisplayer dto = ((FuturePricesDetailDisplayer) getCurrentRowObject());
        StringBuffer sb = new StringBuffer(255);
        String lineIdentifier = "";
        if ((dto.getBarcode() != null) && (!dto.getBarcode().equals(""))) {
            lineIdentifier = dto.getBarcode();
        } else {
            lineIdentifier = dto.getProductSku();
        }
        sb.append("<input type=\"checkbox\" id=\"cb");
        sb.append(lineIdentifier);
        sb.append("\" onclick=\"javascript:deleteBatchLine('");
        sb.append(lineIdentifier);
        sb.append("')\">");
        return sb.toString();
    }

    //column is not editable, hence we need to prevent the rest from displaying if the unitcost is to be disabled
    public String getUnitCost(String uc) throws ObjectLookupException {
        FuturePricesDetailDisplayer dto = ((FuturePricesDetailDisplayer) getCurrentRowObject());
        //column is not editable, hence we need to prevent the rest from displaying if the unitcost is to be disabled
        if (dto.isNotionalMargin()) {
            return "";
        }
        return getFormattedMoney(uc);
    }

    public String getMargin(String margin2) throws ObjectLookupException {
        FuturePricesDetailDisplayer dto = ((FuturePricesDetailDisplayer) getCurrentRowObject());
        boolean useMargin = dto.isNotionalMargin();
        String margin = dto.getMargin();
        if (margin == null) {
            margin = "";
        }
        StringBuffer sb = new StringBuffer(255);
        sb.append("<input type=\"text\" id=\"marginID");
        sb.append(getListIndex());
        if (useMargin) {
            sb.append("\" disabled=\"true");
        }
        sb.append("\" " + "name=\"margin");
        sb.append(dto.getProductSku());
        sb.append("\" ");
        sb.append("value=\"");
        sb.append(StringEscapeUtils.escapeHtml(margin));
        sb.append("\" ");
        sb.append("onkeyup=\"format(this, '-2.2');\"\"");
        sb.append("\"");
        sb.append(" size=\"8\"");
        sb.append(" maxlength=\"8\" ");
        sb.append("style=\"width:85%; text-align:right;\" ");
        sb.append("onblur=\"javascript:updateMargin(this, '");
        sb.append("priceID");
        sb.append(getListIndex());
        sb.append("', '");
        sb.append(dto.getBarcode());
        sb.append("', '");
        sb.append(dto.getProductSku() + "')\"");
        if (useMargin) {
            sb.append(" class=\"blueBoldText\"");
        }
        sb.append(">");
        return sb.toString();
    }

    public String getRetailPrice(String price) throws ObjectLookupException {
        FuturePricesDetailDisplayer dto = ((FuturePricesDetailDisplayer) getCurrentRowObject());

        String lineIdentifier = "";
        if ((dto.getBarcode() != null) && (!dto.getBarcode().equals(""))) {
            lineIdentifier = dto.getBarcode();
        } else {
            lineIdentifier = dto.getProductSku();
        }

        String formattedRetailPrice = getFormattedMoney(price);

        StringBuffer sb = new StringBuffer(255);
        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(getHoverText(price, dto));
        sb.append("', ").append(getHoverTextBoxWidth()).append(", ");
        sb.append(getHoverTextBoxHeight()).append(", event)\""
                + " onmouseout=\"javascript:hideHover()\">");
        sb.append("<input type=\"text\" id=\"priceID");
        sb.append(getListIndex());
        sb.append("\" " + "name=\"retailPrice");
        sb.append(lineIdentifier);
        sb.append("\" " + "value=\"");
        sb.append(formattedRetailPrice);
        sb.append("\" ");
        sb.append("onkeyup=\"format(this, '-7.2');\"\"");
        sb.append("\"");
        sb.append(" size=\"12\" ");
        sb.append("maxlength=\"10\" ");
        sb.append("style=\"background-color:#FFFFE7; width:90%; text-align:right;\" ");
        sb.append("onblur=\"javascript:updatePrice(this, '");
        sb.append("marginID");
        sb.append(getListIndex());
        sb.append("', '");
        sb.append(lineIdentifier);
        sb.append("')\">");
        sb.append("</div>");
        return sb.toString();
    }

    /*
     * @see com.cytelin.v21.star.maintenance.presentation.wrappers.BaseWrapperWithHover#getHoverTextBoxHeight()
     */
    @Override
    protected String getHoverTextBoxHeight() {
        return "30";
    }

    /**
     * specify the width of the hoverText box.
     * this method must be overriden to change the default width.
     * @return width
     */
    @Override
    protected String getHoverTextBoxWidth() {
        return "260";
    }

    /**
     * This method is for displaying the 'Retail Price Today' and 'Retail price at Effective date' hover texts
     * for the Retail Price field.
     * @param targetField : name of the field onto which the hover text is involved.
     * @param dtoObj : the displayer of the current row
     * @return the text which will be used in the hoverBox.
     */
    @Override
    protected String getHoverText(String targetField, Object dtoObj) {
        FuturePricesDetailDisplayer dto = ((FuturePricesDetailDisplayer) dtoObj);
        String formattedRetailPrice = "";
        try {
            formattedRetailPrice = getFormattedMoney(targetField);
        } catch (ObjectLookupException e) {
            // Could not format money so leave the price empty.
        }
        StringBuffer sb = new StringBuffer();
        sb.append(startHover());

        if (dto.getRetailPriceToday() == null) {
            sb.append(addHoverLine("futurePrices.hover.priceAsOfToday", new BigDecimal("0")));
        } else {
            sb.append(addHoverLine("futurePrices.hover.priceAsOfToday", dto.getRetailPriceToday().getPrice()));
        }
        sb.append(addHoverLine("futurePrices.hover.priceAsOfEffectiveDate", formattedRetailPrice));
        sb.append(closeHover());

        return sb.toString();
    }
}
