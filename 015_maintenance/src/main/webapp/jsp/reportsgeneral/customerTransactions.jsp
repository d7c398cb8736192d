<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.customerTransactions.title"/></title></head>
<body>
<h1><bean:message key="report.customerTransactions.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processCustomerTransactionsReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/></td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.general.customer.transactions.customerAccount"/></td><td><star:text property="customerAccountFrom" size="12"/></td>
      <td><star:text property="customerAccountFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCustomerAccountFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.general.customer.transactions.cardNumber"/></td><td><star:text property="cardFrom" size="20"/></td>
      <td><star:text property="cardFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCardFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.general.customer.transactions.type"/></td>
      <td><star:select property="transTypeCode"><html:optionsCollection property="transTypesTreeMap" label="value" value="key"/></star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
