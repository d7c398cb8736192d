<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:link page="/viewStructureFind.do">Groups</html:link>
<html:errors/>
<p>Products of group <bean:write name="productGroupStructureAttachedProductsFindForm" property="parentProductGroup" ignore="true"/></p>
<html:form action="/ProductGroupAttachedProductsFind">
  Code or name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<p>Records: <bean:write name="productGroupStructureAttachedProductsFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>code</th><th>name</th><th></th></tr>
  <logic:present name="productGroupStructureAttachedProductsFindForm" property="list">
  <logic:iterate id="row" name="productGroupStructureAttachedProductsFindForm" property="list">
    <tr><td><bean:write name="row" property="productCode" ignore="true"/></td><td><bean:write name="row" property="productName" ignore="true"/></td>
      <td><html:link page="/deleteProductGroupAttachedProducts.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">delete</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/ProductGroupAttachedProductsFindPage">Page <star:text property="pageNumber" size="3"/> <input type="submit" value="Go"/></html:form>
</body>
</html>
