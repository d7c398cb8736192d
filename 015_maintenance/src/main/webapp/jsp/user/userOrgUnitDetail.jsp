<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User org unit</title></head>
<body>
<a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">User org units</a>
<h1>User org unit</h1>
<html:errors/>
<html:form action="/UserOrgUnitDetail">
  <html:hidden property="orgUnitPrimaryKey"/>
  <table>
    <tr><td>Org unit</td><td><star:text property="orgUnit"/> <bean:write name="userOrgUnitDetailForm" property="orgUnitName" ignore="true"/></td></tr>
    <tr><td>Home store</td><td><star:checkbox property="homeStore"/></td></tr>
    <tr><td>All company units</td><td><input type="checkbox" name="allCompanyUnits" value="on"/></td></tr>
  </table>
  <html:submit property="nextButton">OK</html:submit>
  <html:submit property="deleteButton">Delete</html:submit>
</html:form>
</body>
</html>
