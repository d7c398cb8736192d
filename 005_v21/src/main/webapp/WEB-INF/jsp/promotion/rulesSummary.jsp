<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The rules of the promotion: open one to change it or see its members; add a rule. --%>
<s:fielderror/>
<p><s:property value="promotionDisplayer.promotion.code"/> <s:property value="promotionDisplayer.promotion.description"/></p>
<table border="1" id="rules">
    <tr><th><s:text name="promotion.field.rule"/></th><th></th></tr>
    <s:iterator value="promotionDisplayer.rules">
    <tr><td><a href="<s:url action="getPromotionRule"><s:param name="selectedObjectId" value="id"/></s:url>"><s:property value="ruleDisplayText"/></a></td>
        <td><a href="<s:url action="getPromotionMembers"><s:param name="selectedObjectId" value="id"/></s:url>"><s:text name="promotion.field.members"/></a></td></tr>
    </s:iterator>
</table>
<a id="addRule" href="<s:url action="getPromotionRule"/>"><s:text name="promotion.rule.add"/></a>
<s:form action="processPromotionRulesSummary" method="post">
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
<a href="<s:url action="getPromotion"/>"><s:text name="promotion.button.previous"/></a>
