<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.customerBalance.title"/></title></head>
<body>
<h1><bean:message key="report.customerBalance.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processCustomerBalanceReport">
<table>
  <tr><td><bean:message key="report.customerBalance.accountFrom"/></td><td><star:text property="customerAccountFrom" size="10"/> <star:text property="customerAccountFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCustomerAccountFrom.do')">...</a></td>
      <td><bean:message key="report.customerBalance.accountTo"/></td><td><star:text property="customerAccountTo" size="10"/> <star:text property="customerAccountToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCustomerAccountTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.customerBalance.type"/></td>
      <td><star:select property="acctTypeCode"><html:optionsCollection property="acctTypesTreeMap" value="key" label="value.description"/></star:select></td>
      <td><bean:message key="report.customerBalance.status"/></td>
      <td><star:select property="acctStatusCode"><html:optionsCollection property="acctStatusesTreeMap" value="key" label="value.description"/></star:select></td></tr>
  <tr><td><bean:message key="report.customerBalance.accounts"/></td>
      <td colspan="3"><star:radio property="radioType" value="0"/><bean:message key="report.customerBalance.all"/>
        <star:radio property="radioType" value="1"/><bean:message key="report.customerBalance.overdue"/>
        <star:radio property="radioType" value="2"/><bean:message key="report.customerBalance.overLimit"/></td></tr>
  <tr><td><bean:message key="report.customerBalance.sequence"/></td>
      <td colspan="3"><star:radio property="radioSequence" value="0"/><bean:message key="report.customerBalance.byAccount"/>
        <star:radio property="radioSequence" value="1"/><bean:message key="report.customerBalance.byBalance"/>
        <star:radio property="radioSequence" value="2"/><bean:message key="report.customerBalance.byLimit"/></td></tr>
  <tr><td><bean:message key="report.customerBalance.details"/></td>
      <td colspan="3"><star:radio property="radioOption" value="0"/><bean:message key="report.customerBalance.summary"/>
        <star:radio property="radioOption" value="1"/><bean:message key="report.customerBalance.contact"/>
        <star:radio property="radioOption" value="2"/><bean:message key="report.customerBalance.cards"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
