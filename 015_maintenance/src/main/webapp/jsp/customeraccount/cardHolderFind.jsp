<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.cardHolders"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/editCustomerAccount.do'/>"><bean:message key="customerAccount.title"/></a> | <a href="<html:rewrite page='/addCustomerAccountCardHolder.do'/>"><bean:message key="payments.add"/></a> | <a href="<html:rewrite page='/viewCustomerAccountTransactionFind.do'/>"><bean:message key="customerAccount.transactions"/></a>
<h1><bean:message key="customerAccount.cardHolders"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="cardStop.cardNumber"/></th><th><bean:message key="customerAccount.forename"/></th><th><bean:message key="customerAccount.surname"/></th><th><bean:message key="customerAccount.accountStatus"/></th><th></th></tr>
  <logic:present name="customerAccountCardHolderFindForm" property="list">
  <logic:iterate id="row" name="customerAccountCardHolderFindForm" property="list">
  <tr><td><bean:write name="row" property="cardNumber" ignore="true"/></td><td><bean:write name="row" property="firstName" ignore="true"/></td><td><bean:write name="row" property="surname" ignore="true"/></td><td><bean:write name="row" property="status" ignore="true"/></td><td><a href="<html:rewrite page='/editCustomerAccountCardHolder.do'/>?primaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="payments.open"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
