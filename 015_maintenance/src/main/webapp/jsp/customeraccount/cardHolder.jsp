<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.cardHolders"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCustomerAccountCardHolderFind.do'/>"><bean:message key="customerAccount.cardHolders"/></a>
<h1><bean:message key="customerAccount.cardHolders"/></h1>
<html:errors/>
<html:form action="/CustomerAccountCardHolder">
  <table>
    <tr><td><bean:message key="cardStop.cardNumber"/></td><td><star:text property="cardNumber"/></td></tr>
    <tr><td><bean:message key="customerAccount.title2"/></td><td><star:text property="title"/></td></tr>
    <tr><td><bean:message key="customerAccount.forename"/></td><td><star:text property="firstName"/></td></tr>
    <tr><td><bean:message key="customerAccount.initials"/></td><td><star:text property="initials"/></td></tr>
    <tr><td><bean:message key="customerAccount.surname"/></td><td><star:text property="surname"/></td></tr>
    <tr><td><bean:message key="customerAccount.dateOfBirth"/></td><td><star:text property="dateOfBirth"/></td></tr>
    <tr><td><bean:message key="customerAccount.accountStatus"/></td><td><star:select property="status"><html:option value="1"><bean:message key="customerAccount.cardStatus.1"/></html:option><html:option value="2"><bean:message key="customerAccount.cardStatus.2"/></html:option><html:option value="3"><bean:message key="customerAccount.cardStatus.3"/></html:option></star:select></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
  <html:submit property="prevButton"><bean:message key="payments.previous"/></html:submit>
</html:form>
</body>
</html>
