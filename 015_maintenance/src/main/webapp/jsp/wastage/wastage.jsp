<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="wastage.title"/></title></head>
<body>
<h1><bean:message key="wastage.title"/></h1>
<a href="<html:rewrite page='/cleanUpWastage.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<p class="error"><bean:write name="wastageForm" property="errorMessage" ignore="true"/></p>
<html:form action="/wastageAdd" focus="entry">
  <bean:message key="stockAdjustment.entry"/> <star:text property="entry"/>
  <star:select property="searchType">
    <html:option value="1"><bean:message key="stockAdjustment.productCode"/></html:option>
    <html:option value="0"><bean:message key="stockAdjustment.sellingCode"/></html:option>
  </star:select>
  <html:submit property="addButton"><bean:message key="stockAdjustment.add"/></html:submit>
</html:form>
<a href="<html:rewrite page='/quickEntry.do'/>?submitButtonAction=/wastageQuickEntryAdd.do&radioSelected=1&parentFormAction=/wastageDisplay.do"><bean:message key="stockAdjustment.quickEntry"/></a>
<table border="1">
  <tr><th>#</th><th><bean:message key="stockAdjustment.productCode"/></th><th><bean:message key="stockAdjustment.description"/></th>
      <th><bean:message key="stockAdjustment.quantity"/></th><th><bean:message key="stockAdjustment.unit"/></th><th><bean:message key="stockAdjustment.reason"/></th><th></th></tr>
  <logic:iterate id="line" name="wastageForm" property="displayers" indexId="row">
  <tr>
    <td><bean:write name="line" property="lineNumber"/></td>
    <td><bean:write name="line" property="productCode"/></td>
    <td><bean:write name="line" property="productDescription" ignore="true"/></td>
    <td><form action="<html:rewrite page='/wastageUpdateQuantity.do'/>" method="post">
        <input type="hidden" name="row" value="<%= row %>"/><input type="hidden" name="sku" value="<bean:write name='line' property='productCode'/>"/>
        <input type="text" name="qty" value="<bean:write name='line' property='quantity' ignore='true'/>"/>
        <logic:equal name="line" property="invalidQuantity" value="true">*</logic:equal></form></td>
    <td><form action="<html:rewrite page='/wastageUnitUpdate.do'/>" method="post"><input type="hidden" name="lineNo" value="<%= row %>"/>
        <select name="caseSize" onchange="this.form.submit()"><% com.cytelin.v21.star.maintenance.application.common.UnitContainer selectedUnit =
             ((com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer) line).getSelectedUnit(); %>
        <logic:iterate id="unit" name="line" property="units" type="com.cytelin.v21.star.maintenance.application.common.UnitContainer">
          <option value="<%= unit.getFullCommaDelimitedKey() %>"<%= unit.equals(selectedUnit) ? " selected" : "" %>><%= unit.getExtendedDescription() %></option>
        </logic:iterate></select></form></td>
    <td><form action="<html:rewrite page='/wastageChangeReason.do'/>" method="post">
        <input type="hidden" name="row" value="<%= row %>"/><input type="hidden" name="sku" value="<bean:write name='line' property='productCode'/>"/>
        <select name="reasonPK" onchange="this.form.submit()"><option value="-1"></option>
        <% pageContext.setAttribute("reasons", com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper.getReasonList(
             ((com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer) line).getProduct().getOrgUnit(), 29)); %>
        <logic:iterate id="reason" name="reasons" offset="1">
          <option value="<bean:write name='reason' property='primaryKey'/>"><bean:write name="reason" property="description"/></option>
        </logic:iterate></select>
        <bean:write name="line" property="reasonDesc" ignore="true"/>
        <logic:equal name="line" property="invalidReason" value="true">*</logic:equal></form></td>
    <td><a href="<html:rewrite page='/wastageToggleCheckbox.do'/>?row=<%= row %>&sku=<bean:write name='line' property='productCode'/>"><bean:message key="stockAdjustment.select"/></a>
        <logic:equal name="line" property="checked" value="true">X</logic:equal></td>
  </tr>
  </logic:iterate>
</table>
<html:form action="/wastageSave"><html:submit property="saveButton"><bean:message key="stockAdjustment.save"/></html:submit></html:form>
<html:form action="/wastageDelete"><html:submit property="deleteButton"><bean:message key="stockAdjustment.delete"/></html:submit></html:form>
</body>
</html>
