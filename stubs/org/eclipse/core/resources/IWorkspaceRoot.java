/* Stand-in for Eclipse's workspace root (see ResourcesPlugin). */
package org.eclipse.core.resources;

public interface IWorkspaceRoot {
    IProject getProject(String name);
}
