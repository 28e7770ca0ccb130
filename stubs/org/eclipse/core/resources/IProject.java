/* Stand-in for Eclipse's project (see ResourcesPlugin): a sub-folder of the workspace folder. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * Only two of the Eclipse interface's many members.
 */
public interface IProject {
    String getName();

    IPath getLocation();
}
