<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- A return's lines: a product code or barcode on the entry bar, the supplier's products (search), quick entry;
     a line's quantity, retail price and unit cost; the delete mark; Save, Delete, Back. --%>
<html>
<head><title><bean:message key="returns.title"/></title></head>
<body>
<h1><bean:message key="returns.title"/> <bean:write name="returnsForm" property="transferNumber" ignore="true"/></h1>
<html:link page="/cleanUpReturns.do">Menu</html:link>
<html:errors/>
<p><bean:write name="returnsForm" property="errorMessage" ignore="true"/>
  <logic:present name="errorMessage"><bean:write name="errorMessage"/></logic:present></p>
<logic:notEmpty name="returnsForm" property="popup"><p><bean:write name="returnsForm" property="popupMessage" ignore="true"/></p></logic:notEmpty>
<p>Supplier <bean:write name="returnsForm" property="supplierCode" ignore="true"/> <bean:write name="returnsForm" property="supplierName" ignore="true"/>,
  created <bean:write name="returnsForm" property="dateCreated" ignore="true"/></p>
<table border="1">
  <tr><th>line</th><th>product</th><th>barcode</th><th>description</th><th>pack</th><th>type</th><th>quantity</th><th>unit cost</th>
    <th>cost</th><th>retail price</th><th>retail</th><th>delete</th></tr>
  <logic:iterate id="line" name="returnsForm" property="list">
    <bean:define id="lineNo" name="line" property="lineNum"/>
    <tr>
      <td><%= lineNo %></td>
      <td><bean:write name="line" property="sku" ignore="true"/></td>
      <td><bean:write name="line" property="sellingCode" ignore="true"/></td>
      <td><bean:write name="line" property="description" ignore="true"/></td>
      <td><bean:write name="line" property="packSize" ignore="true"/></td>
      <td><bean:write name="line" property="type" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/returnsQuantityUpdate.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <input type="text" name="quantity" size="5" value="<bean:write name="line" property="quantity" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><form action="<%= request.getContextPath() %>/returnsUnitCostUpdate.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <input type="text" name="unitCost" size="6" value="<bean:write name="line" property="unitCostPrice" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><bean:write name="line" property="totalCostPrice" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/returnsRetailPriceUpdate.do" method="get">
        <input type="hidden" name="lineNo" value="<%= lineNo %>"/>
        <input type="text" name="retailPrice" size="6" value="<bean:write name="line" property="retailPrice" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><bean:write name="line" property="totalRetailPrice" ignore="true"/></td>
      <td><logic:equal name="line" property="selected" value="true">[x]
          <a href="<%= request.getContextPath() %>/returnsLineDelete.do?lineNo=<%= lineNo %>&amp;select=false">keep</a></logic:equal>
        <logic:notEqual name="line" property="selected" value="true">
          <a href="<%= request.getContextPath() %>/returnsLineDelete.do?lineNo=<%= lineNo %>&amp;select=true">delete</a></logic:notEqual></td>
    </tr>
  </logic:iterate>
</table>
<form action="<%= request.getContextPath() %>/returnsEntryBar.do" method="get">
  <input type="hidden" name="supplierCode" value="<bean:write name="returnsForm" property="supplierCode" ignore="true"/>"/>
  Search the supplier's products (code or name) <input type="text" name="criteria"/> <input type="submit" value="Search"/>
  <a href="<%= request.getContextPath() %>/quickEntry.do?submitButtonAction=/returnsQuickEntryAdd.do&amp;radioSelected=1&amp;parentFormAction=/jsp/returns/returns.jsp">Quick entry</a></form>
<html:form action="/returnsAddToLines">
  Status <star:select property="status"><html:optionsCollection property="availableStatusList"/></star:select>
  <logic:empty name="returnsForm" property="selectedPK">, notes <star:text property="notes" size="60"/></logic:empty><br/>
  <% String searchType = ((com.cytelin.v21.star.maintenance.application.returns.ReturnsView) session.getAttribute("returnsForm")).getSearchType(); %>
  <input type="radio" name="searchType" value="1"<%= "0".equals(searchType) ? "" : " checked" %>/> product code
  <input type="radio" name="searchType" value="0"<%= "0".equals(searchType) ? " checked" : "" %>/> barcode
  <star:text property="entry" value=""/>
  <input type="submit" name="addLine" value="Add line"/>
  <input type="submit" name="saveButton" value="Save"/>
  <logic:notEmpty name="returnsForm" property="selectedPK"><input type="submit" name="deleteButton" value="Delete"/></logic:notEmpty>
  <input type="submit" name="prevButton" value="Back"/>
</html:form>
</body>
</html>
