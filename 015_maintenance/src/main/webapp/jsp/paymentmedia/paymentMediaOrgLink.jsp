<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
    <tr><td><bean:message key="paymentMedia.orgUnitCode"/></td><td><html:text property="orgUnitCode"/></td></tr>
    <tr><td><bean:message key="paymentMedia.orgUnitName"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="orgUnitName" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentMedia.displaySequence"/></td><td><html:text property="displaySequence"/></td></tr>
    <tr><td><bean:message key="paymentGroup.code"/></td><td><html:text property="paymentGroup"/></td></tr>
    <tr><td><bean:message key="paymentMedia.minTender"/></td><td><html:text property="minTender"/></td></tr>
    <tr><td><bean:message key="paymentMedia.maxTender"/></td><td><html:text property="maxTender"/></td></tr>
    <tr><td><bean:message key="paymentMedia.maxChange"/></td><td><html:text property="maxChange"/></td></tr>
    <tr><td><bean:message key="paymentMedia.canBeUsed"/></td><td><html:checkbox property="canBeUsed"/></td></tr>
    <tr><td><bean:message key="paymentMedia.allowChange"/></td><td><html:checkbox property="allowChange"/></td></tr>
    <tr><td><bean:message key="paymentMedia.bankable"/></td><td><html:checkbox property="bankable"/></td></tr>
    <tr><td><bean:message key="paymentMedia.endorse"/></td><td><html:checkbox property="endorse"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
