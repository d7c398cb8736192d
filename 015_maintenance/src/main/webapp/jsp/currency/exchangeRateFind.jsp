<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="exchangeRate.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyFind.do'/>"><bean:message key="currency.title"/></a>
<h1><bean:message key="exchangeRate.title"/></h1>
<html:errors/>
<html:form action="/ExchangeRateFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="payments.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="payments.search.equals"/></html:option>
    <html:option value="3"><bean:message key="payments.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="payments.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="payments.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="currency.code"/></th><th><bean:message key="currency.name"/></th><th><bean:message key="exchangeRate.buyRate"/></th><th><bean:message key="exchangeRate.sellRate"/></th><th><bean:message key="payments.fromDate"/></th><th></th></tr>
  <logic:present name="exchangeRateFindForm" property="list">
  <logic:iterate id="row" name="exchangeRateFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="legalTenderToCode" ignore="true"/></td><td><bean:write name="row" property="legalTenderToName" ignore="true"/></td><td><bean:write name="row" property="buyRate" ignore="true"/></td><td><bean:write name="row" property="sellRate" ignore="true"/></td><td><bean:write name="row" property="fromDate" ignore="true"/></td><td><a href="<html:rewrite page='/editExchangeRate.do'/>?primaryKey=<bean:write name="row" property="toCurrencyKey" ignore="true"/>"><bean:message key="payments.open"/></a> <a href="<html:rewrite page='/viewExchangeRateHistory.do'/>?primaryKey=<bean:write name="row" property="toCurrencyKey" ignore="true"/>"><bean:message key="exchangeRate.historyTitle"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
