/* Stand-in for the host's project manager: the configuration project of a workspace project. */
package dreisoft.tresos.launcher2.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public final class ProjectManager {
    private ProjectManager() {
    }

    public static ConfigurationProject getConfigurationProject(IProject project) {
        return new ConfigurationProject(project);
    }

    public static ConfigurationProject getConfigurationProject(String projectName) {
        return getConfigurationProject(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
    }
}
