/*
 * Renders the HTML for each cell of a displaytag table of location search results. Each method
 * reads the current row as an EntryBarLocationDisplayer and builds markup from it and its
 * location. The checkbox hands the location reference to the client-side toggleLocationLine
 * script, and the hidden field reads any named property of the location.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarLocationDisplayer;
import com.cytelin.v21.star.maintenance.presentation.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper for the site search results.
 *
 */
public class LocationSearchResultsWrapper extends BaseWrapper {

    /**
     * Accessor for checkboxes.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getCheckBox() throws ObjectLookupException {
        EntryBarLocationDisplayer displayer = (EntryBarLocationDisplayer) this.getCurrentRowObject();
        String disabled = "";
        // A row with no fuel grade gets a disabled checkbox, but whether it is CHECKED still
        // follows isSelected.
        if (displayer.getFuelGrade() == null) {
            disabled = "DISABLED";
        }
        if (displayer.isSelected()) {
            return "<input type='checkbox'" + disabled + " onClick=\"toggleLocationLine(this, '" + displayer.getLocation().getReference() + "');\" id='cb' name='cb' CHECKED/>";
        } else {
            return "<input type='checkbox'" + disabled + " onClick=\"toggleLocationLine(this, '" + displayer.getLocation().getReference() + "');\" id='cb' name='cb'/>";
        }
    }

    /**
     * Accessor for hidden fields.
     *
     * @param field
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    @Override
    public String getHiddenField(String field) throws ObjectLookupException {
        EntryBarLocationDisplayer displayer = (EntryBarLocationDisplayer) this.getCurrentRowObject();
        // LookupUtil resolves the property name on the row's location, not on the displayer. A
        // null result becomes an empty value rather than the text "null".
        Object o = LookupUtil.getBeanProperty(displayer.getLocation(), field);
        String value = "";
        if (o != null) {
            value = o.toString();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
        sb.append(value);
        sb.append("\">");
        return sb.toString();
    }

}
