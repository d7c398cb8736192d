<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.user.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.user.title"/></h1>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/PersonUser">
  <table>
    <tr><td><bean:message key="user.logonName"/></td><td><star:text property="logonName"/></td></tr>
    <tr><td><bean:message key="user.newPassword"/></td><td><html:password property="newPassword" redisplay="false"/></td></tr>
    <tr><td><bean:message key="user.retypeNewPassword"/></td><td><html:password property="retypeNewPassword" redisplay="false"/></td></tr>
    <tr><td><bean:message key="user.homeOrgu"/></td><td><star:text property="homeOrguCode"/></td></tr>
    <tr><td><bean:message key="user.languageCode"/></td><td><star:text property="languageCode"/></td></tr>
    <tr><td><bean:message key="user.countryCode"/></td><td><star:text property="countryCode"/></td></tr>
    <tr><td><bean:message key="user.currencyCode"/></td><td><star:text property="currencyCode"/></td></tr>
    <tr><td><bean:message key="user.menuIdSTAR"/></td><td><star:text property="menuIdSTAR"/></td></tr>
    <tr><td><bean:message key="user.menuTitleSTAR"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="menuTitleSTAR" ignore="true"/></td></tr>
    <tr><td><bean:message key="user.menuIdVB"/></td><td><star:text property="menuIdVB"/></td></tr>
    <tr><td><bean:message key="user.forceChangePassword"/></td><td><star:checkbox property="forceChangePassword"/></td></tr>
    <tr><td><bean:message key="user.suspendAccess"/></td><td><star:checkbox property="suspendAccess"/></td></tr>
<html:hidden property="auditPolicy"/>
  </table>
  <html:submit property="nextButton"><bean:message key="security.ok"/></html:submit>
  <html:submit property="startMenuSTARButton"><bean:message key="user.startMenuSTAR"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
