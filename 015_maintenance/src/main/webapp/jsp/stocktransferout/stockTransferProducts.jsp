<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTransferOut.title"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.title"/> <bean:write name="stockTransferOutForm" property="transferNumber" ignore="true"/></h1>
<p><bean:message key="stockTransferOut.toStore"/> <bean:write name="stockTransferOutForm" property="destinationStoreCode" ignore="true"/>
   <bean:write name="stockTransferOutForm" property="destinationStoreName" ignore="true"/></p>
<html:errors/>
<p class="error"><bean:write name="stockTransferOutForm" property="errorMessage" ignore="true"/>
  <%= request.getAttribute("errorMessage") == null ? "" : request.getAttribute("errorMessage") %>
  <bean:write name="stockTransferOutForm" property="popupMessage" ignore="true"/></p>
<html:form action="/stockTransferLineAdd" focus="entry">
  <bean:message key="stockTake.productCode"/> <star:text property="entry"/><html:hidden property="searchType" value="1"/>
  <html:submit property="addButton"><bean:message key="stockTransferOut.addLine"/></html:submit>
  <html:submit property="prevButton"><bean:message key="stockTake.previous"/></html:submit>
</html:form>
<table border="1">
  <tr><th>#</th><th><bean:message key="stockTake.productCode"/></th><th><bean:message key="stockTake.description"/></th>
      <th><bean:message key="stockTransferOut.quantity"/></th><th><bean:message key="stockTransferOut.value"/></th></tr>
  <logic:iterate id="line" name="stockTransferOutForm" property="list">
  <tr>
    <td><bean:write name="line" property="lineNumber"/></td>
    <td><bean:write name="line" property="productCode"/></td>
    <td><bean:write name="line" property="product.name" ignore="true"/></td>
    <td><form action="<html:rewrite page='/stockTransferLineQuantityUpdate.do'/>" method="post">
        <input type="hidden" name="lineNo" value="<bean:write name='line' property='lineNumber'/>"/>
        <input type="text" name="quantity" value="<bean:write name='line' property='transferQty' ignore='true'/>"/></form></td>
    <td><bean:write name="line" property="lineExtendedValue" ignore="true"/></td>
  </tr>
  </logic:iterate>
</table>
<p><bean:message key="stockTransferOut.value"/> <bean:write name="stockTransferOutForm" property="totalValue" ignore="true"/></p>
<form action="<html:rewrite page='/stockTransferProducts.do'/>" method="post">
  <input type="hidden" name="printPickListMessageShown" value="true"/>
  <label><input type="checkbox" name="print" value="true"/> <bean:message key="stockTransferOut.messages.printPickList"/></label>
  <input type="submit" name="saveButton" value="<bean:message key='stockTake.save'/>"/></form>
</body>
</html>
