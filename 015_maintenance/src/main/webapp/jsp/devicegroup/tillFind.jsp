<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceGroup.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceGroupMembers.do'/>">Members</a>
<h1>Tills to add to the group</h1>
<html:errors/>
<html:form action="/TillFind">
  <star:text property="search"/>
  <html:submit property="findButton">Find</html:submit>
</html:form>
<table border="1">
  <tr><th>Store</th><th>Till</th><th>Name</th><th></th></tr>
  <logic:present name="tillFindForm" property="list">
  <logic:iterate id="row" name="tillFindForm" property="list">
  <tr><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td><bean:write name="row" property="shortDescription" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><a href="<html:rewrite page='/DeviceGroupLinkProcess.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Add</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<form method="get" action="<html:rewrite page='/TillFindPage.do'/>">Found <bean:write name="tillFindForm" property="totalRecords" ignore="true"/>; page <input type="text" name="pageNumber" size="3"/> <input type="submit" value="Go"/></form>
</body>
</html>
