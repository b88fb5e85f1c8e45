import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Assert;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Runs IxreRex as a user does: in a JVM of its own, in a working folder of its own, where the
 * given files are written first.
 */
public class Run {
    public final File dir;
    public String out; // standard output, then standard error
    public String stdout;
    public int code;

    public Run(String... nameAndText) throws IOException {
        dir = Files.createTempDirectory("ixrerex").toFile();
        // the stand-in of the default validator is read from the working folder (README)
        Files.copy(new File("target", "validateXML-1.1-bin.jar").toPath(), new File(dir, "validateXML-1.1-bin.jar").toPath());
        for (int i = 0; i < nameAndText.length; i += 2) {
            write(nameAndText[i], nameAndText[i + 1]);
        }
    }

    public void write(String name, String text) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    public boolean exists(String name) {
        return new File(dir, name).exists();
    }

    public Run exec(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "IxreRex";
        System.arraycopy(args, 0, cmd, 4, args.length);
        File err = File.createTempFile("stderr", ".txt");
        err.deleteOnExit();
        ProcessBuilder builder = new ProcessBuilder(cmd).directory(dir).redirectError(err);
        // the stand-in of validator.exe (-msxml) is found on the PATH
        builder.environment().put("PATH", new File("target", "stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        Process p = builder.start();
        stdout = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        code = p.waitFor();
        out = stdout + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
        return this;
    }

    public static void has(String text, String part) {
        Assert.assertTrue(part + " in\n" + text, text.contains(part));
    }

    /** The first error of a validating parser that reads the document with its DTD, or "" when it is valid. */
    public String dtdErrors(String name) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) { }
            public void error(SAXParseException e) throws SAXParseException { throw e; }
            public void fatalError(SAXParseException e) throws SAXParseException { throw e; }
        });
        try {
            builder.parse(new File(dir, name));
            return "";
        } catch (SAXParseException e) {
            return e.getMessage();
        }
    }

    /** The first error of the JDK's validator on the document under the schema (or of loading the schema), or "" when it is valid. */
    public String xsdErrors(String name, String schema) {
        try {
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(dir, schema)).newValidator()
                .validate(new StreamSource(new File(dir, name)));
            return "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    public static String example(String name) throws IOException {
        return new String(Files.readAllBytes(new File("examples", name).toPath()), StandardCharsets.UTF_8);
    }
}
