package de.calvito.inews.story.elements;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the de.calvito.inews.story.elements package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All names use the empty namespace, matching the unqualified element references in the
     * schema. A non-empty namespace here would stop these declarations from matching the
     * document's elements.
     */
    private final static QName _Nsml_QNAME = new QName("", "nsml");
    /**
     * Each inline QName (u, b, pb, a, wp, tab, i, pi, cc) is shared by every scope that allows
     * that element. Only the scope class passed to JAXBElement differs between the factory
     * methods.
     */
    private final static QName _ApU_QNAME = new QName("", "u");
    private final static QName _ApB_QNAME = new QName("", "b");
    private final static QName _ApPb_QNAME = new QName("", "pb");
    private final static QName _ApA_QNAME = new QName("", "a");
    private final static QName _ApWp_QNAME = new QName("", "wp");
    private final static QName _ApTab_QNAME = new QName("", "tab");
    private final static QName _ApI_QNAME = new QName("", "i");
    private final static QName _ITypePi_QNAME = new QName("", "pi");
    private final static QName _ITypeCc_QNAME = new QName("", "cc");
    private final static QName _BodyP_QNAME = new QName("", "p");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.calvito.inews.story.elements
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Ap }
     */
    public Ap createAp() {
        return new Ap();
    }

    /**
     * Create an instance of {@link CellType }
     */
    public CellType createCellType() {
        return new CellType();
    }

    /**
     * Create an instance of {@link BType }
     */
    public BType createBType() {
        return new BType();
    }

    /**
     * Create an instance of {@link FType }
     */
    public FType createFType() {
        return new FType();
    }

    /**
     * Create an instance of {@link FieldAttsType }
     */
    public FieldAttsType createFieldAttsType() {
        return new FieldAttsType();
    }

    /**
     * Create an instance of {@link MetaType }
     */
    public MetaType createMetaType() {
        return new MetaType();
    }

    /**
     * Create an instance of {@link GroupType }
     */
    public GroupType createGroupType() {
        return new GroupType();
    }

    /**
     * Create an instance of {@link CcType }
     */
    public CcType createCcType() {
        return new CcType();
    }

    /**
     * Create an instance of {@link RowType }
     */
    public RowType createRowType() {
        return new RowType();
    }

    /**
     * Create an instance of {@link AType }
     */
    public AType createAType() {
        return new AType();
    }

    /**
     * Create an instance of {@link AesetAttsType }
     */
    public AesetAttsType createAesetAttsType() {
        return new AesetAttsType();
    }

    /**
     * Create an instance of {@link IType }
     */
    public IType createIType() {
        return new IType();
    }

    /**
     * Create an instance of {@link Aeset }
     */
    public Aeset createAeset() {
        return new Aeset();
    }

    /**
     * Create an instance of {@link McType }
     */
    public McType createMcType() {
        return new McType();
    }

    /**
     * Create an instance of {@link Fields }
     */
    public Fields createFields() {
        return new Fields();
    }

    /**
     * Create an instance of {@link HeadType }
     */
    public HeadType createHeadType() {
        return new HeadType();
    }

    /**
     * Create an instance of {@link PiType }
     */
    public PiType createPiType() {
        return new PiType();
    }

    /**
     * Create an instance of {@link AttachmentType }
     */
    public AttachmentType createAttachmentType() {
        return new AttachmentType();
    }

    /**
     * Create an instance of {@link StoryType }
     */
    public StoryType createStoryType() {
        return new StoryType();
    }

    /**
     * Create an instance of {@link UType }
     */
    public UType createUType() {
        return new UType();
    }

    /**
     * Create an instance of {@link ImgType }
     */
    public ImgType createImgType() {
        return new ImgType();
    }

    /**
     * Create an instance of {@link FormType }
     */
    public FormType createFormType() {
        return new FormType();
    }

    /**
     * Create an instance of {@link LookType }
     */
    public LookType createLookType() {
        return new LookType();
    }

    /**
     * Create an instance of {@link AeType }
     */
    public AeType createAeType() {
        return new AeType();
    }

    /**
     * Create an instance of {@link NsmlType }
     */
    public NsmlType createNsmlType() {
        return new NsmlType();
    }

    /**
     * Create an instance of {@link PType }
     */
    public PType createPType() {
        return new PType();
    }

    /**
     * Create an instance of {@link Body }
     */
    public Body createBody() {
        return new Body();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link NsmlType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "nsml")
    public JAXBElement<NsmlType> createNsml(NsmlType value) {
        // Scope null makes this a global declaration. This lets a document whose root is nsml be
        // unmarshalled into a JAXBElement wrapping NsmlType.
        return new JAXBElement<>(_Nsml_QNAME, NsmlType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = Ap.class)
    public JAXBElement<UType> createApU(UType value) {
        // Scoped to Ap, so this declaration applies only when u appears inside Ap content. The
        // same name inside another type resolves through that type's own declaration.
        return new JAXBElement<>(_ApU_QNAME, UType.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = Ap.class)
    public JAXBElement<BType> createApB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = Ap.class)
    public JAXBElement<String> createApPb(String value) {
        // Here pb, wp and tab carry only text and are bound as String, while u, b, a, i, pi and cc
        // wrap structured types.
        return new JAXBElement<>(_ApPb_QNAME, String.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = Ap.class)
    public JAXBElement<AType> createApA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = Ap.class)
    public JAXBElement<String> createApWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = Ap.class)
    public JAXBElement<String> createApTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = Ap.class)
    public JAXBElement<IType> createApI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, Ap.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = IType.class)
    public JAXBElement<UType> createITypeU(UType value) {
        // IType, BType, UType, PType, PiType and CcType each declare the same set of inline
        // elements, including themselves, so formatting can nest to any depth, for example i
        // inside b inside u. Ap has no pi or cc declarations.
        return new JAXBElement<>(_ApU_QNAME, UType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = IType.class)
    public JAXBElement<BType> createITypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = IType.class)
    public JAXBElement<String> createITypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = IType.class)
    public JAXBElement<AType> createITypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = IType.class)
    public JAXBElement<String> createITypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = IType.class)
    public JAXBElement<String> createITypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = IType.class)
    public JAXBElement<PiType> createITypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = IType.class)
    public JAXBElement<CcType> createITypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = IType.class)
    public JAXBElement<IType> createITypeI(IType value) {
        // This self-scoped declaration lets i contain i. Removing it would drop nested i elements
        // inside i content during unmarshalling.
        return new JAXBElement<>(_ApI_QNAME, IType.class, IType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = BType.class)
    public JAXBElement<UType> createBTypeU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = BType.class)
    public JAXBElement<BType> createBTypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = BType.class)
    public JAXBElement<String> createBTypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = BType.class)
    public JAXBElement<AType> createBTypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = BType.class)
    public JAXBElement<String> createBTypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = BType.class)
    public JAXBElement<String> createBTypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = BType.class)
    public JAXBElement<PiType> createBTypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = BType.class)
    public JAXBElement<CcType> createBTypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = BType.class)
    public JAXBElement<IType> createBTypeI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, BType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = UType.class)
    public JAXBElement<UType> createUTypeU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = UType.class)
    public JAXBElement<BType> createUTypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = UType.class)
    public JAXBElement<String> createUTypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = UType.class)
    public JAXBElement<AType> createUTypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = UType.class)
    public JAXBElement<String> createUTypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = UType.class)
    public JAXBElement<String> createUTypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = UType.class)
    public JAXBElement<PiType> createUTypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = UType.class)
    public JAXBElement<CcType> createUTypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = UType.class)
    public JAXBElement<IType> createUTypeI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, UType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = PType.class)
    public JAXBElement<UType> createPTypeU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = PType.class)
    public JAXBElement<BType> createPTypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = PType.class)
    public JAXBElement<String> createPTypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = PType.class)
    public JAXBElement<AType> createPTypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = PType.class)
    public JAXBElement<String> createPTypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = PType.class)
    public JAXBElement<String> createPTypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = PType.class)
    public JAXBElement<PiType> createPTypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = PType.class)
    public JAXBElement<CcType> createPTypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = PType.class)
    public JAXBElement<IType> createPTypeI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, PType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = Body.class)
    public JAXBElement<UType> createBodyU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = Body.class)
    public JAXBElement<BType> createBodyB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = Body.class)
    public JAXBElement<String> createBodyPb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = Body.class)
    public JAXBElement<AType> createBodyA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "p", scope = Body.class)
    public JAXBElement<PType> createBodyP(PType value) {
        // The element p is declared only in Body scope, so paragraphs can appear directly in a
        // body but not inside inline formatting types.
        return new JAXBElement<>(_BodyP_QNAME, PType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = Body.class)
    public JAXBElement<String> createBodyWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = Body.class)
    public JAXBElement<String> createBodyTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = Body.class)
    public JAXBElement<PiType> createBodyPi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = Body.class)
    public JAXBElement<CcType> createBodyCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = Body.class)
    public JAXBElement<IType> createBodyI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, Body.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = PiType.class)
    public JAXBElement<UType> createPiTypeU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = PiType.class)
    public JAXBElement<BType> createPiTypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = PiType.class)
    public JAXBElement<String> createPiTypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = PiType.class)
    public JAXBElement<AType> createPiTypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = PiType.class)
    public JAXBElement<String> createPiTypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = PiType.class)
    public JAXBElement<String> createPiTypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = PiType.class)
    public JAXBElement<PiType> createPiTypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = PiType.class)
    public JAXBElement<CcType> createPiTypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = PiType.class)
    public JAXBElement<IType> createPiTypeI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, PiType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "u", scope = CcType.class)
    public JAXBElement<UType> createCcTypeU(UType value) {
        return new JAXBElement<>(_ApU_QNAME, UType.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "b", scope = CcType.class)
    public JAXBElement<BType> createCcTypeB(BType value) {
        return new JAXBElement<>(_ApB_QNAME, BType.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pb", scope = CcType.class)
    public JAXBElement<String> createCcTypePb(String value) {
        return new JAXBElement<>(_ApPb_QNAME, String.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "a", scope = CcType.class)
    public JAXBElement<AType> createCcTypeA(AType value) {
        return new JAXBElement<>(_ApA_QNAME, AType.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "wp", scope = CcType.class)
    public JAXBElement<String> createCcTypeWp(String value) {
        return new JAXBElement<>(_ApWp_QNAME, String.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tab", scope = CcType.class)
    public JAXBElement<String> createCcTypeTab(String value) {
        return new JAXBElement<>(_ApTab_QNAME, String.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PiType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "pi", scope = CcType.class)
    public JAXBElement<PiType> createCcTypePi(PiType value) {
        return new JAXBElement<>(_ITypePi_QNAME, PiType.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cc", scope = CcType.class)
    public JAXBElement<CcType> createCcTypeCc(CcType value) {
        return new JAXBElement<>(_ITypeCc_QNAME, CcType.class, CcType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IType }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "i", scope = CcType.class)
    public JAXBElement<IType> createCcTypeI(IType value) {
        return new JAXBElement<>(_ApI_QNAME, IType.class, CcType.class, value);
    }

}
