<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.address.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.address.title"/></h1>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/PersonAddress">
  <table>
    <tr><td><bean:message key="address.subType"/></td><td><star:text property="subType"/></td></tr>
    <tr><td><bean:message key="address.line1"/></td><td><star:text property="line1"/></td></tr>
    <tr><td><bean:message key="address.line2"/></td><td><star:text property="line2"/></td></tr>
    <tr><td><bean:message key="address.line3"/></td><td><star:text property="line3"/></td></tr>
    <tr><td><bean:message key="address.line4"/></td><td><star:text property="line4"/></td></tr>
    <tr><td><bean:message key="address.postcode"/></td><td><star:text property="postcode"/></td></tr>
    <tr><td><bean:message key="address.telephone"/></td><td><star:text property="telephone"/></td></tr>
    <tr><td><bean:message key="address.email"/></td><td><star:text property="email"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="security.ok"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
