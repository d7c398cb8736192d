package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.device.DeviceDTO;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;

public class DeviceWrapper extends BaseWrapper
{

  /*
   * For the tablepage tab extremities
   */
  public String getNullValue() {
    return null;
  }

  /*
   * Format the name as a link to maintain a device
   */
  public String getNameLink() {
    String cPath = ((HttpServletRequest) getPageContext().getRequest()).getContextPath();

    DeviceDTO object = (DeviceDTO) getCurrentRowObject();
    String primaryKey = object.getPrimaryKey().toString();
    String name = object.getName();
log.error("ABC-primaryKey:"+primaryKey+"    name:"+name);
    return "<a href=\"" + cPath + "/editDevice.do?primaryKey=" + primaryKey + "\">" + StringEscapeUtils.escapeHtml(name) + "</a>";
  }

  /*
   * For the tablepage tab extremities
   */
  public String getCheckBox() {
    int index = getListIndex();

    return "<input type=\"checkBox\" name=\"checkBox" + index + "\" "
            + "onclick=\"select_deselectAllCheckBoxes(this.checked, this.name);\">";
  }

  /*
   * Renders a hidden field per device that marks whether the line is
   * clickable; only devices of type TILL are
   */
   public String getHiddenLineDisablerField(String field) throws ObjectLookupException
   {
     DeviceDTO deviceDTO = (DeviceDTO) getCurrentRowObject();
     String primaryKey = deviceDTO.getPrimaryKey().toString();
     String deviceTypeName = deviceDTO.getDeviceTypeName();
     String trueFalse = "true";
     if(deviceTypeName.equals("TILL"))
     {
       trueFalse = "true";
     }
     else
     {
       trueFalse = "false";

     }
     StringBuffer sb = new StringBuffer();
     sb.append("<input type=hidden id='clickable" + primaryKey + "' name='clickable" +primaryKey+ "' value='"+trueFalse+"'>");
     return sb.toString();
   }

}
