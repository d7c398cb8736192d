<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="denomination.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCurrencyFind.do'/>"><bean:message key="currency.title"/></a>
<h1><bean:message key="denomination.title"/></h1>
<html:errors/>
<html:form action="/DenominationFind">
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
  <tr><th><bean:message key="currency.code"/></th><th><bean:message key="denomination.name"/></th><th><bean:message key="denomination.value"/></th><th><bean:message key="denomination.isCoin"/></th><th><bean:message key="denomination.acceptable"/></th><th></th></tr>
  <logic:present name="denominationFindForm" property="list">
  <logic:iterate id="row" name="denominationFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="currencyCode" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="value" ignore="true"/></td><td><bean:write name="row" property="coin" ignore="true"/></td><td><bean:write name="row" property="acceptable" ignore="true"/></td><td><a href="<html:rewrite page='/editDenomination.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.open"/></a> <a href="<html:rewrite page='/deleteDenomination.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.delete"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
