<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:link page="/ProdGroupStructure.do?forward=GeneralDetails">General</html:link> | <html:link page="/ProdGroupStructure.do?forward=Levels">Levels</html:link>
<table border="1">
  <tr><th>level</th><th>name</th><th>description</th><th>parent</th><th></th></tr>
  <logic:present name="prodGroupStructureForm" property="strLevels">
  <logic:iterate id="row" name="prodGroupStructureForm" property="strLevels" indexId="i">
    <tr><td><bean:write name="row" property="level" ignore="true"/></td><td><bean:write name="row" property="levelName" ignore="true"/></td>
      <td><bean:write name="row" property="levelDescription" ignore="true"/></td><td><bean:write name="row" property="parentName" ignore="true"/></td>
      <td><html:link page="/editProdGroupStructureLevel.do" paramId="prodGroupTypePK" paramName="row" paramProperty="primaryKey">edit</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/ProdGroupStructureLevels">
<input type="submit" name="prevButton" value="Back"/> <input type="submit" name="addButton" value="Add level"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
