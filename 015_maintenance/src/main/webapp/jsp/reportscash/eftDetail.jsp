<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.eftDetail.title"/></title></head>
<body>
<h1><bean:message key="report.eftDetail.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processEftDetailReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.eftDetail.hourFrom"/></td>
      <td><star:select property="timeFrom"><html:optionsCollection property="timeFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.eftDetail.hourTo"/></td>
      <td><star:select property="timeTo"><html:optionsCollection property="timeToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.cardType"/></td>
      <td><star:select property="cardTypeCode"><html:optionsCollection property="cardTypesTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.eftDetail.cardNumber"/></td><td><star:text property="cardNumber" size="20"/></td></tr>
  <tr><td><bean:message key="report.eftDetail.operator"/></td>
      <td><star:select property="operatorCode"><html:optionsCollection property="operatorsTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.eftDetail.till"/></td>
      <td><star:select property="tillCode"><html:optionsCollection property="tillsTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.eftDetail.valueFrom"/></td><td><star:text property="valueFrom" size="10"/></td>
      <td><bean:message key="report.eftDetail.valueTo"/></td><td><star:text property="valueTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.type"/></td>
      <td colspan="3"><star:radio property="radioReportType" value="0"/><bean:message key="report.eftDetail.all"/>
      <star:radio property="radioReportType" value="1"/><bean:message key="report.eftDetail.cashback"/>
      <star:radio property="radioReportType" value="2"/><bean:message key="report.eftDetail.sales"/>
      <star:radio property="radioReportType" value="3"/><bean:message key="report.eftDetail.refunds"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
