<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.auditPos.title"/></title></head>
<body>
<h1><bean:message key="report.auditPos.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processAuditPosReportPrint">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.auditCash.tillFrom"/></td><td><star:text property="deviceFrom" size="12"/> <input type="submit" name="deviceFromButton" value="..."/> <bean:write name="auditPosForm" property="deviceFromDescription" ignore="true"/></td>
      <td><bean:message key="report.auditCash.tillTo"/></td><td><star:text property="deviceTo" size="12"/> <input type="submit" name="deviceToButton" value="..."/> <bean:write name="auditPosForm" property="deviceToDescription" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCash.operatorFrom"/></td><td><star:text property="operatorFrom" size="12"/> <input type="submit" name="operatorFromButton" value="..."/> <bean:write name="auditPosForm" property="userFromName" ignore="true"/></td>
      <td><bean:message key="report.auditCash.operatorTo"/></td><td><star:text property="operatorTo" size="12"/> <input type="submit" name="operatorToButton" value="..."/> <bean:write name="auditPosForm" property="userToName" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditPos.txnNumberFrom"/></td><td><star:text property="txnNumberFrom" size="12"/></td>
      <td><bean:message key="report.auditPos.txnNumberTo"/></td><td><star:text property="txnNumberTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.auditPos.txnType"/></td><td><star:text property="txnType" size="4"/></td></tr>
</table>
<input type="submit" name="printButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
