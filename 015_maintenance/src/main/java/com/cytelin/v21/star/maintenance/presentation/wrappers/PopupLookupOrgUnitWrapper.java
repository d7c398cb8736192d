/*
 * Renders each organisational unit row as links showing the unit code or the unit name. Both
 * getters cast the current row to OrganisationalUnitDTO and build the same selectSearchValue call
 * with the escaped code and name for orgUnit and orgUnitName. Either column therefore picks the
 * same unit.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for org unit.
*/
public class PopupLookupOrgUnitWrapper extends TableDecorator
{
    public PopupLookupOrgUnitWrapper()
    {
    }

    public String getLinkCode()
    {
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)getCurrentRowObject();

       	// A null name becomes empty, so the call passes '' and the name column shows an empty
       	// link. The code gets no such default.
       	String orgName = organisationalUnitDTO.getName()==null?"":organisationalUnitDTO.getName();
        String sCode = PopupLookupOrgUnitWrapper.escapeJS(organisationalUnitDTO.getCode());
        String sName = PopupLookupOrgUnitWrapper.escapeJS(orgName);

        String retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orgUnit', 'orgUnitName')\">")
            .append(StringEscapeUtils.escapeHtml(organisationalUnitDTO.getCode()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Same call as getLinkCode; the text is the name, or nothing when the name is null.
     */
    public String getLinkName()
    {
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)getCurrentRowObject();

       	String orgName = organisationalUnitDTO.getName()==null?"":organisationalUnitDTO.getName();
        String sCode = PopupLookupOrgUnitWrapper.escapeJS(organisationalUnitDTO.getCode());
        String sName = PopupLookupOrgUnitWrapper.escapeJS(orgName);

        String retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orgUnit', 'orgUnitName')\">")
            .append(StringEscapeUtils.escapeHtml(orgName))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Escapes for JavaScript, then HTML, because the value sits in a JS string inside an href. For
     * example, A&B becomes A&amp;B.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
