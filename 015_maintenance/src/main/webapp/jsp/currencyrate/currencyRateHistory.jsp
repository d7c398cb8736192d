<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="currencyRate.history"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyRate.do'/>"><bean:message key="currencyRate.title"/></a>
<h1><bean:message key="currencyRate.history"/>: <bean:write name="currencyRateForm" property="historyCurrencyCode" ignore="true"/> <bean:write name="currencyRateForm" property="historyCurrencyDesc" ignore="true"/></h1>
<table border="1">
  <tr><th><bean:message key="payments.fromDate"/></th><th><bean:message key="payments.toDate"/></th><th><bean:message key="exchangeRate.buyRate"/></th></tr>
  <logic:present name="currencyRateForm" property="currencyHistory">
  <logic:iterate id="row" name="currencyRateForm" property="currencyHistory">
  <tr><td><bean:write name="row" property="fromDate" ignore="true"/></td><td><bean:write name="row" property="toDate" ignore="true"/></td><td><bean:write name="row" property="buyRate" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
