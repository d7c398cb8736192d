/*
 * Renders the checkbox cell of the reason/zone table for the current row. It reads the boolean row
 * property named by field, adds "checked" when it is true, and wires the click to updateCheckbox
 * with the reason id and field name, the same pair that updateRowValueForField matches on.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ReasonZoneWrapper extends BaseWrapper
{
  public String getCheckbox(String field) throws ObjectLookupException
  {
    ReasonZoneDisplayer disp = (ReasonZoneDisplayer) getCurrentRowObject();
    String uniqueId = disp.getReason().getId();
    boolean checked = false;
    // The named property must resolve to a non-null Boolean, or the cast or unboxing fails.
    checked = ((Boolean)LookupUtil.getBeanProperty(disp, field)).booleanValue();
    String checkedStr = "";
    if (checked)
    {
      checkedStr = "checked";
    }
    StringBuilder sb = new StringBuilder();
    sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
    sb.append(",");
    sb.append("'");
    sb.append(uniqueId);
    sb.append("'");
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
    return (sb.toString());
  }
}
