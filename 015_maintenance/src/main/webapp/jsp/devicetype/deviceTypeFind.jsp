<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="deviceType.title"/></h1>
<html:errors/>
<html:form action="/DeviceTypeFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1">begins with</html:option>
    <html:option value="0">equals</html:option>
    <html:option value="3">contains</html:option>
  </star:select>
  <html:submit property="findButton">Find</html:submit>
  <html:submit property="addButton">Add</html:submit>
</html:form>
<table border="1">
  <tr><th>Name</th><th>Class</th><th>Tolerance %</th><th></th></tr>
  <logic:present name="deviceTypeFindForm" property="list">
  <logic:iterate id="row" name="deviceTypeFindForm" property="list">
  <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="validationCodeCode" ignore="true"/></td><td><bean:write name="row" property="tolerance" ignore="true"/></td><td><a href="<html:rewrite page='/editDeviceType.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<form method="get" action="<html:rewrite page='/DeviceTypeFindPage.do'/>">Found <bean:write name="deviceTypeFindForm" property="totalRecords" ignore="true"/>; page <input type="text" name="pageNumber" size="3"/> <input type="submit" value="Go"/></form>
</body>
</html>
