<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- .orderScheduleMaintList: the order schedules found (code or name, supplier, order group) --%>
<h2><bean:message key="orderSchedule.title"/></h2>
<html:form action="/OrderScheduleFind">
  <bean:message key="orderSchedule.code"/> <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <bean:message key="orderSchedule.supplier"/> <star:text property="supplierSearch" size="8"/>
  <bean:message key="orderSchedule.orderGroup"/> <star:text property="orderGroupSearch" size="8"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>supplier</th><th>order group</th><th>from</th><th>to</th><th></th></tr>
  <logic:present name="orderScheduleFindForm" property="list">
  <logic:iterate id="row" name="orderScheduleFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code" ignore="true"/></td>
      <td><bean:write name="row" property="name" ignore="true"/></td>
      <td><bean:write name="row" property="supplierCode" ignore="true"/> <bean:write name="row" property="supplierName" ignore="true"/></td>
      <td><bean:write name="row" property="orderGroupCode" ignore="true"/> <bean:write name="row" property="orderGroupName" ignore="true"/></td>
      <td><bean:write name="row" property="dateFrom" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="dateTo" format="dd/MM/yyyy" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/orderScheduleLoad.do?schedulePK=<bean:write name="row" property="primaryKey.stringRepresentation" ignore="true"/>">edit</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
