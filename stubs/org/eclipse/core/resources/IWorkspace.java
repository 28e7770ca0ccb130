/* Stand-in for Eclipse's workspace (see ResourcesPlugin). */
package org.eclipse.core.resources;

public interface IWorkspace {
    IWorkspaceRoot getRoot();
}
