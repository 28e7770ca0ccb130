/* Stand-in for the host's resource helpers. The workspace stand-in is the folder on disk itself, so a
 * refresh has nothing to bring in. */
package dreisoft.tresos.lib2.platform;

import org.eclipse.core.resources.IProject;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void refreshResource(IProject project) {
    }
}
