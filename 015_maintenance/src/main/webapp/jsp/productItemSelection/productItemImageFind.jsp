<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Product images</title></head>
<body>
<h1>Product images</h1>
<html:link page="/editProductItemSelection.do">Back to the item selection</html:link>
<html:errors/>
<html:form action="/ProductItemImageFind">
  File name <star:text property="filename"/>
  <star:select property="selection"><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  or changed on <star:text property="date" size="10"/> (dd/mm/yyyy)
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<p>Found: <bean:write name="productItemImageFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>file</th><th>date</th><th>time</th><th></th></tr>
  <logic:present name="productItemImageFindForm" property="list">
  <logic:iterate id="row" name="productItemImageFindForm" property="list">
    <tr><td><bean:write name="row" property="filename"/></td><td><bean:write name="row" property="date" ignore="true"/></td>
      <td><bean:write name="row" property="time" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/productItemImagePopFile.do?filename=<bean:write name="row" property="filename"/>">choose</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
