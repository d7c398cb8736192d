<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a>
<h1><bean:message key="customerAccount.title"/></h1>
<html:errors/>
<html:form action="/CustomerAccountFind">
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
  <tr><th><bean:message key="customerAccount.accountNumber"/></th><th><bean:message key="customerAccount.accountName"/></th><th><bean:message key="customerAccount.accountStatus"/></th><th></th></tr>
  <logic:present name="customerAccountFindForm" property="list">
  <logic:iterate id="row" name="customerAccountFindForm" property="list">
  <tr><td><bean:write name="row" property="accountNumber" ignore="true"/></td><td><bean:write name="row" property="accountName" ignore="true"/></td><td><bean:write name="row" property="accountStatus" ignore="true"/></td><td><a href="<html:rewrite page='/editCustomerAccount.do'/>?primaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="payments.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
