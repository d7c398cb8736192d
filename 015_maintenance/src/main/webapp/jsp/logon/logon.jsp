<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- a user flagged to change the password (LogonCtrl sets changePassword) goes on to change it --%>
<logic:present name="logonForm" scope="session"><logic:equal name="logonForm" property="changePassword" value="true" scope="session"><logic:redirect action="/changePassword"/></logic:equal></logic:present>
<html>
<head><title><bean:message key="logon.title"/></title></head>
<body>
<h1><bean:message key="logon.title"/></h1>
<html:errors/>
<html:form action="/logon" focus="username">
  <table>
    <tr><td><bean:message key="logon.username"/></td><td><star:text property="username" size="20"/></td></tr>
    <tr><td><bean:message key="logon.password"/></td><td><html:password property="password" size="20" redisplay="false"/></td></tr>
  </table>
  <html:submit><bean:message key="logon.submit"/></html:submit>
</html:form>
</body>
</html>
