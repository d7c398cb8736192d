<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="role.currency.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="role.currency.title"/></h1>
<html:errors/>
<html:form action="/RoleCurrencyFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="security.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="security.search.equals"/></html:option>
    <html:option value="3"><bean:message key="security.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="security.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="user.currencyCode"/></th><th><bean:message key="role.name"/></th><th></th></tr>
  <logic:present name="roleFindForm" property="list">
  <logic:iterate id="row" name="roleFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
