/*
 * Exercises XsltTransformerBackend without its page. Each test points the workspace at a temporary
 * folder, names project prj through the ECU context, and writes inputs and a stylesheet into prj.
 * Fields are set through the backend's memento keys. doValidate is then checked to report one
 * problem at a time in a fixed order, and doRun is checked for output naming and for a stylesheet
 * that does not compile. The last test checks which mementos the memento factory presets.
 */
package eb.tresos.xslt.transformer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.xslt.transformer.generated.internal.operationstatus.XsltOperationStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XsltTransformerBackendTest
{
    /**
     * Wraps the text of the root v element in out, so the input <v>1</v> yields <out>1</out>,
     * preceded by whatever declaration the transformer writes; hence endsWith.
     */
    static final String XSLT = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='/'><out><xsl:value-of select='/v'/></out></xsl:template></xsl:stylesheet>";

    @TempDir
    Path workspace;

    Path project;

    /**
     * JUnit's default lifecycle makes a new test instance for each method, so each test gets its
     * own backend and memento.
     */
    XsltTransformerBackend backend = new XsltTransformerBackend();

    Memento memento;

    /** Joins the backend as the host does: a project in the workspace, named by the ECU context. */
    @BeforeEach
    void joinBackend() throws IOException
    {
        ResourcesPlugin.setWorkspaceLocation(workspace.toFile());
        project = Files.createDirectories(workspace.resolve("prj"));
        ECUConfigContext context = new ECUConfigContext();
        context.setAttribute("projectname", "prj");
        backend.getContexts().put("ECUConfigContext", context);
        // Fetched only after the context is in place, since the backend's memento is made on first
        // request.
        memento = backend.getMemento();
        write("a/x.xml", "<v>1</v>");
        write("b/x.xml", "<v>2</v>");
        // An input with no extension checks that output names keep the file's name as it is.
        write("b/x", "<v>3</v>");
        write("t.xsl", XSLT);
    }

    Path write(final String name, final String content) throws IOException
    {
        Path file = project.resolve(name);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, content);
    }

    /**
     * Sets one field and expects exactly one problem. Statuses are compared by text because every
     * factory call makes a new object.
     */
    void assertProblem(final String field, final String value, final APIOperationStatus expected)
    {
        memento.setString(field, value);
        List<ValidationResult> results = backend.doValidate();
        assertEquals(1, results.size());
        assertEquals(expected.getErrorMessage(true), results.get(0).getStatus().getErrorMessage(true));
    }

    @Test
    void validationReportsTheFirstProblem() throws IOException
    {
        // Same content as t.xsl, but the wrong extension.
        write("t.txt", XSLT);
        String input = "TextFieldSourceInputMementoId", xslt = "TextFieldXSLTInputMementoId";
        String output = "TextFieldOutputMementoId";
        assertProblem(input, "", XsltOperationStatus.INVALID_XML_PATH());
        // A pattern that matches nothing gives the same error as an empty path.
        assertProblem(input, "a/*.txt", XsltOperationStatus.INVALID_XML_PATH());
        // Once "a" resolves, the next field is checked. This shows the order: input, then XSLT,
        // then output, reporting only the first problem.
        assertProblem(input, "a", XsltOperationStatus.ERROR_XSLT_PATH_CANNOT_BE_EMPTY());
        // The expected path is absolute, resolved against the project.
        assertProblem(xslt, "no.xsl", XsltOperationStatus.ERROR_NOT_EXISTING_FILE(project + "/no.xsl"));
        assertProblem(xslt, "t.txt", XsltOperationStatus.INVALID_XSLT_EXTENSION(project + "/t.txt"));
        memento.setString(xslt, "t.xsl");
        assertProblem(output, "", XsltOperationStatus.OUTPUT_FOLDER_EMPTY());
        assertProblem(output, "a/x.xml", XsltOperationStatus.OUTPUT_PATH_IS_NOT_FOLDER(project + "/a/x.xml"));
        memento.setString(output, "out");
        // "out" does not exist yet and still passes validation.
        assertTrue(backend.doValidate().isEmpty());
        // The input files keep the last validation's result; folder "a" gives its one file.
        assertEquals(List.of(project + "/a/x.xml"), backend.getInputFiles());
    }

    /** Validates a run of a/x.xml, then adds b/x.xml and b/x, as a pattern over several folders would give. */
    List<APIOperationStatus> run(final String xslt)
    {
        memento.setString("TextFieldSourceInputMementoId", "a");
        memento.setString("TextFieldXSLTInputMementoId", xslt);
        assertTrue(backend.doValidate().isEmpty());
        // Adds to the backend's own list, so doRun also processes these two files.
        backend.getInputFiles().addAll(List.of(project + "/b/x.xml", project + "/b/x"));
        // The output folder stays at the "outputXSLT" preset.
        return backend.doRun(new NullProgressMonitor());
    }

    @Test
    void runTransformsInputsOfTheSameNameIntoDistinctFiles() throws IOException
    {
        List<APIOperationStatus> statuses = run("t.xsl");
        // One status per input file.
        assertEquals(3, statuses.size());
        assertTrue(statuses.get(0).isOk() && statuses.get(1).isOk() && statuses.get(2).isOk());
        assertTrue(Files.readString(project.resolve("outputXSLT/x.xml")).endsWith("<out>1</out>"));
        // The second x.xml gets "_0" before its extension. Plain x does not clash with x.xml, so
        // it keeps its name.
        assertTrue(Files.readString(project.resolve("outputXSLT/x_0.xml")).endsWith("<out>2</out>"));
        assertTrue(Files.readString(project.resolve("outputXSLT/x")).endsWith("<out>3</out>"));
    }

    @Test
    void brokenXsltEndsTheRunWithAnError() throws IOException
    {
        // An unterminated element, so the stylesheet cannot compile.
        write("broken.xsl", "<xsl:stylesheet");
        List<APIOperationStatus> statuses = run("broken.xsl");
        // Just one error, not one per input: the run stops before transforming any file.
        assertEquals(1, statuses.size());
        assertFalse(statuses.get(0).isOk());
        // The message names the stylesheet that failed.
        assertTrue(statuses.get(0).getErrorMessage(true).contains("broken.xsl"));
    }

    @Test
    void mementoFactoryPresetsOnlyTheRoot()
    {
        // The root memento is persistent and presets the output folder.
        assertTrue(memento.isPersistent());
        assertEquals("outputXSLT", memento.getString("TextFieldOutputMementoId"));
        Memento child = XsltTransformerMementoFactory.INSTANCE.getMemento(memento, "child");
        // A child made by the same factory gets neither.
        assertFalse(child.isPersistent());
        assertNull(child.getString("TextFieldOutputMementoId"));
    }
}
