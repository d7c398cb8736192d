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
<html:link page="/ProdGroupStructure.do?forward=GeneralDetails">General</html:link> | <html:link page="/ProdGroupStructure.do?forward=Levels">Levels</html:link>
<html:form action="/ProdGroupStructure">
<table>
<tr><td>strName</td><td><star:text property="strName"/></td></tr>
<tr><td>strDesc</td><td><star:text property="strDesc"/></td></tr>
<tr><td>strConstant</td><td><star:text property="strConstant"/></td></tr>
<tr><td>strFromDate</td><td><star:text property="strFromDate"/></td></tr>
<tr><td>strToDate</td><td><star:text property="strToDate"/></td></tr>
<tr><td>strMaxLevels</td><td><star:text property="strMaxLevels"/></td></tr>
<tr><td>strLive</td><td><star:checkbox property="strLive"/></td></tr>
</table>
<p>Types: <logic:present name="prodGroupStructureForm" property="strAvailableTypes"><logic:iterate id="t" name="prodGroupStructureForm" property="strAvailableTypes"><bean:write name="t" property="key"/> <bean:write name="t" property="value"/>; </logic:iterate></logic:present></p>
<input type="submit" name="prevButton" value="Back"/> <input type="submit" name="nextButton" value="Levels"/> <input type="submit" name="saveButton" value="Save"/> <input type="submit" name="deleteButton" value="Delete"/>
</html:form>
</body>
</html>
