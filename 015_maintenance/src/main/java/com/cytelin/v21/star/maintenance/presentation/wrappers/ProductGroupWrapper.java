/*
 * Renders product group rows of a displaytag table as links. A group either opens the next level
 * of the group lookup, or it is picked into the search form through the page's selectSearchValue
 * script. getLink reads the current row and escapes the code and name for the script call and the
 * shown text for HTML. It then chooses the link form from the structure type and the child count.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductGroupWrapper extends BaseWrapper
{

    public String getLink(String property) throws ObjectLookupException
    {

        ProductGroupReadOnlyDTO prg = (ProductGroupReadOnlyDTO) getCurrentRowObject();

        String groupCode = escapeJS(prg.getCode());
        String groupName = escapeJS(prg.getName());

        // The named property is read reflectively and must hold a String. A null value stays null
        // through escapeHtml and prints as the text null inside the anchor.
        String linkText = escapeHtml((String) LookupUtil.getBeanProperty(prg, property));

        boolean withoutTick = false;

        // Only groups of structure type 1 that have children drill down to the next level
        switch (prg.getStructureType())
        {

            case 1:
                // Example: type 1 with 3 children sets withoutTick and gives the drill-down link;
                // type 1 with 0 children, at any level, keeps the select link.
                if (prg.getNumChildren().intValue() == 0)
                {
                    if (prg.getStructureLevel() == 5)
                    {
                        withoutTick = false;
                    }
                } else
                {
                    withoutTick = true;
                }
                break;

            default:
                withoutTick = false;
                break;
        }

        // The drill-down link asks the lookup for searchLevel=child of this code; the other link
        // hands code and name to the script for the group and groupName fields.
        if (withoutTick)
        {
            return "<a href=\"/maintenance/productGroupLookup.do?searchLevel=child&productGroupCode=" + groupCode + "\"><b>" + linkText + "</b></a>";
        } else
        {
            return "<a href=\"javascript:selectSearchValue('" + groupCode + "', '" + groupName + "', 'group', 'groupName')\">" + linkText + "</a>";
        }
    }

    /**
     * Null in gives null out; otherwise less-than, greater-than, ampersand and both quote
     * characters become entities, so A&B turns into A&amp;B.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
