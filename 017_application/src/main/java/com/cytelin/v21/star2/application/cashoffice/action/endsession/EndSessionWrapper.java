package com.cytelin.v21.star2.application.cashoffice.action.endsession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Custom table wrapper rendering the checkbox columns of the end session tables.
 */
public class EndSessionWrapper extends BaseCashOfficeWrapper
{
    /**
     * Returns the html string containing a checkbox for this row column.
     * @param field
     * @return String html
     * @throws ObjectLookupException
     */
    public String getCheckbox(String field) throws ObjectLookupException
    {
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getSessionId().toPlainString();
        boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();
        String checkedStr = "";
        if (checked)
        {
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
        sb.append("\" name=");
        sb.append("\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        return wrapCssValue(sb.toString(), disp.containsPendingPickups());
    }
    
    /**
     * Returns the html string containing a checkbox for the online status of this row.
     * @return String html
     * @throws ObjectLookupException
     */
    public String getOnlineStatusCheckbox() throws ObjectLookupException
    {
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        boolean checked = false;
        if(disp.getMonetaryRepository() != null)
        {
            checked = !disp.getMonetaryRepository().isOnline();
        }
        String checkedStr = "";
        if (checked)
        {
            checkedStr = "checked";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"checkbox\" name=\"offline\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(" DISABLED>");
        return wrapCssValue(sb.toString(), disp.containsPendingPickups());
    }
}
