package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.device.DeviceDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*************************************************************************
 * DESCRIPTION        :This class is used to display the content in tabular form on the pop up window,
 * 					   filling the deviceFrom fields of the page from where the popup is called.
 *************************************************************************/

public class PopupLookupDeviceFromWrapper extends TableDecorator {
  
	public String getLinkCode()
	{
		DeviceDTO deviceDTO = (DeviceDTO) getCurrentRowObject();
		String name = escapeJS(deviceDTO.getName());
		String typeName = escapeJS(deviceDTO.getDeviceTypeName());
		return "<a href=\"javascript:selectSearchValue('"
		+name+"', '"+typeName+"', 'deviceFrom', 'deviceFromName')\">"+StringEscapeUtils.escapeHtml(deviceDTO.getName())+"</a>";
	}

	public String getLinkName()
	{		
		DeviceDTO deviceDTO = (DeviceDTO) getCurrentRowObject();
		String name = escapeJS(deviceDTO.getName());
		String typeName = escapeJS(deviceDTO.getDeviceTypeName());
		return "<a href=\"javascript:selectSearchValue('"
		+name+"', '"+typeName+"', 'deviceFrom', 'deviceFromName')\">"+StringEscapeUtils.escapeHtml(deviceDTO.getDeviceTypeName())+"</a>";
	}
	
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
