<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- .orderScheduleAddEdit: a schedule's header (Next checks and keeps it) and its order days; each field
     of a day is sent to the Ctrl of that field --%>
<% String ctx = request.getContextPath(); %>
<h2><bean:message key="orderSchedule.title"/> <bean:write name="orderScheduleForm" property="code" ignore="true"/></h2>
<html:form action="/OrderSchedule">
  <bean:message key="orderSchedule.code"/> <star:text property="code" size="10"/>
  <bean:message key="orderSchedule.description"/> <star:text property="description" size="30"/><br/>
  <bean:message key="orderSchedule.supplier"/> <star:text property="supplierCode" size="10"/>
  <bean:message key="orderSchedule.orderGroup"/> <star:text property="orderGroup" size="10"/> <a href="#" onclick="window.open('<%= ctx %>/orderSchedule.orderGroupFindPopup.do', 'orderGroups', 'width=500,height=400,scrollbars=yes'); return false;">...</a><br/>
  <bean:message key="orderSchedule.dateFrom"/> <star:text property="dateFrom" size="10"/>
  <bean:message key="orderSchedule.dateTo"/> <star:text property="dateTo" size="10"/>
  <bean:message key="orderSchedule.frequency"/> <star:text property="frequency" size="3"/><br/>
  <input type="submit" name="nextButton" value="Next"/>
  <input type="submit" name="saveButton" value="Save"/>
  <logic:equal name="orderScheduleForm" property="recordExists" value="true"><input type="submit" name="deleteButton" value="Delete"/></logic:equal>
  <input type="submit" name="prevButton" value="Back"/>
</html:form>
<table border="1">
  <tr><th>line</th><th>order day</th><th>lead time</th><th>delivery day</th><th>days cover</th><th>generation time</th><th>confirmation time</th><th>next run</th><th></th></tr>
  <logic:present name="orderScheduleForm" property="orderDetailLines">
  <logic:iterate id="line" name="orderScheduleForm" property="orderDetailLines" type="com.cytelin.v21.star.maintenance.application.orderschedule.OrderScheduleDetailDisplayer">
    <% int n = line.getLineNumber(); %>
    <tr>
      <td><%= n + 1 %><logic:equal name="line" property="deleted" value="true"> (deleted)</logic:equal></td>
      <td><form action="<%= ctx %>/orderSchedule.changeScheduleOrderDay.do" method="get"><input type="hidden" name="lineNo" value="<%= n %>"/>
        <select name="day"><% for (int d = 1; d <= 7; d++) { %><option value="<%= d %>" <%= d == line.getOrderDay() ? "selected" : "" %>><bean:message key='<%= "orderSchedule.day." + new String[] {"mon","tue","wed","thu","fri","sat","sun"}[d - 1] %>'/></option><% } %></select>
        <input type="submit" value="Set"/></form></td>
      <td><form action="<%= ctx %>/orderSchedule.changeScheduleLeadDay.do" method="get"><input type="hidden" name="lineNo" value="<%= n %>"/>
        <input type="text" name="day" size="3" value="<bean:write name="line" property="leadTime" ignore="true"/>"/><input type="submit" value="Set"/></form></td>
      <td><%= com.cytelin.v21.star.maintenance.application.orderschedule.OrderScheduleHelper.getDayOfWeek(line.getDeliveryDay(), request) %></td>
      <td><form action="<%= ctx %>/orderSchedule.changeDetailValue.do" method="get"><input type="hidden" name="lineNo" value="<%= n %>"/><input type="hidden" name="fieldId" value="daysCover"/>
        <input type="text" name="value" size="3" value="<bean:write name="line" property="daysCover" ignore="true"/>"/><input type="submit" value="Set"/></form></td>
      <td><form action="<%= ctx %>/orderSchedule.changeScheduleGenTimeValue.do" method="get"><input type="hidden" name="lineNo" value="<%= n %>"/>
        <input type="text" name="value" size="5" value="<bean:write name="line" property="orderGenTime" ignore="true"/>"/><input type="submit" value="Set"/></form></td>
      <td><form action="<%= ctx %>/orderSchedule.changeDetailValue.do" method="get"><input type="hidden" name="lineNo" value="<%= n %>"/><input type="hidden" name="fieldId" value="orderConfirmationTime"/>
        <input type="text" name="value" size="5" value="<bean:write name="line" property="orderConfirmationTime" ignore="true"/>"/><input type="submit" value="Set"/></form></td>
      <td><bean:write name="line" property="nextRunDate" ignore="true"/></td>
      <td><a href="<%= ctx %>/orderScheduleLineDelete.do?lineNo=<%= n %>">delete</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<a href="<%= ctx %>/orderSchedule.addDetailedLine.do">Add order day</a>
