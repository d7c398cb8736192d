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
<html:form action="/ProductGroupStructureFind">
  Name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<p>Records: <bean:write name="baseFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>name</th><th>description</th><th>type</th><th></th></tr>
  <logic:present name="baseFindForm" property="list">
  <logic:iterate id="row" name="baseFindForm" property="list">
    <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="structureType" ignore="true"/></td>
      <td><html:link page="/editProductGroupStructure.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">open</html:link>
        <html:link page="/pushStruct.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">groups</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/ProductGroupStructureFindPage">Page <star:text property="pageNumber" size="3"/> <input type="submit" value="Go"/></html:form>
</body>
</html>
