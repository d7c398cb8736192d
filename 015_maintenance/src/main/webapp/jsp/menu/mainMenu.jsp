<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.*, net.sf.navigator.menu.*" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<html>
<head><title><bean:message key="menu.title"/></title>
<script type="text/javascript">
function openNewWin(url, name) { window.open(url, name); }
// expressions a tag asks to run once the page has loaded (star:session-viewer)
var onLoadExpressions = [];
function addOnLoadExpression(expression) { onLoadExpressions.push(expression); }
window.onload = function() { for (var i = 0; i < onLoadExpressions.length; i++) { eval(onLoadExpressions[i]); } };
</script>
</head>
<body>
<h1><bean:message key="menu.title"/></h1>
<star:session-viewer/>
<%!
    private void writeMenu(JspWriter out, MenuComponent menu, PermissionsAdapter permissions) throws java.io.IOException {
        out.print("<li>");
        if (menu.getLocation() != null) {
            out.print("<a href='" + menu.getLocation() + "'>" + menu.getTitle() + "</a>");
        } else {
            out.print(menu.getTitle());
        }
        MenuComponent[] items = menu.getMenuComponents();
        if (items != null && items.length > 0) {
            out.print("<ul>");
            for (int i = 0; i < items.length; i++) {
                // entries the user's roles are not allowed (MenuHelper's permissions adapter) are left out
                if (permissions == null || permissions.isAllowed(items[i])) {
                    writeMenu(out, items[i], permissions);
                }
            }
            out.print("</ul>");
        }
        out.println("</li>");
    }
%>
<ul id="menu">
<%
    MenuRepository repository = (MenuRepository) request.getAttribute("repository");
    List menuNames = (List) request.getAttribute("menuNames");
    if (repository != null && menuNames != null) {
        for (Iterator i = menuNames.iterator(); i.hasNext();) {
            writeMenu(out, repository.getMenu((String) i.next()),
                (PermissionsAdapter) request.getAttribute("simplePermissionsAdapter"));
        }
    }
%>
</ul>
<p><html:link page="/logoff.do"><bean:message key="menu.logoff"/></html:link></p>
</body>
</html>
