<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Users</title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1>Users</h1>
<html:errors/>
<html:form action="/UserFind">
  Search <star:text property="search"/>
  <star:select property="selection"><html:option value="1">Starts with</html:option><html:option value="2">Contains</html:option><html:option value="3">Any</html:option></star:select>
  Org unit <star:text property="orgUnitSearch"/>
  <html:hidden property="orgUnitSelection"/>
  Include leavers <star:checkbox property="includeLeft"/>
  <html:submit property="findButton">Find</html:submit>
  <html:submit property="addButton">Add</html:submit>
</html:form>
<table border="1">
  <tr><th>Surname</th><th>Forename</th><th>Title</th><th>Logon name</th><th></th></tr>
  <logic:present name="userFindForm" property="list">
  <logic:iterate id="row" name="userFindForm" property="list">
  <tr><td><bean:write name="row" property="surname" ignore="true"/></td><td><bean:write name="row" property="forename" ignore="true"/></td><td><bean:write name="row" property="title" ignore="true"/></td><td><bean:write name="row" property="logonName" ignore="true"/></td>
  <td><a href="<html:rewrite page='/viewUserDetailOne.do'/>?firstTime=true&amp;personPrimaryKey=<bean:write name="row" property="primaryKey"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
