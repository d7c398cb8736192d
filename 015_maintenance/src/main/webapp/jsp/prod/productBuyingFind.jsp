<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.buying.title"/></title></head>
<body>
<h1><bean:message key="prod.buying.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<html:form action="/processProductBuyingFind">
<input type="submit" name="addButton" value="Add"/>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
<table border="1">
  <tr><th>supplier</th><th>name</th><th>supplier product code</th><th>case size</th><th>status</th><th></th></tr>
  <logic:present name="productBuyingFindForm" property="list">
  <logic:iterate id="row" name="productBuyingFindForm" property="list" indexId="i">
    <tr><td><bean:write name="row" property="supplierCode" ignore="true"/></td><td><bean:write name="row" property="supplierName" ignore="true"/></td><td><bean:write name="row" property="supplierProductCode" ignore="true"/></td><td><bean:write name="row" property="caseSizeDescription" ignore="true"/></td><td><bean:write name="row" property="status" ignore="true"/></td><td><html:link page="/editProductBuying.do" paramId="index" paramName="i">edit</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
