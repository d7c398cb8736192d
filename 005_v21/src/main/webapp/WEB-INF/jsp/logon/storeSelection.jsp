<%@ taglib prefix="s" uri="/struts-tags" %>
<ul>
<s:iterator value="user.orgPermissions">
    <li><s:url id="choose" action="storeSelection"><s:param name="code" value="organisation.code"/></s:url>
        <s:a href="%{choose}"><s:property value="organisation.code"/> <s:property value="organisation.name"/></s:a></li>
</s:iterator>
</ul>
