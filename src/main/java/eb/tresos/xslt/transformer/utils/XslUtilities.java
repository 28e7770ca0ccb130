package eb.tresos.xslt.transformer.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * XSLT transformation with the JDK's javax.xml.transform, and path helpers.
 */
public final class XslUtilities
{
    private XslUtilities()
    {}

    /**
     * Transforms the XML file inputPath with the XSLT file xsltPath into the file outputPath.
     *
     * @throws ConvertWithXslException when the XSLT can't be compiled, the input can't be read or transformed,
     *             or the output can't be written
     */
    public static void transform(final String inputPath, final String xsltPath, final String outputPath)
            throws ConvertWithXslException
    {
        Transformer transformer;
        try
        {
            // A new factory and stylesheet are made on every call. Both reading and compiling the
            // XSLT fail here.
            transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(xsltPath)));
        }
        catch (TransformerException e)
        {
            throw new ConvertWithXslException("Cannot compile " + xsltPath + ": " + e.getMessage(), e);
        }
        // The output file is created or emptied before the input is read, so it exists even when
        // the transformation fails. Its folder must already exist.
        try (OutputStream out = new FileOutputStream(outputPath))
        {
            transformer.transform(new StreamSource(new File(inputPath)), new StreamResult(out));
        }
        catch (TransformerException | IOException e)
        {
            // The IOException covers opening, writing and closing the output file.
            throw new ConvertWithXslException("Cannot transform " + inputPath + " into " + outputPath + ": "
                    + e.getMessage(), e);
        }
    }

    /**
     * Turns backslashes into '/'.
     */
    public static String harmonizePathSep(final String path)
    {
        // Only backslashes change; doubled separators stay as they are.
        return path.replace('\\', '/');
    }

    /**
     * A failed transformation; the message names the file and the cause.
     */
    public static class ConvertWithXslException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public ConvertWithXslException(final String message, final Throwable cause)
        {
            super(message, cause);
        }
    }
}
