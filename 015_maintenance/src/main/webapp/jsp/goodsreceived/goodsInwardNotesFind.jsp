<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: goods inward notes (the delivery notes of a supplier delivered between two dates); Add starts a
     delivery without an order --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/></h1>
<html:link page="/cleanUpGoodsReceived.do">Menu</html:link> <html:link page="/viewGoodsReceivedFind.do">Orders</html:link>
<html:errors/>
<html:form action="/goodsReceivedFindGoodsInwardNotes">
  Supplier <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Delivered from <star:text property="fromDate" size="10"/> to <star:text property="toDate" size="10"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>delivery note</th><th>goods in</th><th>supplier</th><th>delivered</th><th>status</th><th>cases</th><th>value</th></tr>
  <logic:present name="goodsReceivedFindForm" property="list">
  <logic:iterate id="row" name="goodsReceivedFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="number" ignore="true"/></td>
      <td><bean:write name="row" property="goodsInNo" ignore="true"/></td>
      <td><bean:write name="row" property="supplier.code" ignore="true"/> <bean:write name="row" property="supplier.name" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy HH:mm" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryNoteStatus.description" ignore="true"/></td>
      <td><bean:write name="row" property="totalQty" ignore="true"/></td>
      <td><bean:write name="row" property="grossValue" ignore="true"/></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
