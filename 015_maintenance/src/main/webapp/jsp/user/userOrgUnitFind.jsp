<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User org units</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User org units</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/UserDetailTwo.do?forward=Contact'/>">Contact</a> | <a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">Org units</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a> | <a href="<html:rewrite page='/viewUserCardFind.do'/>">Cards</a></p>
<html:errors/>
<p><bean:write name="userOrgUnitFindForm" property="personDTO.surname" ignore="true"/>, <bean:write name="userOrgUnitFindForm" property="personDTO.forename" ignore="true"/> (<bean:write name="userOrgUnitFindForm" property="personDTO.logonName" ignore="true"/>)</p>
<p><a href="<html:rewrite page='/viewUserOrgUnitDetail.do?orgUnitPrimaryKey=&firstTime=true'/>">Add</a></p>
<table border="1">
  <tr><th>Org unit</th><th>Name</th><th>Home store</th><th></th></tr>
  <logic:present name="userOrgUnitFindForm" property="list">
  <logic:iterate id="row" name="userOrgUnitFindForm" property="list">
  <tr><td><bean:write name="row" property="orguCode" ignore="true"/></td><td><bean:write name="row" property="orguName" ignore="true"/></td><td><bean:write name="row" property="preferred"/></td>
  <td><a href="<html:rewrite page='/viewUserOrgUnitDetail.do'/>?orgUnitPrimaryKey=<bean:write name="row" property="orguId"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/UserOrgUnit">
  <html:submit property="prevButton">Previous</html:submit>
  <html:submit property="nextButton">Next</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
