<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*,com.cytelin.v21.star.framework.application.SessionObject,com.cytelin.v21.star.persistence.promotion.*,com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvPromoProdFindView" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="promotion.advance.title"/></title></head>
<body>
<h1><bean:message key="promotion.advance.title"/></h1>
<html:link page="/viewPromotionFind.do">Promotions</html:link>
<html:errors/>
<bean:write name="advPromProdFindForm" property="errorMessage" ignore="true"/>
<%
  String ctx = request.getContextPath();
  PromotionData data = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
  String current = (String) SessionObject.retrieve("setID", "PROMOTIONS_STORE", request);
  AdvPromoProdFindView form = (AdvPromoProdFindView) session.getAttribute("advPromProdFindForm");
  Map rules = form == null ? null : form.getRulesDTOCol();
%>
<p>Current set: <%= current == null ? "none chosen" : current %></p>
<table border="1">
  <tr><th>set</th><th>members</th><th>quick entry</th><th>target type / target / reward type / reward</th></tr>
<% if (data != null && data.getPromotionSets() != null) for (Iterator i = data.getPromotionSets().iterator(); i.hasNext();) {
     PromotionSetDTO set = (PromotionSetDTO) i.next();
     if (set.getAction() == 1) continue;
     String id = set.getPrimaryKey().getStringRepresentation();
     PromotionRulesDTO rule = rules == null ? null : (PromotionRulesDTO) rules.get(id); %>
  <tr><td><%= set.getName() %> (<%= id %>)</td>
    <td><a href="<%= ctx %>/AdvSetProdsFind.do?setID=<%= id %>">show / choose</a></td>
    <td><% String qe = ctx + "/advPromotionQuickEntry.do?submitButtonAction=/advPromoQuickEntryAdd.do&parentFormAction=/AdvSetProdsFind.do&radioSelected="; %>
      <a href="<%= qe %>2">products</a> <a href="<%= qe %>1">barcodes</a> <a href="<%= qe %>14">loyalty schemes</a></td>
    <td><% String[] names = {"", "", "target type", "target", "reward type", "reward"};
           for (int t = 2; t <= 5; t++) { %>
      <form action="<%= ctx %>/advPromotionCommand.do" method="post" style="display:inline">
        <input type="hidden" name="command" value="updateSetInfo"/><input type="hidden" name="setID" value="<%= id %>"/>
        <input type="hidden" name="type" value="<%= t %>"/><%= names[t] %> <input type="text" name="value" size="5"/><input type="submit" value="set"/>
      </form>
    <% } %>
      <br/><%= rule == null ? "" : "target type " + rule.getTargetTypeId() + ", target " + rule.getTarget()
          + ", reward type " + rule.getDiscountTypeId() + ", reward " + rule.getBenefit() %></td></tr>
<% } %>
</table>
<p>Target types: <logic:present name="advPromProdFindForm" property="targetTypes"><logic:iterate id="t" name="advPromProdFindForm" property="targetTypes">
  <bean:write name="t" property="primaryKey"/> = <bean:write name="t" property="description"/>; </logic:iterate></logic:present><br/>
Reward types: <logic:present name="advPromProdFindForm" property="discountTypes"><logic:iterate id="t" name="advPromProdFindForm" property="discountTypes">
  <bean:write name="t" property="primaryKey"/> = <bean:write name="t" property="description"/>; </logic:iterate></logic:present></p>
<table border="1">
  <tr><th>code</th><th>description</th><th>member type</th><th>retail price</th></tr>
  <logic:present name="advPromProdFindForm" property="list">
  <logic:iterate id="row" name="advPromProdFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="memberType" ignore="true"/></td><td><bean:write name="row" property="retailPrice" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<p><a href="<%= ctx %>/advPromotionRules.do">Rules</a> | <a href="<%= ctx %>/advPromotionCommand.do?command=addSet">Add a set</a> |
  <a href="<%= ctx %>/saveAdvancePromotion.do">Save the promotion</a> |
  <a href="<%= ctx %>/copyAdvancePromotion.do">Copy</a> | <a href="<%= ctx %>/cleanUpAdvancePromotions.do">Close</a></p>
<form action="<%= ctx %>/advPromoSearchBar.do" method="post">
  <select name="searchType"><option value="2">product</option><option value="1">barcode</option><option value="14">loyalty scheme</option></select>
  <input type="text" name="entry"/> <input type="submit" value="Add to the chosen set"/>
</form>
</body>
</html>
