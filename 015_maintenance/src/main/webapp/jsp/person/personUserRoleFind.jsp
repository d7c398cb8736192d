<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.userRoles.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.userRoles.title"/></h1>
<a href="<html:rewrite page='/PersonUserRoleFind.do?forward=General'/>"><bean:message key="person.tab.general"/></a> | <a href="<html:rewrite page='/PersonUserRoleFind.do?forward=Addresses'/>"><bean:message key="person.tab.addresses"/></a> | <a href="<html:rewrite page='/PersonUserRoleFind.do?forward=Cards'/>"><bean:message key="person.tab.cards"/></a> | <a href="<html:rewrite page='/PersonUserRoleFind.do?forward=Employment'/>"><bean:message key="person.tab.employment"/></a> | <a href="<html:rewrite page='/PersonUserRoleFind.do?forward=Users'/>"><bean:message key="person.tab.users"/></a>
<br/>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<p><bean:write name="personForm" property="logonName" ignore="true"/></p>
<html:form action="/PersonUserRoleFind">
  <html:submit property="addButton"><bean:message key="security.add"/></html:submit>
  <html:submit property="nextButton"><bean:message key="security.next"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="role.code"/></th><th><bean:message key="role.name"/></th><th><bean:message key="security.action"/></th><th></th></tr>
  <logic:present name="personForm" property="list">
  <logic:iterate id="row" name="personForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="roleCode" ignore="true"/></td><td><bean:write name="row" property="roleName" ignore="true"/></td><td><bean:write name="row" property="action" ignore="true"/></td><td><a href="<html:rewrite page='/editPersonUserRole.do'/>?index=<bean:write name="i"/>"><bean:message key="security.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
