<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a>
<h1><bean:message key="cardType.title"/></h1>
<html:errors/>
<html:form action="/LookupCardTypeFind">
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
  <tr><th><bean:message key="cardType.name"/></th><th><bean:message key="cardType.description"/></th><th></th></tr>
  <logic:present name="lookupCardTypeFindForm" property="list">
  <logic:iterate id="row" name="lookupCardTypeFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/processCardType.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.select"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
