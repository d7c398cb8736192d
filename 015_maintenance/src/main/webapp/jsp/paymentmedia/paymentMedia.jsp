<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewPaymentMediaFind.do'/>"><bean:message key="paymentMedia.title"/></a>
<h1><bean:message key="paymentMedia.title"/></h1>
<html:errors/>
<html:form action="/PaymentMedia">
  <table>
    <tr><td><bean:message key="mediaType.name"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="mediaTypeName" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentMedia.name"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="currency.code"/></td><td><star:text property="legalTenderCode"/></td></tr>
    <tr><td><bean:message key="currency.name"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="legalTenderName" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentMedia.beanstoreMediaNr"/></td><td><star:text property="beanstoreMediaNr"/></td></tr>
    <tr><td><bean:message key="paymentMedia.className"/></td><td><star:text property="className"/></td></tr>
    <tr><td><bean:message key="paymentMedia.alwaysEuro"/></td><td><star:checkbox property="alwaysEuro"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
