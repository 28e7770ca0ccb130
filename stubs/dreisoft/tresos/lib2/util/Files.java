/* Stand-in for the host's file helpers. */
package dreisoft.tresos.lib2.util;

import java.io.File;
import java.nio.file.Paths;

public final class Files {
    private Files() {
    }

    public static boolean mkDirs(File folder) {
        return folder.mkdirs();
    }

    /** The path of filePath relative to basePath, or defaultPath where the two have no common root. */
    public static String getRelativePath(String basePath, String filePath, String defaultPath) {
        try {
            return Paths.get(basePath).relativize(Paths.get(filePath)).toString();
        } catch (IllegalArgumentException e) {
            return defaultPath;
        }
    }
}
