<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.selling.title"/></title></head>
<body>
<h1><bean:message key="prod.selling.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<html:form action="/ProductSelling">
<table>
<tr><td>fullRetailPrice</td><td><star:text property="fullRetailPrice"/></td></tr>
<tr><td>fullMargin</td><td><star:text property="fullMargin"/></td></tr>
<tr><td>fullPackQuantity</td><td><star:text property="fullPackQuantity"/></td></tr>
<tr><td>fullSize</td><td><star:text property="fullSize"/></td></tr>
<tr><td>fullUnitOfMeasure</td><td><star:text property="fullUnitOfMeasure"/></td></tr>
<tr><td>unitQuantityMeasure</td><td><star:text property="unitQuantityMeasure"/></td></tr>
<tr><td>unitUnitOfMeasure</td><td><star:text property="unitUnitOfMeasure"/></td></tr>
<tr><td>costPrice</td><td><star:text property="costPrice"/></td></tr>
<tr><td>unitCostPrice</td><td><star:text property="unitCostPrice"/></td></tr>
<tr><td>vatRate</td><td><star:text property="vatRate"/></td></tr>
<tr><td>rrp</td><td><star:text property="rrp"/></td></tr>
<tr><td>halo</td><td><star:text property="halo"/></td></tr>
<tr><td>lalo</td><td><star:text property="lalo"/></td></tr>
<tr><td>priceControl</td><td><star:text property="priceControl"/></td></tr>
<tr><td>handling</td><td><star:text property="handling"/></td></tr>
<tr><td>operatorMinAge</td><td><star:text property="operatorMinAge"/></td></tr>
<tr><td>customerMinAge</td><td><star:text property="customerMinAge"/></td></tr>
<tr><td>maxSaleQuantity</td><td><star:text property="maxSaleQuantity"/></td></tr>
<tr><td>dryWeightSize</td><td><star:text property="dryWeightSize"/></td></tr>
<tr><td>dryWeightUnitOfMeasure</td><td><star:text property="dryWeightUnitOfMeasure"/></td></tr>
<tr><td>status</td><td><star:text property="status"/></td></tr>
</table>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="nextButton" value="Next"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
