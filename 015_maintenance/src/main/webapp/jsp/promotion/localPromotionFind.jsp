<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="main.localPromotions"/></title></head>
<body>
<h1><bean:message key="main.localPromotions"/></h1>
<html:link page="/menu.do">Menu</html:link> | <html:link page="/viewLocalPromotionCampaignFind.do">Campaigns</html:link>
  | <html:link page="/editPromotionCampaign.do">Edit campaign</html:link>
<html:errors/>
<html:form action="/LocalPromotionFind">
  Code or description <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Status <star:select property="enteredStatus"><html:option value="">all but expired</html:option><html:option value="0">Active</html:option><html:option value="1">Inactive</html:option><html:option value="2">Pending</html:option><html:option value="3">Expired</html:option></star:select>
  From <star:text property="dateFrom" size="10"/> to <star:text property="dateTo" size="10"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>description</th><th>from</th><th>to</th><th>status</th><th></th></tr>
  <logic:present name="localPromotionFindForm" property="list">
  <logic:iterate id="row" name="localPromotionFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="startDateTime" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="endDateTime" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><html:link page="/editLocalPromotion.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">open</html:link>
        <a href="<html:rewrite page='/promotionPopActive.do'/>?checked=true&amp;type=local&amp;promotionID=<bean:write name="row" property="primaryKey"/>">authorise</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
