<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A rule: buy (a quantity) or spend (an amount) the target, with or without threshold/stepped, and the benefit.
     The form's fields go to the rule displayer (the model of processPromotionRule). --%>
<s:fielderror/>
<s:form action="processPromotionRule" method="post">
    <s:textfield name="name" value="%{ruleDisplayer.name}" label="%{getText('promotion.field.ruleName')}"/>
    <s:select name="selectedBuyOrSpend" value="%{ruleDisplayer.selectedBuyOrSpend}" label="%{getText('promotion.field.buyOrSpend')}"
              list="ruleDisplayer.buyOrSpend" listKey="key" listValue="value"/>
    <s:textfield name="target" value="%{ruleDisplayer.target}" label="%{getText('promotion.field.target')}"/>
    <s:checkbox name="threshold" value="%{ruleDisplayer.threshold}" label="%{getText('promotion.field.threshold')}"/>
    <s:checkbox name="stepped" value="%{ruleDisplayer.stepped}" label="%{getText('promotion.field.stepped')}"/>
    <s:checkbox name="hasBenefit" value="%{ruleDisplayer.hasBenefit}" label="%{getText('promotion.field.hasBenefit')}"/>
    <s:textfield name="benefit" value="%{ruleDisplayer.benefit}" label="%{getText('promotion.field.benefit')}"/>
    <s:select name="selectedBenefitOption" value="%{ruleDisplayer.selectedBenefitOption}" label="%{getText('promotion.field.benefitOption')}"
              list="ruleDisplayer.benefitOptions" listKey="key" listValue="value"/>
    <s:submit name="deleteButton" value="%{getText('promotion.button.delete')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.ok')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
