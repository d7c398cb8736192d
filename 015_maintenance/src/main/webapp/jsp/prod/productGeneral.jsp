<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.general.title"/></title></head>
<body>
<h1><bean:message key="prod.general.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<p>Code <bean:write name="productForm" property="sku" ignore="true"/></p>
<html:form action="/ProductGeneralDetails">
<table>
<tr><td>name</td><td><html:text property="name"/></td></tr>
<tr><td>productDesc</td><td><html:text property="productDesc"/></td></tr>
<tr><td>productReceiptDesc</td><td><html:text property="productReceiptDesc"/></td></tr>
<tr><td>group</td><td><html:text property="group"/></td></tr>
<tr><td>status</td><td><html:text property="status"/></td></tr>
<tr><td>measure</td><td><html:text property="measure"/></td></tr>
<tr><td>measurePackQty</td><td><html:text property="measurePackQty"/></td></tr>
<tr><td>stockRecordingMeasure</td><td><html:text property="stockRecordingMeasure"/></td></tr>
<tr><td>taxType</td><td><html:text property="taxType"/></td></tr>
<tr><td>vat</td><td><html:text property="vat"/></td></tr>
<tr><td>taxCategory</td><td><html:text property="taxCategory"/></td></tr>
<tr><td>country</td><td><html:text property="country"/></td></tr>
<tr><td>productClass</td><td><html:text property="productClass"/></td></tr>
<tr><td>selMedia</td><td><html:text property="selMedia"/></td></tr>
<tr><td>priceUpdateControl</td><td><html:text property="priceUpdateControl"/></td></tr>
<tr><td>handling</td><td><html:text property="handling"/></td></tr>
</table>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
