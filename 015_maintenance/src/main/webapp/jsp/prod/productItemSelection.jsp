<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Product: item selection</title></head>
<body>
<h1>Product: item selection</h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/editProduct.do">General</html:link> | <html:link page="/editProductSelling.do">Selling</html:link> | <html:link page="/editProductStock.do">Stock</html:link> | <html:link page="/ProductBuyingFind.do">Buying</html:link> | <html:link page="/ProductBarcodesFind.do">Barcodes</html:link> | <html:link page="/editProductPromotions.do">Promotions</html:link> | <html:link page="/editProductItemSelection.do">Item selection</html:link>
<p><bean:write name="productItemSelectionForm" property="sku" ignore="true"/> <bean:write name="productItemSelectionForm" property="name" ignore="true"/></p>
<table border="1">
<tr><th>Structure</th><th>Category</th><th>Sub-category</th><th></th></tr>
<logic:present name="structuresList">
<logic:iterate id="s" name="structuresList">
<tr><td><bean:write name="s" property="structureName" ignore="true"/></td>
<td><bean:write name="s" property="category" ignore="true"/></td>
<td><bean:write name="s" property="subCategory" ignore="true"/></td>
<td><a href="<%= request.getContextPath() %>/PopProductItemSelection.do?primaryKey=<bean:write name="s" property="primaryKey.stringRepresentation"/>">choose</a></td></tr>
</logic:iterate>
</logic:present>
</table>
<html:form action="/ProductItemSelection">
Touch-screen text <star:text property="touchScreenDesc"/><br/>
Image URL <star:text property="productImageURL"/> <html:link page="/productItemImageLookup.do">find an image</html:link><br/>
Consume by <star:text property="consumeBy"/><br/>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
