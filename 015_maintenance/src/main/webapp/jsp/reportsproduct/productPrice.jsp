<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.product.price.title"/></title></head>
<body>
<h1><bean:message key="report.product.price.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processProductPriceReport">
<table>
  <tr><td><bean:message key="report.productGroupType"/></td>
      <td><star:select property="groupTypeCode"><html:optionsCollection property="groupTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td>
      <td><star:text property="productGroupFrom" size="12"/> <star:text property="productGroupFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductGroupFrom.do?productGroupTypeId=' + document.forms[0].elements['groupTypeCode'].value)">...</a></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td><td><star:text property="supplierFrom" size="12"/>
      <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do?supplierTypeCode=' + encodeURIComponent(document.forms[0].supplierTypeCode.value))">...</a></td></tr>
  <tr><td><bean:message key="report.goodsReceived.supplyType"/></td>
      <td><star:select property="supplierTypeCode"><html:optionsCollection property="supplierTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.product.price.type"/></td>
      <td><star:radio property="radioType" value="0"/><bean:message key="report.product.price.type.retail"/>
          <star:radio property="radioType" value="1"/><bean:message key="report.product.price.type.cost"/>
          <star:radio property="radioType" value="2"/><bean:message key="report.product.price.type.margin"/>
          <star:radio property="radioType" value="3"/><bean:message key="report.product.price.type.notional"/></td></tr>
  <tr><td><bean:message key="report.product.price.sequence"/></td>
      <td><star:radio property="radioSequence" value="0"/><bean:message key="report.product.price.sequence.description"/>
          <star:radio property="radioSequence" value="1"/><bean:message key="report.product.price.sequence.group"/>
          <star:radio property="radioSequence" value="2"/><bean:message key="report.product.price.sequence.orderCode"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
