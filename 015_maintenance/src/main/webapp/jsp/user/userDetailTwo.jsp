<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
    <tr><td>Logon name</td><td><html:text property="logonName"/></td></tr>
    <tr><td>Password</td><td><html:password property="newPassword" redisplay="false"/></td></tr>
    <tr><td>Retype password</td><td><html:password property="retypeNewPassword" redisplay="false"/></td></tr>
    <tr><td>Employee code</td><td><html:text property="employeeCode"/></td></tr>
    <tr><td>Sales person code</td><td><html:text property="salesPersonCode"/></td></tr>
    <tr><td>Department</td><td><html:text property="departmentCode"/> <bean:write name="userDetailForm" property="departmentName" ignore="true"/></td></tr>
    <tr><td>Joining date</td><td><html:text property="joiningDate"/></td></tr>
    <tr><td>Leaving date</td><td><html:text property="leavingDate"/></td></tr>
    <tr><td>Tax district</td><td><html:text property="taxDistrict"/></td></tr>
    <tr><td>Clocks in</td><td><html:checkbox property="clockIn"/></td></tr>
    <tr><td>Salaried</td><td><html:checkbox property="salary"/> amount <html:text property="salaryAmount"/></td></tr>
    <tr><td>Start menu (STAR)</td><td><html:text property="menuIdSTAR"/></td></tr>
    <tr><td>Start menu (VB)</td><td><html:text property="menuIdVB"/></td></tr>
    <tr><td>Force password change</td><td><html:checkbox property="forceChangePassword"/></td></tr>
    <tr><td>Suspended</td><td><bean:write name="userDetailForm" property="suspended"/> suspend/reinstate <html:checkbox property="suspendOrReinstate"/></td></tr>
    <tr><td>Release blocked user</td><td><html:checkbox property="releaseBlockedUser"/></td></tr>
  </table>
  <html:submit property="nextButton">Next</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
