<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="goodsReturns.title"/></title></head>
<body>
<h1><bean:message key="goodsReturns.title"/> <bean:write name="goodsReturnsForm" property="returnsNumber" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p><bean:write name="goodsReturnsForm" property="errorMessage" ignore="true"/></p>
<logic:notEmpty name="goodsReturnsForm" property="popupMessage">
  <p><bean:write name="goodsReturnsForm" property="popupMessage"/>
  <logic:equal name="goodsReturnsForm" property="popup" value="printPickList">
    <a href="<%= request.getContextPath() %>/goodsReturnsAdd.do?saveButton=Save&amp;printPickListMessageShown=true&amp;print=false">No</a>
  </logic:equal></p>
</logic:notEmpty>
<table border="1">
  <tr><th>line</th><th>product</th><th>description</th><th>quantity</th><th>reason</th><th>value</th><th></th></tr>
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
      <td><bean:write name="line" property="lineExtendedValue" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/goodsReturnsDeleteLine.do?lineNo=<%= lineNo %>">delete</a></td>
    </tr>
  </logic:iterate>
</table>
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
