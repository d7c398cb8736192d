<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.barcodes.title"/></title></head>
<body>
<h1><bean:message key="prod.barcodes.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<html:form action="/processProductBarcodesFind">
<input type="submit" name="addButton" value="Add"/>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
<table border="1">
  <tr><th>barcode</th><th>description</th><th>quantity</th><th></th><th></th></tr>
  <logic:present name="barcodeFindForm" property="list">
  <logic:iterate id="row" name="barcodeFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="packSize" ignore="true"/></td><td></td>
      <td><html:link page="/editProductBarcode.do" paramId="barcode" paramName="row" paramProperty="code">edit</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
