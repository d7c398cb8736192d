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
public class CentrallyHostedChangesWrapper3 extends CentrallyHostedChangesWrapper1 {
    /**
     * This method will return the height of the hover text box.
     *
     * @return the hover text box height
     */
    @Override
    protected String getHoverTextBoxHeight() {
        return "85";
    }

    /**
     * This method will return the width of the hover text box.
     *
     * @return the hover text box width
     */
    @Override
    protected String getHoverTextBoxWidth() {
        return "250";
    }

    /**
     * This method will return RSP Margin Text Box.
     *
     * @param field field property
     * @return String value of margin.
     * @throws org.displaytag.exception.ObjectLookupException
     *          Exception thrown by the object
     */
    @Override
    public String getMargin(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        String margin = "";
        if (display.getNewMargin() != null)
            margin = String.valueOf(display.getNewMargin());

        BigDecimal marginMin = ProductHelper.calculatePercentageChange(display.getExpectedMargin(), display.getMarginTolerance(), false);
        BigDecimal marginMax = ProductHelper.calculatePercentageChange(display.getExpectedMargin(), display.getMarginTolerance(), true);

        return getMarginHTML(field, display, margin, !marginInRange(display.getNewMargin(), marginMin, marginMax));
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
        sb.append(addHoverLine("centrallyHostedChanges.hover.supplierProductCode", line.getSupplierProductCode()));
        sb.append(addHoverLine("centrallyHostedChanges.hover.caseSize", line.getCaseSize()));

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
     * This method will return the line selection check box HTML.
     *
     * @return the check box html
     */
    public String getLineCheckBox() {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        // create html for select
        String disabled = "";
        String checked = display.isSelected() ? "checked" : "";
        String primaryKey = display.getProductId();

        return new StringBuilder().append("<input type=checkBox ").append(disabled).append(checked).append(" id=")
                .append(primaryKey).append(" name=\"lineCheckBox").append(primaryKey)
                .append("\" onclick=\"updateCheckBox(this, '").append("lineCheckBox").append(primaryKey).append("', '")
                .append(display.getProductId()).append("', ").append("'headerCheckBox', 'lineCheckBox'); \"")
                .append("/>").toString();
    }




}
