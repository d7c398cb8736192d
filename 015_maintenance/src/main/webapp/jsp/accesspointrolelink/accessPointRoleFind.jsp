<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="accessPoint.roles.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="accessPoint.roles.title"/></h1>
<html:errors/>
<p><bean:write name="accessPointExtraForm" property="accessPointSetName" ignore="true"/> / <bean:write name="accessPointExtraForm" property="accessPointToken" ignore="true"/></p>
<html:form action="/AccessPointRoleFind">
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
  <tr><th><bean:message key="role.code"/></th><th><bean:message key="role.name"/></th><th><bean:message key="accessPoint.create"/></th><th><bean:message key="accessPoint.read"/></th><th><bean:message key="accessPoint.update"/></th><th><bean:message key="accessPoint.delete"/></th><th></th></tr>
  <logic:present name="accessPointExtraForm" property="list">
  <logic:iterate id="row" name="accessPointExtraForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="roleCode" ignore="true"/></td><td><bean:write name="row" property="roleName" ignore="true"/></td><td><bean:write name="row" property="create" ignore="true"/></td><td><bean:write name="row" property="read" ignore="true"/></td><td><bean:write name="row" property="update" ignore="true"/></td><td><bean:write name="row" property="delete" ignore="true"/></td><td><a href="<html:rewrite page='/displayAccessPointRole.do'/>?uniqueKey=<bean:write name="row" property="uniqueKey"/>"><bean:message key="security.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
