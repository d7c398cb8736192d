<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Item selections</title></head>
<body>
<h1>Item selections</h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/ProdItemSelectionSearchFind">
Category or structure name <star:text property="categorySearch"/>
<star:select property="categorySelection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select><br/>
or product (code / name) <star:text property="search"/>
<star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select><br/>
<input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
<tr><th>Structure</th><th>Category</th><th>Sub-category</th><th></th></tr>
<logic:iterate id="s" name="productItemSelFindForm" property="structuresList">
<tr><td><bean:write name="s" property="structureName" ignore="true"/></td><td><bean:write name="s" property="category" ignore="true"/></td>
<td><bean:write name="s" property="subCategory" ignore="true"/></td>
<td><a href="<%= request.getContextPath() %>/PopItemSelectionStructure.do?primaryKey=<bean:write name="s" property="primaryKey.stringRepresentation"/>">products</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
