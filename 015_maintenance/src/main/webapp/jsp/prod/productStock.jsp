<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.stock.title"/></title></head>
<body>
<h1><bean:message key="prod.stock.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<html:form action="/ProductStock">
<table>
<tr><td>stockType</td><td><star:text property="stockType"/></td></tr>



</table>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
