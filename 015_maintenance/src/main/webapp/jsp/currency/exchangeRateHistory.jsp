<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="exchangeRate.historyTitle"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyRate.do'/>"><bean:message key="currencyRate.title"/></a>
<h1><bean:message key="exchangeRate.historyTitle"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="currency.code"/></th><th><bean:message key="exchangeRate.buyRate"/></th><th><bean:message key="exchangeRate.sellRate"/></th><th><bean:message key="payments.fromDate"/></th><th><bean:message key="payments.toDate"/></th><th></th></tr>
  <logic:present name="exchangeRateHistoryForm" property="list">
  <logic:iterate id="row" name="exchangeRateHistoryForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="legalTenderToCode" ignore="true"/></td><td><bean:write name="row" property="buyRate" ignore="true"/></td><td><bean:write name="row" property="sellRate" ignore="true"/></td><td><bean:write name="row" property="fromDate" ignore="true"/></td><td><bean:write name="row" property="toDate" ignore="true"/></td><td></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
