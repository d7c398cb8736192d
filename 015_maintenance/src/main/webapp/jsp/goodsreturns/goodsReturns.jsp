<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="goodsReturns.title"/></title></head>
<body>
<h1><bean:message key="goodsReturns.title"/> <bean:write name="goodsReturnsForm" property="returnsNumber" ignore="true"/></h1>
<html:link page="/cleanUpGoodsReturns.do">Menu</html:link>
<html:errors/>
<p><bean:write name="goodsReturnsForm" property="errorMessage" ignore="true"/></p>
<logic:notEmpty name="goodsReturnsForm" property="popupMessage">
  <p><bean:write name="goodsReturnsForm" property="popupMessage"/>
  <logic:equal name="goodsReturnsForm" property="popup" value="printPickList">
    <a href="<%= request.getContextPath() %>/goodsReturnsProducts.do?saveButton=Save&amp;printPickListMessageShown=true&amp;print=true">Yes</a>
    <a href="<%= request.getContextPath() %>/goodsReturnsProducts.do?saveButton=Save&amp;printPickListMessageShown=true&amp;print=false">No</a>
  </logic:equal></p>
</logic:notEmpty>
<table border="1">
  <tr><th>line</th><th>product</th><th>description</th><th>quantity</th><th>reason</th><th>case size</th><th>return price</th><th>value</th><th></th></tr>
  <logic:iterate id="line" name="goodsReturnsForm" property="list">
    <bean:define id="lineNo" name="line" property="lineNumber"/>
    <tr>
      <td><%= lineNo %></td>
      <td><bean:write name="line" property="productCode" ignore="true"/></td>
      <td><bean:write name="line" property="product.description" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/goodsReturnsUpdateLineQuantity.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <input type="text" name="quantity" size="4" value="<bean:write name="line" property="transferQty" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><form action="<%= request.getContextPath() %>/goodsReturnsUpdateLineReason.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <select name="reason"><option value=""></option><logic:iterate id="r" name="line" property="reasonList">
          <bean:define id="rKey" name="r" property="primaryKey.stringRepresentation" type="java.lang.String"/>
          <option value="<%= rKey %>"<logic:present name="line" property="reason"><logic:equal name="line"
            property="reason.primaryKey.stringRepresentation" value="<%= rKey %>"> selected</logic:equal></logic:present>><bean:write name="r" property="description"/></option></logic:iterate></select>
        <logic:present name="line" property="reason"><bean:write name="line" property="reason.description"/></logic:present>
        <input type="submit" value="Set"/></form></td>
      <td><form action="<%= request.getContextPath() %>/goodsReturnsUpdateLineCaseSize.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <select name="caseSize"><logic:iterate id="u" name="line" property="units" type="com.cytelin.v21.star.maintenance.application.common.UnitContainer">
          <option value="<%= u.getFullCommaDelimitedKey() %>"<%= ((com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer) line).getSelectedUnit() != null
            && u.isSameCaseSize(((com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer) line).getSelectedUnit()) ? " selected" : "" %>><%= u.getExtendedDescription() %></option></logic:iterate></select>
        <input type="submit" value="Change"/></form></td>
      <td><form action="<%= request.getContextPath() %>/goodsReturnsUpdateLineReturnPrice.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <input type="text" name="returnPrice" size="6" value="<bean:write name="line" property="returnPrice" ignore="true"/>"/>
        <input type="submit" value="Change"/></form>
        <form action="<%= request.getContextPath() %>/goodsReturnsUpdateLineUnitReturnPrice.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        per <select name="unitReturnPrice"><logic:iterate id="u" name="line" property="units" type="com.cytelin.v21.star.maintenance.application.common.UnitContainer">
          <option value="<%= u.getFullCommaDelimitedKey() %>"<%= ((com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer) line).getSelectedReturnPriceUnit() != null
            && u.isSameCaseSize(((com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer) line).getSelectedReturnPriceUnit()) ? " selected" : "" %>><%= u.getExtendedDescription() %></option></logic:iterate></select>
        <input type="submit" value="Change"/></form></td>
      <td><bean:write name="line" property="lineExtendedValue" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/goodsReturnsDeleteLine.do?lineNo=<%= lineNo %>">delete</a></td>
    </tr>
  </logic:iterate>
</table>
<p>Total <bean:write name="goodsReturnsForm" property="totalValue" ignore="true"/></p>
<form action="<%= request.getContextPath() %>/goodsReturnsSupplierNameLookup.do" method="get">
  Look up supplier <input type="text" name="supplierCode" value="<bean:write name="goodsReturnsForm" property="supplierCode" ignore="true"/>"/>
  <input type="submit" value="Look up"/> <bean:write name="goodsReturnsForm" property="address1" ignore="true"/>
  <bean:write name="goodsReturnsForm" property="address2" ignore="true"/></form>
<form action="<%= request.getContextPath() %>/goodsReturnsEntryBar.do" method="get">
  <input type="hidden" name="suppCode" value="<bean:write name="goodsReturnsForm" property="supplierCode" ignore="true"/>"/>
  Search the supplier's products (code or name) <input type="text" name="criteria"/> <input type="submit" value="Search"/>
  <a href="<%= request.getContextPath() %>/goodsReturnsQuickEntry.do?submitButtonAction=/goodsReturnsQuickEntryAdd.do&amp;radioSelected=1&amp;parentFormAction=/goodsReturnsLineAdd.do">Quick entry</a></form>
<html:form action="/goodsReturnsLineAdd">
  Supplier <star:text property="supplierCode"/> <bean:write name="goodsReturnsForm" property="supplierName" ignore="true"/>,
  status <star:select property="status"><html:optionsCollection property="avaliableDispatchNoteStatusList"/></star:select>,
  notes <star:text property="notes"/><br/>
  <input type="hidden" name="searchType" value="1"/>
  Product code <star:text property="entry" value=""/>
  <input type="submit" name="addLine" value="Add line"/>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="prevButton" value="Back"/>
</html:form>
</body>
</html>
