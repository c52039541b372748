/*
 * Holds the fixed strings the app uses to call one remote web service: a shared namespace and, for
 * each remote operation, a pair made of the operation name and an action string that is that
 * namespace followed by the same name. The strings are public static constants, and the class also
 * offers instance getters that return those same constants, plus two static helpers for the
 * SetVeicoloConforme pair. The endpoint address comes from getMainURL, which reads a system
 * property on each call and falls back to a built-in default. The only instance state is the
 * Context taken by the constructor, and nothing is changed after construction.
 */
package com.app.sifa.utility;

import android.content.Context;

/**
 * Two Url objects built with different contexts return identical strings from every getter,
 * because no getter reads instance state.
 */
public class Url {

    /**
     * The only constructor always replaces this initial null with its argument, which may itself
     * be null since it is not checked.
     */
    private Context context = null;
    /**
     * Each ACTION constant below writes this prefix out in its own literal instead of
     * concatenating NAME_SPACE. Editing this value therefore changes getNameSpace and
     * getSetVeicoloConformeAction, but none of the literal ACTION strings.
     */
    public static final String NAME_SPACE = "http://tempuri.org/";

    // Login
    public static final String LOGIN_ACTION = "http://tempuri.org/varifyUser";
    /**
     * Each pair in this class keeps one rule: the ACTION text equals the namespace text followed
     * by the METHOD text, here ending in varifyUser. The strings are used exactly as written, so a
     * change to one half of a pair must be copied into the other to keep the rule.
     */
    public static final String LOGIN_METHOD = "varifyUser";

    // Forgot Password
    public static final String FORGOT_PASSWORD_ACTION = "http://tempuri.org/recoverPassowrd";
    /**
     * recoverPassowrd appears letter for letter in both strings of the pair, as the pair rule
     * requires.
     */
    public static final String FORGOT_PASSWORD_METHOD = "recoverPassowrd";

    // updateDeviceToken
    public static final String UPDATE_DEVICE_TOKEN_ACTION = "http://tempuri.org/updateDeviceToken";
    /**
     * The getters for this pair are updateDeviceTokenAction and updateDeviceTokenMethod, which
     * have no get prefix, so callers must look them up by those names.
     */
    public static final String UPDATE_DEVICE_TOKEN_METHOD = "updateDeviceToken";

    // Contratto
    public static final String GET_CONTRATTO_ACTION = "http://tempuri.org/GetContratto";
    public static final String GET_CONTRATTO_METHOD = "GetContratto";

    // ClientLogo
    public static final String GET_CLIENT_LOGO_ACTION = "http://tempuri.org/GetClientLogo";
    public static final String GET_CLIENT_LOGO_METHOD = "GetClientLogo";

    // InsuranceCertificate
    public static final String GET_INSURANCE_CERTIFICATE_ACTION = "http://tempuri.org/GetInsuranceCertificate";
    public static final String GET_INSURANCE_CERTIFICATE_METHOD = "GetInsuranceCertificate";

    // VehicleInfo
    public static final String GET_VEHICLE_INFO_ACTION = "http://tempuri.org/GetVehicleInfo";
    /**
     * The getters for this pair are getVehicleInfoAction and getVehilceInfoMethod, whose spellings
     * differ from each other.
     */
    public static final String GET_VEHICLE_INFO_METHOD = "GetVehicleInfo";

    // VehicleDamageType
    public static final String GET_VEHICLE_DAMAGE_TYPE_ACTION = "http://tempuri.org/GetVehicleDamageType";
    public static final String GET_VEHICLE_DAMAGE_TYPE_METHOD = "GetVehicleDamageType";

    // Documentazione
    public static final String GET_DOCUMENTAZIONE_ACTION = "http://tempuri.org/GetDocumentazione";
    public static final String GET_DOCUMENTAZIONE_METHOD = "GetDocumentazione";

    // DocumentazioneByID
    public static final String GET_DOCUMENTAZIONE_BY_ID_ACTION = "http://tempuri.org/GetDocumentazioneByID";
    /**
     * The operation text ends in ByID with a capital D, whereas other by-id operations here end in
     * Id or ById. Each string keeps its own case.
     */
    public static final String GET_DOCUMENTAZIONE_BY_ID_METHOD = "GetDocumentazioneByID";

    //InsertPatente
    public static final String GET_INSERT_PATENTE_ACTION= "http://tempuri.org/InsertPatente";
    /**
     * The GET_ prefix belongs only to the Java constant names. The operation text itself is
     * InsertPatente, and the getters drop the prefix.
     */
    public static final String GET_INSERT_PATENTE_METHOD= "InsertPatente";

    //Update_Patente
    public static final String UPDATE_PATENTE_ACTION="http://tempuri.org/UpdatePatente";
    public static final String UPDATE_PATENTE_METHOD="UpdatePatente";

    //InsertChilometri
    public static final String GET_INSERT_CHILOMETRI_ACTION= "http://tempuri.org/InsertChilometri";
    /**
     * Like the Patente pair, the constant names start with GET_ while the operation they hold is
     * an insert.
     */
    public static final String GET_INSERT_CHILOMETRI_METHOD= "InsertChilometri";

    // MenuPermission
    public static final String GET_MENU_PERMISSION_ACTION = "http://tempuri.org/GetMenuPermission";
    public static final String GET_MENU_PERMISSION_METHOD = "GetMenuPermission";

    // Riparazione
    public static final String GET_RIPARAZIONE_ACTION = "http://tempuri.org/GetRiparazione";
    public static final String GET_RIPARAZIONE_METHOD = "GetRiparazione";

    // RiparazioneBYID
    public static final String GET_RIPARAZIONE_BY_ID_ACTION = "http://tempuri.org/GetRiparazionebyId";
    /**
     * The lower-case b in GetRiparazionebyId is part of the operation text, while the constant
     * name spells BY_ID. Search by the literal when tracing which operation is called.
     */
    public static final String GET_RIPARAZIONE_BY_ID_METHOD = "GetRiparazionebyId";

    // Ordine
    public static final String GET_ORDINE_ACTION = "http://tempuri.org/GetOrdine";
    public static final String GET_ORDINE_METHOD = "GetOrdine";

    // Ricambi
    public static final String GET_RICAMBI_ACTION = "http://tempuri.org/GetRicambi";
    public static final String GET_RICAMBI_METHOD = "GetRicambi";

    //Insert_Sinistri
    public static final String INSERT_SINISTRI_ACTION = "http://tempuri.org/InsertSinistri";
    public static final String INSERT_SINISTRI_METHOD = "InsertSinistri";

    // SinistriByID
    public static final String GET_SINISTRI_BY_ID_ACTION = "http://tempuri.org/GetSinistriById";
    public static final String GET_SINISTRI_BY_ID_METHOD = "GetSinistriById";

    // Sinistri
    public static final String GET_SINISTRI_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetSinistriByCodiceContratto";
    /**
     * This is the first of many ...ByCodiceContratto pairs below. Each one is reached through its
     * own getter, for example getSinistriByCodiceContrattoAction for this pair.
     */
    public static final String GET_SINISTRI_BY_CODICE_CONTRATTO_METHOD = "GetSinistriByCodiceContratto";

    // UpdateGomme
    public static final String UPDATE_GOMME_ACTION = "http://tempuri.org/UpdateGomme";
    /**
     * Exposed through updateGommeAction and updateGommeMethod, which have no get prefix.
     */
    public static final String UPDATE_GOMME_METHOD = "UpdateGomme";

    // Maintenance
    public static final String GET_MAINTENANCE_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetMaintenanceByCodiceContratto";
    public static final String GET_MAINTENANCE_BY_CODICE_CONTRATTO_METHOD ="GetMaintenanceByCodiceContratto";

    // Termination
    public static final String UPDATE_TERMINATION_ACTION = "http://tempuri.org/UpdateTermination";
    /**
     * The getters are updateTerminationAction and updateTerminationMethod, following the same
     * prefix-less style as the Gomme pair.
     */
    public static final String UPDATE_TERMINATION_METHOD = "UpdateTermination";

    // TerminationByCodiceContratto
    public static final String GET_TERMINATION_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetTerminationByCodiceContratto";
    public static final String GET_TERMINATION_BY_CODICE_CONTRATTO_METHOD ="GetTerminationByCodiceContratto";

    // Delivery
    public static final String UPDATE_DELIVERY_ACTION = "http://tempuri.org/UpdateDelivery";
    /**
     * The getters are updateDeliveryAction and updateDeliveryMethod, again without a get prefix.
     */
    public static final String UPDATE_DELIVERY_METHOD = "UpdateDelivery";

    // DeliveryByCodiceContratto
    public static final String GET_DELIVERY_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetDeliveryByCodiceContratto";
    public static final String GET_DELIVERY_BY_CODICE_CONTRATTO_METHOD ="GetDeliveryByCodiceContratto";

    // Chilometri
    public static final String GET_CHILOMETRI_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetChilometriByCodiceContratto";
    public static final String GET_CHILOMETRI_BY_CODICE_CONTRATTO_METHOD ="GetChilometriByCodiceContratto";

    // DataScadenzaRevisione
    public static final String GET_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetDataScadenzaRevisioneByCodiceContratto";
    public static final String GET_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_METHOD ="GetDataScadenzaRevisioneByCodiceContratto";

    // UpdateDataScadenzaRevisione
    public static final String UPDATE_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/UpdateDataScadenzaRevisioneByCodiceContratto";
    /**
     * This update pair is exposed with a getUpdate prefix, unlike the Gomme, Termination and
     * Delivery update pairs.
     */
    public static final String UPDATE_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_METHOD ="UpdateDataScadenzaRevisioneByCodiceContratto";

    public static final String GET_SOCCORSO_BY_CODICE_CONTRATTO_ACTION="http://tempuri.org/GetSoccorsoByCodiceContratto";
    /**
     * This pair and the Scadenziari pair below have no label comment. Their getters are
     * getSoccorsoByCodiceContrattoAction/Method and getScadenziariByCodiceContrattoMethod/Action.
     */
    public static final String GET_SOCCORSO_BY_CODICE_CONTRATTO_METHOD="GetSoccorsoByCodiceContratto";

    public static final String GET_SCADENZIARI_BY_CODICE_CONTRATTO_ACTION = "http://tempuri.org/GetScadenziariByCodiceContratto";
    public static final String GET_SCADENZIARI_BY_CODICE_CONTRATTO_METHOD = "GetScadenziariByCodiceContratto";

    //Insert_Soccorso
    public static final String INSERT_SOCCORSO_ACTION="http://tempuri.org/InsertSoccorso";
    public static final String INSERT_SOCCORSO_METHOD="InsertSoccorso";

    //Get_CentriServizi
    public static final String CENTRI_SERVIZI_ACTION="http://tempuri.org/getFornitorisByFilter";
    /**
     * The Java names say CENTRI_SERVIZI, but the operation text is getFornitorisByFilter, starting
     * with a lower-case g. The detail pair below follows the same pattern with getFornitori.
     */
    public static final String CENTRI_SERVIZI_METHOD="getFornitorisByFilter";

    //Get_CentroDetail
    public static final String CENTRO_DETAIL_ACTION="http://tempuri.org/getFornitori";
    public static final String CENTRO_DETAIL_METHOD="getFornitori";

    //ClaimsList
    public static final String GET_CLAIMS_LIST="GetSinistroDenuciaByIdContratto";
    public static final String GET_CLAIMS_LIST_ACTION="http://tempuri.org/GetSinistroDenuciaByIdContratto";

    //VehicalConditionList
    public static final String VEHICAL_CONDITION_LIST="GetMarciabilitaVeicolo";
    public static final String VEHICAL_CONDITION_LIST_ACTION="http://tempuri.org/GetMarciabilitaVeicolo";

    //AccidentTypeList
    public static final String ACCIDENT_TYPE_LIST="GetSinistroDenuciaByIdContratto";
    /**
     * ACCIDENT_TYPE_LIST, GET_CLAIMS_LIST and GET_SINISTRODENUCIA_BY_IDCONTRATTO_METHOD all hold
     * the same operation text, and their action partners hold the same action text. They are
     * separate constants, so changing one leaves the others as they are. This action constant is
     * named ACCIDENT_TYPE_LISTACTION, with no underscore before ACTION.
     */
    public static final String ACCIDENT_TYPE_LISTACTION="http://tempuri.org/GetSinistroDenuciaByIdContratto";

    //GetSinistroDenuciaByIdContratto
    public static final String GET_SINISTRODENUCIA_BY_IDCONTRATTO_ACTION="http://tempuri.org/GetSinistroDenuciaByIdContratto";
    public static final String GET_SINISTRODENUCIA_BY_IDCONTRATTO_METHOD="GetSinistroDenuciaByIdContratto";

    //GetSinistroDenuciaById
    public static final String GET_SINISTRODENUCIA_BY_ID="GetSinistroDenuciaById";
    public static final String GET_SINISTRODENUCIA_BY_ID_ACTION="http://tempuri.org/GetSinistroDenuciaById";

    //Get_UserSurvey
    public static final String GET_USER_SURVEY_ACTION="http://tempuri.org/GetUserSurvey";
    public static final String GET_USER_SURVEY_METHOD="GetUserSurvey";

    //Get_SurveyQuestion
    public static final String GET_SURVEY_QUESTION_ACTION="http://tempuri.org/GetSurveyQuestion";
    public static final String GET_SURVEY_QUESTION_METHOD="GetSurveyQuestion";

    //Get_InsertAppointment
    public static final String INSERT_APPOINTMENT_ACTION="http://tempuri.org/InsertAppointment";
    public static final String INSERT_APPOINTMENT_METHOD="InsertAppointment";

    //getAllAppointment
    public static final String GET_ALL_APPOINTMENTS_ACTION="http://tempuri.org/getAllAppointments";
    public static final String GET_ALL_APPOINTMENTS_METHOD="getAllAppointments";

    //Get_GETAPPSINISTROBYID
    public static final String GET_APPSINISTRO_BY_ID_ACTION="http://tempuri.org/GETAPPSINISTROBYID";
    /**
     * GETAPPSINISTROBYID is upper case throughout, while the insert pair below mixes cases as
     * InsertAPPSINISTRO. Each string keeps the case shown.
     */
    public static final String GET_APPSINISTRO_BY_ID_METHOD="GETAPPSINISTROBYID";

    //InsertAPPSINISTRO
    public static final String INSERT_APPSINISTRO_ACTION="http://tempuri.org/InsertAPPSINISTRO";
    public static final String INSERT_APPSINISTRO_METHOD="InsertAPPSINISTRO";

    //Get_InsertSURVEY
    public static final String GET_INSERT_SURVEY_ACTION="http://tempuri.org/insertUserSurvey";
    /**
     * The operation text is insertUserSurvey with a lower-case i. The getters
     * getInsertSurveyAction and getInsertSurveyMethod drop the GET_ of the constant names.
     */
    public static final String GET_INSERT_SURVEY_METHOD="insertUserSurvey";

    //Get_AverageRatingForAllSurveyQuestion
    public static final String AVERAGE_RATING_ALL_SURVEY_QUESTION_ACTION="http://tempuri.org/GetAverageRatingForAllSurveyQuestion";
    public static final String AVERAGE_RATING_ALL_SURVEY_QUESTION_METHOD="GetAverageRatingForAllSurveyQuestion";

    //Get_AverageRatingBySurveyType
    public static final String AVERAGE_RATING_BY_SURVEY_ACTION="http://tempuri.org/GetAverageRatingBySurveyType";
    public static final String AVERAGE_RATING_BY_SURVEY_METHOD="GetAverageRatingBySurveyType";

    //Insert_SinisroDenucia
    public static final String NEW_CLAIM="InsertSinisroDenucia";
    public static final String NEW_CLAIM_ACTION="http://tempuri.org/InsertSinisroDenucia";

    //InsertAllegato
    public static final String INSERT_ATTACHMENT="InsertSinistroDenuciaAllegato";
    /**
     * INSERT_ATTACHMENT holds the operation text InsertSinistroDenuciaAllegato, and
     * getInsertAttachment returns it.
     */
    public static final String INSERT_ATTACHMENT_ACTION= "http://tempuri.org/InsertSinistroDenuciaAllegato";

    //GetDocumentById
    public static final String GET_DOCUMENT_BY_ID="GetSinistroDenuciaAllegatoById";
    public static final String GET_DOCUMENT_BY_ID_ACTION="http://tempuri.org/GetSinistroDenuciaAllegatoById";

    //CarDamageType
    public static final String CAR_DAMAGE_TYPE_LIST="GetDannoTipologia";
    public static final String CAR_DAMAGE_TYPE_LIST_ACTION ="http://tempuri.org/GetDannoTipologia";

    //DamageType
    public static final String DAMAGE_TYPE_LIST="GetDannoEntita";
    public static final String DAMAGE_TYPE_LIST_ACTION ="http://tempuri.org/GetDannoEntita";

    //DocumentType
    public static final String DOCUMENT_TYPE_LIST="GetTipoAllegatoForSinistroDenucia";
    /**
     * The three type-list pairs, CAR_DAMAGE_TYPE_LIST, DAMAGE_TYPE_LIST and DOCUMENT_TYPE_LIST,
     * use the same shape: a bare name for the operation text and an _ACTION name for its action.
     */
    public static final String DOCUMENT_TYPE_LIST_ACTION ="http://tempuri.org/GetTipoAllegatoForSinistroDenucia";

    //ClaimMailSend
    public static final String CLAIM_MAIL_SEND="SendSinistroDenuciaEmail";
    public static final String CLAIM_MAIL_SEND_ACTION="http://tempuri.org/SendSinistroDenuciaEmail";

    //AverageRatingForAllQuestionByParam
    public static final String GET_AVERAGE_RATING_FOR_ALL_QUESTION_BY_PARAM_METHOD="GetAverageRatingForAllSurveyQuestionByParam";
    public static final String GET_AVERAGE_RATING_FOR_ALL_QUESTION_BY_PARAM_ACTION="http://tempuri.org/GetAverageRatingForAllSurveyQuestionByParam";

    //AverageRatingByParameter
    public static final String GET_AVERAGE_RATING_BY_PARAMETER_METHOD="GetAverageRatingByParameter";
    public static final String GET_AVERAGE_RATING_BY_PARAMETER_ACTION="http://tempuri.org/GetAverageRatingByParameter";

    //AverageRatingForSurvery
    public static final String GET_AVERAGE_RATING_FOR_SURVERY_METHOD="GetAvgRatForSurQuesByFornitore";
    /**
     * The METHOD constant's Java name uses SURVERY while its ACTION partner uses SURVEY, so the
     * two names do not share a stem. Both strings hold GetAvgRatForSurQuesByFornitore.
     */
    public static final String GET_AVERAGE_RATING_FOR_SURVEY_ACTION="http://tempuri.org/GetAvgRatForSurQuesByFornitore";

    //GetAllegatoSinistroBySinistroId
    public static final String GET_ALLEGATO_SINISTRO_BY_SINISTRO_ID_ACTION="http://tempuri.org/GetAllegatoAppSinistroById";
    /**
     * The constant names end in BY_SINISTRO_ID, but the operation text is
     * GetAllegatoAppSinistroById.
     */
    public static final String GET_ALLEGATO_SINISTRO_BY_SINISTRO_ID_METHOD="GetAllegatoAppSinistroById";

    //InsertAllegatoSinistro
    public static final String INSERT_ALLEGATO_SINISTRO_METHOD="INSERTTBALLEGATOSINISTROAPP";
    /**
     * METHOD is declared before ACTION here, and the operation text INSERTTBALLEGATOSINISTROAPP is
     * upper case, as is INSERTTBALLEGATOFRUTOAPP further down.
     */
    public static final String INSERT_ALLEGATO_SINISTRO_ACTION="http://tempuri.org/INSERTTBALLEGATOSINISTROAPP";

    //Insertappfurto
    public static final String INSERT_APPFURTO_METHOD="InsertAPPFURTO";
    public static final String INSERT_APPFURTO_ACTION="http://tempuri.org/InsertAPPFURTO";

    //SendMailAppFurto
    public static final String SEND_MAIL_APP_FURTO_ACTION="http://tempuri.org/SendMailAppFurto";
    public static final String SEND_MAIL_APP_FURTO_METHOD="SendMailAppFurto";

    //GetAppFurtoByCodiceContratto
    public static final String GET_APPFURTO_BY_CODICECONTRATTO_ACTION="http://tempuri.org/GetAppFurtoByCodiceContratto";
    public static final String GET_APPFURTO_BY_CODICECONTRATTO_METHOD="GetAppFurtoByCodiceContratto";

    //GetAppSinistriByCodiceContratto
    public static final String GET_APP_SINISTRI_BY_CODICECONTRATTO_ACTION="http://tempuri.org/GetAppSinistriByCodiceContratto";
    public static final String GET_APP_SINISTRI_BY_CODICECONTRATTO_METHOD="GetAppSinistriByCodiceContratto";

    //GetAppFurtoById
    public static final String GET_APPFURTO_BY_ID_ACTION="http://tempuri.org/GetAPPFURTOBYID";
    /**
     * The METHOD constant is named GET_APPSFURTO_BY_ID_METHOD, with an S that its partner
     * GET_APPFURTO_BY_ID_ACTION lacks. Both strings hold GetAPPFURTOBYID.
     */
    public static final String GET_APPSFURTO_BY_ID_METHOD="GetAPPFURTOBYID";

    //SendMailAppSinistri
    public static final String SEND_MAIL_APP_SINISTRI_ACTION="http://tempuri.org/SendMailAppSinistri";
    public static final String SEND_MAIL_APP_SINISTRI_METHOD="SendMailAppSinistri";

    //GetAllegatofurtoById
    public static final String GET_ALLEGATOFURTO_BY_ID_ACTION="http://tempuri.org/GetAllegatoFurtoById";
    public static final String GET_ALLEGATOFURTO_BY_ID_METHOD="GetAllegatoFurtoById";

    //GetCarburanteByTarga
    public static final String GET_CARBURANTE_BY_TARGA_ACTION="http://tempuri.org/GetCarburanteByTarga";
    public static final String GET_CARBURANTE_BY_TARGA_METHOD="GetCarburanteByTarga";

    //GetCarburanteDettaglioByCarburanteId
    public static final String GET_CARBURANTE_DETTAGLIO_BYCARBURANTE_ID_ACTION="http://tempuri.org/GetCarburanteDettaglioByCarburanteId";
    /**
     * The detail operation takes a carburante id, while the pair above is looked up by targa.
     */
    public static final String GET_CARBURANTE_DETTAGLIO_BYCARBURANTE_ID_METHOD="GetCarburanteDettaglioByCarburanteId";

    //GetMultaByCodiceContratto
    public static final String GET_MULTA_BY_CODICE_CONTRATTO_ACTION="http://tempuri.org/GetMultaByCodiceContratto";
    public static final String GET_MULTA_BY_CODICE_CONTRATTO_METHOD="GetMultaByCodiceContratto";

    //insertAssegnazioneSostitutiva
    public static final String INSERT_ASSEGNAZIONE_SOSTITUTIVA_ACTION="http://tempuri.org/InsertASSEGNAZIONESOSTITUTIVA";
    /**
     * The operation text InsertASSEGNAZIONESOSTITUTIVA mixes a title-case verb with an upper-case
     * noun. The GET pair below uses GetASSEGNAZIONESOSTITUTIVA in the same way.
     */
    public static final String INSERT_ASSEGNAZIONE_SOSTITUTIVA_METHOD="InsertASSEGNAZIONESOSTITUTIVA";

    //getCambioGommaByCodiceContratto
    public static final String GET_CAMBIO_GOMMA_BY_CODICE_CONTRATTO_ACTION="http://tempuri.org/getCambioGommaByCodiceContratto";
    /**
     * The operation text starts with a lower-case g, unlike most Get operations here.
     */
    public static final String GET_CAMBIO_GOMMA_BY_CODICE_CONTRATTO_METHOD="getCambioGommaByCodiceContratto";

    //GetASSEGNAZIONESOSTITUTIVA
    public static final String GET_ASSEGNAZIONE_SOSTITUTIVA_ACTION="http://tempuri.org/GetASSEGNAZIONESOSTITUTIVA";
    public static final String GET_ASSEGNAZIONE_SOSTITUTIVA_METHOD="GetASSEGNAZIONESOSTITUTIVA";

    //GetSoccorsoAverageRating
    public static final String GET_SOCCORSO_AVERAGE_RATING_ACTION="http://tempuri.org/GetSoccorsoAverageRating";
    public static final String GET_SOCCORSO_AVERAGE_RATING_METHOD="GetSoccorsoAverageRating";

    //INSERTTBALLEGATOFRUTOAPP
    public static final String INSERTTB_ALLEGATO_FRUTO_APP_METHOD="INSERTTBALLEGATOFRUTOAPP";
    /**
     * The two Java names differ in underscores, INSERTTB_ALLEGATO_FRUTO_APP_METHOD versus
     * INSERTTB_ALLEGATO_FRUTOAPP_ACTION, though both strings hold INSERTTBALLEGATOFRUTOAPP.
     */
    public static final String INSERTTB_ALLEGATO_FRUTOAPP_ACTION="http://tempuri.org/INSERTTBALLEGATOFRUTOAPP";

    //SetVeicoloConforme
    public static final String SET_VEICOLO_CONFORME_ACTION="http://tempuri.org/SetVeicoloConforme";
    /**
     * This pair is also produced by the static helpers below, which build their own strings at
     * each call instead of returning these constants.
     */
    public static final String SET_VEICOLO_CONFORME_METHOD="SetVeicoloConforme";

    /**
     * Stores the given Context without checking it, so null is accepted. Every getter returns the
     * same string whatever Context was passed.
     */
    public Url(Context context) {
        this.context = context;
    }

    //SetVeicoloConforme
    public static String getSetVeicoloConformeAction(){
        // Concatenates NAME_SPACE with the operation name on each call. With the current
        // namespace, the result matches SET_VEICOLO_CONFORME_ACTION character for character, but
        // unlike that literal it would follow any change to NAME_SPACE.
        return Url.NAME_SPACE + "SetVeicoloConforme";
    }
    /**
     * Static like the helper above, so it can be called without a Url instance. It returns the
     * same text as SET_VEICOLO_CONFORME_METHOD from its own literal, so the two must be edited
     * together.
     */
    public static String getSetVeicoloConformeMethod(){
        return "SetVeicoloConforme";
    }

    /**
     * Reads the property anew on every call, so a value set after a Url is created still takes
     * effect on the next call. When the property is absent, the built-in default is returned. The
     * result depends only on that property.
     */
    public String getMainURL(Context context) {
        // The system property "sifa.server.url" points the app at another server (e.g. the stand-in).
        return System.getProperty("sifa.server.url", "http://service-host.example:799/Services/AppService.asmx");
    }

    /**
     * Returns NAME_SPACE itself. The literal ACTION strings returned by the other getters do not
     * read it.
     */
    public String getNameSpace() {
        return NAME_SPACE;
    }

    /**
     * From here, each instance getter returns one static constant from above, so Url.LOGIN_ACTION
     * and getLoginAction on any instance give the same string.
     */
    public String getLoginAction() {
        return LOGIN_ACTION;
    }

    public String getLoginMethod() {
        return LOGIN_METHOD;
    }

    public String getForgotPasswordAction() {
        return FORGOT_PASSWORD_ACTION;
    }

    public String getForgotPasswordMethod() {
        return FORGOT_PASSWORD_METHOD;
    }

    /**
     * Named without a get prefix, as are updateGommeAction, updateTerminationAction and
     * updateDeliveryAction further down.
     */
    public String updateDeviceTokenAction() {
        return UPDATE_DEVICE_TOKEN_ACTION;
    }

    public String updateDeviceTokenMethod() {
        return UPDATE_DEVICE_TOKEN_METHOD;
    }

    /**
     * getContrattoAction and getContrattoMethod drop the GET_ of the constant names. Most getters
     * below do the same, though some, such as getGetRiparazioneAction, keep it.
     */
    public String getContrattoAction() {
        return GET_CONTRATTO_ACTION;
    }

    public String getContrattoMethod() {
        return GET_CONTRATTO_METHOD;
    }

    public String getClientLogoAction() {
        return GET_CLIENT_LOGO_ACTION;
    }

    public String getClientLogoMethod() {
        return GET_CLIENT_LOGO_METHOD;
    }

    public String getInsuranceCertificateAction() {
        return GET_INSURANCE_CERTIFICATE_ACTION;
    }

    public String getInsuranceCertificateMethod() {
        return GET_INSURANCE_CERTIFICATE_METHOD;
    }

    public String getVehicleInfoAction() {
        return GET_VEHICLE_INFO_ACTION;
    }

    /**
     * Spelled getVehilceInfoMethod, while its Action partner is getVehicleInfoAction. Callers must
     * use each name as written.
     */
    public String getVehilceInfoMethod() {
        return GET_VEHICLE_INFO_METHOD;
    }

    public String getVehicleDamageTypeAction() {
        return GET_VEHICLE_DAMAGE_TYPE_ACTION;
    }

    public String getVehicleDamageTypeMethod() {
        return GET_VEHICLE_DAMAGE_TYPE_METHOD;
    }

    public String getDocumentazioneAction() {
        return GET_DOCUMENTAZIONE_ACTION;
    }

    public String getDocumentazioneMethod() {
        return GET_DOCUMENTAZIONE_METHOD;
    }

    /**
     * Returns the action ending in GetDocumentazioneByID, with a capital D.
     */
    public String getDocumentazioneByIdAction() {
        return GET_DOCUMENTAZIONE_BY_ID_ACTION;
    }

    public String getDocumentazioneByIdMethod() {
        return GET_DOCUMENTAZIONE_BY_ID_METHOD;
    }

    /**
     * Returns GET_INSERT_PATENTE_ACTION. The getter name drops the GET_ prefix even though the
     * operation is an insert.
     */
    public String getInsertPatenteAction() {
        return GET_INSERT_PATENTE_ACTION;
    }

    public String getInsertPatenteMethod() {
        return GET_INSERT_PATENTE_METHOD;
    }

    public String getUpdatePatenteAction() {
        return UPDATE_PATENTE_ACTION;
    }

    public String getUpdatePatenteMethod() {
        return UPDATE_PATENTE_METHOD;
    }

    public String getInsertChilometriAction() {
        return GET_INSERT_CHILOMETRI_ACTION;
    }

    public String getInsertChilometriMethod() {
        return GET_INSERT_CHILOMETRI_METHOD;
    }

    public String getMenuPermissionAction() {
        return GET_MENU_PERMISSION_ACTION;
    }

    public String getMenuPermissionMethod() {
        return GET_MENU_PERMISSION_METHOD;
    }

    /**
     * getGetRiparazioneAction keeps a second Get after the getter prefix, unlike getOrdineAction
     * below.
     */
    public String getGetRiparazioneAction() {
        return GET_RIPARAZIONE_ACTION;
    }

    public String getGetRiparazioneMethod() {
        return GET_RIPARAZIONE_METHOD;
    }

    /**
     * Returns the action whose last segment is GetRiparazionebyId, with a lower-case b.
     */
    public String getRiparazionebyIdAction() {
        return GET_RIPARAZIONE_BY_ID_ACTION;
    }

    public String getRiparazionebyIdMethod() {
        return GET_RIPARAZIONE_BY_ID_METHOD;
    }

    public String getOrdineAction() {
        return GET_ORDINE_ACTION;
    }

    public String getOrdineMethod() {
        return GET_ORDINE_METHOD;
    }

    /**
     * Like the Riparazione getters, this pair keeps the doubled GetGet in its names.
     */
    public String getGetRicambiAction() {
        return GET_RICAMBI_ACTION;
    }

    public String getGetRicambiMethod() {
        return GET_RICAMBI_METHOD;
    }

    public String getInsertSinistriAction() {
        return INSERT_SINISTRI_ACTION;
    }

    public String getInsertSinistriMethod() {
        return INSERT_SINISTRI_METHOD;
    }

    public String getSinistriByIdAction() {
        return GET_SINISTRI_BY_ID_ACTION;
    }

    public String getSinistriByIdMethod() {
        return GET_SINISTRI_BY_ID_METHOD;
    }

    public String getSinistriByCodiceContrattoAction() {
        return GET_SINISTRI_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getSinistriByCodiceContrattoMethod() {
        return GET_SINISTRI_BY_CODICE_CONTRATTO_METHOD;
    }

    public String updateGommeAction() {
        return UPDATE_GOMME_ACTION;
    }

    public String updateGommeMethod() {
        return UPDATE_GOMME_METHOD;
    }

    public String getMaintenanceByCodiceContrattoAction() {
        return GET_MAINTENANCE_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getMaintenanceByCodiceContrattoMethod() {
        return GET_MAINTENANCE_BY_CODICE_CONTRATTO_METHOD;
    }

    public String updateTerminationAction() {
        return UPDATE_TERMINATION_ACTION;
    }

    public String updateTerminationMethod() {
        return UPDATE_TERMINATION_METHOD;
    }

    public String getTerminationByCodiceContrattoAction() {
        return GET_TERMINATION_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getTerminationByCodiceContrattoMethod() {
        return GET_TERMINATION_BY_CODICE_CONTRATTO_METHOD;
    }

    public String updateDeliveryAction() {
        return UPDATE_DELIVERY_ACTION;
    }

    public String updateDeliveryMethod() {
        return UPDATE_DELIVERY_METHOD;
    }

    public String getDeliveryByCodiceContrattoAction() {
        return GET_DELIVERY_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getDeliveryByCodiceContrattoMethod() {
        return GET_DELIVERY_BY_CODICE_CONTRATTO_METHOD;
    }

    public String getChilometriByCodiceContrattoAction() {
        return GET_CHILOMETRI_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getChilometriByCodiceContrattoMethod() {
        return GET_CHILOMETRI_BY_CODICE_CONTRATTO_METHOD;
    }

    /**
     * The getter name carries ByCodiceContratto, matching the constant and operation text
     * GetDataScadenzaRevisioneByCodiceContratto.
     */
    public String getDataScadenzaRevisioneByCodiceContrattoAction() {
        return GET_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getDataScadenzaRevisioneByCodiceContrattoMethod() {
        return GET_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_METHOD;
    }

    /**
     * This update pair is exposed with a getUpdate prefix, whereas the Termination and Delivery
     * update pairs are exposed without get.
     */
    public String getUpdateDataScadenzaRevisioneByCodiceContrattoAction() {
        return UPDATE_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getUpdateDataScadenzaRevisioneByCodiceContrattoMethod() {
        return UPDATE_DATA_SCADENZA_REVISIONE_BY_CODICE_CONTRATTO_METHOD;
    }

    /**
     * Returns the GetSoccorsoByCodiceContratto action. The insert pair that follows is exposed as
     * insertSoccorsoAction and insertSoccorsoMethod, again with no get prefix.
     */
    public String getSoccorsoByCodiceContrattoAction(){
        return GET_SOCCORSO_BY_CODICE_CONTRATTO_ACTION;
    }
    public String getSoccorsoByCodiceContrattoMethod(){
        return GET_SOCCORSO_BY_CODICE_CONTRATTO_METHOD;
    }

    public String insertSoccorsoAction(){
        return INSERT_SOCCORSO_ACTION;
    }
    public String insertSoccorsoMethod(){
        return INSERT_SOCCORSO_METHOD;
    }

    /**
     * In this pair the Method getter is declared before the Action getter. Order has no effect,
     * because each getter only returns its own constant.
     */
    public String getScadenziariByCodiceContrattoMethod() {
        return GET_SCADENZIARI_BY_CODICE_CONTRATTO_METHOD;
    }

    public String getScadenziariByCodiceContrattoAction() {
        return GET_SCADENZIARI_BY_CODICE_CONTRATTO_ACTION;
    }

    /**
     * Returns the getFornitorisByFilter action. getCentroDetailAction below returns the action for
     * getFornitori.
     */
    public String getCentriServiziAction(){
        return CENTRI_SERVIZI_ACTION;
    }

    public String getCentriServiziMethod(){
        return CENTRI_SERVIZI_METHOD;
    }

    public String getCentroDetailAction(){
        return CENTRO_DETAIL_ACTION;
    }

    public String getCentroDetailMethod(){
        return CENTRO_DETAIL_METHOD;
    }

    /**
     * Returns the operation text, not an action, despite having no Method suffix. The same holds
     * for getVehicalConditionList, getAccidentTypeList, getSinistroDenuciaById, getNewClaim,
     * getInsertAttachment, getGetDocumentById, the three type-list getters and getClaimMailSend,
     * each paired with an Action getter.
     */
    public String getGetClaimsList(){
        return GET_CLAIMS_LIST;
    }

    public String getGetClaimsListAction(){
        return GET_CLAIMS_LIST_ACTION;
    }

    public String getVehicalConditionList(){
        return VEHICAL_CONDITION_LIST;
    }

    public String  getVehicalConditionListAction(){
        return VEHICAL_CONDITION_LIST_ACTION;
    }

    /**
     * Returns the same operation text as getGetClaimsList, and getAccidentTypeListAction returns
     * the same action as getGetClaimsListAction, because the constants behind them hold identical
     * strings.
     */
    public String  getAccidentTypeList(){
        return ACCIDENT_TYPE_LIST;
    }

    public String getAccidentTypeListAction(){
        return ACCIDENT_TYPE_LISTACTION;
    }

    /**
     * The partner getter below is spelled getSinistrodenuciaByIdAction, with a lower-case d.
     */
    public String getSinistroDenuciaById(){
        return GET_SINISTRODENUCIA_BY_ID;
    }

    public String getSinistrodenuciaByIdAction(){
        return GET_SINISTRODENUCIA_BY_ID_ACTION;
    }

    public String getUserSurveyAction(){
        return GET_USER_SURVEY_ACTION;
    }

    public String getUserSurveyMethod(){
        return GET_USER_SURVEY_METHOD;
    }

    public String getSurveyQuestionAction(){
        return GET_SURVEY_QUESTION_ACTION;
    }

    public String getSurveyQuestionMethod(){
        return GET_SURVEY_QUESTION_METHOD;
    }

    public String getInsertAppointmentAction(){
        return INSERT_APPOINTMENT_ACTION;
    }

    public String getInsertAppointmentMethod(){
        return INSERT_APPOINTMENT_METHOD;
    }

    public String getAllAppointmentsAction(){
        return GET_ALL_APPOINTMENTS_ACTION;
    }

    public String getAllAppointmentsMethod(){
        return GET_ALL_APPOINTMENTS_METHOD;
    }

    /**
     * Returns the action ending in GETAPPSINISTROBYID, all upper case.
     */
    public String getAppsinistroByIdAction(){
        return GET_APPSINISTRO_BY_ID_ACTION;
    }

    public String getAppsinistroByIdMethod(){
        return GET_APPSINISTRO_BY_ID_METHOD;
    }

    public String getInsertAppsinistroAction(){
        return INSERT_APPSINISTRO_ACTION;
    }

    public String getInsertAppsinistroMethod(){
        return INSERT_APPSINISTRO_METHOD;
    }

    /**
     * Returns the insertUserSurvey action. The constant name carries a GET_ prefix that the getter
     * name drops.
     */
    public String getInsertSurveyAction(){
        return GET_INSERT_SURVEY_ACTION;
    }

    public String getInsertSurveyMethod(){
        return GET_INSERT_SURVEY_METHOD;
    }

    /**
     * The getter names say ByAllSurveyQuestion, while the constants and operation text say
     * ForAllSurveyQuestion. getAverageRatingForAllQuestionByParamAction further down is a
     * different operation.
     */
    public String getAverageRatingByAllSurveyQuestionAction(){
        return AVERAGE_RATING_ALL_SURVEY_QUESTION_ACTION;
    }

    public String getAverageRatingByAllSurveyQuestionMethod(){
        return AVERAGE_RATING_ALL_SURVEY_QUESTION_METHOD;
    }

    public String getAverageRatingBySurveyAction(){
        return AVERAGE_RATING_BY_SURVEY_ACTION;
    }

    public String getAverageRatingBySurveyMethod(){
        return AVERAGE_RATING_BY_SURVEY_METHOD;
    }

    /**
     * Returns the operation text InsertSinisroDenucia, whose action comes from getNewClaimAction.
     */
    public String getNewClaim(){
        return NEW_CLAIM;
    }

    public String getNewClaimAction(){
        return NEW_CLAIM_ACTION;
    }

    public String getInsertAttachment(){
        return INSERT_ATTACHMENT;
    }

    public String getInsertAttachmentAction(){
        return INSERT_ATTACHMENT_ACTION;
    }

    /**
     * Returns GetSinistroDenuciaAllegatoById, the operation text behind GET_DOCUMENT_BY_ID.
     */
    public String getGetDocumentById(){
        return GET_DOCUMENT_BY_ID;
    }

    public String getGetDocumentByIdAction(){
        return GET_DOCUMENT_BY_ID_ACTION;
    }

    /**
     * The plain getter returns the GetDannoTipologia operation text, and
     * getCarDamageTypeListAction returns its action. The Danno entita and document type getters
     * below follow the same shape.
     */
    public String getCarDamageTypeList(){
        return CAR_DAMAGE_TYPE_LIST;
    }

    public String getCarDamageTypeListAction(){
        return CAR_DAMAGE_TYPE_LIST_ACTION;
    }

    public String getDamageTypeList(){
        return DAMAGE_TYPE_LIST;
    }

    public String getDamageTypeListAction(){
        return DAMAGE_TYPE_LIST_ACTION;
    }

    public String getDocumentTypeList(){
        return DOCUMENT_TYPE_LIST;
    }

    public String getDocumentTypeListAction(){
        return DOCUMENT_TYPE_LIST_ACTION;
    }

    /**
     * Returns the SendSinistroDenuciaEmail operation text. getClaimMailSendAction returns its
     * action.
     */
    public String getClaimMailSend(){
        return CLAIM_MAIL_SEND;
    }

    public String getClaimMailSendAction(){
        return CLAIM_MAIL_SEND_ACTION;
    }

    /**
     * From here, several getter pairs list Method before Action. Order has no effect, because each
     * getter returns its own constant.
     */
    public String getAverageRatingByParameterMethod(){
        return  GET_AVERAGE_RATING_BY_PARAMETER_METHOD;
    }
    public String getAverageRatingByParameterAction(){
        return  GET_AVERAGE_RATING_BY_PARAMETER_ACTION;
    }

    /**
     * Returns GET_AVERAGE_RATING_FOR_SURVERY_METHOD. The Action partner reads the differently
     * named GET_AVERAGE_RATING_FOR_SURVEY_ACTION, and both hold GetAvgRatForSurQuesByFornitore.
     */
    public String getAverageRatingForSurveryMethod(){
        return GET_AVERAGE_RATING_FOR_SURVERY_METHOD;
    }

    public String getAverageRatingForSurveryAction(){
        return  GET_AVERAGE_RATING_FOR_SURVEY_ACTION;
    }

    public String getAverageRatingForAllQuestionByParamAction(){
        return GET_AVERAGE_RATING_FOR_ALL_QUESTION_BY_PARAM_ACTION;
    }

    public String getAverageRatingForAllQuestionByParamMethod(){
        return GET_AVERAGE_RATING_FOR_ALL_QUESTION_BY_PARAM_METHOD;
    }

    /**
     * Returns GetAllegatoAppSinistroById, the operation behind the SINISTRO_ID constant name.
     */
    public String getAllegatoSinistroBySinistroIdMethod(){
        return GET_ALLEGATO_SINISTRO_BY_SINISTRO_ID_METHOD;
    }

    public String getAllegatoSinistroBySinistroIdAction(){
        return GET_ALLEGATO_SINISTRO_BY_SINISTRO_ID_ACTION;
    }

    /**
     * Returns the action ending in INSERTTBALLEGATOSINISTROAPP, kept upper case as declared.
     */
    public String getInsertAllegatoSinistroAction(){
        return INSERT_ALLEGATO_SINISTRO_ACTION;
    }

    public String getInsertAllegatoSinistroMethod(){
        return INSERT_ALLEGATO_SINISTRO_METHOD;
    }

    /**
     * The Furto getters write Appfurto with a lower-case f in their names, while the operation
     * text is InsertAPPFURTO.
     */
    public String getInsertAppfurtoMethod(){
        return  INSERT_APPFURTO_METHOD;
    }

    public String getInsertAppfurtoAction(){
        return INSERT_APPFURTO_ACTION;
    }

    public String getSendMailAppFurtoAction(){
        return SEND_MAIL_APP_FURTO_ACTION;
    }

    public String getSendMailAppFurtoMethod(){
        return SEND_MAIL_APP_FURTO_METHOD;
    }

    /**
     * The getter names write Codicecontratto with a lower-case c, unlike
     * getMultaByCodiceContrattoAction below.
     */
    public String getAppfurtoByCodicecontrattoAction(){
        return GET_APPFURTO_BY_CODICECONTRATTO_ACTION;
    }

    public String getAppfurtoByCodicecontrattoMethod(){
        return GET_APPFURTO_BY_CODICECONTRATTO_METHOD;
    }

    public String getAppSinistriByCodicecontrattoAction(){
        return GET_APP_SINISTRI_BY_CODICECONTRATTO_ACTION;
    }

    public String getAppSinistriByCodicecontrattoMethod(){
        return GET_APP_SINISTRI_BY_CODICECONTRATTO_METHOD;
    }

    public String getAppfurtoByIdAction(){
        return GET_APPFURTO_BY_ID_ACTION;
    }

    /**
     * Returns GET_APPSFURTO_BY_ID_METHOD, whose Java name has an S that this getter's name does
     * not.
     */
    public String getAppfurtoByIdMethod(){
        return GET_APPSFURTO_BY_ID_METHOD;
    }

    public String getSendMailAppSinistriAction(){
        return SEND_MAIL_APP_SINISTRI_ACTION;
    }

    public String getSendMailAppSinistriMethod(){
        return SEND_MAIL_APP_SINISTRI_METHOD;
    }

    /**
     * Returns the GetAllegatoFurtoById action. The getter name spells Allegatofurto with a
     * lower-case f.
     */
    public String getAllegatofurtoByIdAction(){
        return GET_ALLEGATOFURTO_BY_ID_ACTION;
    }

    public String getAllegatofurtoByIdMethod(){
        return GET_ALLEGATOFURTO_BY_ID_METHOD;
    }

    /**
     * Returns the GetCarburanteByTarga action. The detail pair below is keyed by carburante id
     * instead.
     */
    public String getCarburanteByTargaAction(){
        return GET_CARBURANTE_BY_TARGA_ACTION;
    }

    public String getCarburanteByTargaMethod(){
        return GET_CARBURANTE_BY_TARGA_METHOD;
    }

    public String getCarburanteDettaglioByCarburanteIdAction(){
        return GET_CARBURANTE_DETTAGLIO_BYCARBURANTE_ID_ACTION;
    }

    public String getCarburanteDettaglioByCarburanteIdMethod(){
        return GET_CARBURANTE_DETTAGLIO_BYCARBURANTE_ID_METHOD;
    }

    public String getMultaByCodiceContrattoAction(){
        return GET_MULTA_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getMultaByCodiceContrattoMethod(){
        return GET_MULTA_BY_CODICE_CONTRATTO_METHOD;
    }

    /**
     * Exposed without a get prefix, whereas the lookup pair for the same entity below uses
     * getGetAssegnazioneSostitutivaAction and its Method partner.
     */
    public String insertAssegnazioneSostitutivaAction(){
        return INSERT_ASSEGNAZIONE_SOSTITUTIVA_ACTION;
    }

    public String insertAssegnazioneSostitutivaMethod(){
        return INSERT_ASSEGNAZIONE_SOSTITUTIVA_METHOD;
    }

    /**
     * Returns the action whose operation text starts with a lower-case g,
     * getCambioGommaByCodiceContratto.
     */
    public String getCambioGommaByCodiceContrattoAction(){
        return GET_CAMBIO_GOMMA_BY_CODICE_CONTRATTO_ACTION;
    }

    public String getCambioGommaByCodiceContrattoMethod(){
        return GET_CAMBIO_GOMMA_BY_CODICE_CONTRATTO_METHOD;
    }

    public String getGetAssegnazioneSostitutivaAction(){
        return GET_ASSEGNAZIONE_SOSTITUTIVA_ACTION;
    }

    public String getGetAssegnazioneSostitutivaMethod(){
        return GET_ASSEGNAZIONE_SOSTITUTIVA_METHOD;
    }

    /**
     * Returns the GetSoccorsoAverageRating action. It is a separate operation from the survey
     * rating getters above.
     */
    public String getSoccorsoAverageRatingAction(){
        return GET_SOCCORSO_AVERAGE_RATING_ACTION;
    }

    public String getSoccorsoAverageRatingMethod(){
        return GET_SOCCORSO_AVERAGE_RATING_METHOD;
    }

    /**
     * getInserttbAllegatoFrutoAppMethod and getInserttbAllegatoFrutoappAction differ in the case
     * of app. Each returns its own constant, and both strings name INSERTTBALLEGATOFRUTOAPP.
     */
    public String getInserttbAllegatoFrutoAppMethod(){
        return INSERTTB_ALLEGATO_FRUTO_APP_METHOD;
    }

    public String getInserttbAllegatoFrutoappAction(){
        return INSERTTB_ALLEGATO_FRUTOAPP_ACTION;
    }

}
