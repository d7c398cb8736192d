<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.userOrgu.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.userOrgu.title"/></h1>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/PersonUserOrgu">
  <table>
    <tr><td><bean:message key="user.orguCode"/></td><td><star:text property="orguCode"/></td></tr>
    <tr><td><bean:message key="user.orguName"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="orguName" ignore="true"/></td></tr>
    <tr><td><bean:message key="user.orguRead"/></td><td><star:checkbox property="orguRead"/></td></tr>
    <tr><td><bean:message key="user.orguUpdate"/></td><td><star:checkbox property="orguUpdate"/></td></tr>
    <tr><td><bean:message key="user.orguCreate"/></td><td><star:checkbox property="orguCreate"/></td></tr>
    <tr><td><bean:message key="user.orguDelete"/></td><td><star:checkbox property="orguDelete"/></td></tr>
    <tr><td><bean:message key="user.orguPreferred"/></td><td><star:checkbox property="orguPreferred"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="security.ok"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
