<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="receiptAudit.receipt"/></title></head>
<body>
<h1><bean:message key="receiptAudit.receipt"/></h1>
<html:errors/>
<p><bean:message key="receiptAudit.store"/> <bean:write name="receiptAuditForm" property="header.storeCode" ignore="true"/>,
   <bean:message key="receiptAudit.till"/> <bean:write name="receiptAuditForm" property="header.tillName" ignore="true"/>,
   <bean:message key="receiptAudit.number"/> <bean:write name="receiptAuditForm" property="header.transactionNumber" ignore="true"/>,
   <bean:message key="receiptAudit.date"/> <bean:write name="receiptAuditForm" property="header.transactionDate" ignore="true"/>,
   <bean:message key="receiptAudit.operator"/> <bean:write name="receiptAuditForm" property="header.operatorCode" ignore="true"/></p>
<table border="1">
  <tr><th><bean:message key="receiptAudit.product"/></th><th><bean:message key="receiptAudit.description"/></th>
      <th><bean:message key="receiptAudit.quantity"/></th><th><bean:message key="receiptAudit.price"/></th>
      <th><bean:message key="receiptAudit.discount"/></th><th><bean:message key="receiptAudit.net"/></th>
      <th><bean:message key="receiptAudit.taxCode"/></th></tr>
  <logic:present name="receiptAuditForm" property="itemDetails">
  <logic:iterate id="item" name="receiptAuditForm" property="itemDetails">
  <tr><td><bean:write name="item" property="skuCode" ignore="true"/></td>
      <td><bean:write name="item" property="itemDescription" ignore="true"/><bean:write name="item" property="reasonDesc" ignore="true"/></td>
      <td><bean:write name="item" property="qtySold" ignore="true"/></td>
      <td><bean:write name="item" property="retailPrice" ignore="true"/></td>
      <td><bean:write name="item" property="discount" ignore="true"/></td>
      <td><bean:write name="item" property="netPrice" ignore="true"/></td>
      <td><bean:write name="item" property="taxCode" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<p><bean:message key="receiptAudit.subTotal"/> <bean:write name="receiptAuditForm" property="itemSubTotal" ignore="true"/></p>
<table border="1">
  <tr><th><bean:message key="receiptAudit.taxCode"/></th><th><bean:message key="receiptAudit.taxRate"/></th>
      <th><bean:message key="receiptAudit.net"/></th><th><bean:message key="receiptAudit.tax"/></th></tr>
  <logic:present name="receiptAuditForm" property="vatSummary">
  <logic:iterate id="vat" name="receiptAuditForm" property="vatSummary">
  <tr><td><bean:write name="vat" property="taxInd" ignore="true"/></td><td><bean:write name="vat" property="taxRate" ignore="true"/></td>
      <td><bean:write name="vat" property="nett" ignore="true"/></td><td><bean:write name="vat" property="tax" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<p><bean:message key="receiptAudit.total"/> <bean:write name="receiptAuditForm" property="total" ignore="true"/></p>
<table border="1">
  <tr><th><bean:message key="receiptAudit.tender"/></th><th><bean:message key="receiptAudit.value"/></th></tr>
  <logic:iterate id="tender" name="receiptAuditForm" property="header.tenders">
  <tr><td><bean:write name="tender" property="payment" ignore="true"/></td><td><bean:write name="tender" property="amount" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<html:form action="/receiptAuditDetail">
  <html:submit property="prevButton"><bean:message key="receiptAudit.back"/></html:submit>
</html:form>
</body>
</html>
