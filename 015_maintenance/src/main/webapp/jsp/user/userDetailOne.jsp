<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>Title</td><td><star:text property="title"/></td></tr>
    <tr><td>Surname</td><td><star:text property="surname"/></td></tr>
    <tr><td>Forename</td><td><star:text property="forename"/></td></tr>
    <tr><td>Known as</td><td><star:text property="knownAs"/></td></tr>
    <tr><td>Date of birth</td><td><star:text property="dob"/></td></tr>
    <tr><td>Gender</td><td><star:text property="gender"/></td></tr>
    <tr><td>Social security no.</td><td><star:text property="socialSecurityNo"/></td></tr>
    <tr><td>Language</td><td><star:text property="languageCode"/> <bean:write name="userDetailForm" property="languageName" ignore="true"/></td></tr>
    <tr><td>Address</td><td><star:text property="line1"/><br/><star:text property="line2"/><br/><star:text property="line3"/><br/><star:text property="line4"/><br/><star:text property="line5"/></td></tr>
    <tr><td>Postcode</td><td><star:text property="postcode"/></td></tr>
    <tr><td>Telephone</td><td><star:text property="telephone"/></td></tr>
    <tr><td>Mobile</td><td><star:text property="mobile"/></td></tr>
    <tr><td>Fax</td><td><star:text property="fax"/></td></tr>
    <tr><td>E-mail</td><td><star:text property="email"/></td></tr>
    <tr><td>Ex-directory</td><td><star:checkbox property="exDirectory"/></td></tr>
  </table>
  <html:submit property="prevButton">Previous</html:submit>
  <html:submit property="nextButton">Next</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
