<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="role.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="role.title"/></h1>
<html:errors/>
<html:form action="/Role">
  <table>
    <tr><td><bean:message key="role.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="role.name"/></td><td><star:text property="roleName"/></td></tr>
    <tr><td><bean:message key="user.currencyCode"/></td><td><star:text property="currencyCode"/></td></tr>
    <tr><td><bean:message key="role.refundLimit"/></td><td><star:text property="refundLimit"/></td></tr>
    <tr><td><bean:message key="role.discountPercentage"/></td><td><star:text property="discountPercentage"/></td></tr>
    <tr><td><bean:message key="role.bonusPointsLimit"/></td><td><star:text property="bonusPointsLimit"/></td></tr>
    <tr><td><bean:message key="role.auditLevel"/></td><td><star:text property="auditLevel"/></td></tr>
<html:hidden property="created"/>
  </table>
  <html:submit property="saveButton"><bean:message key="security.save"/></html:submit>
  <html:submit property="nextButton"><bean:message key="role.users"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
