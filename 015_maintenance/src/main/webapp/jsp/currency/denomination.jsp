<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="denomination.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewDenominationFind.do'/>"><bean:message key="denomination.title"/></a>
<h1><bean:message key="denomination.title"/></h1>
<html:errors/>
<html:form action="/Denomination">
  <table>
    <tr><td><bean:message key="denomination.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="denomination.value"/></td><td><star:text property="value"/></td></tr>
    <tr><td><bean:message key="denomination.isCoin"/></td><td><star:checkbox property="isCoin"/></td></tr>
    <tr><td><bean:message key="denomination.acceptable"/></td><td><star:checkbox property="acceptable"/></td></tr>
    <tr><td><bean:message key="denomination.url"/></td><td><star:text property="url"/></td></tr>
    <tr><td><bean:message key="payments.fromDate"/></td><td><star:text property="fromDate"/></td></tr>
    <tr><td><bean:message key="payments.toDate"/></td><td><star:text property="toDate"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
