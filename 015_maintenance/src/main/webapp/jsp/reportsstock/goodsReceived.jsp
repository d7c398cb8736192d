<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="report.goodsReceived.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processGoodsReceivedReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.goodsReceived.deliveryNoteFrom"/></td><td><star:text property="deliveryNoteFrom" size="12"/> <star:text property="deliveryNoteFroms" size="12"/>
          <a href="javascript:openLookup('/viewPopupLookupDeliveryNoteFrom.do')">...</a></td>
      <td><bean:message key="report.goodsReceived.deliveryNoteTo"/></td><td><star:text property="deliveryNoteTo" size="12"/> <star:text property="deliveryNoteTos" size="12"/>
          <a href="javascript:openLookup('/viewPopupLookupDeliveryNoteTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productFrom"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td>
      <td><bean:message key="report.productTo"/></td>
      <td><star:text property="productTo" size="12"/> <star:text property="productToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td><td><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do?supplierTypeCode=' + encodeURIComponent(document.forms[0].supplierTypeCode.value))">...</a></td>
      <td><bean:message key="report.supplierTo"/></td><td><star:text property="supplierTo" size="12"/> <star:text property="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do?supplierTypeCode=' + encodeURIComponent(document.forms[0].supplierTypeCode.value))">...</a></td></tr>
  <tr><td><bean:message key="report.goodsReceived.supplyType"/></td>
      <td><star:select property="supplierTypeCode"><html:optionsCollection property="supplierTypesTreeMap" label="value" value="key"/></star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
