<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Promotions lookup of the report pages: a row's pick goes back to returnPath in returnModule with promotionKey. --%>
<html>
<head><title>Promotions</title></head>
<body>
<h1>Promotions</h1>
<html:errors/>
<html:form action="/LookupPromotionsFind">
  <html:hidden property="returnPath"/><html:hidden property="returnModule"/>
  Code <star:text property="search"/>
  <star:select property="selection"><html:option value="1">starts with</html:option><html:option value="0">equals</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<p>Records: <bean:write name="lookupPromotionsFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>code</th><th>description</th><th></th></tr>
  <logic:iterate id="row" name="lookupPromotionsFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code" ignore="true"/></td>
      <td><bean:write name="row" property="description" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="lookupPromotionsFindForm" property="returnModule" ignore="true"/>&amp;page=/<bean:write name="lookupPromotionsFindForm" property="returnPath" ignore="true"/>?promotionKey=<bean:write name="row" property="primaryKey"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
