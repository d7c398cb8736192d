<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.auditCos.title"/></title></head>
<body>
<h1><bean:message key="report.auditCos.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processAuditCosReportPrint">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><html:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><html:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.auditCash.tillFrom"/></td><td><html:text property="deviceFrom" size="12"/> <input type="submit" name="deviceFromButton" value="..."/> <bean:write name="auditCosForm" property="deviceFromDescription" ignore="true"/></td>
      <td><bean:message key="report.auditCash.tillTo"/></td><td><html:text property="deviceTo" size="12"/> <input type="submit" name="deviceToButton" value="..."/> <bean:write name="auditCosForm" property="deviceToDescription" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCash.sessionFrom"/></td><td><html:text property="sessionFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.sessionTo"/></td><td><html:text property="sessionTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.operatorFrom"/></td><td><html:text property="operatorFrom" size="12"/> <input type="submit" name="operatorFromButton" value="..."/> <bean:write name="auditCosForm" property="userFromName" ignore="true"/></td>
      <td><bean:message key="report.auditCash.operatorTo"/></td><td><html:text property="operatorTo" size="12"/> <input type="submit" name="operatorToButton" value="..."/> <bean:write name="auditCosForm" property="userToName" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCash.reasonTypeFrom"/></td><td><html:text property="reasonTypeFrom" size="12"/> <input type="submit" name="reasonTypeFromButton" value="..."/> <bean:write name="auditCosForm" property="reasonTypeFromDescription" ignore="true"/></td>
      <td><bean:message key="report.auditCash.reasonTypeTo"/></td><td><html:text property="reasonTypeTo" size="12"/> <input type="submit" name="reasonTypeToButton" value="..."/> <bean:write name="auditCosForm" property="reasonTypeToDescription" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCash.reasonFrom"/></td><td><html:text property="reasonFrom" size="12"/> <input type="submit" name="reasonFromButton" value="..."/> <bean:write name="auditCosForm" property="reasonFromDescription" ignore="true"/></td>
      <td><bean:message key="report.auditCash.reasonTo"/></td><td><html:text property="reasonTo" size="12"/> <input type="submit" name="reasonToButton" value="..."/> <bean:write name="auditCosForm" property="reasonToDescription" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCos.eventTypeFrom"/></td><td><html:text property="eventTypeFrom" size="12"/></td>
      <td><bean:message key="report.auditCos.eventTypeTo"/></td><td><html:text property="eventTypeTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.valueFrom"/></td><td><html:text property="mediaValueFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.valueTo"/></td><td><html:text property="mediaValueTo" size="12"/></td></tr>
</table>
<input type="submit" name="printButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
