<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentMedia.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewPaymentMediaTypeSelect.do'/>"><bean:message key="paymentMedia.selectMediaType"/></a> | <a href="<html:rewrite page='/cleanPaymentMediaFind.do'/>"><bean:message key="paymentMedia.allTypes"/></a> | <a href="<html:rewrite page='/viewPaymentGroupFind.do'/>"><bean:message key="paymentGroup.title"/></a>
<h1><bean:message key="paymentMedia.title"/></h1>
<html:errors/>
<html:form action="/PaymentMediaFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="payments.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="payments.search.equals"/></html:option>
    <html:option value="3"><bean:message key="payments.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="payments.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="payments.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="paymentMedia.name"/></th><th><bean:message key="mediaType.name"/></th><th><bean:message key="currency.code"/></th><th><bean:message key="paymentMedia.beanstoreMediaNr"/></th><th></th></tr>
  <logic:present name="paymentMediaForm" property="list">
  <logic:iterate id="row" name="paymentMediaForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="mediaTypeName" ignore="true"/></td><td><bean:write name="row" property="currencyCode" ignore="true"/></td><td><bean:write name="row" property="beanstoreMediaNr" ignore="true"/></td><td><a href="<html:rewrite page='/editPaymentMedia.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.open"/></a> <a href="<html:rewrite page='/PaymentMediaOrgLinkSelect.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="paymentMedia.stores"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
