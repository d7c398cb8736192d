<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/cleanUpCustomerAccount.do'/>"><bean:message key="customerAccount.title"/></a>
 | <a href="<html:rewrite page='/viewCustomerAccountCardHolderFind.do'/>"><bean:message key="customerAccount.cardHolders"/></a>
 | <a href="<html:rewrite page='/viewCustomerAccountTransactionFind.do'/>"><bean:message key="customerAccount.transactions"/></a>
<h1><bean:message key="customerAccount.title"/></h1>
<html:errors/>
<html:form action="/CustomerAccount">
  <table>
    <tr><td><bean:message key="customerAccount.accountNumber"/></td><td><star:text property="accountNumber"/></td></tr>
    <tr><td><bean:message key="customerAccount.accountName"/></td><td><star:text property="accountName"/></td></tr>
    <tr><td><bean:message key="customerAccount.title2"/></td><td><star:text property="title"/></td></tr>
    <tr><td><bean:message key="customerAccount.forename"/></td><td><star:text property="forename"/></td></tr>
    <tr><td><bean:message key="customerAccount.surname"/></td><td><star:text property="surname"/></td></tr>
    <tr><td><bean:message key="customerAccount.type"/></td><td><star:select property="type"><html:option value="1"><bean:message key="customerAccount.type.1"/></html:option><html:option value="2"><bean:message key="customerAccount.type.2"/></html:option></star:select></td></tr>
    <tr><td><bean:message key="customerAccount.creditLimit"/></td><td><star:text property="creditLimit"/></td></tr>
    <tr><td><bean:message key="customerAccount.paymentDays"/></td><td><star:text property="paymentDays"/></td></tr>
    <tr><td><bean:message key="customerAccount.itemBilling"/></td><td><star:text property="itemBilling"/></td></tr>
    <tr><td><bean:message key="customerAccount.accountStatus"/></td><td><star:select property="accountStatus"><html:option value="1"><bean:message key="customerAccount.status.1"/></html:option><html:option value="2"><bean:message key="customerAccount.status.2"/></html:option><html:option value="3"><bean:message key="customerAccount.status.3"/></html:option><html:option value="4"><bean:message key="customerAccount.status.4"/></html:option></star:select></td></tr>
    <tr><td><bean:message key="customerAccount.availableBalance"/></td><td><bean:write name="customerAccountForm" property="availableBalance" ignore="true"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="nextButton"><bean:message key="customerAccount.cardHolders"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
  <input type="submit" formaction="<html:rewrite page='/editCustomerAccountAddressPopup.do'/>?add=true" value="<bean:message key="customerAccount.addAddress"/>"/>
</html:form>
<h2><bean:message key="customerAccount.addresses"/></h2>
<table border="1">
  <tr><th><bean:message key="customerAccount.addressType"/></th><th><bean:message key="customerAccount.addressLine1"/></th><th><bean:message key="customerAccount.postCode"/></th></tr>
  <logic:present name="customerAccountForm" property="addresses">
  <logic:iterate id="row" name="customerAccountForm" property="addresses">
  <tr><td><bean:write name="row" property="address.subTypeName" ignore="true"/></td><td><bean:write name="row" property="address.line1" ignore="true"/></td><td><bean:write name="row" property="address.postalCode" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
