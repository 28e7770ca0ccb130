/* Stand-in for Eclipse's resources plug-in, whose workspace exists only inside the host's running platform:
 * here the workspace is a folder on disk that the host points it at, each project a sub-folder of it. */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public final class ResourcesPlugin {
    private static File workspaceFolder;

    private ResourcesPlugin() {
    }

    public static void setWorkspaceLocation(File folder) {
        workspaceFolder = folder.getAbsoluteFile();
    }

    public static IWorkspace getWorkspace() {
        // Each call gives a new workspace; Eclipse returns one shared workspace.
        return () -> name -> new IProject() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public IPath getLocation() {
                return IPath.fromFile(new File(workspaceFolder, name));
            }
        };
    }
}
