<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="promotion.products.title"/></title></head>
<body>
<h1><bean:message key="promotion.products.title"/></h1>
<html:link page="/viewPromotionFind.do">Promotions</html:link>
<html:errors/>
<bean:write name="promotionProductsFindForm" property="errorMessage" ignore="true"/>
<p>Quick entry: <html:link page="/promotionQuickEntry.do?submitButtonAction=/promotionProductsQuickEntryAdd.do&amp;radioSelected=1&amp;parentFormAction=/PromotionProductsFind.do">by product code</html:link>
 | <html:link page="/promotionQuickEntry.do?submitButtonAction=/promotionProductsQuickEntryAdd.do&amp;radioSelected=0&amp;parentFormAction=/PromotionProductsFind.do">by barcode</html:link></p>
<form action="<%= request.getContextPath() %>/promotionProductsNewLine.do" method="post">
  Code <input type="text" name="entry"/> <select name="searchType"><option value="1">product code</option><option value="0">barcode</option></select>
  <input type="submit" value="Add line"/>
</form>
<html:form action="/PromotionProductsFind">
  Product <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="saveButton" value="Save promotion"/>
</html:form>
<table border="1">
  <tr><th>product</th><th>description</th><th>retail price</th><th>reduced price</th><th>cost</th><th>margin</th></tr>
  <logic:present name="promotionProductsFindForm" property="list">
  <logic:iterate id="row" name="promotionProductsFindForm" property="list">
    <tr><td><bean:write name="row" property="productSku" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="retailPrice" ignore="true"/></td><td><bean:write name="row" property="reducedPrice" ignore="true"/></td>
      <td><bean:write name="row" property="costPrice" ignore="true"/></td><td><bean:write name="row" property="margin" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
