<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: delivery notes by note number (e.g. a note made on the hand-held) --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewGoodsReceivedFind.do">Orders</html:link>
<html:errors/>
<html:form action="/goodsReceivedFindDeliveryNotes">
  Delivery note <star:text property="searchString"/>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>delivery note</th><th>supplier</th><th>delivered</th><th>status</th></tr>
  <logic:present name="goodsReceivedFindForm" property="list">
  <logic:iterate id="row" name="goodsReceivedFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="adviceNoteNumber" ignore="true"/></td>
      <td><bean:write name="row" property="supplier" ignore="true"/> <bean:write name="row" property="supplierDescription" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
