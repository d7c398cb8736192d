<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:link page="/viewProductGroupStructureFind.do">Structures</html:link>
<html:link page="/viewProductGroupsByLevelFind.do">groups by level</html:link>
<html:errors/>
<p>Structure: <bean:write name="productGroupStructureForm" property="structureName" ignore="true"/>
  / group: <bean:write name="productGroupStructureForm" property="parentProductGroup" ignore="true"/>
  / level: <bean:write name="productGroupStructureForm" property="productGroupType" ignore="true"/>
  <html:link page="/structureBack.do">up</html:link></p>
<html:form action="/StructureFind">
  Code or name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
  <input type="submit" name="moveDownButton" value="Move down"/>
  <input type="submit" name="resetAllButton" value="Reset order"/>
<table border="1">
  <tr><th></th><th>code</th><th>name</th><th></th></tr>
  <logic:present name="productGroupStructureForm" property="list">
  <logic:iterate id="row" name="productGroupStructureForm" property="list" indexId="i">
    <tr><td><input type="checkbox" name="sequence[<%= i %>]" value="<bean:write name="row" property="primaryKey.stringRepresentation"/>"/></td>
      <td><bean:write name="row" property="productGroupCode" ignore="true"/></td><td><bean:write name="row" property="productGroupName" ignore="true"/></td>
      <td><html:link page="/pushStructLink.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">open</html:link>
        <html:link page="/deleteStructureProductGroup.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">delete</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</html:form>
<html:form action="/StructureFindPage">Page <star:text property="pageNumber" size="3"/> <input type="submit" value="Go"/></html:form>
</body>
</html>
