<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.userOrgus.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.userOrgus.title"/></h1>
<a href="<html:rewrite page='/PersonUserOrguFind.do?forward=General'/>"><bean:message key="person.tab.general"/></a> | <a href="<html:rewrite page='/PersonUserOrguFind.do?forward=Addresses'/>"><bean:message key="person.tab.addresses"/></a> | <a href="<html:rewrite page='/PersonUserOrguFind.do?forward=Cards'/>"><bean:message key="person.tab.cards"/></a> | <a href="<html:rewrite page='/PersonUserOrguFind.do?forward=Employment'/>"><bean:message key="person.tab.employment"/></a> | <a href="<html:rewrite page='/PersonUserOrguFind.do?forward=Users'/>"><bean:message key="person.tab.users"/></a>
<br/>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<p><bean:write name="personForm" property="logonName" ignore="true"/></p>
<html:form action="/PersonUserOrguFind">
  <html:submit property="addButton"><bean:message key="security.add"/></html:submit>
  <html:submit property="nextButton"><bean:message key="security.next"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="user.orguCode"/></th><th><bean:message key="user.orguName"/></th><th><bean:message key="security.action"/></th><th></th></tr>
  <logic:present name="personForm" property="list">
  <logic:iterate id="row" name="personForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="orguCode" ignore="true"/></td><td><bean:write name="row" property="orguName" ignore="true"/></td><td><bean:write name="row" property="action" ignore="true"/></td><td><a href="<html:rewrite page='/editPersonUserOrgu.do'/>?index=<bean:write name="i"/>"><bean:message key="security.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
