<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="currencyRate.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyFind.do'/>"><bean:message key="currency.title"/></a>
<h1><bean:message key="currencyRate.title"/></h1>
<html:errors/>
<p><bean:write name="currencyRateForm" property="popupMessage" ignore="true"/></p>
<p><bean:message key="currencyRate.baseCurrency"/>: <bean:write name="currencyRateForm" property="baseCurrencyCode" ignore="true"/> <bean:write name="currencyRateForm" property="baseCurrencyDesc" ignore="true"/></p>
<table border="1">
  <tr><th><bean:message key="currency.code"/></th><th><bean:message key="currency.name"/></th><th><bean:message key="currencyRate.currentBuyRate"/></th><th><bean:message key="currencyRate.newBuyRate"/></th><th></th></tr>
  <logic:iterate id="row" name="currencyRateForm" property="list">
  <tr><td><bean:write name="row" property="legalTenderDTO.code" ignore="true"/></td><td><bean:write name="row" property="legalTenderDTO.name" ignore="true"/></td><td><bean:write name="row" property="currentBuyRate" ignore="true"/></td>
  <td><form action="<html:rewrite page='/updateNewCurrencyRate.do'/>" method="post"><input type="hidden" name="lineNo" value="<bean:write name="row" property="lineNo"/>"/><input type="text" name="value" value="<bean:write name="row" property="newBuyRate" ignore="true"/>"/><input type="submit" value="<bean:message key="currencyRate.set"/>"/></form></td>
  <td><a href="<html:rewrite page='/currencyRateHistory.do'/>?currencyId=<bean:write name="row" property="legalTenderDTO.primaryKey"/>"><bean:message key="currencyRate.history"/></a></td></tr>
  </logic:iterate>
</table>
<html:form action="/viewCurrencyRate">
  <bean:message key="currencyRate.newEffectiveDate"/> <star:text property="dateEffective"/>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
</html:form>
</body>
</html>
