package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.centrallyhostedchanges.CentrallyHostedChangesDisplayer;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;

/**
 *         <p/>
 *         Wrapper class to format columns in the Centrally Hosted Changes Table.
 *
 */
public class CentrallyHostedChangesWrapper1 extends BaseWrapperWithHover {
    public static final String PAD_ZERO = "0";
    public static final String PAD_SPACE = " ";

    /**
     * This method will return RSP Margin Text Box.
     *
     * @param field field property
     * @return String value of margin.
     * @throws org.displaytag.exception.ObjectLookupException
     *          Exception thrown by the object
     */
    public String getMargin(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        String margin = "";
        if (display.getNewMargin() != null)
            margin = String.valueOf(display.getNewMargin());

        return getMarginHTML(field, display, margin, false);
    }

    /**
     * This method will return Formatted RSP Margin.
     *
     * @param field field property
     * @return String value of margin.
     * @throws org.displaytag.exception.ObjectLookupException
     *          Exception thrown by the object
     */
    public String getFormattedMargin(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        String margin = String.valueOf(display.getRspMargin());
        if (display.isNotionalMargin()) {
            margin = getFormattedPercentage(field);

            return "<span class=\"blueBoldText\">" + margin + "</span>";
        } else {
            return (getFormattedPercentage(field));
        }
    }

    /**
     * This method will return Formatted Cost Price.
     *
     * @param field field property
     * @return String value of cost price, empty for a notional margin.
     * @throws org.displaytag.exception.ObjectLookupException
     *          Exception thrown by the object
     */
    public String getCostPrice(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        if (display.isNotionalMargin()) {
            return "";
        } else {
            return (getFormattedMoney(field));
        }
    }

    /**
     * This method will return HTML for RSP Margin Text Box.
     *
     * @param field        field property
     * @param display      display object containing the data
     * @param margin       The base value to use as margin
     * @param highlightRed A boolean indicating that they red text color should be used
     * @return String containing the HTML
     */
    protected String getMarginHTML(String field, CentrallyHostedChangesDisplayer display, String margin, boolean highlightRed) {
        StringBuffer sb = new StringBuffer(255);
        boolean isNotionalMargin = display.isNotionalMargin();

        // Begin populating the hover text box div
        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(getHoverText(field, display));
        sb.append("', ").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");

        // open input tag
        sb.append("<input type=\"text\"");
        if (isNotionalMargin) {
            sb.append(" disabled=\"true");
        }

        sb.append("\" id=\"marginID");// NOTE id required for AutoUpdate field update.
        sb.append(getListIndex());
        sb.append("\" name=\"margin");
        sb.append(display.getProductSku());
        sb.append("\" value=\"");
        sb.append(margin); // set value
        sb.append("\" onkeyup=\"format(this, '-2.2');\"\"");
        sb.append("\" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\"");

        // Ensure the text is BOLD and Blue for notional margin
        if (isNotionalMargin) {
            sb.append(" class=\"blueBoldText\"");
            // Ensure the text is red if required
        } else if (highlightRed) {
            sb.append(" class=\"redText\"");
        }

        sb.append(" onchange=\"javascript:updateMargin(this, '");
        sb.append("priceID");
        sb.append(getListIndex());
        sb.append("', '");
        sb.append(display.getProductId()); // product Id
        sb.append("')\">");
        sb.append("</div>");

        // close input tag
        return sb.toString();

    }

    /**
     * This method will return New Retail Price Text Box.
     *
     * @param field field property
     * @return String value of price.
     */
    public String getNewRetailPriceEntry(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        String formattedRetailPrice = this.getFormattedMoney(field);

        StringBuffer sb = new StringBuffer(255);

        // open input tag
        sb.append("<input type=\"text\" id=\"priceID");// NOTE id required for AutoUpdate field update.
        sb.append(getListIndex());
        sb.append("\" name=\"retailPrice");
        sb.append(display.getProductSku());
        sb.append("\" value=\"");
        sb.append(formattedRetailPrice); // set value
        sb.append("\" onkeyup=\"format(this, '7.2');\"\"");
        sb.append("\" size=\"12\" ");
        sb.append("maxlength=\"10\" ");
        sb.append("style=\"background-color:#FFFFE7; width:90%; text-align:right;\" ");
        sb.append("onchange=\"javascript:updatePrice(this, '");
        sb.append("marginID");
        sb.append(getListIndex());
        sb.append("', '");
        sb.append(display.getProductId()); // product Id
        sb.append("')\">");

        // close input tag
        return sb.toString();
    }


    public String getActivateCheckBox() {

        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        // create html for select
        String disabled = "";
        String checked = display.isActivateSelected() ? "checked" : "";
        String primaryKey = display.getProductId();

        return new StringBuilder().append("<input type=checkBox ").append(disabled).
                append(checked).append(" id=\"").append("activateCheckBox").append(primaryKey).append("\" name=\"").
                append("activateCheckBox").append(primaryKey).append("\" ")
                .append("onclick=\"updateActivateRejectCheckBox(this, '").
                        append("activateCheckBox").append(primaryKey).append("', '").append(display.getProductId()).
                        append("', ").append("'activateHeaderCheckBox', 'rejectHeaderCheckBox', 'activateCheckBox', 'rejectCheckBox', 'activate', 'reject'); \"").
                        append("/>").toString();

    }

    public String getRejectCheckBox() {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        // create html for select
        String disabled = "";
        String checked = display.isRejectSelected() ? "checked" : "";
        String primaryKey = display.getProductId();

        return new StringBuilder().append("<input type=checkBox ").append(disabled).
                append(checked).append(" id=\"").append("rejectCheckBox").append(primaryKey).append("\" ").
                append("name=\"").append("rejectCheckBox").append(primaryKey).append("\" ")
                .append("onclick=\"updateActivateRejectCheckBox(this, '").
                        append("rejectCheckBox").append(primaryKey).append("', '").append(display.getProductId()).
                        append("', ").append("'rejectHeaderCheckBox', 'activateHeaderCheckBox', 'rejectCheckBox', 'activateCheckBox', 'reject', 'activate'); \"").
                        append("/>").toString();
    }

    /**
     * This method will return the Retail Price with KVI and Own Brand styling
     *
     * @param field field property
     * @return String Retail Price.
     * @throws org.displaytag.exception.ObjectLookupException
     *          Exception thrown by the object
     */
    public String getFormatForRetailPrice(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        return getKVIOwnBrandPriceStyle(display, getFormattedMoney(field));
    }

    /**
     * This method will return a KVI and Own Brand styled price String
     *
     * @param display the display object containing the KVI and OwnBrand information
     * @param price   the price to Style
     * @return String the Style price String
     */
    private String getKVIOwnBrandPriceStyle(CentrallyHostedChangesDisplayer display, String price) {
        StringBuffer sb = new StringBuffer();
        String priceClass = "blackText";

        // check if the data is a Kvi or own brand
        if (display.isKVI() || display.isOwnBrand()) {
            priceClass = "greenText";
            // check if the price is higher or lower or else leave green
            if (display.getRsp() != null) {
                if (display.getRetailPrice() != null && !display.getRetailPrice().equals(display.getRsp())) {
                    priceClass = "redText";
                }
            }

        }

        sb.append("<div class=").append(priceClass).append(">");
        sb.append(price);
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * This method will return the height of the hover text box.
     *
     * @return the hover text box height
     */
    @Override
    protected String getHoverTextBoxHeight() {
        return "150";
    }

    /**
     * This method will return the width of the hover text box.
     *
     * @return the hover text box width
     */
    @Override
    protected String getHoverTextBoxWidth() {
        return "320";
    }

    /**
     * This method will return the Hover HTML.
     *
     * @param targetField the name of the field which the hover is over
     * @param display     the displayer object containing the display data
     * @return the hover html
     */
    @Override
    protected String getHoverText(String targetField, Object display) {
        CentrallyHostedChangesDisplayer line = (CentrallyHostedChangesDisplayer) display;
        StringBuffer sb = new StringBuffer();

        // Format the start of the hover div
        sb.append(startHover());

        sb.append(addHoverLine("centrallyHostedChanges.hover.supplierCode", line.getSupplierCode()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.supplierName", this.escapeJS(line.getSupplierName())));
        sb.append(addHoverLine("centrallyHostedChanges.hover.supplierProductCode", line.getSupplierProductCode()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.caseSize", line.getCaseSize()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.productSKU", line.getProductSku()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.dateEffective", getFormattedDate(line.getEffectiveDate())));
        sb.append(addHoverLine("centrallyHostedChanges.hover.productType", getKVIOwnBrandPriceStyle(line, getMessage(line.getKVIOwnBrandDisplay()))));

        // Add blank separator
        sb.append(addBlankHoverLine());

        BigDecimal marginMin = ProductHelper.calculatePercentageChange(line.getExpectedMargin(), line.getMarginTolerance(), false);
        BigDecimal marginMax = ProductHelper.calculatePercentageChange(line.getExpectedMargin(), line.getMarginTolerance(), true);

        sb.append(addHoverLine("centrallyHostedChanges.hover.expectedMargin", line.getExpectedMargin()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginTolerance", line.getMarginTolerance()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginFrom", marginMin));
        sb.append(addHoverLine("centrallyHostedChanges.hover.marginTo", marginMax));

        // Close the hover div
        sb.append(closeHover());

        return sb.toString();
    }

    /**
     * This method will determine if the margin is within the acceptable range.
     *
     * @param margin    the margin to check
     * @param marginMin the lowest margin allowed
     * @param marginMax the highest margin allowed
     * @return boolean indicating success or not
     */
    protected boolean marginInRange(BigDecimal margin, BigDecimal marginMin, BigDecimal marginMax) {
        if (margin == null) {
            return true;
        }

        BigDecimal ZERO = new BigDecimal(0);
        if (marginMin.equals(ZERO) && marginMax.equals(ZERO)) {
            return true;
        }

        if (margin.compareTo(marginMin) < 0 || margin.compareTo(marginMax) > 0) {
            return false;
        }

        return true;
    }


}
