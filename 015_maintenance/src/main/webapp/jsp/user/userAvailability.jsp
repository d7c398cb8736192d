<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User availability</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User availability</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/UserDetailTwo.do?forward=Contact'/>">Contact</a> | <a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">Org units</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a> | <a href="<html:rewrite page='/viewUserCardFind.do'/>">Cards</a></p>
<html:errors/>
<table border="1">
  <tr><th>Code</th><th>Start date</th><th>End date</th><th>Start time</th><th>End time</th><th>Occurrence</th><th></th></tr>
  <logic:present name="userDetailForm" property="list">
  <logic:iterate id="row" name="userDetailForm" property="list">
  <tr><td><bean:write name="row" property="availabilityCode" ignore="true"/></td><td><bean:write name="row" property="startDate" ignore="true"/></td><td><bean:write name="row" property="endDate" ignore="true"/></td><td><bean:write name="row" property="startTime" ignore="true"/></td><td><bean:write name="row" property="endTime" ignore="true"/></td><td><bean:write name="row" property="tpUnitConstant" ignore="true"/></td>
  <td><a href="<html:rewrite page='/editUserAvailability.do'/>?primaryKey=<bean:write name="row" property="primaryKey"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/UserAvailability">
  <table>
    <tr><td>Availability code (<a href="<html:rewrite page='/viewAvailableCodeFind.do'/>">list</a>)</td><td><star:text property="availableCode"/></td></tr>
    <tr><td>Start date</td><td><star:text property="startDate"/></td></tr>
    <tr><td>End date</td><td><star:text property="endDate"/></td></tr>
    <tr><td>Start time (HH:MM)</td><td><star:text property="startTime"/></td></tr>
    <tr><td>End time (HH:MM)</td><td><star:text property="endTime"/></td></tr>
    <tr><td>Occurrence</td><td><star:text property="periodUnitConst"/></td></tr>
  </table>
  <html:submit property="nextButton">OK</html:submit>
  <html:submit property="addButton">New</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
