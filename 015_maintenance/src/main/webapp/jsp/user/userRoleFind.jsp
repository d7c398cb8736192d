<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User roles</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User roles</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/UserDetailTwo.do?forward=Contact'/>">Contact</a> | <a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">Org units</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a> | <a href="<html:rewrite page='/viewUserCardFind.do'/>">Cards</a></p>
<html:errors/>
<p><bean:write name="userRoleFindForm" property="personDTO.surname" ignore="true"/>, <bean:write name="userRoleFindForm" property="personDTO.forename" ignore="true"/> (<bean:write name="userRoleFindForm" property="personDTO.logonName" ignore="true"/>)</p>
<table border="1">
  <tr><th>Role</th><th>Name</th><th>Training</th><th></th></tr>
  <logic:present name="userRoleFindForm" property="list">
  <logic:iterate id="row" name="userRoleFindForm" property="list">
  <tr><td><bean:write name="row" property="roleCode" ignore="true"/></td><td><bean:write name="row" property="roleName" ignore="true"/></td><td><bean:write name="row" property="trainingRole"/></td>
  <td><a href="<html:rewrite page='/viewUserRoleDetail.do'/>?rolePrimaryKey=<bean:write name="row" property="roleId"/>&amp;userPrimaryKey=<bean:write name="userRoleFindForm" property="userPrimaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<p><a href="<html:rewrite page='/viewUserAvailability.do'/>">Next</a></p>
<html:form action="/UserRoleFind">
  <html:submit property="addButton">Add</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
