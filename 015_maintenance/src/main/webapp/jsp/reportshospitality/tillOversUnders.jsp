<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.tillOversUnders.title"/></title></head>
<body>
<h1><bean:message key="report.tillOversUnders.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processTillOversUndersReportPrint">
<table>
  <tr><td><bean:message key="report.hospitality.dateIn"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.hospitality.reportingPeriod"/></td><td><star:select property="reportingPeriod">
        <html:option value="4"><bean:message key="report.hospitality.period.day"/></html:option>
        <html:option value="3"><bean:message key="report.hospitality.period.week"/></html:option>
        <html:option value="2"><bean:message key="report.hospitality.period.month"/></html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.auditCash.tillFrom"/></td><td><star:text property="deviceFrom" size="12"/> <input type="submit" name="tillFromButton" value="..."/> <bean:write name="tillOversUndersForm" property="deviceFromDescription" ignore="true"/></td>
      <td><bean:message key="report.auditCash.tillTo"/></td><td><star:text property="deviceTo" size="12"/> <input type="submit" name="tillToButton" value="..."/> <bean:write name="tillOversUndersForm" property="deviceToDescription" ignore="true"/></td></tr>
  <tr><td><bean:message key="report.auditCash.operatorFrom"/></td><td><star:text property="operatorFrom" size="12"/></td>
      <td><bean:message key="report.auditCash.operatorTo"/></td><td><star:text property="operatorTo" size="12"/></td></tr>
</table>
<input type="submit" name="printButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
