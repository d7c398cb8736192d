<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.find.title"/></title></head>
<body>
<h1><bean:message key="prod.find.title"/></h1>
<html:errors/>
<html:form action="/ProductGroupAttachedProductFind">
  Text <star:text property="search"/> Barcode <star:text property="barcodeSearch"/> Order code <star:text property="orderCodeSearch"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th></th></tr>
  <logic:present name="productFindForm" property="list">
  <logic:iterate id="row" name="productFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td>
      <td><html:link page="/returnProductGroupAttachedProduct.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">pick</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:link page="/returnProductGroupAttachedProduct.do">Cancel</html:link>
</body>
</html>
