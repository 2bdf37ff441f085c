/*
 * Declares 219 named int constants and nothing else: no methods, no instance state and no code
 * that runs. Each field is static final with a literal initializer, so the Java compiler copies
 * its value into every class that reads it, and those classes must be recompiled whenever a value
 * here changes. The values form one unbroken run from 0x7F13010A to 0x7F1301E4, rising by one per
 * field in declaration order. That order matches the ASCII order of the field names. Blank lines
 * split the run into five visual groups, but they leave no gaps in the numbering.
 */
package se.fenvefen.tws;

/**
 * The class is final with no declared constructor, so the compiler supplies a public no-argument
 * one, and an instance would carry nothing because every member is static. The dollar sign is an
 * ordinary Java identifier character, so callers write R$string.define_fastadapter to reach a
 * field. All 219 values share the upper sixteen bits 0x7F13; only the low sixteen bits differ,
 * running from 0x010A to 0x01E4.
 */
public final class R$string {
	/**
	 * Lowest value in the class. This field comes first because in ASCII 'define_f' precedes both
	 * 'define_l' and 'define_p', so every later field equals this value plus its position. For
	 * example, define_license_mit is fifth, giving 0x7F13010A + 4 = 0x7F13010E.
	 */
	public static final int define_fastadapter = 0x7F13010A;
	/**
	 * The license fields follow ASCII order, where uppercase letters come before lowercase. So
	 * Apache_2_0 (0x7F13010B) and BSD_3_Clause (0x7F13010C) precede asdkl (0x7F13010D) and mit
	 * (0x7F13010E). Java identifiers cannot contain dots or hyphens, so these names use only
	 * letters, digits and underscores.
	 */
	public static final int define_license_Apache_2_0 = 0x7F13010B;
	public static final int define_license_BSD_3_Clause = 0x7F13010C;
	public static final int define_license_asdkl = 0x7F13010D;
	public static final int define_license_mit = 0x7F13010E;
	
	/**
	 * From here to the end, every name has the shape define_plu_ followed by a left part, a double
	 * underscore and a right part. For define_plu_androidx_core__core_ktx, the left part is
	 * androidx_core and the right part is core_ktx. The androidx block runs from 0x7F13010F here
	 * to 0x7F13017B: 0x17B - 0x10F + 1 = 109 fields, one per declaration.
	 */
	public static final int define_plu_androidx_activity__activity = 0x7F13010F;
	public static final int define_plu_androidx_activity__activity_ktx = 0x7F130110;
	public static final int define_plu_androidx_annotation__annotation = 0x7F130111;
	public static final int define_plu_androidx_annotation__annotation_experimental = 0x7F130112;
	public static final int define_plu_androidx_annotation__annotation_jvm = 0x7F130113;
	public static final int define_plu_androidx_appcompat__appcompat = 0x7F130114;
	public static final int define_plu_androidx_appcompat__appcompat_resources = 0x7F130115;
	public static final int define_plu_androidx_arch_core__core_common = 0x7F130116;
	public static final int define_plu_androidx_arch_core__core_runtime = 0x7F130117;
	public static final int define_plu_androidx_asynclayoutinflater__asynclayoutinflater = 0x7F130118;
	public static final int define_plu_androidx_biometric__biometric = 0x7F130119;
	public static final int define_plu_androidx_browser__browser = 0x7F13011A;
	public static final int define_plu_androidx_cardview__cardview = 0x7F13011B;
	/**
	 * Within one left part, ordering follows the right part. A name that is a prefix of another
	 * sorts first, so collection comes before collection_jvm, and 'j' precedes 'k', so
	 * collection_jvm comes before collection_ktx. That gives 0x7F13011C, 0x7F13011D and 0x7F13011E
	 * on these three lines.
	 */
	public static final int define_plu_androidx_collection__collection = 0x7F13011C;
	public static final int define_plu_androidx_collection__collection_jvm = 0x7F13011D;
	public static final int define_plu_androidx_collection__collection_ktx = 0x7F13011E;
	public static final int define_plu_androidx_concurrent__concurrent_futures = 0x7F13011F;
	public static final int define_plu_androidx_concurrent__concurrent_futures_ktx = 0x7F130120;
	public static final int define_plu_androidx_constraintlayout__constraintlayout = 0x7F130121;
	public static final int define_plu_androidx_constraintlayout__constraintlayout_core = 0x7F130122;
	public static final int define_plu_androidx_coordinatorlayout__coordinatorlayout = 0x7F130123;
	public static final int define_plu_androidx_core__core = 0x7F130124;
	public static final int define_plu_androidx_core__core_ktx = 0x7F130125;
	public static final int define_plu_androidx_core__core_viewtree = 0x7F130126;
	public static final int define_plu_androidx_credentials__credentials = 0x7F130127;
	public static final int define_plu_androidx_credentials__credentials_play_services_auth = 0x7F130128;
	public static final int define_plu_androidx_cursoradapter__cursoradapter = 0x7F130129;
	public static final int define_plu_androidx_customview__customview = 0x7F13012A;
	public static final int define_plu_androidx_databinding__viewbinding = 0x7F13012B;
	public static final int define_plu_androidx_datastore__datastore = 0x7F13012C;
	public static final int define_plu_androidx_datastore__datastore_android = 0x7F13012D;
	public static final int define_plu_androidx_datastore__datastore_core = 0x7F13012E;
	public static final int define_plu_androidx_datastore__datastore_core_android = 0x7F13012F;
	public static final int define_plu_androidx_datastore__datastore_core_okio = 0x7F130130;
	public static final int define_plu_androidx_datastore__datastore_core_okio_jvm = 0x7F130131;
	public static final int define_plu_androidx_documentfile__documentfile = 0x7F130132;
	public static final int define_plu_androidx_drawerlayout__drawerlayout = 0x7F130133;
	public static final int define_plu_androidx_dynamicanimation__dynamicanimation = 0x7F130134;
	public static final int define_plu_androidx_emoji2__emoji2 = 0x7F130135;
	public static final int define_plu_androidx_emoji2__emoji2_views_helper = 0x7F130136;
	public static final int define_plu_androidx_exifinterface__exifinterface = 0x7F130137;
	public static final int define_plu_androidx_fragment__fragment = 0x7F130138;
	public static final int define_plu_androidx_fragment__fragment_ktx = 0x7F130139;
	public static final int define_plu_androidx_graphics__graphics_shapes = 0x7F13013A;
	public static final int define_plu_androidx_graphics__graphics_shapes_android = 0x7F13013B;
	public static final int define_plu_androidx_interpolator__interpolator = 0x7F13013C;
	public static final int define_plu_androidx_legacy__legacy_support_core_ui = 0x7F13013D;
	public static final int define_plu_androidx_legacy__legacy_support_core_utils = 0x7F13013E;
	public static final int define_plu_androidx_legacy__legacy_support_v4 = 0x7F13013F;
	public static final int define_plu_androidx_lifecycle__lifecycle_common = 0x7F130140;
	public static final int define_plu_androidx_lifecycle__lifecycle_common_jvm = 0x7F130141;
	public static final int define_plu_androidx_lifecycle__lifecycle_livedata = 0x7F130142;
	public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core = 0x7F130143;
	public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core_ktx = 0x7F130144;
	public static final int define_plu_androidx_lifecycle__lifecycle_livedata_ktx = 0x7F130145;
	public static final int define_plu_androidx_lifecycle__lifecycle_process = 0x7F130146;
	public static final int define_plu_androidx_lifecycle__lifecycle_runtime = 0x7F130147;
	public static final int define_plu_androidx_lifecycle__lifecycle_runtime_android = 0x7F130148;
	public static final int define_plu_androidx_lifecycle__lifecycle_runtime_ktx = 0x7F130149;
	public static final int define_plu_androidx_lifecycle__lifecycle_runtime_ktx_android = 0x7F13014A;
	public static final int define_plu_androidx_lifecycle__lifecycle_service = 0x7F13014B;
	public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel = 0x7F13014C;
	public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_android = 0x7F13014D;
	public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_ktx = 0x7F13014E;
	public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_savedstate = 0x7F13014F;
	public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_savedstate_android = 0x7F130150;
	public static final int define_plu_androidx_loader__loader = 0x7F130151;
	public static final int define_plu_androidx_localbroadcastmanager__localbroadcastmanager = 0x7F130152;
	/**
	 * The media3 fields sort before define_plu_androidx_media__media because the digit 3 (0x33) is
	 * lower than the underscore (0x5F). So media3 takes 0x7F130153 through 0x7F13015A, and
	 * media__media gets the next value, 0x7F13015B. The same comparison places viewpager2
	 * (0x7F130178) ahead of viewpager__viewpager (0x7F130179) further down.
	 */
	public static final int define_plu_androidx_media3__media3_common = 0x7F130153;
	public static final int define_plu_androidx_media3__media3_container = 0x7F130154;
	public static final int define_plu_androidx_media3__media3_database = 0x7F130155;
	public static final int define_plu_androidx_media3__media3_datasource = 0x7F130156;
	public static final int define_plu_androidx_media3__media3_decoder = 0x7F130157;
	public static final int define_plu_androidx_media3__media3_exoplayer = 0x7F130158;
	public static final int define_plu_androidx_media3__media3_extractor = 0x7F130159;
	public static final int define_plu_androidx_media3__media3_ui = 0x7F13015A;
	public static final int define_plu_androidx_media__media = 0x7F13015B;
	public static final int define_plu_androidx_preference__preference = 0x7F13015C;
	public static final int define_plu_androidx_print__print = 0x7F13015D;
	public static final int define_plu_androidx_privacysandbox_ads__ads_adservices = 0x7F13015E;
	public static final int define_plu_androidx_privacysandbox_ads__ads_adservices_java = 0x7F13015F;
	public static final int define_plu_androidx_profileinstaller__profileinstaller = 0x7F130160;
	public static final int define_plu_androidx_recyclerview__recyclerview = 0x7F130161;
	public static final int define_plu_androidx_resourceinspection__resourceinspection_annotation = 0x7F130162;
	public static final int define_plu_androidx_room__room_common = 0x7F130163;
	public static final int define_plu_androidx_room__room_common_jvm = 0x7F130164;
	public static final int define_plu_androidx_room__room_runtime = 0x7F130165;
	public static final int define_plu_androidx_room__room_runtime_android = 0x7F130166;
	public static final int define_plu_androidx_savedstate__savedstate = 0x7F130167;
	public static final int define_plu_androidx_savedstate__savedstate_android = 0x7F130168;
	public static final int define_plu_androidx_savedstate__savedstate_ktx = 0x7F130169;
	public static final int define_plu_androidx_security__security_crypto = 0x7F13016A;
	public static final int define_plu_androidx_slidingpanelayout__slidingpanelayout = 0x7F13016B;
	public static final int define_plu_androidx_sqlite__sqlite = 0x7F13016C;
	public static final int define_plu_androidx_sqlite__sqlite_android = 0x7F13016D;
	public static final int define_plu_androidx_sqlite__sqlite_framework = 0x7F13016E;
	public static final int define_plu_androidx_sqlite__sqlite_framework_android = 0x7F13016F;
	public static final int define_plu_androidx_startup__startup_runtime = 0x7F130170;
	public static final int define_plu_androidx_swiperefreshlayout__swiperefreshlayout = 0x7F130171;
	public static final int define_plu_androidx_tracing__tracing = 0x7F130172;
	public static final int define_plu_androidx_tracing__tracing_ktx = 0x7F130173;
	public static final int define_plu_androidx_transition__transition = 0x7F130174;
	public static final int define_plu_androidx_vectordrawable__vectordrawable = 0x7F130175;
	public static final int define_plu_androidx_vectordrawable__vectordrawable_animated = 0x7F130176;
	public static final int define_plu_androidx_versionedparcelable__versionedparcelable = 0x7F130177;
	public static final int define_plu_androidx_viewpager2__viewpager2 = 0x7F130178;
	public static final int define_plu_androidx_viewpager__viewpager = 0x7F130179;
	public static final int define_plu_androidx_webkit__webkit = 0x7F13017A;
	/**
	 * Last field of the androidx block at 0x7F13017B. The next declaration holds 0x7F13017C, so
	 * the blank line below separates the groups visually without skipping a value.
	 */
	public static final int define_plu_androidx_work__work_runtime = 0x7F13017B;
	
	/**
	 * First field of the com_ block, at 0x7F13017C. These names come after every androidx name
	 * because 'c' sorts after 'a'. Within the block, order is decided at the first differing
	 * character of the whole identifier, not by treating the left and right parts separately.
	 */
	public static final int define_plu_com_android_billingclient__billing = 0x7F13017C;
	public static final int define_plu_com_applovin__applovin_sdk = 0x7F13017D;
	public static final int define_plu_com_applovin_mediation__google_adapter = 0x7F13017E;
	public static final int define_plu_com_applovin_mediation__inmobi_adapter = 0x7F13017F;
	public static final int define_plu_com_davemorrissey_labs__subsampling_scale_image_view_androidx = 0x7F130180;
	public static final int define_plu_com_github_bumptech_glide__annotations = 0x7F130181;
	public static final int define_plu_com_github_bumptech_glide__disklrucache = 0x7F130182;
	public static final int define_plu_com_github_bumptech_glide__gifdecoder = 0x7F130183;
	public static final int define_plu_com_github_bumptech_glide__glide = 0x7F130184;
	public static final int define_plu_com_github_bumptech_glide__okhttp3_integration = 0x7F130185;
	public static final int define_plu_com_github_chrisbanes__PhotoView = 0x7F130186;
	public static final int define_plu_com_github_penfeizhou_android_animation__apng = 0x7F130187;
	public static final int define_plu_com_github_penfeizhou_android_animation__frameanimation = 0x7F130188;
	/**
	 * This name sorts ahead of the datatransport fields that follow because, at the first
	 * differing character, '_' (0x5F) is lower than 'd' (0x64). That is why the double-underscore
	 * form takes 0x7F130189, before 0x7F13018A.
	 */
	public static final int define_plu_com_google_android__annotations = 0x7F130189;
	public static final int define_plu_com_google_android_datatransport__transport_api = 0x7F13018A;
	public static final int define_plu_com_google_android_datatransport__transport_backend_cct = 0x7F13018B;
	public static final int define_plu_com_google_android_datatransport__transport_runtime = 0x7F13018C;
	public static final int define_plu_com_google_android_gms__play_services_ads = 0x7F13018D;
	public static final int define_plu_com_google_android_gms__play_services_ads_api = 0x7F13018E;
	public static final int define_plu_com_google_android_gms__play_services_ads_identifier = 0x7F13018F;
	public static final int define_plu_com_google_android_gms__play_services_appset = 0x7F130190;
	public static final int define_plu_com_google_android_gms__play_services_auth_api_phone = 0x7F130191;
	public static final int define_plu_com_google_android_gms__play_services_base = 0x7F130192;
	public static final int define_plu_com_google_android_gms__play_services_basement = 0x7F130193;
	public static final int define_plu_com_google_android_gms__play_services_location = 0x7F130194;
	public static final int define_plu_com_google_android_gms__play_services_measurement_base = 0x7F130195;
	public static final int define_plu_com_google_android_gms__play_services_measurement_sdk_api = 0x7F130196;
	public static final int define_plu_com_google_android_gms__play_services_places_placereport = 0x7F130197;
	/**
	 * Closes the group that started at 0x7F13017C. It holds 0x198 - 0x17C + 1 = 29 fields, and the
	 * next declaration resumes at 0x7F130199 with no value skipped.
	 */
	public static final int define_plu_com_google_android_gms__play_services_tasks = 0x7F130198;
	
	/**
	 * Resumes one above the previous declaration. Because these values are inlined at compile
	 * time, changing this value or any later one without recompiling the classes that read them
	 * leaves those readers holding the old number. Such a value can then match a different field,
	 * or none.
	 */
	public static final int define_plu_com_google_android_material__material = 0x7F130199;
	public static final int define_plu_com_google_android_play__core_common = 0x7F13019A;
	public static final int define_plu_com_google_android_play__integrity = 0x7F13019B;
	public static final int define_plu_com_google_android_recaptcha__recaptcha = 0x7F13019C;
	public static final int define_plu_com_google_android_ump__user_messaging_platform = 0x7F13019D;
	public static final int define_plu_com_google_code_findbugs__jsr305 = 0x7F13019E;
	public static final int define_plu_com_google_code_gson__gson = 0x7F13019F;
	public static final int define_plu_com_google_crypto_tink__tink_android = 0x7F1301A0;
	public static final int define_plu_com_google_errorprone__error_prone_annotations = 0x7F1301A1;
	public static final int define_plu_com_google_firebase__firebase_abt = 0x7F1301A2;
	public static final int define_plu_com_google_firebase__firebase_annotations = 0x7F1301A3;
	public static final int define_plu_com_google_firebase__firebase_appcheck_interop = 0x7F1301A4;
	public static final int define_plu_com_google_firebase__firebase_auth = 0x7F1301A5;
	public static final int define_plu_com_google_firebase__firebase_auth_interop = 0x7F1301A6;
	public static final int define_plu_com_google_firebase__firebase_common = 0x7F1301A7;
	public static final int define_plu_com_google_firebase__firebase_components = 0x7F1301A8;
	public static final int define_plu_com_google_firebase__firebase_config = 0x7F1301A9;
	public static final int define_plu_com_google_firebase__firebase_config_interop = 0x7F1301AA;
	public static final int define_plu_com_google_firebase__firebase_crashlytics = 0x7F1301AB;
	public static final int define_plu_com_google_firebase__firebase_database_collection = 0x7F1301AC;
	public static final int define_plu_com_google_firebase__firebase_encoders = 0x7F1301AD;
	public static final int define_plu_com_google_firebase__firebase_encoders_json = 0x7F1301AE;
	public static final int define_plu_com_google_firebase__firebase_encoders_proto = 0x7F1301AF;
	public static final int define_plu_com_google_firebase__firebase_firestore = 0x7F1301B0;
	public static final int define_plu_com_google_firebase__firebase_installations = 0x7F1301B1;
	public static final int define_plu_com_google_firebase__firebase_installations_interop = 0x7F1301B2;
	public static final int define_plu_com_google_firebase__firebase_measurement_connector = 0x7F1301B3;
	public static final int define_plu_com_google_firebase__firebase_sessions = 0x7F1301B4;
	public static final int define_plu_com_google_firebase__protolite_well_known_types = 0x7F1301B5;
	public static final int define_plu_com_google_guava__failureaccess = 0x7F1301B6;
	/**
	 * Three fields share the left part com_google_guava, and their right parts sort failureaccess,
	 * guava, listenablefuture because 'f' precedes 'g' and 'g' precedes 'l'. That gives the
	 * consecutive values 0x7F1301B6, 0x7F1301B7 and 0x7F1301B8.
	 */
	public static final int define_plu_com_google_guava__guava = 0x7F1301B7;
	public static final int define_plu_com_google_guava__listenablefuture = 0x7F1301B8;
	public static final int define_plu_com_google_protobuf__protobuf_javalite = 0x7F1301B9;
	public static final int define_plu_com_inmobi_monetization__inmobi_ads_kotlin = 0x7F1301BA;
	public static final int define_plu_com_inmobi_omsdk__inmobi_omsdk = 0x7F1301BB;
	public static final int define_plu_com_mikepenz__aboutlibraries_android = 0x7F1301BC;
	public static final int define_plu_com_mikepenz__aboutlibraries_core = 0x7F1301BD;
	public static final int define_plu_com_mikepenz__aboutlibraries_core_android = 0x7F1301BE;
	public static final int define_plu_com_r0adkll__slidableactivity = 0x7F1301BF;
	public static final int define_plu_com_squareup_okhttp3__okhttp = 0x7F1301C0;
	public static final int define_plu_com_squareup_okhttp3__okhttp_android = 0x7F1301C1;
	public static final int define_plu_com_squareup_okio__okio = 0x7F1301C2;
	public static final int define_plu_com_squareup_okio__okio_jvm = 0x7F1301C3;
	public static final int define_plu_com_squareup_picasso__picasso = 0x7F1301C4;
	public static final int define_plu_io_coil_kt__coil = 0x7F1301C5;
	public static final int define_plu_io_coil_kt__coil_base = 0x7F1301C6;
	/**
	 * Ends the group that began at 0x7F130199, which holds 0x1C7 - 0x199 + 1 = 47 fields.
	 * 0x7F1301C7 is immediately followed by 0x7F1301C8 on the next declaration.
	 */
	public static final int define_plu_io_coil_kt__coil_gif = 0x7F1301C7;
	
	/**
	 * Last group: 29 fields from 0x7F1301C8 to 0x7F1301E4, since 0x1E4 - 0x1C8 + 1 = 29. Names
	 * beginning io_, javax_, jp_ and org_ follow all the com_ names because 'i', 'j' and 'o' sort
	 * after 'c'. Among themselves, 'io' precedes 'ja', 'ja' precedes 'jp', and 'jp' precedes 'or'.
	 */
	public static final int define_plu_io_grpc__grpc_android = 0x7F1301C8;
	public static final int define_plu_io_grpc__grpc_api = 0x7F1301C9;
	public static final int define_plu_io_grpc__grpc_context = 0x7F1301CA;
	public static final int define_plu_io_grpc__grpc_core = 0x7F1301CB;
	public static final int define_plu_io_grpc__grpc_okhttp = 0x7F1301CC;
	public static final int define_plu_io_grpc__grpc_protobuf_lite = 0x7F1301CD;
	public static final int define_plu_io_grpc__grpc_stub = 0x7F1301CE;
	public static final int define_plu_io_grpc__grpc_util = 0x7F1301CF;
	public static final int define_plu_io_perfmark__perfmark_api = 0x7F1301D0;
	public static final int define_plu_javax_inject__javax_inject = 0x7F1301D1;
	public static final int define_plu_jp_wasabeef__glide_transformations = 0x7F1301D2;
	public static final int define_plu_org_codehaus_mojo__animal_sniffer_annotations = 0x7F1301D3;
	public static final int define_plu_org_jetbrains__annotations = 0x7F1301D4;
	/**
	 * The four fields with the left part org_jetbrains_kotlin run bom, stdlib, stdlib_jdk7,
	 * stdlib_jdk8. 'b' precedes 's', a name that is a prefix of another sorts first, and '7'
	 * precedes '8'. Their values are 0x7F1301D5 through 0x7F1301D8, each one above the last.
	 */
	public static final int define_plu_org_jetbrains_kotlin__kotlin_bom = 0x7F1301D5;
	public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib = 0x7F1301D6;
	public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk7 = 0x7F1301D7;
	public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk8 = 0x7F1301D8;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_collections_immutable = 0x7F1301D9;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_collections_immutable_jvm = 0x7F1301DA;
	/**
	 * The kotlinx fields order by the text after kotlinx_: collections before coroutines because
	 * 'l' precedes 'r' at the third character, and coroutines before serialization because 'c'
	 * precedes 's'. Inside coroutines, android, bom, core, core_jvm and play_services follow the
	 * same character-by-character rule, giving 0x7F1301DB through 0x7F1301DF.
	 */
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_android = 0x7F1301DB;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_bom = 0x7F1301DC;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_core = 0x7F1301DD;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_core_jvm = 0x7F1301DE;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_play_services = 0x7F1301DF;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_serialization_bom = 0x7F1301E0;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_serialization_core = 0x7F1301E1;
	public static final int define_plu_org_jetbrains_kotlinx__kotlinx_serialization_core_jvm = 0x7F1301E2;
	public static final int define_plu_org_jsoup__jsoup = 0x7F1301E3;
	/**
	 * Highest value in the class, 0x7F1301E4. The full span is 0x1E4 - 0x10A + 1 = 219, which
	 * equals the number of fields. Since every value is one more than the one declared before it,
	 * no value is skipped or used twice.
	 */
	public static final int define_plu_org_jspecify__jspecify = 0x7F1301E4;
}
