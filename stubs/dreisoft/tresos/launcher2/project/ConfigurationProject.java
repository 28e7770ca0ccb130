/* Stand-in for the host's configuration project: a project folder of the workspace stand-in, against which
 * paths and the variables in VARIABLES are resolved. */
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;

public class ConfigurationProject {
    /** The variables a path may hold as "${name}": the project's folder and the workspace's folder. */
    public static final List<String> VARIABLES = List.of("project_loc", "workspace_loc");

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    private final IProject project;

    public ConfigurationProject(IProject project) {
        this.project = project;
    }

    public String getName() {
        return project.getName();
    }

    /** Resolves the variables in path, then a relative path against the project's folder; an unknown variable
     * puts an error on status and stays as it is. */
    public File getPathInProject(String path, OperationStatus status) {
        File folder = project.getLocation().toFile();
        Matcher matcher = VARIABLE.matcher(path);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            String value = matcher.group();
            if (VARIABLES.get(0).equals(matcher.group(1))) {
                value = folder.getPath();
            } else if (VARIABLES.get(1).equals(matcher.group(1))) {
                value = folder.getParent();
            } else {
                status.add(new OperationStatus(false, "Unknown variable: " + value));
            }
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(resolved);
        File file = new File(resolved.toString());
        return file.isAbsolute() ? file : new File(folder, resolved.toString());
    }
}
