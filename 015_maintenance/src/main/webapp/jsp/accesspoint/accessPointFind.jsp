<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="accessPoint.points.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="accessPoint.points.title"/></h1>
<html:errors/>
<html:form action="/AccessPointFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="security.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="security.search.equals"/></html:option>
    <html:option value="3"><bean:message key="security.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="security.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="security.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="accessPoint.token"/></th><th><bean:message key="accessPoint.description"/></th><th></th></tr>
  <logic:present name="accessPointFindForm" property="list">
  <logic:iterate id="row" name="accessPointFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="token" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/editAccessPoint.do'/>?primaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="security.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
