<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="receiptAudit.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpReceiptAudit.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="receiptAudit.title"/></h1>
<html:errors/>
<html:form action="/receiptAuditFind">
  <table>
    <tr><td><bean:message key="receiptAudit.fromDate"/></td><td><star:text property="fromDate" size="10"/> <star:text property="fromTime" size="5"/></td>
        <td><bean:message key="receiptAudit.toDate"/></td><td><star:text property="toDate" size="10"/> <star:text property="toTime" size="5"/></td></tr>
    <tr><td><bean:message key="receiptAudit.store"/></td><td><star:text property="orgUnit" size="10"/></td>
        <td><bean:message key="receiptAudit.till"/></td>
        <td><star:select property="tillId"><html:optionsCollection property="tills" label="shortDescription" value="shortDescription"/></star:select></td></tr>
    <tr><td><bean:message key="receiptAudit.type"/></td>
        <td><star:select property="transactionType"><html:optionsCollection property="transactionTypes"/></star:select></td>
        <td><bean:message key="receiptAudit.tender"/></td>
        <td><star:select property="tenderType"><html:optionsCollection property="tenderTypes" label="name" value="primaryKey.stringRepresentation"/></star:select></td></tr>
    <tr><td><bean:message key="receiptAudit.operator"/></td><td><star:text property="userFrom" size="10"/></td>
        <td><bean:message key="receiptAudit.product"/></td><td><star:text property="productCode" size="13"/></td></tr>
    <tr><td><bean:message key="receiptAudit.number"/></td><td><star:text property="txNumberFrom" size="8"/> - <star:text property="txNumberTo" size="8"/></td>
        <td><bean:message key="receiptAudit.value"/></td><td><star:text property="txValueFrom" size="8"/> - <star:text property="txValueTo" size="8"/></td></tr>
    <tr><td colspan="4"><star:checkbox property="includeTrainingTransaction"/> <bean:message key="receiptAudit.training"/>
        <star:checkbox property="priceOverride"/> <bean:message key="receiptAudit.priceOverride"/>
        <star:checkbox property="voidLine"/> <bean:message key="receiptAudit.voidLine"/>
        <star:checkbox property="departmentSale"/> <bean:message key="receiptAudit.departmentSale"/>
        <star:checkbox property="lineRefund"/> <bean:message key="receiptAudit.lineRefund"/></td></tr>
  </table>
  <html:submit property="findButton"><bean:message key="receiptAudit.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="receiptAudit.date"/></th><th><bean:message key="receiptAudit.store"/></th>
      <th><bean:message key="receiptAudit.till"/></th><th><bean:message key="receiptAudit.number"/></th>
      <th><bean:message key="receiptAudit.operator"/></th><th><bean:message key="receiptAudit.value"/></th></tr>
  <logic:present name="receiptAuditForm" property="list">
  <logic:iterate id="row" name="receiptAuditForm" property="list">
  <tr><td><a href="<html:rewrite page='/receiptAuditDetail.do'/>?listIndex=<bean:write name="row" property="listIndex"/>"><bean:write name="row" property="transactionDate"/></a></td>
      <td><bean:write name="row" property="storeCode" ignore="true"/></td>
      <td><bean:write name="row" property="tillName" ignore="true"/></td>
      <td><bean:write name="row" property="transactionNumber" ignore="true"/></td>
      <td><bean:write name="row" property="operatorCode" ignore="true"/></td>
      <td><bean:write name="row" property="value" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
