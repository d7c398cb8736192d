<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="exchangeRate.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyRate.do'/>"><bean:message key="currencyRate.title"/></a>
<h1><bean:message key="exchangeRate.title"/></h1>
<html:errors/>
<html:form action="/ExchangeRate">
  <table>
    <tr><td><bean:message key="currency.code"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="currency" ignore="true"/></td></tr>
    <tr><td><bean:message key="currency.name"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="currencyName" ignore="true"/></td></tr>
    <tr><td><bean:message key="exchangeRate.currentRate"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="currentRate" ignore="true"/></td></tr>
    <tr><td><bean:message key="exchangeRate.effectiveDate"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="effectiveDate" ignore="true"/></td></tr>
    <tr><td><bean:message key="exchangeRate.newRate"/></td><td><star:text property="newRate"/></td></tr>
    <tr><td><bean:message key="exchangeRate.newEffectiveDate"/></td><td><star:text property="newEffectiveDate"/></td></tr>
    <tr><td><bean:message key="exchangeRate.newEffectiveTime"/></td><td><star:text property="newEffectiveTime"/></td></tr>
    <tr><td><bean:message key="exchangeRate.invert"/></td><td><star:checkbox property="invert"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
</html:form>
</body>
</html>
