<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.productStop.title"/></title></head>
<body>
<h1><bean:message key="menu.productStop.title"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewProductStopHeld.do">Held products</html:link>
<html:errors/>
<html:form action="/ProductStopProductFind">
  Text <star:text property="search"/> <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Barcode <star:text property="barCodeSearch"/>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>description</th><th>pack size</th><th>stopped</th><th></th></tr>
  <logic:present name="productStopProductFindForm" property="list">
  <logic:iterate id="row" name="productStopProductFindForm" property="list">
    <tr><td><bean:write name="row" property="productSku" ignore="true"/></td><td><bean:write name="row" property="productDesc" ignore="true"/></td>
      <td><bean:write name="row" property="packSize" ignore="true"/></td><td><bean:write name="row" property="stoppedCount" ignore="true"/></td>
      <td><html:link page="/viewProductStopBarcodes.do" paramId="productKey" paramName="row" paramProperty="primaryKey.stringRepresentation">stop</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
