<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.product.margin.title"/></title>
<script type="text/javascript">
  // works out the margin range from the default margin and tolerance (/updateProductMarginRange) in the hidden frame,
  // whose answer puts it into the range fields
  function updateMarginRange() {
    var form = document.forms[0];
    document.getElementById('marginRangeFrame').src = '<%= request.getContextPath() %>/reports/updateProductMarginRange.do'
      + '?margin=' + encodeURIComponent(form.elements['defaultMargin'].value)
      + '&tolerance=' + encodeURIComponent(form.elements['marginTolerance'].value)
      + '&targetFieldID1=marginRangeFrom&targetFieldID2=marginRangeTo';
  }
</script>
</head>
<body>
<h1><bean:message key="report.product.margin.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processProductMarginReport">
<table>
  <tr><td><bean:message key="report.product.margin.defaultMargin"/></td>
      <td><star:text property="defaultMargin" size="6" onchange="updateMarginRange()"/> %</td>
      <td><bean:message key="report.product.margin.tolerance"/></td>
      <td><star:text property="marginTolerance" size="6" onchange="updateMarginRange()"/> %</td></tr>
  <tr><td><bean:message key="report.product.margin.rangeFrom"/></td><td><star:text property="marginRangeFrom" size="6"/> %</td>
      <td><bean:message key="report.product.margin.rangeTo"/></td><td><star:text property="marginRangeTo" size="6"/> %</td></tr>
  <tr><td><bean:message key="report.productFrom"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td>
      <td><bean:message key="report.productTo"/></td>
      <td><star:text property="productTo" size="12"/> <star:text property="productToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productGroupType"/></td>
      <td colspan="3"><star:select property="groupTypeCode"><html:optionsCollection property="groupTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td>
      <td><star:text property="productGroupFrom" size="12"/> <star:text property="productGroupFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductGroupFrom.do?productGroupTypeId=' + document.forms[0].elements['groupTypeCode'].value)">...</a></td>
      <td><bean:message key="report.productGroupTo"/></td>
      <td><star:text property="productGroupTo" size="12"/> <star:text property="productGroupToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductGroupTo.do?productGroupTypeId=' + document.forms[0].elements['groupTypeCode'].value)">...</a></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td>
      <td><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.supplierTo"/></td>
      <td><star:text property="supplierTo" size="12"/> <star:text property="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.product.margin.status"/></td>
      <td><star:select property="status"><html:optionsCollection property="statusTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.product.margin.soldSince"/></td><td><star:text property="salesDateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.product.margin.products"/></td><td colspan="3"><star:text property="criteriaProductsNumber" size="4"/></td></tr>
  <tr><td><bean:message key="report.product.margin.type"/></td>
      <td colspan="3"><star:radio property="radioType" value="0"/><bean:message key="report.product.margin.type.above"/>
          <star:radio property="radioType" value="1"/><bean:message key="report.product.margin.type.below"/>
          <star:radio property="radioType" value="2"/><bean:message key="report.product.margin.type.negative"/></td></tr>
  <tr><td><bean:message key="report.product.margin.sequence"/></td>
      <td colspan="3"><star:radio property="radioSequence" value="0"/><bean:message key="report.product.margin.sequence.highest"/>
          <star:radio property="radioSequence" value="1"/><bean:message key="report.product.margin.sequence.lowest"/>
          <star:radio property="radioSequence" value="2"/><bean:message key="report.product.margin.sequence.description"/>
          <star:radio property="radioSequence" value="3"/><bean:message key="report.product.margin.sequence.group"/>
          <star:radio property="radioSequence" value="4"/><bean:message key="report.product.margin.sequence.supplier"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
<iframe id="marginRangeFrame" name="marginRangeFrame" src="about:blank" style="display:none"></iframe>
</body>
</html>
