package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * A class that is used to wrap fields and provide client -
 * side code access to JS functions
 * 
 */
public class SessionReconciliationWrapper extends BaseWrapper {

    public SessionReconciliationWrapper() {
    }

    // renders a checkbox for the given boolean field of the current row

    public String getCheckbox(String field) throws ObjectLookupException {
        // Builds the checkbox HTML for the current table row. The property named by field must
        // hold a Boolean on the row object, or the cast fails. The session id is written unquoted
        // into the updateCheckbox call, so it appears as a numeric literal.
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getSessionId().toPlainString();
        boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();
        // An unticked box gets no attribute at all, since HTML treats the mere presence of
        // "checked" as ticked.
        String checkedStr = "";
        if (checked) {
            checkedStr = "checked";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        return sb.toString();
    }

}
