<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="acquirer.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewAcquirerFind.do'/>"><bean:message key="acquirer.title"/></a>
<h1><bean:message key="acquirer.title"/></h1>
<html:errors/>
<html:form action="/Acquirer">
  <table>
    <tr><td><bean:message key="acquirer.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="acquirer.phone1"/></td><td><star:text property="phone1"/></td></tr>
    <tr><td><bean:message key="acquirer.phone2"/></td><td><star:text property="phone2"/></td></tr>
    <tr><td><bean:message key="acquirer.codeLength"/></td><td><star:text property="codeLength"/></td></tr>
    <tr><td><bean:message key="acquirer.networkUserIdentifier"/></td><td><star:text property="networkUserIdentifier"/></td></tr>
    <tr><td><bean:message key="acquirer.networkUserAddress"/></td><td><star:text property="networkUserAddress"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
