<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.productRecipe.title"/></title></head>
<body>
<h1><bean:message key="menu.productRecipe.title"/>: <bean:write name="productRecipeForm" property="product.code" ignore="true"/> <bean:write name="productRecipeForm" property="product.name" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewProductRecipeFind.do">Recipes</html:link>
<html:errors/>
<p><bean:write name="productRecipeForm" property="errorMessage" ignore="true"/></p>
<form method="post" action="<%= request.getContextPath() %>/addProductRecipe.do">
  Ingredient product code <input type="text" name="entry"/> <input type="submit" value="Add"/>
</form>
<a href="<%= request.getContextPath() %>/productRecipeQuickEntry.do?submitButtonAction=/productRecipeQuickEntryAdd.do&amp;radioSelected=1&amp;hideValueColumn=true&amp;parentFormAction=/editProductRecipe.do">Quick entry: several product codes</a>
<p>Quantity: <code>/productRecipeRemoteActions.do?action=updateQuantitites&amp;id=KEY&amp;newQuantity=Q&amp;targetFieldID=total</code></p>
<table border="1">
  <tr><th>key</th><th>ingredient</th><th>quantity</th><th>unit cost</th><th>total cost</th></tr>
  <logic:present name="productRecipeForm" property="list">
  <logic:iterate id="row" name="productRecipeForm" property="list">
    <tr><td><bean:write name="row" property="primaryKey" ignore="true"/></td><td><bean:write name="row" property="productLink.prodToDesc" ignore="true"/></td><td><bean:write name="row" property="quantity" ignore="true"/></td>
      <td><bean:write name="row" property="unitCost" ignore="true"/></td><td><bean:write name="row" property="totalCost" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<p>Total food cost <bean:write name="productRecipeForm" property="totalFoodCost" ignore="true"/></p>
<html:form action="/ProductRecipe">
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
