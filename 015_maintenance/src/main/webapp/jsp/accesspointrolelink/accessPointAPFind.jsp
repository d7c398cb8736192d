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
<p><bean:write name="accessPointExtraForm" property="accessPointSetName" ignore="true"/></p>
<html:form action="/AccessPointAPFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="security.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="security.search.equals"/></html:option>
    <html:option value="3"><bean:message key="security.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="security.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="accessPoint.token"/></th><th><bean:message key="accessPoint.description"/></th><th></th></tr>
  <logic:present name="accessPointExtraForm" property="list">
  <logic:iterate id="row" name="accessPointExtraForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="token" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/displayAccessPointAP.do'/>?primaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="security.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
