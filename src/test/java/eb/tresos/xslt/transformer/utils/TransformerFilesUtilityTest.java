/*
 * Checks TransformerFilesUtility.getResolvedFilePaths on project prj, whose in folder holds
 * c2.txt, b.xml, a1.xml and the subfolder d3. The inputs are a glob written with a backslash, a
 * folder named through ${project_loc}, and a pattern that cannot compile.
 */
package eb.tresos.xslt.transformer.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransformerFilesUtilityTest
{
    @Test
    void resolvesPatternsAndFolders(@TempDir final Path workspace) throws IOException
    {
        ResourcesPlugin.setWorkspaceLocation(workspace.toFile());
        // The d3 subfolder shows that folders are never listed, even when their name matches.
        Path in = Files.createDirectories(workspace.resolve("prj/in/d3"));
        // Created out of name order, so the sorted results come from the code.
        for (String name : new String[] { "c2.txt", "b.xml", "a1.xml" })
        {
            Files.createFile(in.resolveSibling(name));
        }
        ConfigurationProject project = ProjectManager.getConfigurationProject("prj");
        String folder = in.getParent().toString();

        // One status is shared by all three calls, so each isOk also checks that earlier calls
        // added nothing.
        OperationStatus status = OperationStatus.getOkStatus();
        assertEquals(List.of(folder + "/a1.xml", folder + "/c2.txt"), resolve("in\\*[0-9]*", project, status));
        assertTrue(status.isOk());
        // The brace follows '$', so it is no wildcard and the whole path names a folder whose
        // three files are returned.
        assertEquals(List.of(folder + "/a1.xml", folder + "/b.xml", folder + "/c2.txt"),
                resolve("${project_loc}/in", project, status));
        assertTrue(status.isOk());

        // The unclosed bracket fails to compile as a glob, which adds INVALID_XML_PATH.
        resolve("in/[a", project, status);
        assertFalse(status.isOk());
    }

    private List<String> resolve(final String path, final ConfigurationProject project, final OperationStatus status)
    {
        return TransformerFilesUtility.getResolvedFilePaths(path, project, new NullProgressMonitor(), status);
    }
}
