/*
 * Display-table decorator for store-group rows. It renders checkbox cells whose clicks call the
 * page's updateCheckbox function with the row's code and the field name, which in turn reach the
 * toggle actions. It also renders a text label for the row type. Each method reads the current row
 * object as an IStoreGroup, so the table must list only store groups. The checkbox methods differ
 * only in how they decide whether the box is checked.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class StoreGroupWrapper extends BaseWrapper
{

    public String getIncluded(String field) throws ObjectLookupException
    {
        IStoreGroup storeGroup = (IStoreGroup)getCurrentRowObject();
        StringBuffer sb = new StringBuffer();
        // With this example, code "A1" and field "included" render as <input type="checkbox"
        // onclick="javascript:updateCheckbox(this,'A1','included')" name="included" checked>. The
        // word checked is left out when the row is not included.
        String checkedStr = "";
        if (storeGroup.isIncluded())
        {
            checkedStr = "checked";
        }

        sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");

        sb.append(",'");
        sb.append(storeGroup.getCode());

        sb.append("',");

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

    public String getSelected(String field) throws ObjectLookupException
    {
        IStoreGroup storeGroup = (IStoreGroup)getCurrentRowObject();

        // Rendering changes the row object: it is marked excluded before the checkbox is built
        // from isIncluded.
        storeGroup.setExcluded(true);

        return getIncluded(field);
    }

    /**
     * This checkbox is always rendered unchecked.
     */
    public String getSelect(String field) throws ObjectLookupException
    {
        IStoreGroup storeGroup = (IStoreGroup)getCurrentRowObject();
        StringBuffer sb = new StringBuffer();

        sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");

        sb.append(",'");
        sb.append(storeGroup.getCode());

        sb.append("',");

        sb.append("'");
        sb.append(field);
        sb.append("')");

        sb.append("\" name=\"");
        sb.append(field);

        sb.append("\"");
        sb.append(">");

        return sb.toString();
    }

    /**
     * Returns a localised label such as the excluded text, a space, then the store text. The
     * prefix appears only for excluded rows.
     */
    public String getType()
    {
        IStoreGroup storeGroup = (IStoreGroup)getCurrentRowObject();

        StringBuffer type = new StringBuffer();

        if (storeGroup.isExcluded())
        {
            type.append(MessageFactory.getInstance().getText("storegroup.type.excluded")).append(" ");
        }

        if (storeGroup.isStore())
        {
            type.append(MessageFactory.getInstance().getText("storegroup.type.store"));
        }
        else
        {
            type.append(MessageFactory.getInstance().getText("storegroup.type.storeGroup"));
        }

        return type.toString();
    }

    public String getInitialisedSelect(String field) throws ObjectLookupException
    {
        IStoreGroup storeGroup = (IStoreGroup)getCurrentRowObject();
        // The field names a bean property of the row. If the lookup fails, an
        // ObjectLookupException is thrown.
        Object o = LookupUtil.getBeanProperty(storeGroup, field);
        boolean selected = false;

        // Only Boolean.TRUE checks the box. Null or any other value leaves it unchecked.
        if (Boolean.TRUE.equals(o))
        {
            selected = true;
        }

        StringBuffer sb = new StringBuffer();

        sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");

        sb.append(",'");
        sb.append(storeGroup.getCode());

        sb.append("',");

        sb.append("'");
        sb.append(field);
        sb.append("')");

        sb.append("\" name=\"");
        sb.append(field);

        sb.append("\"");

        if (selected)
        {
            sb.append(" checked ");
        }

        sb.append(">");

        return sb.toString();
    }
}
