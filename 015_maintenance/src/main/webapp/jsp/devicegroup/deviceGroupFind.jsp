<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceGroup.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="deviceGroup.title"/></h1>
<html:errors/>
<html:form action="/DeviceGroupFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1">begins with</html:option>
    <html:option value="0">equals</html:option>
    <html:option value="3">contains</html:option>
  </star:select>
  <html:submit property="findButton">Find</html:submit>
</html:form>
<a href="<html:rewrite page='/addDeviceGroup.do'/>">Add</a>
<table border="1">
  <tr><th>Code</th><th>Description</th><th></th></tr>
  <logic:present name="deviceGroupFindForm" property="list">
  <logic:iterate id="row" name="deviceGroupFindForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/processDeviceGroup.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<form method="get" action="<html:rewrite page='/DeviceGroupFindPage.do'/>">Found <bean:write name="deviceGroupFindForm" property="totalRecords" ignore="true"/>; page <input type="text" name="pageNumber" size="3"/> <input type="submit" value="Go"/></form>
</body>
</html>
