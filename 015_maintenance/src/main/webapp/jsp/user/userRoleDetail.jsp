<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User role</title></head>
<body>
<a href="<html:rewrite page='/viewUserRoleFind.do'/>">User roles</a>
<h1>User role</h1>
<html:errors/>
<html:form action="/UserRoleDetail">
  <html:hidden property="rolePrimaryKey"/>
  <table>
    <tr><td>Role</td><td><star:text property="roleCode"/> <bean:write name="userRoleDetailForm" property="roleName" ignore="true"/></td></tr>
    <tr><td>Training role</td><td><star:checkbox property="trainingRole"/></td></tr>
  </table>
  <html:submit property="nextButton">OK</html:submit>
  <html:submit property="deleteButton">Delete</html:submit>
</html:form>
</body>
</html>
