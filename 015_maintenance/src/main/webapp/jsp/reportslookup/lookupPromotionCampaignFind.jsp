<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Campaigns lookup of the report pages: a row's pick goes back to returnPath in returnModule with promotionKey
     (the one key PromotionSalesAnalysisInitCtrl reads for a promotion or a campaign). returnPath / returnModule come as
     request parameters and are carried on by the search form. --%>
<% pageContext.setAttribute("returnPath", String.valueOf(request.getParameter("returnPath")));
   pageContext.setAttribute("returnModule", request.getParameter("returnModule") == null ? "" : request.getParameter("returnModule")); %>
<html>
<head><title>Promotion campaigns</title></head>
<body>
<h1>Promotion campaigns</h1>
<html:errors/>
<html:form action="/LookupPromotionCampaignFind">
  <input type="hidden" name="returnPath" value="<bean:write name="returnPath"/>"/>
  <input type="hidden" name="returnModule" value="<bean:write name="returnModule"/>"/>
  Name <star:text property="search"/>
  <star:select property="selection"><html:option value="1">starts with</html:option><html:option value="0">equals</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th></th></tr>
  <logic:iterate id="row" name="lookupPromotionCampaignFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code" ignore="true"/></td>
      <td><bean:write name="row" property="name" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="returnModule"/>&amp;page=/<bean:write name="returnPath"/>?promotionKey=<bean:write name="row" property="primaryKey"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
