package eb.tresos.xslt.transformer.utils;

import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.xslt.transformer.generated.internal.operationstatus.XsltOperationStatus;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Resolves the input path of the transformer to the files it names.
 */
public final class TransformerFilesUtility
{
    /** Glob wildcards; a brace only where it does not open a variable such as "${project_loc}". */
    private static final Pattern WILDCARD = Pattern.compile("[*?\\[]|(?<!\\$)\\{");

    private TransformerFilesUtility()
    {}

    /**
     * Resolves path against the project: a file gives that file, a folder the files directly in it, and a last
     * segment with glob wildcards the files of its folder whose names match, sorted. Nothing found, a missing
     * folder or a bad pattern puts an error on status. Stops when the monitor is cancelled.
     */
    public static List<String> getResolvedFilePaths(final String path, final ConfigurationProject project,
            final IProgressMonitor monitor, final OperationStatus status)
    {
        List<String> result = new ArrayList<String>();
        // Backslashes become '/', so "in\*[0-9]*" splits into the folder "in" and the pattern
        // "*[0-9]*".
        String harmonizedPath = XslUtilities.harmonizePathSep(path);
        // With no '/', separator is -1: the whole path is the name, and the folder part below is
        // empty.
        int separator = harmonizedPath.lastIndexOf('/');
        String name = harmonizedPath.substring(separator + 1);
        PathMatcher matcher = null;
        File folder;
        // Only the last segment is checked; wildcards in a folder segment are taken as they stand.
        if (WILDCARD.matcher(name).find())
        {
            // The folder part keeps its trailing '/'.
            folder = project.getPathInProject(harmonizedPath.substring(0, separator + 1), status);
            try
            {
                // The glob is matched against bare file names, so it never reaches into
                // subfolders.
                matcher = FileSystems.getDefault().getPathMatcher("glob:" + name);
            }
            catch (PatternSyntaxException e)
            {
                // An unclosed bracket such as "[a" ends up here.
                status.add(XsltOperationStatus.INVALID_XML_PATH());
                return result;
            }
        }
        else
        {
            folder = project.getPathInProject(harmonizedPath, status);
            if (folder.isFile())
            {
                result.add(folder.getPath());
                return result;
            }
        }
        // Null when the folder is missing or is not a folder.
        File[] files = folder.listFiles();
        if (files == null)
        {
            status.add(XsltOperationStatus.ERROR_NOT_EXISTING_FILE(folder.getAbsolutePath()));
            return result;
        }
        // Sorts by path, so "a1.xml" comes before "b.xml" and "c2.txt".
        Arrays.sort(files);
        for (File file : files)
        {
            // Cancelling returns the files found so far and adds no error.
            if (monitor.isCanceled())
            {
                return result;
            }
            // Subfolders are skipped; only files directly in the folder count.
            if (file.isFile() && (matcher == null || matcher.matches(Paths.get(file.getName()))))
            {
                result.add(file.getPath());
            }
        }
        // An empty folder, or a pattern that matches nothing, is an error.
        if (result.isEmpty())
        {
            status.add(XsltOperationStatus.INVALID_XML_PATH());
        }
        return result;
    }
}
