<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Item selection: products</title></head>
<body>
<h1>Item selection: <bean:write name="itemSelectionStructureForm" property="structure" ignore="true"/></h1>
<html:link page="/ProdItemSelectionSearchFind.do">Back to the list</html:link>
<html:errors/>
<p><bean:write name="itemSelectionStructureForm" property="selectedCategoryName" ignore="true"/> /
<bean:write name="itemSelectionStructureForm" property="selectedSubCategoryName" ignore="true"/></p>
<table border="1">
<tr><th>Position</th><th>Code</th><th>Description</th><th></th></tr>
<logic:present name="itemSelectionStructureForm" property="productsList">
<logic:iterate id="p" name="itemSelectionStructureForm" property="productsList">
<tr><td><bean:write name="p" property="position"/></td><td><bean:write name="p" property="productSku" ignore="true"/></td>
<td><bean:write name="p" property="description" ignore="true"/></td>
<td><a href="<%= request.getContextPath() %>/itemSelectionPositioning.do?command=UP&amp;selectedID=<bean:write name="p" property="primaryKey.stringRepresentation"/>">up</a>
 <a href="<%= request.getContextPath() %>/itemSelectionPositioning.do?command=DOWN&amp;selectedID=<bean:write name="p" property="primaryKey.stringRepresentation"/>">down</a></td></tr>
</logic:iterate>
</logic:present>
</table>
<html:form action="/itemSelectionSavePositions">
<input type="submit" name="saveButton" value="Save the positions"/>
</html:form>
</body>
</html>
