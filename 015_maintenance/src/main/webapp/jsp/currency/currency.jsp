<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="currency.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyFind.do'/>"><bean:message key="currency.title"/></a> | <a href="<html:rewrite page='/currencyDenominations.do'/>"><bean:message key="denomination.title"/></a>
<h1><bean:message key="currency.title"/></h1>
<html:errors/>
<html:form action="/Currency">
  <table>
    <tr><td><bean:message key="currency.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="currency.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="currency.symbol"/></td><td><star:text property="symbol"/></td></tr>
    <tr><td><bean:message key="currency.numericCode"/></td><td><star:text property="numericCode"/></td></tr>
    <tr><td><bean:message key="currency.noDecs"/></td><td><star:text property="noDecs"/></td></tr>
    <tr><td><bean:message key="currency.mask"/></td><td><star:text property="mask"/></td></tr>
    <tr><td><bean:message key="payments.fromDate"/></td><td><star:text property="fromDate"/></td></tr>
    <tr><td><bean:message key="payments.toDate"/></td><td><star:text property="toDate"/></td></tr>
    <tr><td><bean:message key="currency.urlImage"/></td><td><star:text property="urlImage"/></td></tr>
    <tr><td><bean:message key="currency.urlThumb"/></td><td><star:text property="urlThumb"/></td></tr>
    <tr><td><bean:message key="currency.isEuro"/></td><td><star:checkbox property="isEuro"/></td></tr>
    <tr><td><bean:message key="currency.euroMember"/></td><td><star:checkbox property="euroMember"/></td></tr>
    <tr><td><bean:message key="currency.denomSmallestValue"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="denomSmallestValue" ignore="true"/></td></tr>
    <tr><td><bean:message key="currency.denomSmallestName"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="denomSmallestName" ignore="true"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
