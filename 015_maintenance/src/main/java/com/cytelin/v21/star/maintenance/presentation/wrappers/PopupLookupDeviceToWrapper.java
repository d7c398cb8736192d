/*
 * Renders device rows in a lookup popup as links that call selectSearchValue with the device name
 * and its device type name, filling the deviceTo and deviceToName fields of the calling page.
 * getLinkCode shows the device name, and getLinkName shows the device type name.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.device.DeviceDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupDeviceToWrapper extends TableDecorator {
  
	public String getLinkCode()
	{
		// Both values are escaped for the script arguments before the anchor is assembled.
		DeviceDTO deviceDTO = (DeviceDTO) getCurrentRowObject();
		String name = escapeJS(deviceDTO.getName());
		String typeName = escapeJS(deviceDTO.getDeviceTypeName());
		return "<a href=\"javascript:selectSearchValue('"
		+name+"', '"+typeName+"', 'deviceTo', 'deviceToName')\">"+StringEscapeUtils.escapeHtml(deviceDTO.getName())+"</a>";
	}

	/**
	 * The link text is the device type name, HTML-escaped.
	 */
	public String getLinkName()
	{		
		DeviceDTO deviceDTO = (DeviceDTO) getCurrentRowObject();
		String name = escapeJS(deviceDTO.getName());
		String typeName = escapeJS(deviceDTO.getDeviceTypeName());
		return "<a href=\"javascript:selectSearchValue('"
		+name+"', '"+typeName+"', 'deviceTo', 'deviceToName')\">"+StringEscapeUtils.escapeHtml(deviceDTO.getDeviceTypeName())+"</a>";
	}
	
    /**
     * The value is escaped for JavaScript and then for HTML. For example, Bay's becomes Bay\'s
     * inside the single-quoted argument.
     */
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
	
}
