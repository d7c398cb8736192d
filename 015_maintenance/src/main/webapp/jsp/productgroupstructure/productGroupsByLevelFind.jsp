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
<html:errors/>
<html:form action="/ProductGroupsByLevelFind">
  Level <star:select property="level">
    <html:option value="1"><bean:write name="productGroupStructureAttachedProductsFindForm" property="level1Name" ignore="true"/></html:option>
    <html:option value="2"><bean:write name="productGroupStructureAttachedProductsFindForm" property="level2Name" ignore="true"/></html:option>
    <html:option value="3"><bean:write name="productGroupStructureAttachedProductsFindForm" property="level3Name" ignore="true"/></html:option>
    <html:option value="4"><bean:write name="productGroupStructureAttachedProductsFindForm" property="level4Name" ignore="true"/></html:option>
    <html:option value="5"><bean:write name="productGroupStructureAttachedProductsFindForm" property="level5Name" ignore="true"/></html:option>
  </star:select>
  Code or name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<p>Records: <bean:write name="productGroupStructureAttachedProductsFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>code</th><th>name</th></tr>
  <logic:present name="productGroupStructureAttachedProductsFindForm" property="list">
  <logic:iterate id="row" name="productGroupStructureAttachedProductsFindForm" property="list">
    <tr><td><bean:write name="row" property="productGroupCode" ignore="true"/></td><td><bean:write name="row" property="productGroupName" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/ProductGroupsByLevelFindPage">Page <star:text property="pageNumber" size="3"/> <input type="submit" value="Go"/></html:form>
</body>
</html>
