<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Item selection: structure</title></head>
<body>
<h1>Item selection: <bean:write name="productItemSelectionForm" property="structure" ignore="true"/></h1>
<html:errors/>
<p><bean:write name="productItemSelectionForm" property="errorMessage" ignore="true"/></p>
<p>Product: <bean:write name="productItemSelectionForm" property="productDesc" ignore="true"/>
 (in this structure: <bean:write name="productItemSelectionForm" property="productInStructure"/>)</p>
<form action="<%= request.getContextPath() %>/productItemSelectionCommand.do" method="post">
<input type="hidden" name="command" value="updateCategorySelection"/>
Category <select name="id">
<logic:iterate id="c" name="productItemSelectionForm" property="allCategories">
<option value="<bean:write name="c" property="child.stringRepresentation"/>"><bean:write name="c" property="productGroupName" ignore="true"/></option>
</logic:iterate>
</select> <input type="submit" value="Show sub-categories"/>
</form>
<html:form action="/addProductItemSelection">
<html:hidden property="selectedCategoryID"/>
Category: <bean:write name="productItemSelectionForm" property="selectedCategoryName" ignore="true"/>
Sub-category <star:select property="selectedSubCategoryID">
<logic:present name="productItemSelectionForm" property="subCategories">
<logic:iterate id="sc" name="productItemSelectionForm" property="subCategories">
<option value="<bean:write name="sc" property="child.stringRepresentation"/>"><bean:write name="sc" property="productGroupName" ignore="true"/></option>
</logic:iterate>
</logic:present>
</star:select>
<input type="submit" value="Add the product"/>
</html:form>
<table border="1">
<tr><th>Position</th><th>Code</th><th>Description</th></tr>
<logic:present name="productItemSelectionForm" property="productsList">
<logic:iterate id="p" name="productItemSelectionForm" property="productsList">
<tr><td><bean:write name="p" property="position"/></td><td><bean:write name="p" property="productSku" ignore="true"/></td>
<td><bean:write name="p" property="description" ignore="true"/></td></tr>
</logic:iterate>
</logic:present>
</table>
<a href="<%= request.getContextPath() %>/productItemSelectionCommand.do?command=NEXT">Done</a> |
<a href="<%= request.getContextPath() %>/productItemSelectionCommand.do?command=BACK">Back</a>
</body>
</html>
