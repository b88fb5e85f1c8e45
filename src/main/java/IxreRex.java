/*
 * Converts a DTD++ source file into an XML Schema, a DTD or a dppdoc file, and can then run an
 * external validator on an XML document against the generated schema. main creates an instance and
 * calls Start, which parses the options in getArgs, fixes the output paths, loads the source, and
 * calls Process. Process runs a lexer and then a parser, builds a Tags tree, type-checks it and
 * returns the generated text. getInclude then runs Process again for every file name the singleton
 * file caches collected, overwriting dtdppFileName, schemaFileName, tagList and errorList as it
 * goes. In DTD mode, a second pass through repeat builds a new instance with repeat set, which is
 * the only pass that writes the main DTD.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import ixreRex.documents.DppDocManager;
import ixreRex.documents.SchemaPathGenerator;
import ixreRex.documents.XmlDocManager;
import ixreRex.errors.ErrorConverter;
import ixreRex.errors.ErrorConverterMSXML;
import ixreRex.errors.ErrorConverterXerces;
import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.parserStructs.EntitySystem;
import ixreRex.parserStructs.Tags;
import ixreRex.parsers.PerLexer;
import ixreRex.parsers.XmlScanner;
import ixreRex.parsers.parser;
import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.types.FileListCache;
import ixreRex.types.FileListCachePublic;
import ixreRex.types.NamespaceList;
import ixreRex.types.ParametricList;
import ixreRex.types.ScannerFileListCache;
import ixreRex.types.TypeList;
import ixreRex.utils.Disk;
import ixreRex.utils.Verbose;

/**
 * Holds the options and per-run state for one pass. The singletons fetched in the field
 * initialisers and in Process keep their contents across Process calls and across the second
 * instance made by repeat.
 */
public class IxreRex {

    // proprieta'
    public File fileDestination; //file di destinazione
    /**
     * Directory part of the output file name, found by deleting the bare file name from the path.
     * For out/a.dtd it is out/. A name written as ./a.dtd yields ./, which Start turns into
     * ./a.dtd/.
     */
    public String directoryOutput; // directory di destinazione del file
    /**
     * Start sets this to true on every path before Process reads it, and Process copies it into
     * each Tags object.
     */
    public boolean isDirectory; // se -dtd output directory è un opzione,
    /**
     * False until the first Process call. That call takes the else branch and sets it to true.
     * After that, Process puts directoryOutput in front of the output name of each included file.
     */
    public boolean fileSecondario = false; //controllo sul nome del comando
    /**
     * Text that checkPST writes to pst.dtd. Each type name gets a parameter entity that expands to
     * CDATA, for attribute declarations. A second entity, named with an E prefix, expands to
     * #PCDATA, for element content.
     */
    private static String stringTypePST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "\n" +
            "<!ENTITY % CDATA '#PCDATA' >\n" +
            "<!ENTITY % STRING 'CDATA' >\n" +
            "<!ENTITY % ESTRING '#PCDATA' >\n" +
            "<!ENTITY % BOOLEAN 'CDATA' >\n" +
            "<!ENTITY % EBOOLEAN '#PCDATA' >\n" +
            "<!ENTITY % DECIMAL 'CDATA' >\n" +
            "<!ENTITY % EDECIMAL '#PCDATA' >\n" +
            "<!ENTITY % FLOAT 'CDATA' >\n" +
            "<!ENTITY % EFLOAT '#PCDATA' >\n" +
            "<!ENTITY % DOUBLE 'CDATA' >\n" +
            "<!ENTITY % EDOUBLE '#PCDATA' >\n" +
            "<!ENTITY % DURATION 'CDATA' >\n" +
            "<!ENTITY % EDURATION '#PCDATA' >\n" +
            "<!ENTITY % DATETIME 'CDATA' >\n" +
            "<!ENTITY % EDATETIME '#PCDATA' >\n" +
            "<!ENTITY % TIME 'CDATA' >\n" +
            "<!ENTITY % ETIME '#PCDATA' >\n" +
            "<!ENTITY % DATE 'CDATA' >\n" +
            "<!ENTITY % EDATE '#PCDATA' >\n" +
            "<!ENTITY % GYEARMONTH 'CDATA' >\n" +
            "<!ENTITY % EGYEARMONTH '#PCDATA' >\n" +
            "<!ENTITY % GYEAR 'CDATA' >\n" +
            "<!ENTITY % EGYEAR '#PCDATA' >\n" +
            "<!ENTITY % GMONTHDAY 'CDATA' >\n" +
            "<!ENTITY % EGMONTHDAY '#PCDATA' >\n" +
            "<!ENTITY % GDAY 'CDATA' >\n" +
            "<!ENTITY % EGDAY '#PCDATA' >\n" +
            "<!ENTITY % GMONTH 'CDATA' >\n" +
            "<!ENTITY % EGMONTH '#PCDATA' >\n" +
            "<!ENTITY % HEXBINARY 'CDATA' >\n" +
            "<!ENTITY % EHEXBINARY '#PCDATA' >\n" +
            "<!ENTITY % BASE64BINARY 'CDATA' >\n" +
            "<!ENTITY % EBASE64BINARY '#PCDATA' >\n" +
            "<!ENTITY % ANYURI 'CDATA' >\n" +
            "<!ENTITY % EANYURI '#PCDATA' >\n" +
            "<!ENTITY % QNAME 'CDATA' >\n" +
            "<!ENTITY % EQNAME '#PCDATA' >\n" +
            "<!ENTITY % NOTATION 'CDATA' >\n" +
            "<!ENTITY % ENOTATION '#PCDATA' >\n" +
            "<!ENTITY % NORMSTRING 'CDATA' >\n" +
            "<!ENTITY % ENORMSTRING '#PCDATA' >\n" +
            "<!ENTITY % TOKEN 'CDATA' >\n" +
            "<!ENTITY % ETOKEN '#PCDATA' >\n" +
            "<!ENTITY % LANGUAGE 'CDATA' >\n" +
            "<!ENTITY % ELANGUAGE '#PCDATA' >\n" +
            "<!ENTITY % NMTOKEN 'CDATA' >\n" +
            "<!ENTITY % ENMTOKEN '#PCDATA' >\n" +
            "<!ENTITY % NMTOKENS 'CDATA' >\n" +
            "<!ENTITY % ENMTOKENS '#PCDATA' >\n" +
            "<!ENTITY % NAME 'CDATA' >\n" +
            "<!ENTITY % ENAME '#PCDATA' >\n" +
            "<!ENTITY % NCNAME 'CDATA' >\n" +
            "<!ENTITY % ENCNAME '#PCDATA' >\n" +
            "<!ENTITY % ID 'CDATA' >\n" +
            "<!ENTITY % EID '#PCDATA' >\n" +
            "<!ENTITY % IDREF 'CDATA' >\n" +
            "<!ENTITY % EIDREF '#PCDATA' >\n" +
            "<!ENTITY % IDREFS 'CDATA' >\n" +
            "<!ENTITY % EIDREFS '#PCDATA' >\n" +
            "<!ENTITY % ENTITY 'CDATA' >\n" +
            "<!ENTITY % EENTITY '#PCDATA' >\n" +
            "<!ENTITY % ENTITIES 'CDATA' >\n" +
            "<!ENTITY % EENTITIES '#PCDATA' >\n" +
            "<!ENTITY % INTEGER 'CDATA' >\n" +
            "<!ENTITY % EINTEGER '#PCDATA' >\n" +
            "<!ENTITY % NONPOSINTEGER 'CDATA' >\n" +
            "<!ENTITY % ENONPOSINTEGER '#PCDATA' >\n" +
            "<!ENTITY % NEGINTEGER 'CDATA' >\n" +
            "<!ENTITY % ENEGINTEGER '#PCDATA' >\n" +
            "<!ENTITY % LONG 'CDATA' >\n" +
            "<!ENTITY % ELONG '#PCDATA' >\n" +
            "<!ENTITY % INT 'CDATA' >\n" +
            "<!ENTITY % EINT '#PCDATA' >\n" +
            "<!ENTITY % SHORT 'CDATA' >\n" +
            "<!ENTITY % ESHORT '#PCDATA' >\n" +
            "<!ENTITY % BYTE 'CDATA' >\n" +
            "<!ENTITY % EBYTE '#PCDATA' >\n" +
            "<!ENTITY % NONNEGINTEGER 'CDATA' >\n" +
            "<!ENTITY % ENONNEGINTEGER '#PCDATA' >\n" +
            "<!ENTITY % ULONG 'CDATA' >\n" +
            "<!ENTITY % EULONG '#PCDATA' >\n" +
            "<!ENTITY % UINT 'CDATA' >\n" +
            "<!ENTITY % EUINT '#PCDATA' >\n" +
            "<!ENTITY % USHORT 'CDATA' >\n" +
            "<!ENTITY % EUSHORT '#PCDATA' >\n" +
            "<!ENTITY % UBYTE 'CDATA' >\n" +
            "<!ENTITY % EUBYTE '#PCDATA' >\n" +
            "<!ENTITY % POSINTEGER 'CDATA' >\n" +
            "<!ENTITY % EPOSINTEGER '#PCDATA' >\n"; // testo del file pst
    private static String stringTypePST_deprecated =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "\n" +
            "<!ENTITY % STRING \"#PCDATA\" >\n" +
            "<!ENTITY % CDATA \"#PCDATA\" >\n" +
            "<!ENTITY % BOOLEAN \"#PCDATA\" >\n" +
            "<!ENTITY % DECIMAL \"#PCDATA\" >\n" +
            "<!ENTITY % FLOAT \"#PCDATA\" >\n" +
            "<!ENTITY % DOUBLE \"#PCDATA\" >\n" +
            "<!ENTITY % DURATION \"#PCDATA\" >\n" +
            "<!ENTITY % DATETIME \"#PCDATA\" >\n" +
            "<!ENTITY % TIME \"#PCDATA\" >\n" +
            "<!ENTITY % DATE \"#PCDATA\" >\n" +
            "<!ENTITY % GYEARMONTH \"#PCDATA\" >\n" +
            "<!ENTITY % GYEAR \"#PCDATA\" >\n" +
            "<!ENTITY % GMONTHDAY \"#PCDATA\" >\n" +
            "<!ENTITY % GDAY \"#PCDATA\" >\n" +
            "<!ENTITY % GMONTH \"#PCDATA\" >\n" +
            "<!ENTITY % HEXBINARY \"#PCDATA\" >\n" +
            "<!ENTITY % BASE64BINARY \"#PCDATA\" >\n" +
            "<!ENTITY % ANYURI \"#PCDATA\" >\n" +
            "<!ENTITY % QNAME \"#PCDATA\" >\n" +
            "<!ENTITY % NOTATION \"#PCDATA\" >\n" +
            "<!ENTITY % NORMSTRING \"#PCDATA\" >\n" +
            "<!ENTITY % TOKEN \"#PCDATA\" >\n" +
            "<!ENTITY % NMTOKEN \"#PCDATA\" >\n" +
            "<!ENTITY % NMTOKENS \"#PCDATA\" >\n" +
            "<!ENTITY % NAME \"#PCDATA\" >\n" +
            "<!ENTITY % NCNAME \"#PCDATA\" >\n" +
            "<!ENTITY % ID \"#PCDATA\" >\n" +
            "<!ENTITY % IDREF \"#PCDATA\" >\n" +
            "<!ENTITY % IDREFS \"#PCDATA\" >\n" +
            "<!ENTITY % ENTITY \"#PCDATA\" >\n" +
            "<!ENTITY % ENTITIES \"#PCDATA\" >\n" +
            "<!ENTITY % INTEGER \"#PCDATA\" >\n" +
            "<!ENTITY % NONPOSINTEGER \"#PCDATA\" >\n" +
            "<!ENTITY % NEGINTEGER \"#PCDATA\" >\n" +
            "<!ENTITY % LONG \"#PCDATA\" >\n" +
            "<!ENTITY % INT \"#PCDATA\" >\n" +
            "<!ENTITY % SHORT \"#PCDATA\" >\n" +
            "<!ENTITY % BYTE \"#PCDATA\" >\n" +
            "<!ENTITY % NONNEGINTEGER \"#PCDATA\" >\n" +
            "<!ENTITY % ULONG \"#PCDATA\" >\n" +
            "<!ENTITY % UINT \"#PCDATA\" >\n" +
            "<!ENTITY % USHORT \"#PCDATA\" >\n" +
            "<!ENTITY % UBYTE \"#PCDATA\" >\n" +
            "<!ENTITY % POSINTEGER \"#PCDATA\" >\n"; // testo del file pst

    /**
     * Set by -dppdoctest and copied into the Tags of every file parsed, including included ones.
     */
    public boolean dppdocmanual; //attributo rappresentante la comparsa del parametro dppdoctest all'avvio
    /**
     * Set by -dppdoc and copied into every parsed Tags the same way as dppdocmanual.
     */
    public boolean dppdocautomatic; //attributo rappresentante la comparsa del parametro dppdoc all'avvio
    /**
     * Set only by -dppdocsource, which also forces dtd mode. Start then derives the output from
     * the source name instead of from -dtd or -schema.
     */
    public boolean dppDocActivation; // attivo se si e' deciso di attivare dppdoc
    /**
     * Filled only when -dppdocsource is the second argument and the next argument does not start
     * with '-'.
     */
    public String dppDocFormatOutput; //output file dppdoc
    /**
     * The source name with every occurrence of "dpp" replaced by "dppdoc", for example x.dpp
     * becomes x.dppdoc.
     */
    public String dppDocFileName; //input file dppdoc
    /**
     * Path of pst.dtd, set by checkPST from outputDirectory or from the destination's directory
     * part.
     */
    public String pstLocation; //posizione pst per report di errore
    /**
     * First positional argument. getArgs clears it when only one positional argument is given,
     * because that single argument is the source.
     */
    public String xmlFileName; //file xml da validare
    /**
     * The source being processed. getInclude reassigns it for each included file, so Start
     * restores it from file_main afterwards.
     */
    public String dtdppFileName; //input file dpp
    /**
     * Empty means no -schema option was given, and the schema then goes to tempSchemaFileName.
     */
    public String schemaFileName; //output file schema
    public String dtdFileName; //output file dtd
    public String tempSchemaFileName = "__temp__.xsd"; //temp file per schema
    public String tempDtdFileName = "__temp__.dtd"; //temp file per dtd
    /**
     * Set only by Validate as "_tmp_" plus xmlFileName. It stays null when no validation runs.
     */
    public String tempXmlFileName; // temp file per modificare le entita'
    /**
     * Cleared by -nv and by -out. It is also cleared when only one positional argument is given,
     * since there is then no XML document to check.
     */
    public boolean validate = true; //DEFAULT: force validation
    public boolean outputSchema = false; //DEFAULT: contenuto file schema in output
    public boolean outputDtd = false; //DEFAULT: contenuto file dtd in output
    /**
     * When true, ElaborateError passes each validator line through errorConverter. setMsXml sets
     * it to true; setXerces and -no-validator-error set it to false.
     */
    public boolean validatorError = false; //errori xml_validate hanno linea nei due file
    /**
     * When true, the validator is run without a schema argument, and Validate writes the schema
     * reference into the temporary XML instead.
     */
    public boolean innerDefinition = false; //definizione di xs inside
    /**
     * False means the validator's stderr is read. True means its stdout is read.
     */
    public boolean standardOutputError = false; //stdout errore
    public boolean deleteTempFile = true; //cancella xsd temporaneo
    /**
     * Command prefix for the external validator. The XML name and the schema name are appended
     * with spaces between them.
     */
    public String validatorName; //validator name
    /**
     * Starts as the Xerces converter from the constructor. getArgs then replaces it with the MSXML
     * converter, so the Xerces converter stays only if -xerces is given on the command line.
     */
    public ErrorConverter errorConverter; // conversione degli errori del validatore
    /**
     * Null unless -outputDirectory is given. Every save and path choice branches on whether it is
     * null.
     */
    public String outputDirectory; // directory di output
    /**
     * Taken from the main file's Tags. Process hands it to the Tags of included files so that they
     * share the namespace declarations.
     */
    public NamespaceList namespaceList; // riconoscimento namespace
    /**
     * Created by processXML. ElaborateError passes it to the error converter so validator
     * positions can be mapped back.
     */
    private XmlDocManager  xmlDocManager;
    /**
     * A single list shared by every Process call in this instance, so types from included files
     * are visible when the main file is linked.
     */
    private TypeList typeList; //lista dei tipi
    /**
     * Replaced for each file in Start and getInclude. main reads whichever list was assigned last
     * to choose the exit status.
     */
    private ErrorList errorList; //contatore per errori semantici
    /**
     * Set by -osp. Start then skips parsing entirely and gives the source name straight to
     * generateSchemaPath as the schema.
     */
    private boolean onlySchemaPathValidation = false; //default validazione con schemapath
    /**
     * Set by -sp. After the schema is saved, generateSchemaPath runs in place of Validate.
     */
    private boolean schemaPathOn = false; //default schemapath senza validazione
    /**
     * True selects DTD output. Set by -dtd and -dppdocsource, and forced to true by getInclude in
     * the DTD branches.
     */
    private boolean dtd = false; //default generazione schema
    /**
     * Result of the most recent successful parse. It is null until Process gets past the parser,
     * and Validate and processXML read it.
     */
    private Tags tagList; // elenco dei tags

    // propieta' aggiunta per la gestione degli include
    // il vettore che lavora con l'oggetto IxreRex
    public Vector items_appoggio;
    // flag che individua il secondo tour
    private boolean repeat;
    int size = 20;
    private Vector includeSystem; // vettore temporaneo per l'info
    private Vector includePublic; // vettore temporaneo per l'info
    /**
     * Process adds system-id include names to this singleton cache, and getInclude walks it to
     * process each included file.
     */
    FileListCache fileListCache = FileListCache.getInstance();
    /**
     * Process adds public-id include names to this singleton cache. getInclude reads it only in
     * DTD mode.
     */
    FileListCachePublic fileListCachePublic = FileListCachePublic.getInstance();

    /**
     * Handed to the lexer in every Process call, so the scanner's file list carries over from one
     * file to the next.
     */
    ScannerFileListCache scannerFileListCache = ScannerFileListCache.getInstance();

    // costanti per lo stile di progettazione
    public static final int RUSSIAN_DOLL    = 1;
    /**
     * Design styles stored in style. Process uses them to choose which type-list initialiser and
     * which schema generator to call.
     */
    public static final int SALAMI_SLICE    = 2;
    public static final int VENETIAN_BLIND  = 3;
    public static final int GARDEN_OF_EDEN  = 4;

    // separatore path
    public static String separatorPath = File.separator;

    /**
     * Defaults to SALAMI_SLICE in the constructor. The last style option on the command line wins.
     */
    public int style; //rappresenta il tipo di progettazione selezionato

    // tengo traccia dell'input
    public String file_main;
    /**
     * Name of the main output file. Process copies it into the static Tags.fileinput before
     * generating output.
     */
    public static String fileinput;

    // gestione del generatore dppdoc
    public String dppDocGenerator = "dppdoc.bat";

    /**
     * Re-sets the field defaults and applies setXerces, so the Xerces validator command is the
     * default. getArgs later resets errorConverter to the MSXML converter.
     */
    public IxreRex() {
        schemaFileName = "";
        dtdppFileName = "";
        dtdFileName = "";
        xmlFileName = "";
        tempSchemaFileName = "__temp__.xsd";
        tempDtdFileName = "__temp__.dtd";
        validate = true;
        outputSchema = false;
        outputDtd = false;
        standardOutputError = false;
        deleteTempFile = true;
        onlySchemaPathValidation = false;
        schemaPathOn = false;
        dtd = false;
        setXerces();

        //lista tipi
        typeList = new TypeList();

        // tengo traccia dell'input
        file_main = "";

        // stile di progettazione di default
        style = SALAMI_SLICE;

        // nella seconda fase del processo
        // questo dato viene passato direttamente nell'oggetto Tags del Ixrerex corrente
        items_appoggio = new Vector();

        // la seconda fase è assente
        repeat = false;

        }

    // verifico la posizione del file pst.dtd e lo creo se manca
    public void checkPST() {
        // Requires fileDestination to be set, since Start assigns it before calling this method.
        // dtdFileName is used to test for a directory part even in schema mode.
        String separator = separatorPath;
        // verifico la posizione della pst.dtd
        if (outputDirectory == null) {
            // If the DTD name has a directory part other than ./, pst.dtd goes inside
            // directoryOutput; for example, out/a.dtd gives ./out/pst.dtd.
            if (!dtdFileName.replaceAll(fileDestination.getName(), "").equals("." + separatorPath)) {
                pstLocation = "." + separator + directoryOutput + "pst.dtd";
            } else {
                pstLocation = "." + separator + "pst.dtd";
            }
        } else { // impostato
            // With an explicit output directory, pst.dtd goes there, and the directory is created
            // if it does not exist.
            pstLocation = outputDirectory + separatorPath + "pst.dtd";
            Disk.createDirectory(outputDirectory);
        }

        // creo il file pst.dtd se non esiste
        File pst = new File(pstLocation);
        // An existing pst.dtd is left unchanged; only a missing one is written from stringTypePST.
        if (!pst.exists()) {
            System.err.println("Il file pst.dtd non esiste...lo creo");
            Disk.saveToFile(pstLocation, stringTypePST);
        } else {
            System.err.println("Il file pst.dtd esiste");
        }
    } // fine checkPST

    /**
     * Runs one pass. Parse options, fix the output directory, load and process the source, process
     * includes, save the output, then validate or build schema paths. In DTD mode, the first pass
     * hands its imported tags to repeat for the second pass.
     */
    public void Start(String[] args) {

        // getArgs returns false for no arguments, an unknown option or too many file names. In
        // that case only the usage text is printed.
        if (getArgs(args)) {
            if (!dppDocActivation) {
                // Destinazione del file
                if (dtd) {
                    // In DTD mode the destination comes from the -dtd name. The directory it names
                    // is created before any file is written into it.
                    fileDestination = new File(dtdFileName);
                    directoryOutput = dtdFileName.replaceAll(fileDestination.getName(), "");

                    if (directoryOutput.equals("." + separatorPath) || directoryOutput.equals("./")) {
                        directoryOutput = dtdFileName + separatorPath;
                    }

                    // directory sempre Vera
                    isDirectory = true;
                    // Created here so that later saves into directoryOutput find the folder
                    // already there.
                    Disk.createDirectory(directoryOutput);
                } else {
                    // In schema mode the same derivation is applied to the -schema name.
                    fileDestination = new File(schemaFileName);
                    directoryOutput = schemaFileName.replaceAll(fileDestination.getName(), "");

                    if (directoryOutput.equals("." + separatorPath) || directoryOutput.equals("./")) {
                        directoryOutput = schemaFileName + separatorPath;
                    }

                    // directory sempre Vera
                    isDirectory = true;
                    Disk.createDirectory(directoryOutput);
                }

                // controllo il file pst.dtd
                checkPST();
            } else {
                // In dppdoc mode the output name is derived from the source, for example x.dpp
                // becomes x.dppdoc. Output goes to ./dppDocSource/.
                dppDocFileName = dtdppFileName.replaceAll("dpp", "dppdoc");
                fileDestination = new File(dppDocFileName);
                directoryOutput = "." + separatorPath + "dppDocSource" + separatorPath;
                // directory sempre Vera
                isDirectory = true;
                Disk.createDirectory(directoryOutput);
            }



            // With -osp there is no parsing. The source name is used directly as the schema in the
            // schema-path step further down.
            if (!onlySchemaPathValidation) {
                String dppString = Disk.loadFromFile(dtdppFileName);

                // An empty source ends the run with status 1 before any output is produced.
                if (dppString.length() == 0) {
                    System.exit(1);
                }

                // Inizializzata la struttura dati per dppdoc
                DppDocManager docManager = new DppDocManager(dppString);
                // Each file gets its own error list, tied to its DppDocManager so that reported
                // positions refer to that file.
                errorList = new ErrorList(docManager, dtdppFileName);


                Verbose.Print("Start.");


                String tempSchemaString;
                String tempDtdString;

                // tengo traccia dell'input
                file_main = dtdppFileName;

                // se non dppdoc
                if (!dppDocActivation) {
                        // =================================================
                        //    GESTIONE DEL FILE RICEVUTO IN PASSAGGIO
                        //==================================================
                        if (dtd || outputDtd) {
                            // senza nome il dtd va nel file temporaneo (Process)
                            fileinput = (dtdFileName.length() == 0) ? tempDtdFileName : dtdFileName;
                        } else {
                            // In schema mode the main output name is the -schema name, even when
                            // that name is empty.
                            fileinput = schemaFileName;
                        }
                } else {
                        fileinput = dppDocFileName;
                }

                tempSchemaString = "";
                tempDtdString = "";

                // Schema mode processes the main file first. The schemas of included files are
                // then written before validation, which reads them.
                if (!dtd && !outputDtd) {
                    tempSchemaString = Process(docManager);

                    // gli schemi dei file inclusi, prima della validazione che li legge
                    Tags mainTagList = tagList;
                    // Saved because getInclude reassigns tagList, errorList, schemaFileName and
                    // dtdppFileName for every included file it processes.
                    ErrorList mainErrorList = errorList;
                    String mainSchemaFileName = schemaFileName;
                    // Runs Process and save for every name in fileListCache other than the main
                    // file.
                    getInclude();
                    // Restores the main file's state, so that Validate and the save below work on
                    // the main schema rather than the last included one.
                    tagList = mainTagList;
                    errorList = mainErrorList;
                    schemaFileName = mainSchemaFileName;
                    dtdppFileName = file_main;
                } else {
                    // DTD mode processes only the main file here. Included files are handled after
                    // the save step, in the getInclude call further down.
                    tempDtdString = Process(docManager);
                }

                Verbose.Print(docManager.debugString(), 3);

                //Continuo con il comando dpp
                if (!dppDocActivation) {
                    // An empty result means no schema was produced, for example when parsing
                    // failed and Process returned "".
                    if (tempSchemaString.length() > 0) {
                        String fileSaved = "";

                        // With no -schema name, the schema is written to the temporary name,
                        // placed under outputDirectory when one is set.
                        if (schemaFileName.length() == 0) {
                            save(tempSchemaFileName, tempSchemaString);

                            fileSaved = tempSchemaFileName;
                        } else {
                            // gestione path locale e nuovo path
                            if (outputDirectory == null && directoryOutput.equals(schemaFileName + separatorPath)) {
                                // Start gives directoryOutput this value only for names like
                                // ./a.xsd. The file then goes inside that directory, for example
                                // ./a.xsd/./a.xsd.
                                Disk.saveToFile(directoryOutput + schemaFileName, tempSchemaString);
                            } else if (outputDirectory == null && !directoryOutput.equals(schemaFileName + separatorPath)) {
                                // Any other name with no output directory is written exactly as
                                // given, relative to the working directory.
                                Disk.saveToFile(schemaFileName, tempSchemaString);
                            } else {
                                // With -outputDirectory, the schema name is written under that
                                // directory.
                                Disk.saveToFile(schemaFileName, outputDirectory, tempSchemaString);
                            }

                            fileSaved = schemaFileName;
                        }

                        // -sp takes precedence over normal validation, so Validate runs only when
                        // schema paths are off.
                        if (schemaPathOn) {
                            generateSchemaPath(fileSaved, xmlFileName);
                        } else if (validate) {
                            Validate(docManager);
                        }

                        if (deleteTempFile) {
                            Verbose.Print("Delete temp files.");

                            // If Validate did not run, tempXmlFileName is null, the File
                            // constructor throws, and the empty catch absorbs the exception.
                            try {
                                File fileToDelete = new File(tempXmlFileName);
                                fileToDelete.delete();
                            } catch (Exception e) {
                            }

                            try {
                                // With outputDirectory null, java.io.File resolves the name
                                // against the working directory. This matches where save put the
                                // temporary schema.
                                File fileToDelete = new File(outputDirectory, tempSchemaFileName);
                                fileToDelete.delete();
                            } catch (Exception e) {
                            }
                        }

                        // -out prints the schema text to stdout. -out also turned validation off
                        // in getArgs.
                        if (outputSchema) {
                            System.out.println(tempSchemaString);
                        }
                    } else if (tempDtdString.length() > 0 && repeat==true) {
                        // DTD output is written only on the second pass (repeat true). The first
                        // pass's text is dropped and that pass only collects tags for the imports.
                        if (dtdFileName.length() == 0) {
                            save(tempDtdFileName, tempDtdString);
                        } else {
                            // gestione path locale e nuovo path
                            if (outputDirectory == null && directoryOutput.equals(dtdFileName + separatorPath)) {
                                // Same three-way path choice as for the schema, here applied to
                                // the DTD name.
                                Disk.saveToFile(directoryOutput + dtdFileName, tempDtdString);
                            } else if (outputDirectory == null && !directoryOutput.equals(dtdFileName + separatorPath)) {
                                Disk.saveToFile(dtdFileName, tempDtdString);
                            } else {
                                Disk.saveToFile(dtdFileName, outputDirectory, tempDtdString);
                            }
                        }

                        if (outputDtd) {
                            System.out.println(tempDtdString);
                        }
                    }
                } else {
                    // dppDoc attivo
                    // scrittura file se repeat
                    if(repeat==true) {
                    // assegno al nome del file il nome del comando
                    dppDocFileName = dtdppFileName.replaceAll("dpp","dppdoc");

                    // directory o folder di default
                    // se il file principale non contiene nessun file inclusio
                    // altrimenti ho la directory output settata
                    if (dppDocFileName.length() == 0) {
                        // dppDocFileName is empty only when the source name is empty. Output then
                        // goes to the temporary DTD name.
                        if (outputDirectory == null) {
                            Disk.saveToFile(tempDtdFileName, tempDtdString);
                        } else {
                            Disk.saveToFile(tempDtdFileName, outputDirectory + separatorPath, tempDtdString);
                        }
                    } else {

                            if (outputDirectory == null) {
                                // Joins the parts with an extra separator. For x.dpp this is
                                // ./dppDocSource/ followed by a separator and x.dppdoc.
                                Disk.saveToFile(directoryOutput + separatorPath + dppDocFileName, tempDtdString);
                            } else {
                                Disk.saveToFile(dppDocFileName, outputDirectory + separatorPath, tempDtdString);
                            }
                    }
                    }
                }
            } else {
                // -osp: the source file is treated as an already-written schema and passed to the
                // generator with the XML name.
                generateSchemaPath(dtdppFileName, xmlFileName);
            }

            Verbose.Print("END");

            // recupero gli include eventuali
            if (dtd || outputDtd) {
                // DTD mode processes includes only after the main file. getInclude increments the
                // file index and forces dtd on.
                getInclude();
            }

            // avvio il vector per gli import
            // assegnao all'oggetto i vector
            if (!repeat && (dtd || outputDtd)) {
                // First pass only. The imported tag vector goes to a fresh instance. repeat ends
                // with System.exit, so this instance never reaches the cleanup below.
                try {
                    // If parsing failed, tagList is null and the NullPointerException is caught
                    // and printed here instead of starting the second pass.
                    items_appoggio = tagList.items_imported;
                    // invio una seconda richiesta con tutti i parametri
                    repeat(args, items_appoggio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Pulizia dello stack (con -osp non c'e' stato parsing)
            if (!dtd && tagList != null) {
                // Schema mode only. tagList is null when -osp skipped parsing, which is why this
                // null check is needed.
                tagList.closeNamespace();
            }
        } else {
            // Printed when getArgs fails. The listed options do not include -v2, -v5, -v6, -osp,
            // -sp or -outputDirectory, which getArgs also accepts.
            System.out.println(
                "Ixrerex per la trasformazione di documenti dtd++ in schema o dtd 0.1\n" +
                "\n" +
                "Usage:\n" +
                "IxreRex.jar [-v] [-nv] [-dppdoctest] [-dppdoc] [-schema fileName] [-out] " +
                "[-salamislice] [-ss] [-gardenofeden] [-goe] [-venetianblinds] " +
                "[-vb] [-russiandolls] [-rd] [-no-validator-error] [-validator fileName] " +
                "[-stdout-error] [-xerces] [-msxml] [-no-force-schema] [-no-delete-temp] [-dtd fileName] " +
                "[-outdtd] [file.xml] <file.dpp> | -dppdocsource <file.dpp>");
        }
    }


    /**
     * Returns true when the validator printed any line other than its banner. It returns false
     * when generation or validation was skipped, or when validation passed.
     */
    private boolean generateSchemaPath(String _schemaName, String _xmlName) {
        boolean foundError = false;

        // Elaborazione e chiamata al validatore esterno
        String tempOutputSchema = "__temp__output.xsd";
        String tempOutputXml = "__temp__output.xml";

        // The generator reads the schema and the XML and writes copies of both, annotated with tag
        // paths, to the two temporary names.
        SchemaPathGenerator generator = new SchemaPathGenerator(_schemaName, _xmlName, tempOutputSchema, tempOutputXml);

        // Generazione dei files xml/schema con path per i tags
        // necessari
        boolean generated = generator.Process();

        // Verifica della validità, se i passi sono riusciti
        if (validate && generated) {
            try {
                // With inner definitions the temporary XML carries its own schema reference, so no
                // schema argument is passed.
                if (innerDefinition) {
                    tempOutputSchema = "";
                }

                // esecuzione test esterno
                String execString = validatorName + " " + tempOutputXml + " " + tempOutputSchema;
                // Runtime.exec(String) splits the command on whitespace, so the validator command,
                // the XML name and the schema name become separate arguments.
                Verbose.Print(execString);

                Process p = Runtime.getRuntime().exec(execString);

                //redirezione stderr nel caso di msxml
                BufferedReader dis;
                // Only one stream is read. Output the validator writes to the other stream is not
                // shown.
                if (standardOutputError == false) {
                    dis = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                } else {
                    dis = new BufferedReader(new InputStreamReader(p.getInputStream()));
                }

                String tempStr;

                while ((tempStr = dis.readLine()) != null) {
                    // Every line other than the validator's fixed banner counts as an error and is
                    // echoed unchanged.
                    if (!tempStr.startsWith("The GTRI XML Validation Tool.  Please see included documentation.")) {
                        foundError = true;
                        System.out.println(tempStr);
                    }
                }
            } catch (Exception e) {
                Verbose.Print(e.getMessage());
            }


            if (!foundError) {
                System.out.println("Document is valid");
            }
        }

        return foundError;
    }


    /**
     * Substitutes entities in the XML document, writes it to a temporary file and runs the
     * validator on it. Each reported line is mapped back through ElaborateError. It returns false
     * only on an IOException, whether or not the document is valid.
     */
    private boolean Validate(DppDocManager docManager) {
        try {
            Verbose.Print("Validate.");

            String validatorSchemaName = "";
            String validatorXmlName = xmlFileName;

            // Uses the same naming rule as Start's save step, so this points at the file just
            // written.
            if (schemaFileName.length() == 0) {
                validatorSchemaName = tempSchemaFileName;
            } else {
                validatorSchemaName = schemaFileName;
            }
            // Matches save, which puts the schema under outputDirectory when that option is set.
            if (outputDirectory != null) {
                validatorSchemaName = outputDirectory + separatorPath + validatorSchemaName;
            }

            //=== Gestione Per Validatore esterno --Elaborazione del file
            tempXmlFileName = "_tmp_" + xmlFileName;

            // For doc.xml the validator reads _tmp_doc.xml, the copy with entities replaced. The
            // original document is left as it is.
            validatorXmlName = tempXmlFileName;

            // Needs tagList from Process, because the XML scanner takes its entity list from it.
            processXML();

            // Settaggio Schema Namespace
            xmlDocManager.setSchemaNamespace(tagList.getXmlNamespace());
            //============================================================

            // lo schema scritto, per gli errori che vi si trovano
            String writtenSchemaName = validatorSchemaName;
            // Writes a schema reference, with the target namespace, into the XML copy, because the
            // validator is then called without a schema argument.
            if (innerDefinition) {
                xmlDocManager.setSchemaRef(validatorSchemaName, tagList.getNamespace());

                // per XERCES
                validatorXmlName = tempXmlFileName;
                validatorSchemaName = "";
            }

            // il validatore legge il documento con le entita' sostituite
            Disk.saveToFile(tempXmlFileName, xmlDocManager.postSubstitutionText);

            // The temporary XML is saved just before this call so the validator reads the
            // substituted text.
            Process p = Runtime.getRuntime().exec(validatorName + " " + validatorXmlName + " " + validatorSchemaName);
            boolean foundError = false;

            BufferedReader dis;

            if (standardOutputError == false) {
                dis = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            } else {
                dis = new BufferedReader(new InputStreamReader(p.getInputStream()));
            }

            String tempStr;

            while ((tempStr = dis.readLine()) != null) {
                if (!tempStr.startsWith("The GTRI XML Validation Tool.  Please see included documentation.")) {
                    foundError = true;
                    // writtenSchemaName keeps the real schema path even when the schema argument
                    // was cleared, so errors can still be traced to the schema file.
                    System.out.println(ElaborateError(tempStr, writtenSchemaName, xmlFileName, docManager));
                }
            }

            if (!foundError) {
                System.out.println("Document is valid");
            }

            // Returns true whenever the validator ran, whether or not it reported errors.
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the output for the current dtdppFileName. The lexer run over the source fills the
     * shared entity and parameter lists, the aligned text is parsed into Tags, and types are
     * initialised for the chosen style or for DTD. Include entries are recorded in the caches for
     * getInclude. Returns the schema or DTD text, or "" when no Tags was produced.
     */
    private String Process(DppDocManager docManager) {
        // The DppDocManager supplies the source text. After lexing, alignLines gives the version
        // the parser reads.
        String buffer = docManager.toString();

        Verbose.Print("Starting parse.");

        // controllo esistenza dtd
        if(dtd==true) {
            // The pattern ".*.dpp" lets the dot match any character. A source name that does not
            // match becomes the DTD output name itself.
            if(dtdppFileName.matches(".*.dpp")) {
                // In dppdoc mode, every ".dtd" match is replaced, so a.dtd becomes a.dppdoc.
                if(dppDocActivation==true && dtdFileName.matches(".*.dtd")) {
                    dtdFileName = dtdFileName.replaceAll(".dtd",".dppdoc");
                }
            } else {
                dtdFileName = dtdppFileName;
            }
        }


        // gestione file output nel caso ci siano sottocartelle arbitrarie
        // io uso "-schema test/risultatoschema.xsd" oppure "-dtd dtdtrue/dtdtesi.dtd"
        if(dtd == true && !directoryOutput.equals("." + separatorPath) && fileSecondario==true) {
            // Included files (fileSecondario already true) are placed beside the main output. For
            // example, with directoryOutput out/, b.dtd becomes out/b.dtd.
            dtdFileName = directoryOutput + dtdFileName;
        } else if (dtd == false && !directoryOutput.equals("." + separatorPath) && fileSecondario==true) {
            schemaFileName = directoryOutput + schemaFileName;
        } else {
            // The first call only arms the flag, so the main file's name, which already has its
            // directory, is not prefixed a second time.
            fileSecondario = true;
        }

        // First stage: the lexer reads the raw text and records parameter entities and included
        // file texts in the shared lists.
        PerLexer scanner = new PerLexer(new StringReader(buffer));

        // per l'introduzione del nome del file
        scanner.setFileName(dtdppFileName);

        // These singletons keep their entries across files. Entries from the main file and from
        // every included file sit together, which is why later loops check getFileName.
        ParametricList ph = ParametricList.getInstance();
        EntityListComplex entityListComplex = EntityListComplex.getInstance();
        EntityListSimple entityListSimple = EntityListSimple.getInstance();
        EntityListAttList entityListAttList = EntityListAttList.getInstance();
        EntityListGroup entityListGroup = EntityListGroup.getInstance();


        scanner.ph = ph;
        scanner.entityListComplex = entityListComplex;
        scanner.entityListGroup = entityListGroup;
        scanner.entityListAttList = entityListAttList;
        scanner.entityListSimple = entityListSimple;
        // The scanner stores file names here as it meets them, so the same cache is seen by every
        // Process call.
        scanner.scannerFileListCache = scannerFileListCache;
        // inserisco il main per i dati inp
        scanner.file_main = file_main;

        //====================
        //Versione dppDoc
        //--------------------
        scanner.dppDocManager = docManager;


        if (dtd) {
            // Switches the lexer to DTD handling before yylex runs, since the flag has to be in
            // place from the first token.
            scanner.setIsDtd();
        }

        Verbose.Print("Init parametric list.");

        try {
            Verbose.Print("Start parametric parsing.");
            // yylex consumes the whole text. alignLines must come after it, because it builds the
            // text from what the scan recorded.
            scanner.yylex();

            Verbose.Print("Align file.");
            buffer = docManager.alignLines();
        } catch (IOException e) {
            // A read failure ends the program with status 1.
            Verbose.Print("FAILED - Init parametric list.");
            System.err.println(e);
            System.exit(1);
        } catch (Exception e) {
            // Any other lexer failure is reported as an undeclared parameter entity, and the
            // program ends with status 1.
            Verbose.Print("FAILED - Init parametric list.");
            errorList.addElement(new ErrorValue(ErrorType.PARAMETRIC_ENTITY_NON_DECLARED_1));
            System.out.println(errorList.toString());
            System.exit(1);
        }
        Verbose.Print("Starting parse.");

        // Second stage: parses the aligned text. Semantic errors are appended to errorList, and
        // the dtd flag selects the grammar.
        parser sourceParser = new parser(new StringReader(buffer), errorList, dtd);

        try {
            sourceParser.parse();

            // Stampo errore
            if (errorList.size() > 0) {
                // Any parse error ends the run with status 1 before output or includes are
                // handled.
                System.out.println(errorList.toString());
                System.exit(1);
            }

            // Ho riconosciuto gli include
            // gestione passata file
            // controllo repeat == false
            if((tagList !=null && tagList.imported==true) || (repeat==true && (dtd ==true || outputDtd ==true))) {


                    // tagList still holds the previously parsed file here. Its items are saved
                    // before tagList is replaced on the next statement.
                    if(repeat==false && (dtd ==true || outputDtd ==true)) {
                        // Inserisco l'elenco completo nella struttura dati
                        items_appoggio.addAll(tagList.items);
                    }

                    // Li trasferisco nell'oggetto TagList
                    tagList = sourceParser.getDTD();
                    // The new Tags receives the output directory, source name and dppdoc flags, so
                    // generation for this file uses the same settings as the main file.
                    tagList.directoryOutput = directoryOutput;
                    tagList.isDirectory = isDirectory;

                    tagList.dtdppFileName = dtdppFileName;
                    tagList.dppDocActivation = dppDocActivation;

                    // inserisco il parametro dei dppdoc nella pila info per ogni file
                    if(dppdocmanual==true) {
                        tagList.dppdocmanual = true;
                    }
                    if(dppdocautomatic==true) {
                        tagList.dppdocautomatic = true;
                    }

                    // Exactly one conversion flag is set: XML Schema unless DTD output was asked
                    // for.
                    if (dtd == false && outputDtd == false) {
                        tagList.convertToXml = true;
                    } else {
                        tagList.convertToDtd = true;
                    }

                    // lavoro related alla vettore di appoggio
                    // se voglio preservare i vecchi import li devo passare
                    if(repeat==false) {
                        // First pass: the imported list collects this file's items plus everything
                        // gathered so far. Second pass: it is replaced by the vector carried over
                        // from the first instance.
                        tagList.items_imported.addAll(tagList.items);
                        tagList.items_imported.addAll(items_appoggio);
                    } else {
                        tagList.items_imported = items_appoggio;
                        // forzo la repeat anche per la prossima chiamata
                        tagList.repeat = repeat;
                    }

                    // verifico se il file da validare è stato già processato
                    for(int k=0; k<tagList.items_imported.size(); k++) {
                        // Drops the first two characters of each system entity string and compares
                        // the rest with the current file name. A match sets imported and stops the
                        // loop; a non-matching entity clears imported.
                        if(tagList.items_imported.elementAt(k) instanceof EntitySystem) {
                            EntitySystem entSystem = (EntitySystem)tagList.items_imported.elementAt(k);

                            if(entSystem.string.substring(2).equals(dtdppFileName)) {
                                tagList.imported=true;
                                break;
                            } else {
                                if(tagList.imported==true) {
                                    tagList.imported=false;
                                }
                            }
                        }
                    }

            } else {

                // Used when no import was seen and this is not a DTD second pass. The fresh Tags
                // gets the same settings as in the branch above.
                tagList = sourceParser.getDTD();
                tagList.dtdppFileName = dtdppFileName;
                tagList.dppDocActivation = dppDocActivation;

                tagList.directoryOutput = directoryOutput;
                tagList.isDirectory = isDirectory;

                // inserisco il parametro dei dppdoc nella pila info per ogni file
                if(dppdocmanual==true) {
                    tagList.dppdocmanual = true;
                }
                if(dppdocautomatic==true) {
                    tagList.dppdocautomatic = true;
                }

                if (dtd == false && outputDtd == false) {
                    tagList.convertToXml = true;
                } else {
                    tagList.convertToDtd = true;
                }

                // salvo il puntatore
                if(tagList.imported==true && repeat==false) {
                    // Keeps this file's tags for the second pass when the new Tags already reports
                    // itself as imported.
                    items_appoggio.addAll(tagList.items); // inserisco l'attuale elenco dei tags
                }
                Verbose.Print("Stato file "+ dtdppFileName +": standalone");
            }

            // SE DTD STAMPO LA SUA FASE INTERMEDIA
            if (repeat==false && (dtd == true || outputDtd == true))  {
                // Diagnostics for the first DTD pass: tag counts in this file, in the carried
                // vector and in the imported list.
                Verbose.Print("- Prima passata -");
                Verbose.Print(dtdppFileName + " -> nome del file");
                Verbose.Print(tagList.items.size() + " -> tags del file corrente");
                Verbose.Print(items_appoggio.size() + " -> tag inseriti nella coda di appoggio dentro l'oggetto ixrerex");
                Verbose.Print(tagList.items_imported.size() + " -> tags in traccia nel file corrente ");
            } else if(dtd==true || outputDtd==true) {
                Verbose.Print("- Seconda passata (finale) -");
            }
        } // fine parsing
        catch (Exception e) {
            // Parser exceptions are only logged. tagList then keeps its previous value, which may
            // be null.
            Verbose.Print("Error on parse. " + e.toString());
        }

        Verbose.Print("Ending parse.");
        // Process Type checking
        // e' stato istanziato l'oggetto TagList
        if (tagList != null) {

            // Schema branch. Type lists are built for the chosen style, includes are recorded, and
            // the style's generator is called.
            if (dtd == false && outputDtd == false) {
                Verbose.Print("Start type checking - SCHEMA");

                tagList.style = style; // settaggio dello style

                // Every file shares one TypeList, so types defined in included files resolve when
                // the main file is linked.
                tagList.setTypeList(typeList); // ricevo dist ref

                // per gestione array include vuoti;
                Tags.fileinput = fileinput;

                // inserisco il riferimento in tagList
                if(tagList.namespaceList != null && file_main.equals(dtdppFileName)) {
                    // The main file's namespace list is saved here. Later included files get that
                    // list, so all generated schemas share one namespace table.
                    namespaceList = tagList.namespaceList;
                } else if(!file_main.equals(dtdppFileName) && namespaceList != null) {
                    tagList.namespaceList = namespaceList;
                }

                // i tipi dei file inclusi, per i riferimenti del file
                for (int k = 0; k < scanner.included.size(); k++) {
                    // Each included text the lexer captured is parsed separately and its types are
                    // added to the shared list. Errors in these parses go to a separate ErrorList
                    // that is not printed.
                    try {
                        parser includedParser = new parser(new StringReader((String) scanner.included.elementAt(k)), new ErrorList(docManager, dtdppFileName), dtd);
                        includedParser.parse();
                        includedParser.getDTD().setTypeList(typeList);
                        includedParser.getDTD().initTypeList();
                    } catch (Exception e) {
                        Verbose.Print("Error on parse. " + e.toString());
                    }
                }

                // Type-list setup follows the style. Salami slice and any other value use the
                // general initTypeList.
                if (style == RUSSIAN_DOLL) tagList.initTypeListRD(); // elenco dei tipi definiti nel-il file
                else if (style == VENETIAN_BLIND) tagList.initTypeListVB();
                else if (style == GARDEN_OF_EDEN) tagList.initTypeListGE();
                else tagList.initTypeList();

                // Tags writes under this name; the temporary name is used when no -schema name was
                // given.
                if (!schemaFileName.equals("")) {
                    tagList.file_name = schemaFileName;
                } else {
                    tagList.file_name = tempSchemaFileName;
                }

                // Links group references in the shared list. It runs after the type lists of this
                // file and its included files are filled.
                typeList.linkGroups(); // collego le ref a gradi alterni

                tagList.parametricList = ph;

                // IMPLEMENTAZIONE DEGLI INCLUDE
                // gestione import nella struttura dati
                // gestisco la struttura con un vector
                includeSystem = new Vector();
                includePublic = new Vector();

                // The parametric list holds entries from every file processed so far. Type 1 marks
                // a system-id include and type 2 a public-id include; other types are ignored.
                for (int k = 0; k < ph.size(); k++) {
                    int type = ph.getType(k);
                    if (type == 1) { // gestione include attraverso systemid

                        if (tagList.getHasInclude() == false) {
                            tagList.setHasInclude();
                        }

                        // The value is the system literal. file_n is the file that declared it.
                        String tmp = ph.getValue(k);
                        String file_n = ph.getFileName(k);
                        String tmp1 = "";
                        // se http
                        int l = tmp.indexOf("http");
                        if (l != -1) { // si agire sul nome del file
                            // in esso si trova ancora il replace
                            // system "nomeFile.type"
                            // replace nei due punti da "\"" e l'ultimo più 1
                            // agisco sull'ultimo punto
                            l = tmp.lastIndexOf("/");
                            // For a value ending in /a.dpp, lastIndexOf finds the slash.
                            // substring(l, length-3) gives /a., so the schema name becomes
                            // temp/a.xsd.
                            tmp1 = "temp" + tmp.substring(l, tmp.length() - 3) + "xsd";

                        } else {
                            // altrimenti elimina solo l'ultimo punto
                            l = tmp.substring(1).indexOf(".");
                            if (l != -1) {
                                // Expects the form ./name.ext. For ./abc.dpp, the first dot after
                                // the first character is at index 3 in the original text, and
                                // substring(2, 5) gives abc, so the result is abc.xsd. The
                                // original ./abc.dpp is what gets cached.
                                tmp1 = tmp.substring(2, (l + 1)).concat(".xsd");
                                if (fileListCache.exist(tmp) == false) {
                                    fileListCache.addFileName(tmp);
                                }
                            }
                        }

                        // Only entries declared by the file being processed are listed as its
                        // includes, since the parametric list also holds other files' entries.
                        if (file_n != null && file_n.equals(dtdppFileName)) {
                            tagList.includeSystem.addElement(tmp1);
                        }


                    } else if (type == 2) { // gestione include attraverso public id
                        if (tagList.getHasInclude() == false) {
                            tagList.setHasInclude();
                        }

                        // Drops the first and last character of the key. The result is the name
                        // stored in the public cache and in this file's include list.
                        String tmp = ph.getKey(k);
                        String tmp1 = tmp.substring(1, tmp.length() - 1);
                        String file_n = ph.getFileName(k);

                        if (file_n != null && file_n.equals(dtdppFileName)) {
                            tagList.includePublic.addElement(tmp1);
                        }
                        if (fileListCachePublic.exist(tmp1) == false) {
                            fileListCachePublic.addFileName(tmp1);
                        }

                    }
                }

                Verbose.Print("End type checking");

                String schema;

                // Attribute references are linked before any generator runs, because the
                // generators rely on them.
                tagList.linksAttribute(errorList, docManager);

                // Russian doll and Venetian blind link substitution groups across the shared type
                // list. The other styles link local attributes and elements in tagList.
                if (style == RUSSIAN_DOLL) {
                    typeList.linkSubGroup();
                    schema = tagList.getSchemaRD(errorList, docManager);
                } else if (style == SALAMI_SLICE) {
                    tagList.linkAttributeElementLocal();
                    schema = tagList.getSchemaSS(errorList, docManager);
                } else if (style == VENETIAN_BLIND) {
                    typeList.linkSubGroup();
                    schema = tagList.getSchemaVB(errorList, docManager);
                } else if (style == GARDEN_OF_EDEN) {
                    tagList.linkAttributeElementLocal();
                    schema = tagList.getSchemaGE(errorList, docManager);
                } else {
                    tagList.linkAttributeElementLocal();
                    schema = tagList.getSchema(errorList, docManager);
                }

                // The schema is returned even when errors exist. The errors are only printed, so
                // the caller still saves the text.
                if (errorList.size() == 0) {
                    return schema;
                } else {
                    System.out.println(errorList);
                    return schema;
                }
            } else { // per conversione e processo il dtd
                // DTD branch. Unlike the schema branch it always uses initTypeList, and it
                // rewrites remote include values in the parametric list to their local temporary
                // names.
                Verbose.Print("Start type checking - DTD");

                // VERIFICO IL TIPO DI FILE
                if (!dtdFileName.equals("")) {
                    // Tags writes under the DTD name, or under the temporary DTD name when no -dtd
                    // name was given.
                    tagList.file_name = dtdFileName;
                } else {
                    tagList.file_name = tempDtdFileName;
                }

                // per gestione array include vuoti;
                Tags.fileinput = fileinput;
                tagList.parametricList = ph;
                // Marks the Tags for DTD output before initTypeList runs on it.
                tagList.setIsDtd();
                tagList.setTypeList(typeList);

                // forzo la generazione dell'analisi generale
                tagList.initTypeList();

                // The type list keeps the parametric list, because setEntitySystem reads it to
                // emit entity declarations.
                typeList.ph = ph;

                Verbose.Print("End type checking");

                includeSystem = new Vector();
                includePublic = new Vector();

                // CONTROLLO SULL'ENTITA' SYSTEM E PUBLIC
                for (int k = 0; k < ph.size(); k++) {
                    // Handles both include forms as in the schema branch, but builds .dtd names.
                    // Every system include is added regardless of which file declared it.
                    int type = ph.getType(k);
                    if (type == 1) {// gestione include attraverso systemid
                        if (tagList.getHasInclude() == false) {
                            tagList.setHasInclude();
                        }

                        String tmp = ph.getValue(k);
                        String tmp1 = "";
                        // se http
                        int l = tmp.indexOf("http");

                        if (l != -1) { // si agire sul nome del file
                            l = tmp.lastIndexOf("/");
                            // controlla se il nome del percorso è un file
                            if(l != tmp.length()-1) {
                                // When the value does not end in a slash, a value ending /a.dpp
                                // becomes temp/a.dtd. It also replaces the parametric value so the
                                // generated DTD refers to that local name.
                                tmp1 = "temp" + tmp.substring(l, tmp.length() - 3) + "dtd";
                                // sostituisco il valore
                                ph.setValue(k, tmp1);
                            }

                            // dodo il caso in cui sia un percorso

                            if (fileListCache.exist(tmp1) == false) {
                                // The remote include is cached under its temporary name, not its
                                // original value.
                                fileListCache.addFileName(tmp1);
                            }

                            tagList.includeSystem.addElement(tmp1);

                        } else {
                                // altrimenti elimina solo l'ultimo punto
                                l = tmp.substring(1).indexOf(".");
                                if (l != -1) {
                                    // The same rule as the schema branch: ./abc.dpp gives abc.dtd,
                                    // and the original ./abc.dpp goes into fileListCache.
                                    tmp1 = tmp.substring(2, (l + 1)).concat(".dtd");
                                    if (fileListCache.exist(tmp) == false) {
                                        fileListCache.addFileName(tmp);
                                    }

                                    tagList.includeSystem.addElement(tmp1);
                                }
                            }

                    } else if (type == 2) {// gestione include attraverso public id
                        if (tagList.getHasInclude() == false) {
                            tagList.setHasInclude();
                        }

                        // il file e' il system literal, se c'e'
                        String tmp = (ph.getValue2(k).length() > 0) ? ph.getValue2(k) : ph.getValue(k);
                        // For a public id, the system literal is taken when present; otherwise the
                        // first value is used.
                        String tmp1 = "";
                        // se http
                        int l = tmp.indexOf("http");

                        if (l != -1) { // si agire sul nome del file
                            l = tmp.lastIndexOf("/");
                            // A remote public include is cached only under its temporary name, for
                            // example temp/a.dtd.
                            tmp1 = "temp" + tmp.substring(l, tmp.length() - 3) + "dtd";

                            if (fileListCachePublic.exist(tmp1) == false) {
                                fileListCachePublic.addFileName(tmp1);
                            }


                        } else { // altrimenti elimina solo l'ultimo punto
                            l = tmp.substring(1).indexOf(".");
                            if (l != -1) {
                                tmp1 = tmp.substring(2, (l + 1)).concat(".dtd");

                                // A local public include is cached as written, for example
                                // ./abc.dpp. getInclude strips the ./ prefix before loading it.
                                if (fileListCachePublic.exist(tmp) == false) {
                                    fileListCachePublic.addFileName(tmp);
                                }

                            }
                        }
                    }
                }

                // Must come after the include loop, which may have replaced parametric values with
                // local temporary names.
                typeList.setEntitySystem();

                // This local String named dtd shadows the boolean field of the same name for the
                // rest of the branch.
                String dtd = tagList.ToDtd(errorList, docManager);

                // As in the schema branch, the DTD text is returned whether or not errors were
                // recorded.
                if (errorList.size() == 0) {
                    return dtd;
                } else {
                    System.out.println(errorList);
                    return dtd;
                }
            } // fine dtd
        }
        // Reached only when tagList is still null, meaning no parse in this instance got far
        // enough to build one.
        return "";
    } // fine process

    /**
     * Returns false when there are no arguments, an unknown option starting with '-', or a third
     * positional name. Options that take a value use the next argument only if it does not start
     * with '-'; otherwise they take no value.
     */
    private boolean getArgs(String[] args) {
        int numArg = args.length;
        int numString = 0;

        if (numArg == 0) {
            return false;
        }

        // Set before the loop, so a later -xerces can still replace it with the Xerces converter.
        // -msxml leaves this converter in place.
        errorConverter = new ErrorConverterMSXML();

        // Options are applied in order, so later options override earlier ones. For example,
        // -msxml followed by -xerces ends with the Xerces settings.
        for (int i = 0; i < numArg; i++) {
            if (args[i].compareTo("-v") == 0) {
                Verbose.verbose = 1;
            }

            // Custom output per verbose
            else if (args[i].compareTo("-v2") == 0) {
                Verbose.verbose = 2;
            } else if (args[i].compareTo("-v5") == 0) {
                Verbose.verbose = 5;
            } else if (args[i].compareTo("-v6") == 0) {
                Verbose.verbose = 6;
            } else if (args[i].compareTo("-nv") == 0) {
                validate = false;
            } else if (args[i].compareTo("-out") == 0) {
                outputSchema = true;
            } else if (args[i].compareTo("-outdtd") == 0) {
                outputDtd = true;
            } else if (args[i].compareTo("-msxml") == 0) {
                setMsXml();
            } else if (args[i].compareTo("-xerces") == 0) {
                setXerces();
            } else if (args[i].compareTo("-no-validator-error") == 0) {
                validatorError = false;
            } else if (args[i].compareTo("-no-force-schema") == 0) {
                innerDefinition = true;
            } else if (args[i].compareTo("-no-delete-temp") == 0) {
                deleteTempFile = false;
            } else if (args[i].compareTo("-stdout-error") == 0) {
                standardOutputError = true;
            } else if (args[i].compareTo("-validator") == 0) {
                // The value is a single token. setXerces and setMsXml assign their own commands,
                // so their order relative to -validator decides which command wins.
                if (numArg > (i + 1) && args[i + 1].charAt(0) != '-') {
                    validatorName = args[i + 1];
                    i++;
                }
            } else if (args[i].compareTo("-only-schema-path") == 0 || args[i].compareTo("-osp") == 0) {
                onlySchemaPathValidation = true;
            } else if (args[i].compareTo("-schema-path-on") == 0 || args[i].compareTo("-sp") == 0) {
                schemaPathOn = true;
            } // DPPDOC GENERATION
            else if(args[i].compareTo("-dppdocsource")==0) {
                // Forces DTD mode as well. The optional output value is taken only when this
                // option is the second argument.
                dppDocActivation = true;
                dtd = true;
                //faccio passare il primo argomento come output dppdoc file del formato desiderato
                if (numArg > (i + 1) && args[i + 1].charAt(0) != '-') {
                    if(i==1) {
                        dppDocFormatOutput = args[i + 1];
                        i++;
                    }
                }
            } else if (args[i].compareTo("-schema") == 0) {
                if (numArg > (i + 1) && args[i + 1].charAt(0) != '-') {
                    schemaFileName = args[i + 1];
                    i++;
                }
            } else if (args[i].compareTo("-dtd") == 0) {
                // -dtd switches to DTD mode even when no file name follows it.
                dtd = true;

                if (numArg > (i + 1) && args[i + 1].charAt(0) != '-') {
                    dtdFileName = args[i + 1];
                    i++;
                }
            } else if (args[i].compareTo("-salamislice") == 0 || args[i].compareTo("-ss") == 0) {
                style = SALAMI_SLICE;
            } else if (args[i].compareTo("-gardenofeden") == 0 || args[i].compareTo("-goe") == 0) {
                style = GARDEN_OF_EDEN;
            } else if (args[i].compareTo("-venetianblinds") == 0 || args[i].compareTo("-vb") == 0) {
                style = VENETIAN_BLIND;
            } else if (args[i].compareTo("-russiandolls") == 0 || args[i].compareTo("-rd") == 0) {
                style = RUSSIAN_DOLL;
            } // SCELGO LA DIRECTORY DI OUTPUT
            else if (args[i].compareTo("-outputDirectory") == 0) {
                if (numArg > (i + 1) && args[i + 1].charAt(0) != '-') {
                    outputDirectory = args[i + 1];
                    i++;
                }
            } // dppdoc
            else if(args[i].compareTo("-dppdoctest")==0) {
                dppdocmanual = true;
            } // dppdoc
            else if(args[i].compareTo("-dppdoc")==0) {
                dppdocautomatic = true;
            } else {
                // Names not starting with '-' are positional. The first is the XML document, the
                // second the source, and a third is rejected.
                if (args[i].charAt(0) == '-') {
                    System.out.println("Argument not recognized: " + args[i]);
                    return false;
                } else {
                    if(numString == 0) {
                        xmlFileName = args[i]; //Primo file: xml in caso di validate
                        numString++;
                    } else if(numString == 1) {
                        dtdppFileName = args[i]; //file in input
                        numString++;
                    } else {
                        System.out.println("Argument not recognized: " + args[i]);
                        return false;
                    }
                }
            }
          }

        // With one positional name, that name is the source. Validation is off, and the schema
        // goes to stdout unless -schema named a file.
        if (numString == 1) { // l'utente non ha introdotto l'argomento del nome del file .xml
            dtdppFileName = xmlFileName;
            xmlFileName = "";
            validate = false;

            if (schemaFileName.length() == 0) {
                outputSchema = true;
            }

        }

        // Printing the schema and validating are exclusive, so -out always wins over validation.
        if (outputSchema) {
            validate = false;
        }


        return true;
    }

    /**
     * The Xerces settings: a validator jar command with the document after -in. Schemas are
     * referenced from inside the XML, and errors are passed through without conversion.
     */
    private void setXerces() {
        validatorName = "java -jar validateXML-1.1-bin.jar -in";
        validatorError = false;
        innerDefinition = true;
        errorConverter = new ErrorConverterXerces();
    }

    /**
     * The MSXML settings: the validator takes the schema as an argument, and its error lines are
     * converted. errorConverter is left as set in getArgs.
     */
    private void setMsXml() {
        validatorName = "validator.exe";
        validatorError = true;
        innerDefinition = false;
        standardOutputError = false;
    }

    /**
     * Loads the XML document and replaces its entity references using tagList.entityList. The
     * result goes into xmlDocManager for Validate to save. Always returns "".
     */
    public String processXML() {
        xmlDocManager = new XmlDocManager(Disk.loadFromFile(xmlFileName));
        String buffer = xmlDocManager.getOriginalText();

        XmlScanner scanner = new XmlScanner(new StringReader(buffer));

        scanner.entityList = tagList.entityList;
        scanner.xmlDocManager = xmlDocManager;

        Verbose.Print("Init XML Entity Subst.");

        try {
            Verbose.Print("Start XML Entity Subst.");
            // yylex fills xmlDocManager with the substitutions. alignLines then produces the
            // substituted text.
            scanner.yylex();

            buffer = xmlDocManager.alignLines();
        } catch (IOException e) {
            Verbose.Print("FAILED - Entity Subs.");
            System.err.println(e);
            System.exit(1);
        } catch (Exception e) {
            // Any scanner failure prints errorList and ends the run with status 1.
            Verbose.Print("FAILED - Init Entity Subs.");

            System.err.println(errorList);

            System.exit(1);
        }

        return "";
    }

    /**
     * Returns the line unchanged unless error conversion is on. Conversion receives the schema and
     * XML names and both document managers, so it can map positions back to the source files.
     */
    public String ElaborateError(String s, String schemaName, String xmlName, DppDocManager docManager) {
        if (validatorError && errorConverter != null) {
            return errorConverter.ElaborateError(s, schemaName, xmlName, docManager, dtdppFileName, xmlDocManager);
        } else {
            return s;
        }
    }

    /**
     * The exit status is 1 when the last assigned errorList has entries, otherwise 0. The DTD
     * first pass never gets here, because repeat exits first.
     */
    public static void main(String[] args) throws Exception {
        IxreRex preV = new IxreRex();
        preV.Start(args);

        if (preV.errorList != null && preV.errorList.size() > 0) {
            System.exit(1);
        } else {
            System.exit(0);
        }
    }

    // gestione iteriva degli include;
    // ho istanziato un item di appoggio dentro l'oggetto IxreRex che permetts
    // di avere la coda dei dati sugli include
    // ora si tratta di workare alla costruzione dei temp file
    public void repeat(String[] args, Vector items_appoggio) throws Exception {
        // The new instance parses the same arguments again, but with repeat set and the collected
        // tags. Its Start writes the DTD outputs. This method always ends the program and never
        // returns normally.
        IxreRex preV2 = new IxreRex();
        preV2.repeat = true; // forzo il repeat nella nuova istanza
        preV2.items_appoggio = items_appoggio;
        preV2.Start(args);

        if (preV2.errorList != null && preV2.errorList.size() > 0) {
            System.exit(1);
        } else {
            System.exit(0);
        }
    }

    // ho trovato le liste e creato le ref necessarie
    // ora bisogna leggere le liste ed attivare il seguente ciclo
    // della serie fino al termine della vettore confrontando i nomi
    public void getInclude() {
        // prendo il nome dal vettore
        String tmp = "";
        // creo un puntatore per la liste System
        Enumeration enume = fileListCache.getFileName();

        // Processes every system-id include in fileListCache except the main file and names under
        // temp/, writing a schema or DTD for each. In DTD mode it then does the same for
        // fileListCachePublic. Each file's Process call can add new names, since the caches are
        // shared.
        while (enume.hasMoreElements()) {
            tmp = (String) enume.nextElement();

            // istanzio il processo SOLO SE
            // è diverso dal main del file di input, anche nella forma "./" + main
            if (!tmp.equals(file_main) && !(tmp.equals("." + File.separator + file_main)) && !tmp.startsWith("temp" + File.separator)) {

                  // Strips a leading ./ so that the name matches the file loaded from disk and the
                  // dtdppFileName compared in Process.
                  if (tmp.startsWith("./")) {
                     tmp=tmp.substring(2,tmp.length());
                  }

                    // faccio ripartire la procedura
                    String dppString = Disk.loadFromFile(tmp);

                    // IMPOSTO IL DPP FILE NAME DA PROCESSARE
                    dtdppFileName = tmp;

                    // An included file that loads as empty ends the whole run with status 1.
                    if (dppString.length() == 0) {
                        System.exit(1);
                    }

                    // definisco gli altri parametri che dipendono dal codice registrato
                    int index = tmp.indexOf(".");

                    // The output name is cut at the first dot, so abc.dpp becomes abc.xsd or
                    // abc.dtd.
                    if (!dtd && !outputDtd) {
                        // file_xsd
                        schemaFileName = tmp.substring(0, index).concat(".xsd");
                    } else {
                        // file_dtd
                        dtdFileName = tmp.substring(0, index).concat(".dtd");
                    }

                    // Inizializzata la struttura dati per dppdoc
                    DppDocManager docManager = new DppDocManager(dppString);
                    errorList = new ErrorList(docManager, dtdppFileName);

                    String tempSchemaString;
                    String tempDtdString;

                    if (!dtd && !outputDtd) {
                        // Each included schema is saved right away under its derived name, via
                        // save, which honours outputDirectory.
                        tempSchemaString = Process(docManager);
                        // assegno il file all'oggetto schema -> gestito come tagList
                        save(schemaFileName,tempSchemaString);
                    } else {
                        // Forces DTD mode for this and later Process calls in this instance,
                        // including those made for outputDtd alone.
                        dtd =true;
                        // inserisco il contatore dei file da elaborare
                        if(!tagList.file_name.equals(file_main)) {
                          tagList.index_file_current = tagList.index_file_current+1;
                        }

                        tempDtdString = Process(docManager);
                        // assegno il file all'oggetto DTD -> gestito come tagList
                        // solo se è un repeat
                        if(repeat==true) {
                            // The included DTD is saved only on the second pass, the same rule
                            // Start follows for the main DTD.
                            save(dtdFileName,tempDtdString);
                        }
                    }

             }
        }

        // Public-id includes are processed only in DTD mode. In schema mode they are only recorded
        // in the include lists.
        if( dtd == true || outputDtd == true ) {

        // CONTROLLO ORA LO STACK DELLE PUBLIC
        enume = fileListCachePublic.getFileName();

        while (enume.hasMoreElements()) {
            tmp = (String) enume.nextElement();

            // istanzio il processo SOLO SE
            // è diverso dal main del file di input
            if (!tmp.equals(file_main) && !(tmp.equals("." + File.separator + file_main)) && !tmp.startsWith("temp" + File.separator)) {

                // Strips a leading . plus the platform separator before loading, while the system
                // loop strips a literal ./.
                if (tmp.startsWith("." + File.separator)) {
                     tmp=tmp.substring(2,tmp.length());
                  }
                // faccio ripartire la procedura
                String dppString = Disk.loadFromFile(tmp);

                // IMPOSTO IL DPP FILE NAME DA PROCESSARE
                dtdppFileName = tmp;

                if (dppString.length() == 0) {
                    System.exit(1);
                }

                // definisco gli altri parametri che dipendono dal codice registrato
                int index = tmp.indexOf(".");
                // The DTD name is cut at the first dot, so abc.dpp becomes abc.dtd.
                dtdFileName = tmp.substring(0, index).concat(".dtd");

                // Inizializzata la struttura dati per dppdoc
                DppDocManager docManager = new DppDocManager(dppString);
                errorList = new ErrorList(docManager, dtdppFileName);

                String tempDtdString;
                dtd =true;
                tempDtdString = Process(docManager);

                // assegno il file all'oggetto DTD -> gestito come tagList se non è repeat
                if(repeat==false) {
                    save(dtdFileName,tempDtdString);
                }

            }
         }

        }

    }// fine getInclude

    // salvo nella directory di output, se impostata
    private void save(String fileName, String doc) {
        // Without an output directory the name is written as given. Otherwise it is written under
        // outputDirectory.
        if (outputDirectory == null) {
            Disk.saveToFile(fileName, doc);
        } else {
            Disk.saveToFile(fileName, outputDirectory, doc);
        }
    }


}// fine Ixrerex
