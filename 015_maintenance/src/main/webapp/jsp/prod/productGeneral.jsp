<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
<tr><td>name</td><td><star:text property="name"/></td></tr>
<tr><td>productDesc</td><td><star:text property="productDesc"/></td></tr>
<tr><td>productReceiptDesc</td><td><star:text property="productReceiptDesc"/></td></tr>
<tr><td>group</td><td><star:text property="group"/></td></tr>
<tr><td>status</td><td><star:text property="status"/></td></tr>
<tr><td>measure</td><td><star:text property="measure"/></td></tr>
<tr><td>measurePackQty</td><td><star:text property="measurePackQty"/></td></tr>
<tr><td>stockRecordingMeasure</td><td><star:text property="stockRecordingMeasure"/></td></tr>
<tr><td>taxType</td><td><star:text property="taxType"/></td></tr>
<tr><td>vat</td><td><star:text property="vat"/></td></tr>
<tr><td>taxCategory</td><td><star:text property="taxCategory"/></td></tr>
<tr><td>country</td><td><star:text property="country"/></td></tr>
<tr><td>productClass</td><td><star:text property="productClass"/></td></tr>
<tr><td>selMedia</td><td><star:text property="selMedia"/></td></tr>
<tr><td>priceUpdateControl</td><td><star:text property="priceUpdateControl"/></td></tr>
<tr><td>handling</td><td><star:text property="handling"/></td></tr>
</table>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
