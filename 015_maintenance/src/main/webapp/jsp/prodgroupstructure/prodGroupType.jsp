<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/ProdGroupStructureLevel">
<html:hidden property="lvlDisplayLevel"/>
<table>
<tr><td>lvlName</td><td><star:text property="lvlName"/></td></tr>
<tr><td>lvlDesc</td><td><star:text property="lvlDesc"/></td></tr>
<tr><td>lvlLevel</td><td><star:text property="lvlLevel"/></td></tr>
</table>
<p>Level <bean:write name="prodGroupTypeForm" property="lvlDisplayLevel" ignore="true"/>, parent <bean:write name="prodGroupTypeForm" property="lvlParentName" ignore="true"/></p>
<input type="submit" name="prevButton" value="Back"/> <input type="submit" name="saveButton" value="OK"/>
</html:form>
</body>
</html>
