/*
 * Renders region search rows, read as GeogRegionDTO, as links that call the page's
 * selectSearchValue script with the row's code and name plus the target fields 'taxDistrict' and
 * 'schoolName'. Script arguments go through jsString and visible text goes through html.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import org.displaytag.decorator.TableDecorator;

public class TaxDistrictWrapper extends TableDecorator
{
    public String getLinkCode()
    {
        GeogRegionDTO geog = (GeogRegionDTO) getCurrentRowObject();
    
    	return "<a href=\"javascript:selectSearchValue('" + jsString(geog.getCode()) + "', '" + 
        jsString(geog.getName()) + "', 'taxDistrict', 'schoolName')\">" + 
        html(geog.getCode()) + "</a>";
    }

    
    public String getLinkName()
    {
        GeogRegionDTO geog = (GeogRegionDTO) getCurrentRowObject();
    
    	return "<a href=\"javascript:selectSearchValue('" + jsString(geog.getCode()) + "', '" + 
        jsString(geog.getName()) + "', 'taxDistrict', 'schoolName')\">" + 
        html(geog.getName()) + "</a>";
    }
    
	public String getLinkCounty()
    {
        GeogRegionDTO geog = (GeogRegionDTO) getCurrentRowObject();
    	
    	// Shows the name as link text, so its output matches getLinkName.
    	return "<a href=\"javascript:selectSearchValue('" + jsString(geog.getCode()) + "', '" + 
        jsString(geog.getName()) + "', 'taxDistrict', 'schoolName')\">" + 
        html(geog.getName()) + "</a>";
    }

    private static String jsString(Object value)
    {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '.' || c == '-' || c == '_')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", Integer.valueOf(c)));
        }
        return sb.toString();
    }

    /**
     * Ampersand is replaced first so the entities added after it are not escaped twice.
     */
    private static String html(Object value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
