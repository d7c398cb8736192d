<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.auditCash.title"/></title></head>
<body>
<h1><bean:message key="report.auditCash.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processAuditCashReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.auditCash.tillFrom"/></td><td><star:text property="deviceFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.tillTo"/></td><td><star:text property="deviceTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.sessionFrom"/></td><td><star:text property="sessionFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.sessionTo"/></td><td><star:text property="sessionTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.operatorFrom"/></td><td><star:text property="operatorFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.operatorTo"/></td><td><star:text property="operatorTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.reasonTypeFrom"/></td><td><star:text property="reasonTypeFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.reasonTypeTo"/></td><td><star:text property="reasonTypeTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.reasonFrom"/></td><td><star:text property="reasonFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.reasonTo"/></td><td><star:text property="reasonTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditCash.valueFrom"/></td><td><star:text property="mediaValueFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.valueTo"/></td><td><star:text property="mediaValueTo" size="12"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
