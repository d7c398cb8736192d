<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewPaymentMediaOrgLinkFind.do'/>"><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></a>
<h1><bean:message key="paymentMedia.paymentMediaOrgLinkEditTitle"/></h1>
<html:errors/>
<html:form action="/PaymentMediaOrgLink">
  <table>
    <tr><td><bean:message key="paymentMedia.orgUnitCode"/></td><td><star:text property="orgUnitCode"/></td></tr>
    <tr><td><bean:message key="paymentMedia.orgUnitName"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="orgUnitName" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentMedia.displaySequence"/></td><td><star:text property="displaySequence"/></td></tr>
    <tr><td><bean:message key="paymentGroup.code"/></td><td><star:text property="paymentGroup"/></td></tr>
    <tr><td><bean:message key="paymentMedia.minTender"/></td><td><star:text property="minTender"/></td></tr>
    <tr><td><bean:message key="paymentMedia.maxTender"/></td><td><star:text property="maxTender"/></td></tr>
    <tr><td><bean:message key="paymentMedia.maxChange"/></td><td><star:text property="maxChange"/></td></tr>
    <tr><td><bean:message key="paymentMedia.canBeUsed"/></td><td><star:checkbox property="canBeUsed"/></td></tr>
    <tr><td><bean:message key="paymentMedia.allowChange"/></td><td><star:checkbox property="allowChange"/></td></tr>
    <tr><td><bean:message key="paymentMedia.bankable"/></td><td><star:checkbox property="bankable"/></td></tr>
    <tr><td><bean:message key="paymentMedia.endorse"/></td><td><star:checkbox property="endorse"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
