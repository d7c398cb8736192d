/*
 * Renders device personality list cells for displaytag, with each method reading the current row's
 * DevicePersonalityDTO. The cells are an edit link on the name, a checkbox for each row, a null
 * filler column, and a search-result link that hands code, name and primary key to the page's
 * selectSearchValueReload.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class DevicePersonalityWrapper extends BaseWrapper
{

  /*
   * For the tablepage tab extremities
   */
  public String getNullValue() {
    return null;
  }

  /*
   * Format the name as a link to maintain an devicePersonality
   */
  public String getNameLink() {
    // Prefixing the context path keeps the edit link valid wherever the application is deployed.
    String cPath = ((HttpServletRequest) getPageContext().getRequest()).getContextPath();

    DevicePersonalityDTO object = (DevicePersonalityDTO) getCurrentRowObject();
    String primaryKey = object.getPrimaryKey().toString();
    String name = object.getName();

    return "<a href=\"" + cPath + "/editDevicePersonality.do?primaryKey=" + primaryKey + "\">" + StringEscapeUtils.escapeHtml(name) + "</a>";
  }


  /*
   * For the tablepage tab extremities
   */
  public String getCheckBox() {
    // The row's list index makes each checkbox name unique, such as checkBox0 or checkBox1, and
    // the name is passed with the checked state to select_deselectAllCheckBoxes.
    int index = getListIndex();

    return "<input type=\"checkBox\" name=\"checkBox" + index + "\" "
            + "onclick=\"select_deselectAllCheckBoxes(this.checked, this.name);\">";
  }


  public String getLink(String field) throws ObjectLookupException
  {
    DevicePersonalityDTO devicePersonalityDTO = (DevicePersonalityDTO) getCurrentRowObject();
    // defaultString turns a null code or name into an empty string before escaping.
    String code = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(StringUtils.defaultString(devicePersonalityDTO.getCode())));
    String name = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(StringUtils.defaultString(devicePersonalityDTO.getName())));
    String primaryKey = devicePersonalityDTO.getPrimaryKey().toString();

    // The property named by field must be a non-null String, since it is cast and then trimmed for
    // display.
    String linkText = (String) LookupUtil.getBeanProperty(devicePersonalityDTO, field);
    return "<a href=\"javascript:selectSearchValueReload('" + code
            + "', '" + name
            + "', 'personality', 'devicePersonalityName', '" + primaryKey + "')\">"
            + StringEscapeUtils.escapeHtml(linkText.trim()) + "</a>";

  }


}
