/*
 * Renders the current displaytag row's organisation permission as a read-only HTML checkbox named
 * by the given org id, ticked when that permission is preferred.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import com.cytelin.v21.star2.domain.user.IOrgPermission;

import org.displaytag.exception.ObjectLookupException;

public class StoreSelectionWrapper extends BaseWrapper {

    public String getPref(String orgId) throws ObjectLookupException {
        // The current row object must implement IOrgPermission, or this cast throws.
        IOrgPermission orgPermission = (IOrgPermission) getCurrentRowObject();
        StringBuffer output = new StringBuffer();
        // Stays empty for non-preferred rows, so no checked attribute is written.
        String checked = "";
        if (orgPermission.isPreferred()) {
            checked = "checked";
        }
        output.append("<input type=\"checkbox\" name=\"").append(orgId).append("\"").
                append(" disabled ").append(checked).append(">");
        return output.toString();
    }
}
