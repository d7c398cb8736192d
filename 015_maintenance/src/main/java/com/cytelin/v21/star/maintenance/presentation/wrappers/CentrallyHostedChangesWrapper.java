/*
 * Builds the HTML for the editable cells of a display-tag table of centrally hosted changes, one
 * row at a time. Each public method casts the current row object to the displayer, reads its
 * values and emits an input, checkbox or select element. The element's name and id embed the
 * product SKU, product ID or list index, so the page's JavaScript handlers can find the matching
 * field in the same row. The margin and price boxes point at each other through the ids marginID
 * and priceID plus the row index. Dropdowns and plain numeric boxes are built by two shared
 * private methods.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.maintenance.application.centrallyhostedchanges.CentrallyHostedChangesDisplayer;
import com.cytelin.v21.star.maintenance.application.helper.CentrallyHostedChangesHelper;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.validator.GenericValidator;
import org.displaytag.exception.ObjectLookupException;

/**
 *         <p/>
 *         Wrapper class to format columns in the Centrally Hosted Changes Table.
 */
public class CentrallyHostedChangesWrapper extends BaseWrapper {
    /**
     * This method will return RSP Margin Text Box.
     *
     * @param field field property
     * @return String value of margin.
     * @throws ObjectLookupException Exception thrown by the object
     */
    public String getMargin(String field) throws ObjectLookupException {
        // The cast assumes the table rows are CentrallyHostedChangesDisplayer objects; any other
        // row type throws ClassCastException here.
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        // Starting from an empty string means a null new margin renders an empty value attribute
        // instead of the text "null" that String.valueOf would give.
        String margin = "";
        if (display.getNewMargin() != null)
            margin = String.valueOf(display.getNewMargin());
        StringBuffer sb = new StringBuffer(255);

        // open input tag
        sb.append("<input type=\"text\" id=\"marginID");// NOTE id required for AutoUpdate field update.
        // The list index makes the id unique per row; if getListIndex returns 3, the id is
        // marginID3.
        sb.append(getListIndex());
        sb.append("\" name=\"margin");
        sb.append(display.getProductSku());
        sb.append("\" value=\"");
        sb.append(margin); // set value
        sb.append("\" onkeyup=\"format(this, '-2.2');\"\"");
        // The onchange call passes the id of the same row's price box (priceID plus the same
        // index), so updateMargin can update the paired field; getRetailPrice does the reverse
        // with marginID, so the two id schemes must stay in step.
        sb.append("\" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\" onchange=\"javascript:updateMargin(this, '");
        sb.append("priceID");
        sb.append(getListIndex());
        sb.append("', '");
        sb.append(display.getProductId()); // product Id
        sb.append("')\">");

        // close input tag
        return sb.toString();
    }


    /**
     * This method will return New Retail Price Text Box.
     *
     * @param field field property
     * @return String value of price.
     */
    public String getRetailPrice(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();

        // The displayed value comes from BaseWrapper's getFormattedMoney for the named property,
        // not from the displayer directly.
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


    /**
     * The box is checked when the row's displayer reports isSelected; disabled is always empty
     * here. The id is the bare product ID, while the name and onclick target use lineCheckBox plus
     * that ID, and the header box name is passed for the script.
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

    public String getDryWeightUnitOfMeasureDropdown(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        // Dry weight offers only the helper's dry-weight unit list and allows a blank entry,
        // whereas pack and unit-price units use the full list.
        Collection unitOfMeasureList = CentrallyHostedChangesHelper.getDryWeightsUnitsOfMeasuresList();
        return generateUOMDropDownListHTML(unitOfMeasureList, primaryKey, display.getDryWeightUnit(), "dryWeightUnitDropDown", true);
    }

    public String getPackUnitOfMeasureDropdown(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        Collection unitOfMeasureList = CentrallyHostedChangesHelper.getAllUnitsOfMeasuresList();
        // Here the change handler's target is the pack size box of the same product (packSizeValue
        // plus product ID). No blank option is offered, so an unmatched pack unit leaves the
        // browser showing the first unit.
        return generateUOMDropDownListHTML(unitOfMeasureList, primaryKey, display.getPackUnit(),
                "packUnitDropDown", "packSizeValue" + primaryKey, false);
    }

    public String getUnitPriceUnitOfMeasureDropdown(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        Collection unitOfMeasureList = CentrallyHostedChangesHelper.getAllUnitsOfMeasuresList();
        return generateUOMDropDownListHTML(unitOfMeasureList, primaryKey, display.getUnitPriceUnit(),
                "unitPriceUnitDropDown", true);
    }


    /**
     * Generate Unit of Measure DropDown list HTML for Pack Unit.
     *
     * @param uomList    the uom list
     * @param primaryKey productid
     * @param value      the pack unit
     * @param name       the name of the drop down list
     * @param target     the name of the field to update if the selected index changes
     * @param allowBlank indicates if a blank entry is allown in the drop down box
     * @return String the html
     */
    private String generateUOMDropDownListHTML(
            Collection uomList,
            String primaryKey,
            String value, String name, String target, boolean allowBlank) {
        // The select name is name plus product ID, and the handler name is "change" plus name. For
        // example, name packUnitDropDown, product 42 and target packSizeValue42 give onchange
        // javascript:changepackUnitDropDown(this, 'packSizeValue42', '42').
        StringBuffer sb = new StringBuffer();
        sb.append("<select ");
        sb.append("style=\"width:100%;\" ");
        sb.append("name=\"").append(name);
        sb.append(primaryKey);
        sb.append("\" onchange=\"javascript:change").append(name).append("(this, '");
        sb.append(target);
        sb.append("', '");
        sb.append(primaryKey);
        sb.append("')\">");
        // A leading empty option lets an unset unit appear as blank when allowBlank is true.
        if (allowBlank) sb.append("<option value=\"\">");
        for (Iterator it = uomList.iterator(); it.hasNext();) {
            IUnitOfMeasure unitOfMeasure = (IUnitOfMeasure) it.next();
            sb.append("<option ");
            // Only options whose code equals value are marked selected; a null value matches none,
            // leaving the blank option, if any, shown.
            if (unitOfMeasure.getCode().equals(value)) {
                sb.append("selected ");
            }
            sb.append("value=\"");
            sb.append(unitOfMeasure.getCode());
            sb.append("\">");
            sb.append(unitOfMeasure.getDescription());
            sb.append("</option>");
        }
        sb.append("</select>");
        return sb.toString();
    }

    private String generateUOMDropDownListHTML(
            Collection uomList,
            String primaryKey,
            String value, String name, boolean allowBlank) {
        // Without an explicit target, the target defaults to the select's own name, name plus
        // product ID.
        return generateUOMDropDownListHTML(uomList, primaryKey, value, name, name + primaryKey, allowBlank);
    }


    public String getPackQuantity(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        return generateInputFieldHTML(primaryKey, field, String.valueOf(display.getPackQuantity()), false);
    }

    public String getPackSize(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        // A null pack size renders empty, and the displayer's lock flag decides whether the box is
        // disabled.
        return generateInputFieldHTML(primaryKey, field,
                display.getPackSizeValue() == null ? "" : display.getPackSizeValue().toString(),
                display.isPackSizeValueLocked());
    }

    public String getDryWeightQuantity(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        return generateInputFieldHTML(primaryKey, field,
                display.getDryWeightQuantity() == null ? "" : display.getDryWeightQuantity().toString(), false);
    }

    public String getUnitPriceQuantity(String field) throws ObjectLookupException {
        CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) getCurrentRowObject();
        String primaryKey = display.getProductId();
        return generateInputFieldHTML(primaryKey, field,
                display.getUnitPriceQuantity() == null ? "" : display.getUnitPriceQuantity().toString(), false);
    }

    /**
     * Name and id are both name plus product ID, and onchange calls "update" plus name. For
     * example, field packSize, product 42 and list index 3 give name and id packSize42 and
     * onchange updatepackSize(this, '423', '42').
     */
    private String generateInputFieldHTML(String primaryKey, String name, String value, boolean locked) {
        StringBuffer sb = new StringBuffer(255);
        // open input tag
        sb.append("<input type=\"text\" ");// NOTE id required for AutoUpdate field update.
        sb.append("name=\"").append(name);
        sb.append(primaryKey);
        sb.append("\"");
        sb.append(" id=\"").append(name);
        sb.append(primaryKey);
        sb.append("\" value=\"");
        // Blank or null values leave the value attribute empty.
        if (!GenericValidator.isBlankOrNull(value)) {
            sb.append(value); // set value
        }
        sb.append("\"");
        // A disabled input cannot be edited and, per HTML, is not submitted with the form.
        if (locked) {
            sb.append(" DISABLED ");
        }
        sb.append(" onkeyup=\"format(this, '8.2');\"\"");
        sb.append("\" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\" onchange=\"javascript:update");
        sb.append(name).append("(this, '");
        sb.append(primaryKey);
        sb.append(getListIndex()); // Line number
        sb.append("', '");
        sb.append(primaryKey); // product Id
        sb.append("')\">");

        // close input tag
        return sb.toString();
    }

}
