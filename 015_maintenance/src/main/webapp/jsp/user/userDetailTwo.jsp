<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User</title></head>
<body>
<a href="<html:rewrite page='/cleanUpUser.do'/>">Users</a>
<h1>User</h1>
<p><a href="<html:rewrite page='/viewUserDetailTwo.do'/>">User</a> | <a href="<html:rewrite page='/UserDetailTwo.do?forward=Contact'/>">Contact</a> | <a href="<html:rewrite page='/viewUserOrgUnitFind.do'/>">Org units</a> | <a href="<html:rewrite page='/viewUserRoleFind.do'/>">Roles</a> | <a href="<html:rewrite page='/viewUserAvailability.do'/>">Availability</a> | <a href="<html:rewrite page='/viewUserCardFind.do'/>">Cards</a></p>
<html:errors/>
<html:form action="/UserDetailTwo">
  <table>
    <tr><td>Logon name</td><td><star:text property="logonName"/></td></tr>
    <tr><td>Password</td><td><html:password property="newPassword" redisplay="false"/></td></tr>
    <tr><td>Retype password</td><td><html:password property="retypeNewPassword" redisplay="false"/></td></tr>
    <tr><td>Employee code</td><td><star:text property="employeeCode"/></td></tr>
    <tr><td>Sales person code</td><td><star:text property="salesPersonCode"/></td></tr>
    <tr><td>Department</td><td><star:text property="departmentCode"/> <bean:write name="userDetailForm" property="departmentName" ignore="true"/></td></tr>
    <tr><td>Joining date</td><td><star:text property="joiningDate"/></td></tr>
    <tr><td>Leaving date</td><td><star:text property="leavingDate"/></td></tr>
    <tr><td>Tax district</td><td><star:text property="taxDistrict"/></td></tr>
    <tr><td>Clocks in</td><td><star:checkbox property="clockIn"/></td></tr>
    <tr><td>Salaried</td><td><star:checkbox property="salary"/> amount <star:text property="salaryAmount"/></td></tr>
    <tr><td>Start menu (STAR)</td><td><star:text property="menuIdSTAR"/></td></tr>
    <tr><td>Start menu (VB)</td><td><star:text property="menuIdVB"/></td></tr>
    <tr><td>Force password change</td><td><star:checkbox property="forceChangePassword"/></td></tr>
    <tr><td>Suspended</td><td><bean:write name="userDetailForm" property="suspended"/> suspend/reinstate <star:checkbox property="suspendOrReinstate"/></td></tr>
    <tr><td>Release blocked user</td><td><star:checkbox property="releaseBlockedUser"/></td></tr>
  </table>
  <html:submit property="nextButton">Next</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
