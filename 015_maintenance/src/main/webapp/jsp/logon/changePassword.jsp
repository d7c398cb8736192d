<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="changePassword.title"/></title></head>
<body>
<h1><bean:message key="changePassword.title"/></h1>
<html:errors/>
<html:form action="/processChangePassword" focus="oldPassword">
  <table>
    <tr><td><bean:message key="changePassword.oldPassword"/></td><td><html:password property="oldPassword" redisplay="false"/></td></tr>
    <tr><td><bean:message key="changePassword.newPassword"/></td><td><html:password property="newPassword" redisplay="false"/></td></tr>
    <tr><td><bean:message key="changePassword.retypeNewPassword"/></td><td><html:password property="retypeNewPassword" redisplay="false"/></td></tr>
  </table>
  <html:submit><bean:message key="changePassword.submit"/></html:submit>
</html:form>
</body>
</html>
