<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCardTypeFind.do'/>"><bean:message key="cardType.title"/></a>
<h1><bean:message key="cardType.title"/></h1>
<html:errors/>
<html:form action="/CardType">
  <table>
    <tr><td><bean:message key="cardType.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="cardType.description"/></td><td><star:text property="description"/></td></tr>
    <tr><td><bean:message key="cardType.constant"/></td><td><star:text property="constant"/></td></tr>
    <tr><td><bean:message key="cardType.ownerType"/></td><td><star:text property="ownerType"/></td></tr>
    <tr><td><bean:message key="cardType.owner"/></td><td><star:text property="owner"/></td></tr>
    <tr><td><bean:message key="cardType.mask"/></td><td><star:text property="mask"/></td></tr>
    <tr><td><bean:message key="cardType.orgUnit"/></td><td><star:text property="orgUnit"/></td></tr>
    <tr><td><bean:message key="cardType.points"/></td><td><star:checkbox property="points"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
