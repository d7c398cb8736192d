<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.userRole.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.userRole.title"/></h1>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/PersonUserRole">
  <table>
    <tr><td><bean:message key="role.code"/></td><td><star:text property="roleCode"/></td></tr>
    <tr><td><bean:message key="role.name"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="roleName" ignore="true"/></td></tr>
    <tr><td><bean:message key="user.trainingRole"/></td><td><star:checkbox property="trainingRole"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="security.ok"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
