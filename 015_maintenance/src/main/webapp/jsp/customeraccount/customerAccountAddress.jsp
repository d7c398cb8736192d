<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.addresses"/></title></head>
<body>
<a href="<html:rewrite page='/editCustomerAccount.do'/>"><bean:message key="customerAccount.title"/></a>
<h1><bean:message key="customerAccount.addresses"/></h1>
<html:errors/>
<html:form action="/CustomerAccountAddressPopup">
  <table>
    <tr><td><bean:message key="customerAccount.addressType"/></td><td><star:select property="subType"><html:option value="3"><bean:message key="customerAccount.subType.3"/></html:option><html:option value="4"><bean:message key="customerAccount.subType.4"/></html:option></star:select></td></tr>
    <tr><td><bean:message key="customerAccount.addressLine1"/></td><td><star:text property="addressLine1"/></td></tr>
    <tr><td><bean:message key="customerAccount.addressLine2"/></td><td><star:text property="addressLine2"/></td></tr>
    <tr><td><bean:message key="customerAccount.addressLine3"/></td><td><star:text property="addressLine3"/></td></tr>
    <tr><td><bean:message key="customerAccount.addressLine4"/></td><td><star:text property="addressLine4"/></td></tr>
    <tr><td><bean:message key="customerAccount.addressLine5"/></td><td><star:text property="addressLine5"/></td></tr>
    <tr><td><bean:message key="customerAccount.postCode"/></td><td><star:text property="postCode"/></td></tr>
    <tr><td><bean:message key="customerAccount.telephone"/></td><td><star:text property="telephone"/></td></tr>
    <tr><td><bean:message key="customerAccount.mobile"/></td><td><star:text property="mobile"/></td></tr>
    <tr><td><bean:message key="customerAccount.email"/></td><td><star:text property="email"/></td></tr>
    <tr><td><bean:message key="customerAccount.fax"/></td><td><star:text property="fax"/></td></tr>
    <tr><td><bean:message key="customerAccount.contactRef"/></td><td><star:text property="contactRef"/></td></tr>
  </table>
  <input type="hidden" name="save" value="true"/>
  <html:submit><bean:message key="payments.save"/></html:submit>
</html:form>
</body>
</html>
