<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User contact details</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User contact details</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/UserDetailTwo.do?forward=Contact'/>">Contact</a> | <a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">Org units</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a> | <a href="<html:rewrite page='/viewUserCardFind.do'/>">Cards</a></p>
<html:errors/>
<html:form action="/UserDetailOne">
  <table>
    <tr><td>Title</td><td><html:text property="title"/></td></tr>
    <tr><td>Surname</td><td><html:text property="surname"/></td></tr>
    <tr><td>Forename</td><td><html:text property="forename"/></td></tr>
    <tr><td>Known as</td><td><html:text property="knownAs"/></td></tr>
    <tr><td>Date of birth</td><td><html:text property="dob"/></td></tr>
    <tr><td>Gender</td><td><html:text property="gender"/></td></tr>
    <tr><td>Social security no.</td><td><html:text property="socialSecurityNo"/></td></tr>
    <tr><td>Language</td><td><html:text property="languageCode"/> <bean:write name="userDetailForm" property="languageName" ignore="true"/></td></tr>
    <tr><td>Address</td><td><html:text property="line1"/><br/><html:text property="line2"/><br/><html:text property="line3"/><br/><html:text property="line4"/><br/><html:text property="line5"/></td></tr>
    <tr><td>Postcode</td><td><html:text property="postcode"/></td></tr>
    <tr><td>Telephone</td><td><html:text property="telephone"/></td></tr>
    <tr><td>Mobile</td><td><html:text property="mobile"/></td></tr>
    <tr><td>Fax</td><td><html:text property="fax"/></td></tr>
    <tr><td>E-mail</td><td><html:text property="email"/></td></tr>
    <tr><td>Ex-directory</td><td><html:checkbox property="exDirectory"/></td></tr>
  </table>
  <html:submit property="prevButton">Previous</html:submit>
  <html:submit property="nextButton">Next</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
