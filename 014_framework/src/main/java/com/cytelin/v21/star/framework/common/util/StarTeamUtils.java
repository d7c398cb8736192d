package com.cytelin.v21.star.framework.common.util;

import com.starbase.starteam.Folder;
import com.starbase.starteam.FolderListManager;
import com.starbase.starteam.ItemListManager;
import com.starbase.starteam.Project;
import com.starbase.starteam.Server;
import com.starbase.starteam.Type;
import com.starbase.starteam.View;

/**
 * A collection of useful utility methods.
 */
public class StarTeamUtils  {

    
    /**
     * Gets a <code>Type</code> from the server.
     * 
     * @param server The server to get the type from.
     * @param type The type name.
     * @return The type, or null.
     */
    public static Type getStarTeamType(Server server, String type) {

        Type[] types = server.getTypes();
        Type fileType = null;
        
        // Returns as soon as a name matches exactly and case-sensitively, so the first matching
        // type wins.
        for (int i = 0; i < types.length && fileType == null; i++) {
            
            if (types[i].getName().equals(type)) {
                
                return types[i];
            }
        }
        
        // Reached only when no type name matches.
        return null;
    }
    
    /**
     * Gets a View from StarTeam, specifying the Project and View names.
     * 
     * @param server The StarTeam server handle.
     * @param projectName The project name.
     * @param viewName The view name.
     * @return The view, or null if not available.
     */
    public static View getStarTeamView(Server server, 
            String projectName, String viewName) {

        Project[] projects = server.getProjects();
        Project project = null;
        
        // The first project whose name matches exactly and case-sensitively is used; the loop
        // stops once it is found.
        for (int i = 0; i < projects.length && project == null; i++) {
            
            if (projects[i].getName().equals(projectName)) {
                
                project = projects[i];
            }
        }
        
        // On a miss, every available project name goes to standard error to help diagnose a
        // mistyped name, and null is returned, so callers must check.
        if (project == null) {
            
            System.err.println("Can't find project: " + projectName);
            System.err.println("Available projects:");
            
            for (int i = 0; i < projects.length; i++) {
                
                System.err.println(projects[i].getName());
            }
            
            return null;
        }
        
        View[] views = project.getViews();
        View view = null;
        
        // Views are searched only within the matched project, using the same exact, case-sensitive
        // rule.
        for (int i = 0; i < views.length && view == null; i++) {
            
            if (views[i].getName().equals(viewName)) {
                
                view = views[i];
            }
        }

        // As with projects, available view names are listed before returning null.
        if (view == null) {
            
            System.err.println("Can't find view: " + viewName);
            System.err.println("Available views:");
            
            for (int i = 0; i < views.length; i++) {
                
                System.err.println(views[i].getName());
            }
            
            return null;
        }
        
        return view;
    }

    /**
     * Utility method to get an <code>Item</code> list manager for a specified type,
     * in a view.
     * 
     * @param view The view to get the list manager from.
     * @param fileType The file type to get the list manager for.
     * @return An ItemListManager for items of the specified type in the specified 
     * view.
     */
    public static ItemListManager getItemListManager(View view, 
            Type fileType) {

        Folder rootFolder = view.getRootFolder();
        FolderListManager folderListManager = new FolderListManager(view);
        // Integer.MAX_VALUE as the depth includes every folder below the root, however deeply
        // nested.
        folderListManager.includeFolders(rootFolder, Integer.MAX_VALUE);
        // The folder list is refreshed before it is handed to the ItemListManager.
        folderListManager.refresh();
        return new ItemListManager(fileType, folderListManager);
    }
}
