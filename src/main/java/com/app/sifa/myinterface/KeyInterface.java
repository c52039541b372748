/*
 * Gathers the String keys the program uses to name values it stores, reads or sends, together with
 * two shared data-holder objects. Each String is a compile-time constant, so the compiler copies
 * its literal into every class that reads it, and a changed value reaches only the classes that
 * are recompiled. Many names carry the same text, and many texts differ only in letter case,
 * underscores or spaces. String.equals and HashMap lookups compare exactly, so a key matches only
 * the spelling written here. The interface declares no methods, so nothing here depends on call
 * order.
 */
package com.app.sifa.myinterface;

import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.AllegatoData;

/**
 * Every field in an interface is implicitly public, static and final. These keys can be read as
 * KeyInterface.NAME from anywhere, or by bare name inside a class that implements the interface.
 * If an implementing class declares its own field with one of these names, that field hides the
 * interface field inside the class, and the bare name then resolves to the class's own value.
 */
public interface KeyInterface {

    /**
     * Built once, when the interface is initialized, and then shared by every reader. Final stops
     * reassignment of the reference but not changes inside the object, so anything a caller stores
     * in it is seen by all other callers. This field is not a constant variable, so the first read
     * of it or of allSinistriData triggers interface initialization. Reading only the String keys
     * does not, since their literals are already inlined. Initializing a class that implements the
     * interface does not build these objects either, because the interface declares no default
     * methods.
     */
    AllegatoData allegatoData = new AllegatoData();
    /**
     * Interface fields are initialized in textual order, so reading only this field still
     * constructs an AllegatoData first. If either constructor throws, the first access fails with
     * ExceptionInInitializerError. Every later access to either field then fails with
     * NoClassDefFoundError, because the interface stays marked as failed.
     */
    AllSinistriData allSinistriData=new AllSinistriData();

    String URL = "URL";
    String DOCUMENTELEMENT = "DocumentElement";
    String ID = "ID";
    String NAME = "NAME";
    String SURVEY_TYPE = "surveytype";
    /**
     * Differs from IDCLIENTE only in the case of its first letter: "iDCLIENTE".equals("IDCLIENTE")
     * is false, while equalsIgnoreCase returns true, so the constant a caller picks decides
     * whether a case-sensitive lookup finds the value. ID_GRUPPOCLIENTE follows the same pattern
     * against IDGRUPPOCLIENTE. IDGRUPPOCLIENTE_SMALL "idgruppocliente" and
     * IDGRUPPOCLIENTE_FOR_DOCUMENT "idGruppoCliente" are two more spellings of that key.
     */
    String ID_CLIENTE = "iDCLIENTE";
    String ID_GRUPPOCLIENTE = "iDGRUPPOCLIENTE";
    String CARBURANTE = "Carburante";
    String RITIRO = "Ritiro";
    String VEICOLO = "Veicolo";
    String MANUTENZIONE = "Manutenzione";
    String PATENTE = "Patente";
    /**
     * Values in this group contain spaces and capitals, and some differ from their constant names.
     * They are compared as whole strings, so "Avvisi e scandenza" must be reproduced with exactly
     * this spacing and lettering wherever it is matched.
     */
    String AVVISIESCANDENZA = "Avvisi e scandenza";
    String DOCUMENTAZIONE = "Documentazione";
    String SOCCORSOSTRADALE = "Soccorso stradale";
    String SINISTRI = "Sinistri";
    /**
     * RIVISIONE holds "Revisione", REVISIONE holds "revisione" and APPOINTMENT_REVISIONE holds
     * "REVISIONE". These are three distinct strings under equals, so putting one constant in place
     * of another changes which value a lookup finds.
     */
    String RIVISIONE = "Revisione";
    String MULTE = "Multe";
    String AVVISO_CLIENTE = "AVVISOCLIENTE";
    String NAME_SHORT = "Name";
    String SURVEY_TYPE_CAPITAL = "SURVEYTYPE";
    String ID_USER_SHORT="idUser";
    String APPLICATION_ID="applicationId";
    String GOMME="Gomme";
    String USERNAME="Username";
    String PASSWORD="Password";
    /**
     * TELEFO_NO carries the same text "TELEFONO", so either name reads the same entry.
     * TELEFONO_SHORT "telefono" is a different key. TELEFONO_NEW holds "TELEFONENEW", which is not
     * "TELEFONO" + "NEW" ("TELEFONONEW"), so it cannot be built from this constant.
     */
    String TELEFONO="TELEFONO";
    String DOCUMENTO="DOCUMENTO";
    String EMAIL="EMAIL";
    String INDIRIZZO="INDIRIZZO";
    String NOME_CAPS="NOME";
    String CITTA="CITTA";
    String PROVINCIA="PROVINCIA";
    String CODICECLIENTE="CODICECLIENTE";
    String PARTITA_IVA="PARTITAIVA";
    String CAP="CAP";
    String IDCLIENTE="IDCLIENTE";
    String TELEFO_NO="TELEFONO";
    String ID_DOCUMENTO="IDDOCUMENTO";
    String DATA_INSERIMENTO="DATAINSERIMENTO";
    String SCADENZE="Scadenze";
    String LOGINWITHTARGA="Accedi con targa";
    String LOGINWITHOUTTARGA="Accesso senza targa";
    String SELEZIONE="Selezione";
    String NOMEDOCUMENTO="NOMEDOCUMENTO";
    String REJECTED_ARRAYLIST="RejectedArraylist";
    String ACCETTAZIONE="ACCETTAZIONE";
    /**
     * RATING_SURVERY holds "RATING" and RATING holds "Rating", so they are separate keys under a
     * case-sensitive lookup. SURVEY_QUESTION and QUESTION both hold "QUESTION" and can be used in
     * place of each other.
     */
    String RATING_SURVERY = "RATING";
    String SURVEY_ANSWER = "ANSWER";
    String SURVEY_QUESTION = "QUESTION";
    String SURVEY_COUNT = "SURVEYCOUNT";



    String PENDING_ARRAYLIST="PendingArraylist";
    String APPROVED_ARRAYLIST="ApprovedArraylist";
    String ALL_ARRAYLIST="AllArraylist";

    String QUESTION="QUESTION";
    /**
     * The option keys run from OPTION1 to OPTION5, each holding its own name as text. A key built
     * from a counter, such as "OPTION" + 3, equals OPTION3, but a counter of 6 gives "OPTION6",
     * which matches no constant here.
     */
    String OPTION1="OPTION1";
    String OPTION2="OPTION2";
    String OPTION3="OPTION3";
    String OPTION4="OPTION4";
    String OPTION5="OPTION5";

    String IMMAGINE_CERTIFICATO="IMMAGINE";
    String DESCRIZIONE_CERTIFICATO="DESCRIZIONE";
    String PUNTEGGIODELSONDAGGIO="Punteggio del sondaggio";
    String AVERAGE_RATING="AVERAGERATING";
    String RATING="Rating";
    /**
     * The contract code appears in three casings: "CodiceContratto" here; "codiceContratto" in
     * CODICE_CONTRATTO_SHORT, INSERT_CODICECONTRATTO and CODICE_CONTRATTO_SOS; and
     * "CODICECONTRATTO" in CODICECONTRATTO and CODICE_CONTRATTO. Constants with the same text can
     * be swapped for each other, but constants with different casings cannot.
     */
    String CCODICE_CONTRATTO ="CodiceContratto";
    String CRISTALLI="cristalli";
    String CAMBIO_GOMME="cambioGomme";

    String INCONVENIENTI="Inconvenienti";
    String VALUTAZIONESERVIZIO="Valutazione Servizio";
    String SOCIETACLIENTENOME="SOCIETACLIENTENOME";
    String DATA_SCADENZA_REVISIONE="dataScadenzaRevisione";
    String TELEFONOSOCCORSOITALIA="TELEFONOSOCCORSOITALIA";
    String MENUVISIBILE="MENUVISIBILE";
    String SUBMENUVISIBILE="SUBMENUVISIBILE";
    String STATUS="STATUS";
    String SOCIETACLIENTECITTA="SOCIETACLIENTECITTA";
    String SOCIETACLIENTEINDIRIZZO="SOCIETACLIENTEINDIRIZZO";
    String SOCIETACLIENTEPROVINCIA="SOCIETACLIENTEPROVINCIA";
    String LOGO="LOGO";
    String SOTTOMENU="SOTTOMENU";
    /**
     * Plate keys come in three casings: "targa" here and in TARGA_INSERT_SOS and
     * TARGA_CERTIFICATE; "TARGA" in TARGARESPONSE, TARGA_SOS and TARGA_RESPONSE; and "Targa" in
     * TARGA_EVENT.
     */
    String TARGA = "targa";
    String TABLENAME = "tableName";
    /**
     * The user-id keys are ID_USER_SHORT "idUser", this one "iduser" and ID_USER "IDUSER", and
     * none of the three equals another. ID_USER_SURVEY "idusersurvey" is a separate key again.
     */
    String ID_USER_SSHORT="iduser";
    String TBL_SOCCORSO="Soccorso";
    String CODICE_CONTRATTO_SHORT = "codiceContratto";
    String TARGARESPONSE="TARGA";
    /**
     * Holds the same text as NOMINATIVO_DRIVER, so the two constants read the same entry. Changing
     * only one of them turns them into two different keys.
     */
    String NOMINATIVODRIVER="NOMINATIVODRIVER";
    String NUMERO_PATENTE_DRIVER="numeroPatenteDriver";
    String DRIVER_MOBILE_PHONE="conducenteCellulare";
    String DRIVER_NAME="conducenteNome";
    String DRIVER_COG_NAME="conducenteCogNome";
    String DRIVER_LAST_NAME="CONDUCENTECOGNOME";
    String DRIVER_CITY="conducenteCitta";
    String DRIVER_EMAIL="conducenteEmail";
    String SUPPLIERNAME="SUPPLIERNAME";
    String NUMERO_CARTA="NUMEROCARTA";
    String ID_USER="IDUSER";
    String EMAILUTILIZZATORE="EMAILUTILIZZATORE";
    String TEMPO_INTERVENTO_SOCCORSO="TEMPOINTERVENTOSOCCORSO";
    String DATA_SOCCORSO="DATASOCCORSO";
    String SOCIETA_PETROLIFERA="SOCIETAPETROLIFERA";
    String LUOGO_RIFORNIMENTO="LUOGORIFORNIMENTO";
    String TELEFONO_NEW="TELEFONENEW";
    String IS_VERIFY="ISVERIFY";
    String TIPOGOMME="TIPOGOMME";
    String DATA_RIFORNIMENTO="DATARIFORNIMENTO";
    String ID_CARTA_CARBURANTE_DETTAGIO="IDCARTACARBURANTEDETTAGLIO";
    String GOMME_INVERNALI="GOMME_INVERNALI";
    String SINISTRODANNI="SINISTRODANNI";
    String NOMINATIVOUTILIZZATORE="NOMINATIVOUTILIZZATORE";
    String CELLULAREUTILIZZATORE="CELLULAREUTILIZZATORE";
    String CATEGORIA="CATEGORIA";
    String DESMODELLO="DESMODELLO";
    String DESMARCA="DESMARCA";
    String TARGASINISTRO="TARGASINISTRO";
    String ID_SINISTRO="IDSINISTRO";
    String DATA_RICONSEGNA_VETTURA="DATARICONSEGNAVETTURA";
    String IDFORNITORENLT="IDFORNITORENLT";
    String SHOWVEICOLOPOPUP="SHOWVEICOLOPOPUP";
    String IDMARCIABILITAVEICOLO="IDMARCIABILITAVEICOLO";
    String DESCRIZIONECLIENTE="DESCRIZIONECLIENTE";
    String TIPO_DOCUMENTO="TIPODOCUMENTO";
    String ID_CONTRATTO="IDCONTRATTO";
    String ENTE="ENTE";
    String CAI="CAI";
    String NOTE = "NOTE";
    String NUMEROVERBALE="NUMEROVERBALE";
    String ARTICOLO_INFRAZIONE="ARTICOLOINFRAZIONE";
    String DATA_MULTA="DATAMULTA";
    String IMPORTO="IMPORTO";
    String NOMINATIVO_DRIVER="NOMINATIVODRIVER";

    String SURVEY_AVG="SurveyAvg";
    /**
     * The "DENUNCIA" spelling here and in DT_SINISTRODENUNCIAALLEGATO differs from the "DENUCIA"
     * spelling in DT_SINISTRODENUCIA and CLAIM_ID_COMPLAINT. Each key is matched letter for
     * letter, so the two forms cannot stand in for each other.
     */
    String CLAIM_SINISTRO_DENUNCIAD_ANNO="DT_SINISTRODENUNCIADANNO";
    String CLIENTECELLULARE="CLIENTECELLULARE";
    String CLIENTECITTA="CLIENTECITTA";
    String CLIENTNAME = "CLIENTNAME";
    /**
     * RESPONSE_LATITUDE and LATITUDE_CAPITAL both hold "LATITUDE". RESPONSE_LATITUDE_SHORT
     * "Latitude" and LATITUDE_RESPONSE "latitude" are two further keys, and longitude has the same
     * three casings. The constant name does not show which casing it holds, so check the value.
     */
    String RESPONSE_LATITUDE="LATITUDE";
    String RESPONSE_LONGITUDE="LONGITUDE";
    String RESPONSE_LATITUDE_SHORT="Latitude";
    String RESPONSE_LONGITUDE_SHORT="Longitude";
    String MODELLO_SINISTRO="MODELLOTARGASINISTRO";
    String DESCRIZIONE_SHORT="Descrizione";
    String RIPARAZIONE_ID="riparazioneID";
    String ECCEDENZA_KM="ECCEDENZA_KM";
    String PROIEZIONE_KM="PROIEZIONE_KM";
    String KM_ULTIMO_CAMBIO_GOMME="KM_ULTIMO_CAMBIO_GOMME";
    String DATA_ULTIMO_CAMBIO_GOMMA="DATA_ULTIMO_CAMBIO_GOMMA";
    String MISURA_ULTIMO_CAMBIO_GOMME="MISURA_ULTIMO_CAMBIO_GOMME";
    String MARCA_ULTIMO_CAMBIO_GOMME="MARCA_ULTIMO_CAMBIO_GOMME";
    String KM_ULTIMA_RILEVAZIONE="KM_ULTIMA_RILEVAZIONE";
    String DATA_ULTIMA_RILEVAZIONE="DATA_ULTIMA_RILEVAZIONE";


    String RICHIEDISOCCORSO="Richiedi soccorso";
    String FORGOTPASSWORD="Dimenticato la password";
    String NOME="nome";
    String COGNOME="cognome";
    String RITIRONUOVO="ritironuovo";
    String RESTITUZIONE_VETTURA="restituzionevettura";
    String TBL_AVVISO_CLIENTE="AvvisoCliente";
    String REVISIONE="revisione";
    String CAMBIO_GOMME_STAGIONALE="cambioGommeStagionale";
    String CARROZZERIA_RIPARAZIONE="carrozzeriaRiparazione";
    String MECCANICA_RIPARAZIONE="meccanicaRiparazione";
    String TAGLIANDO="tagliando";

    String RILEVAZIONE_DANNI="rilevazioneDanni";
    String APPOINTMENT_DATA = "appointment_data";
    String MENU_KEY = "MENU_KEY";
    String SUBMENU_KEY = "SUBMENU_KEY";

    String TYPE = "type";

    /**
     * The three table-name keys share the "Appointments" stem, but the suffixed forms are separate
     * keys. "Appointments" does not equal "AppointmentsAccettato", though a
     * startsWith("Appointments") test would match all three.
     */
    String TBL_APPOINTMENTS = "Appointments";
    String TBL_APPOINTMENTS_RIFIUTATO = "AppointmentsRifiutato";
    String TBL_APPOINTMENTS_ACCETTATO = "AppointmentsAccettato";

    String DASHBOARD = "Dashboard";
    String ALTRO = "ALTRO";
    String APPUNTAMENTO = "Appuntamento";
    String AVVISO_CLIENTE_SHORT = "AvvisoCliente";
    String CERTIFICATOASSICURATIVO = "Certificato assicurativo";
    /**
     * The "_x002F_" segment is part of the literal text and must be kept exactly. The value is a
     * different string from GOMME_INVERNALI's "GOMME_INVERNALI".
     */
    String GOMME_ESTIVE_X002F_INVERNALI = "Gomme_Estive_x002F_Invernali";
    /**
     * Both the identifier and its value contain accented letters. Java accepts these in names, but
     * the source must be compiled with the encoding it was saved in, or the literal's characters
     * change and the key no longer matches.
     */
    String INDICEQUALITÀCENTROSERVIZI = "Indice qualità centro servizi";
    String INFOVEICOLO = "Info Veicolo";
    String INSERISCIAPPUNTAMENTO = "Inserisci Appuntamento";
    String INSERISCIFURTO = "Inserisci Furto";
    String PERCORRENZACHILOMETRI = "Percorrenza chilometri";
    String INSERISCIPATENTE = "Inserisci Patente";
    String INSERISCISINISTRI = "Inserisci Sinistri";
    String RICERCARIPARATORE = "Ricerca Riparatore";
    String RITIRO_VEICOLO = "RITIROVEICOLO";

    String ID_ALLEGATO_SINISTRO="IDALLEGATOSINISTRO";
    /**
     * Holds "dataOraSinistro", the same text as INSERT_DATA_ORA_SINISTRO. DATAORASINISTRO,
     * DATE_TIME_LEFT and DATA_ORA_SINISTRO hold the uppercase "DATAORASINISTRO" instead.
     */
    String DATETIME ="dataOraSinistro";
    String ALLEGATO_SHORT ="allegato";
    String DT_SINISTRODENUNCIAALLEGATO="DT_SINISTRODENUNCIAALLEGATO";
    /**
     * ID_CONTRATTO_CERTIFICATE, IDCONTRATTO_SOS, ID_CONTRATTO_REQUEST and ID_CONTRATTO_SHORT all
     * hold "idContratto". ID_CONTRATTO, CONTRACT_ID and IDCONTRATTO all hold "IDCONTRATTO". Names
     * within each group can be swapped freely, but names from different groups cannot.
     */
    String ID_CONTRATTO_CERTIFICATE="idContratto";
    /**
     * ATTACHEMNT_CLAIM_TYPE and ACCIDENT_TYPE both hold "codiceTipoDenucia". ATTACHEMNT_ID and
     * CLAIM_ID both hold "idSinistroDenucia". CLAIM_ID_COMPLAINT holds the uppercase
     * "IDSINISTRODENUCIA", which is a different key under equals.
     */
    String ATTACHEMNT_CLAIM_TYPE="codiceTipoDenucia";
    String IMPORTO_MULTA="IMPORTOMULTA";
    String ATTACHEMNT_ID="idSinistroDenucia";
    String INTERVENTOFORZEORDINE="INTERVENTOFORZEORDINE";
    String TELEFONO_SHORT="telefono";
    String ORDINEINFOVEICOLO = "Ordine Info Veicolo";
    String CODICE_SHORT = "Codice";

    /**
     * "indrizzio" cannot be reached from the other address keys by changing case.
     * "indrizzio".toUpperCase() gives "INDRIZZIO", not INDIRIZZO's "INDIRIZZO", and
     * INSERT_INDIRIZZO holds "Indirizzo". Code matching this key has to use this exact spelling.
     */
    String INDIRIZZO_SHORT = "indrizzio";

    String ORDINEVEICOLOCONFERMARE="Ordine Veicolo Confermare";

    String ORDINE = "Ordine";

    String PASS_FROM_NOTIFICATION="passString";
    String FIRST="first";
    String ACCIDENT_OTHER="altro";
    String ACCIDENT_TYPE="codiceTipoDenucia";
    String ACCIDENT_INTERVATION_FORCE_ORDER="interventoForzeOrdine";
    String ACCIDENT_STOLEN_ACCESORIES="accessoriRubati";
    String ACCIDENT_CAI="cai";
    String ACCIDENT_NOTE="note";
    String LAUNCH="Lanciare";
    String MENU="MENU";
    String ARRAYLIST_SINISTRI="arraylist_sinistri";
    String DATA_VETTURA_TARGATA="DATAVETTURATARGATA";

    String DATA_VETTURA_DISPONIBILE="DATAVETTURADISPONIBILE";
    String DURATA="DURATA";
    String CLAIM_ID="idSinistroDenucia";
    String EXTRA_MESSAGE="message";

    String CONTENT_TITLE="contentTitle";

    String DEVICE_TYPE="deviceType";
    String DATE="DATE";

    String CONTRACT_ID = "IDCONTRATTO";

    String ARRAY_LIST_OF_ALLSINISTRIARRAY ="sinistriArrayList";

    String TBL_SOSTITUTIVO = "Sostitutivo";
    String TARGA_SOS = "TARGA";
    String DATA_INIZIO_INSERT_SOS = "dataInizio";
    String DATA_FINE_INSERT_SOS = "dataFine";
    String IDRIPARAZIONE = "IDRIPARAZIONE";
    String IDCONTRATTO_SOS = "idContratto";
    String SOSTITUTIVO = "SOSTITUTIVO";
    String FORCE_NULL = "forceNull";
    String TARGA_INSERT_SOS = "targa";
    String TBL_CONTRATTO = "tblcontratto";

    String FORNITORI_ID = "FORNITORIID";
    /**
     * The three proposed-date keys are declared in the order 1, 3, 2, but each value follows its
     * own number. The camel-case forms "ProposedDate1", "ProposedDate2" and "ProposedDate3" are
     * separate constants further down.
     */
    String PROPOSED_DATE_1 = "PROPOSEDDATE1";
    String SHOWLINK_RECONSEGNA = "SHOWLINK_RECONSEGNA";
    String DATA_INIZIO_CONTRATTO = "DATA_INIZIO_CONTRATTO";
    String SHOWLINK_CARROZZERIA = "SHOWLINK_CARROZZERIA";
    String PROPOSED_DATE_3 = "PROPOSEDDATE3";
    String SHOWLINK_MECCANICA = "SHOWLINK_MECCANICA";
    String SHOWLINK_CONSEGNA_E_RES = "SHOWLINK_CONSEGNA_E_RES";
    String SHOWLINK_GOMME = "SHOWLINK_GOMME";
    String PROPOSED_DATE_2 = "PROPOSEDDATE2";
    String SHOWLINK_CRISTALLI = "SHOWLINK_CRISTALLI";
    String SHOWLINK_CONSEGNA = "SHOWLINK_CONSEGNA";
    String ID_APPOINTMENT = "IDAPPOINTMENT";

    String AVAILABLE_REPAIRS_SERVICE = "AVAILABLE_REPAIRS_SERVICE";
    String ASSOCIATED_REPAIRER_BRAND="ASSOCIATED_REPAIRER_BRAND";
    /**
     * Each of the ten values from here to APPOINTMENT_RILEVAZIONE_DANNI equals the upper-cased
     * text of a lowercase or camel-case key. For example, "cambioGommeStagionale".toUpperCase() is
     * "CAMBIOGOMMESTAGIONALE", and "rilevazioneDanni" gives "RILEVAZIONEDANNI". toUpperCase()
     * without a Locale uses the default locale, and under a Turkish locale "i" becomes a dotted
     * capital I, so "cristalli" would not turn into "CRISTALLI".
     */
    String APPOINTMENT_CAMBIO_GOMME = "CAMBIOGOMME";
    String APPOINTMENT_CAMBIO_GOMME_STAGIONALE = "CAMBIOGOMMESTAGIONALE";
    String APPOINTMENT_CARROZZERIA_RIPARAZIONE = "CARROZZERIARIPARAZIONE";
    String APPOINTMENT_MECCANICA_RIPARAZIONE = "MECCANICARIPARAZIONE";
    String APPOINTMENT_CRISTALLI = "CRISTALLI";
    String APPOINTMENT_TAGLIANDO = "TAGLIANDO";
    String APPOINTMENT_REVISIONE = "REVISIONE";
    String APPOINTMENT_RITIRO_NUOVO = "RITIRONUOVO";
    String APPOINTMENT_RESTITUZIONE_VETTURA = "RESTITUZIONEVETTURA";
    String APPOINTMENT_RILEVAZIONE_DANNI = "RILEVAZIONEDANNI";

    String NOTE_PARAMETER = "note";

    String ID_CONTRATTO_REQUEST = "idContratto";

    String ID_CONTRATTO_SHORT = "idContratto";

    String REASON = "reason";

    String GET_DATA_SCADENZA_REVISIONE = "DATASCADENZAREVISIONE";

    String TIPODANNO = "TIPODANNO";

    String CODICEDANNO = "CODICEDANNO";

    String IDSINISTRODANNI = "IDSINISTRODANNI";

    String DESCRIZIONEDANNO = "DESCRIZIONEDANNO";

    String DESCRIZIONEDANNOGOMME = "DESCRIZIONEDANNOGOMME";

    String AREADANNO = "AREADANNO";

    String CODICETIPODENUNCIA = "CODICETIPODENUNCIA";

    String ID_USER_SURVEY = "idusersurvey";

    /**
     * CAR_DAMAGE_CODE and CAR_CODIFICA both hold "CODIFICA". CAR_DAMAGE_DESCRIPTION shares
     * "DESCRIZIONE" with DESCRIZIONE_CERTIFICATO, DESCRIZIONE, DOCUMENT_TYPE_DESCRIPTION and
     * DAMAGE_TYPE_DESCRPTION, which makes five names for one key. DESCRIZIONE_SHORT and DESCRPTION
     * hold "Descrizione", which differs in case.
     */
    String CAR_DAMAGE_CODE="CODIFICA";

    String CAR_BODY="CARROZZERIA";

    String CAR_SIDE="SIDE";

    String CAR_DAMAGE_DESCRIPTION="DESCRIZIONE";

    String SINISTROCONCONTROPARTE = "SINISTROCONCONTROPARTE";

    String TOTAL_LITRI = "TOTALLITRI";

    String TOTALI_MPORTO = "TOTALIMPORTO";

    String DATA_NASCITA_CONDUCENTE_A = "DATANASCITACONDUCENTEA";

    String DATA_NASCITA_CONDUCENTE_B = "DATANASCITACONDUCENTEB";

    String NUMERO_PATENTE_CONDUCENTE_A = "NUMEROPATENTECONDUCENTEA";

    String NUMERO_PATENTE_CONDUCENTE_B = "NUMEROPATENTECONDUCENTEB";

    String DATA_SCADENZA_CONTRATTO = "DATASCADENZACONTRATTO";

    String IDGRUPPOCLIENTE_SMALL = "idgruppocliente";

    String TIPOLOGIAFORNITORE = "TIPOLOGIAFORNITORE";

    /**
     * Despite its name, LATITUDE holds "lat", and LONGITUDE holds "lng". INSERT_LONGITUDE holds
     * "lon", so "lng", "lon" and "longitude" are three separate keys.
     */
    String LATITUDE = "lat";

    String LONGITUDE = "lng";

    String IDFORNITORENLT_SMALL = "idfornitorenlt";

    String DESCOLOREESTERNO = "DESCOLOREESTERNO";

    String DESCOLOREINTERNO = "DESCOLOREINTERNO";

    String IDAPPSINISTRO_SMALL = "idAppSinistro";

    String IDRIPARAZIONE_SHORT = "idRiparazione";

    String QUESTION_ID = "questionID";

    String RIPARATORE = "riparatore";

    String APPDATE = "APPDATE";

    String ASSEGNATARIOCELLULARE = "ASSEGNATARIOCELLULARE";

    String ASSEGNATARIOCITTA = "ASSEGNATARIOCITTA";

    String ASSEGNATARIOEMAIL = "ASSEGNATARIOEMAIL";

    String ASSEGNATARIOINDIRIZZO = "ASSEGNATARIOINDIRIZZO";

    String PROPOSED_DATE_1_SHORT = "ProposedDate1";

    String APPROVED_DATE = "APPROVEDDATE";

    String PROPOSED_DATE_2_SHORT = "ProposedDate2";

    String TELEFONO_NEW_SHORT = "TelefoneNew";

    String INDIRIZZOSINISTRO = "INDIRIZZOSINISTRO";

    String DATA_ORDINE_CASA_COSTRUTTRICE = "DATAORDINECASACOSTRUTTRICE";

    String DESCRIZIONE = "DESCRIZIONE";

    String ID_DOCUMENTO_SHORT = "idDocumento";

    String ID_SOCCORSO_SHORT = "idSoccorso";

    String ID_RIPARAZIONE = "idriparazione";

    String IDGRUPPOCLIENTE_FOR_DOCUMENT = "idGruppoCliente";

    String CATEGORIA_SHORT = "Categoria";

    String FORNITORI_ID_SHORT = "FornitoriId";

    String FORNITORI_SHORT = "fornitori";

    String ID_GUY_DAMAGE = "IdTipoDanno";

    String ID_AREA_DAMAGE = "IdAreaDanno";

    String ID_TERMINATION_SHORT = "idTermination";
    String ID_TERMINATION = "IDTERMINATION";

    /**
     * IDDANNOENTITA and DAMAGE_TYPE_ID both hold "IDDANNOENTITA", while IDENTITADANNO has the
     * parts in the other order and is a separate key. INJURY_TYPOLOGY "IDDANNOTIPOLOGIA" and
     * IDDANNITIPOLOGIA "IDDANNITIPOLOGIA" differ by a single letter, so they are also separate
     * keys.
     */
    String IDDANNOENTITA = "IDDANNOENTITA";

    String INJURY_TYPOLOGY = "IDDANNOTIPOLOGIA";

    /**
     * Holds the same "IDDOCUMENTO" as ID_DOCUMENTO. Likewise, DOCUMENT_ID_SMALL holds the same
     * "idDocumento" as ID_DOCUMENTO_SHORT.
     */
    String DOCUMENT_ID = "IDDOCUMENTO";

    String DOCUMENT_TYPE_ID = "IDTIPODOCUMENTO";

    /**
     * CONDITION_STRING and MARCIABILITAVEICOLO share one text, as do CONDITION_ID and
     * IDMARCIABILITAVEICOLO. VEHICAL_CONDITION_ID "idmarciabilitaVeicolo" is a separate,
     * mixed-case key.
     */
    String CONDITION_STRING = "MARCIABILITAVEICOLO";

    String CONDITION_ID = "IDMARCIABILITAVEICOLO";

    String NEW_DATA_SET = "NewDataSet";

    String DOCUMENT_TYPE_DESCRIPTION = "DESCRIZIONE";

    String CITY = "CITY";

    String VEHICAL_CONDITION_ID = "idmarciabilitaVeicolo";

    String IDENTITADANNO = "IDENTITADANNO";

    String DAMAGE_TYPE_DESCRPTION = "DESCRIZIONE";

    String IDDANNITIPOLOGIA = "IDDANNITIPOLOGIA";

    String DESCRPTION = "Descrizione";

    String CAR_CODIFICA = "CODIFICA";

    String CLAIM_DESRPTION = "TIPODENUCIA";

    String FURTODANNI = "FURTODANNI";

    String ID_FORNITORI = "IDFORNITORI";

    String CLIENTENOME = "CLIENTENOME";

    String CLIENTECOGNOME = "CLIENTECOGNOME";

    String CODICECONTRATTO = "CODICECONTRATTO";

    String CLIENTEINDIRIZZO = "CLIENTEINDIRIZZO";

    /**
     * The value is matched letter for letter, including "Sinisro" and "Denucia". The nearby
     * INSERT_ID_SINISTRO "idSinistro" is an unrelated key.
     */
    String CLAIM_ID_RESULT = "InsertSinisroDenuciaResult";

    String INSERT_ID_SINISTRO = "idSinistro";

    String IDSINISTRODENUNCIADANNO = "IDSINISTRODENUNCIADANNO";

    String DINAMICASINISTRO = "DINAMICASINISTRO";

    String SINISTRO_CONTROPARTE = "SINISTROCONTROPARTE";

    String CLAIM_DRIVER_NAME = "CONDUCENTENOME";

    String CLAIM_DRIVER_ADDRESS = "CONDUCENTEINDIRIZZO";

    String CLAIM_DRIVER_CITY = "CONDUCENTECITTA";

    String CLAIM_DRIVER_EMAIL = "CONDUCENTEEMAIL";

    /**
     * INDIRIZZOSINISTRO, INDIRIZZO_SINISTRO and CLAIM_LEFT_ADDRESS all hold "INDIRIZZOSINISTRO",
     * while LEFT_ADDRESS and INSERT_INDIRIZZO_SINISTRO hold the camel-case "indirizzoSinistro".
     * City keys split the same way: CITTASINISTRO, CITTA_SINISTRO and CLAIM_LEFT_CITY hold one
     * casing, and LEFT_CITY and INSERT_CITTA_SINISTRO hold the other.
     */
    String INDIRIZZO_SINISTRO = "INDIRIZZOSINISTRO";

    String DATAORASINISTRO = "DATAORASINISTRO";

    String CLAIM_LEFT_ADDRESS = "INDIRIZZOSINISTRO";

    String LEFT_ADDRESS = "indirizzoSinistro";

    String LEFT_CITY = "cittaSinistro";

    String LEFT_PROVINCE = "provinciaSinistro";

    String LEFT_DYNAMICS = "dinamicoSinistro";

    String LEFT_KM = "km";

    String MARCASINISTRO = "MARCASINISTRO";

    String MODELLOSINISTRO = "MODELLOSINISTRO";

    String RITIRO_VEICOLO_SHORT = "RitiroVeicolo";


    String DETTAGLIOAPPUNTAMENTO = "Dettaglio Appuntamento";
    String INSERT_INDIRIZZO = "Indirizzo";

    String  ID_SOCCORSO = "IDSOCCORSO";
    String ID_UTENTE = "idUtente";
    String DETTAGLIORIPARAZIONE = "Dettaglio Riparazione";

    String ID_CARTA_CARBURANTE = "IDCARTACARBURANTE";

    String ID_CARTA_CARBURANTE_SHORT = "idCartaCarburante";

    String FOTOALLEGATEVEICOLOCONTROPARTE = "FOTOALLEGATEVEICOLOCONTROPARTE";

    String FOTOALLEGATEVEICOLOCLIENTE = "FOTOALLEGATEVEICOLOCLIENTE";

    String FURTOTOTALE = "FURTOTOTALE";

    String SOSTITUZIONE = "Sostituzione";


    /**
     * From here on, the uppercase keys mostly come in pairs by suffix, A and B or 1 and 2, and
     * most have a camel-case counterpart in the INSERT_ block below. For example,
     * TELEFONO_CONDUCENTE_A holds "TELEFONOCONDUCENTEA" and INSERT_TELEFONO_CONDUCENTE_A holds
     * "telefonoConducenteA". The two forms differ in case, so neither matches the other under
     * equals.
     */
    String TELEFONO_CONDUCENTE_A = "TELEFONOCONDUCENTEA";
    String TELEFONO_CONDUCENTE_B = "TELEFONOCONDUCENTEB";
    String TELEFONO_CONTRAENTE_A = "TELEFONOCONTRAENTEA";
    String TELEFONO_CONTRAENTE_B = "TELEFONOCONTRAENTEB";
    String TELEFONO_AGENZIA_A = "TELEFONOAGENZIAA";
    String TELEFONO_AGENZIA_B = "TELEFONOAGENZIAB";
    String TELEFONO_TESTIMONE_1 = "TELEFONOTESTIMONE1";
    String TELEFONO_TESTIMONE_2 = "TELEFONOTESTIMONE2";
    String NOMINATIVO_CONDUCENTE_A = "NOMINATIVOCONDUCENTEA";
    String NOMINATIVO_CONDUCENTE_B = "NOMINATIVOCONDUCENTEB";
    String NOMINATIVO_CONTRAENTE_A = "NOMINATIVOCONTRAENTEA";
    String NOMINATIVO_CONTRAENTE_B = "NOMINATIVOCONTRAENTEB";
    String NOMINATIVO_TESTIMONE_1 = "NOMINATIVOTESTIMONE1";
    String NOMINATIVO_TESTIMONE_2 = "NOMINATIVOTESTIMONE2";
    String NUM_CARTA_VERDE_A = "NUMCARTAVERDEA";
    String NUM_POLIZZA_A = "NUMPOLIZZAA";
    String NUM_CARTA_VERDE_B = "NUMCARTAVERDEB";
    String NUM_POLIZZA_B = "NUMPOLIZZAB";
    String NOME_COMPAGNIA_A = "NOMECOMPAGNIAA";
    String NOME_COMPAGNIA_B = "NOMECOMPAGNIAB";
    String DATA_SCADENZA_POLIZZA_B = "DATASCADENZAPOLIZZAB";
    String NUMERO_DOCUMENTO_TESTIMONE_1 = "NUMERODOCUMENTOTESTIMONE1";
    String NUMERO_DOCUMENTO_TESTIMONE_2 = "NUMERODOCUMENTOTESTIMONE2";
    String COD_FISC_CONDUCENTE_A = "CODFISCCONDUCENTEA";
    String COD_FISC_CONDUCENTE_B = "CODFISCCONDUCENTEB";
    String CODFIS_PIVA_CONTRAENTE_A = "CODFIS_PIVACONTRAENTEA";
    String COD_FIS_PIVA_CONTRAENTE_B = "CODFIS_PIVACONTRAENTEB";
    /**
     * COD_FISC_TESTIMONE_1 holds "CODFISCTESTIMONE1", while its partner COD_FISC_TESTIMONE_2 holds
     * "CODFISC_TESTIMONE2" with an underscore. Building the second key by swapping the first key's
     * trailing digit gives "CODFISCTESTIMONE2", which is not that constant's value.
     * CODFIS_PIVA_CONTRAENTE_A also keeps an underscore inside its text.
     */
    String COD_FISC_TESTIMONE_1 = "CODFISCTESTIMONE1";
    String STATO_CONDUCENTE_A = "STATOCONDUCENTEA";
    String STATO_CONDUCENTE_B = "STATOCONDUCENTEB";
    String STATO_CONTRAENTE_A = "STATOCONTRAENTEA";
    String STATO_CONTRAENTE_B = "STATOCONTRAENTEB";
    String STATO_AGENZIA_A = "STATOAGENZIAA";
    String STATO_AGENZIA_B = "STATOAGENZIAB";
    String STATO_TESTIMONE_1 = "STATOTESTIMONE1";
    String STATO_TESTIMONE_2 = "STATOTESTIMONE2";
    String TIPO_PATENTE_CONDUCENTE_A = "TIPOPATENTECONDUCENTEA";
    String TIPO_PATENTE_CONDUCENTE_B = "TIPOPATENTECONDUCENTEB";
    String VALIDA_FINO_CONDUCENTE_A = "VALIDAFINOCONDUCENTEA";
    String VALIDA_FINO_CONDUCENTE_B = "VALIDAFINOCONDUCENTEB";
    String INDIRIZZO_CONDUCENTE_A = "INDIRIZZOCONDUCENTEA";
    String INDIRIZZO_CONDUCENTE_B = "INDIRIZZOCONDUCENTEB";
    String CITTA_CONDUCENTE_A = "CITTACONDUCENTEA";
    String CITTA_CONDUCENTE_B = "CITTACONDUCENTEB";
    String PROVINCIA_CONDUCENTE_A = "PROVINCIACONDUCENTEA";
    String PROVINCIA_CONDUCENTE_B = "PROVINCIACONDUCENTEB";
    String CAP_CONDUCENTE_A = "CAPCONDUCENTEA";
    String CAP_CONDUCENTE_B = "CAPCONDUCENTEB";
    String EMAIL_CONDUCENTE_A = "EMAILCONDUCENTEA";
    String EMAIL_CONDUCENTE_B = "EMAILCONDUCENTEB";
    String DENOMINAZIONE_AGENZIA_A = "DENOMINAZIONEAGENZIAA";
    String DENOMINAZIONE_AGENZIA_B = "DENOMINAZIONEAGENZIAB";
    String TIPO_AGENZIA_A = "TIPOAGENZIAA";
    String TIPO_AGENZIA_B = "TIPOAGENZIAB";
    String INDIRIZZO_AGENZIA_A = "INDIRIZZOAGENZIAA";
    String INDIRIZZO_AGENZIA_B = "INDIRIZZOAGENZIAB";
    String CITTA_AGENZIA_A = "CITTAAGENZIAA";
    String CITTA_AGENZIA_B = "CITTAAGENZIAB";
    String PROVINCIA_AGENZIA_A = "PROVINCIAAGENZIAA";
    String PROVINCIA_AGENZIA_B = "PROVINCIAAGENZIAB";
    String CAP_AGENZIA_A = "CAPAGENZIAA";
    String CAP_AGENZIA_B = "CAPAGENZIAB";
    String EMAIL_AGENZIA_A = "EMAILAGENZIAA";
    String EMAIL_AGENZIA_B = "EMAILAGENZIAB";
    String DATA_SCADENZA_POLIZZA_A = "DATASCADENZAPOLIZZAA";

    String NOME_UTENTE = "Nome_Utente";

    String LATITUDE_RESPONSE = "latitude";

    String LONGITUDE_RESPONSE = "longitude";

    /**
     * Holds "Accedi_con_targa" with underscores, while LOGINWITHTARGA holds "Accedi con targa"
     * with spaces, so the two are unequal. LOGIN_WITHOUT_PLATE and LOGINWITHOUTTARGA split the
     * same way.
     */
    String LOGIN_WITH_PLATE = "Accedi_con_targa";
    String DATAFINE = "DATAFINE";
    String ID_PATENTE = "IDPATENTE";
    String ID_PATENTE_SHORT = "idPatente";

    String CODICE_CONTRATTO = "CODICECONTRATTO";
    String SOSTITUTIVO_SHORT = "Sostitutivo";
    String GRUPPO_SOSTITUTIVO = "GRUPPOSOSTITUTIVO";
    String CONFORMITA_CAMBIO_GOMME = "CONFORMITA_CAMBIO_GOMME";
    String GRUPPO_SOSTITUTIVO_SHORT = "GruppoSostitutivo";
    String ID_CAMBIO_GOMMA_SHORT = "idCambioGomma";
    String ID_CAMBIO_GOMMA = "IDCAMBIOGOMMA";
    String CAMBI_GOMME = "CAMBI_GOMME";
    String IDFURTODANNI = "IDFURTODANNI";

    String STR_FILTER = "strfilter";
    String FILTER = "filter";

    String IS_TARGA = "is_targa";

    String IDAPPSINISTRO = "IDAPPSINISTRO";

    String MEMO = "MEMO";
    String ALLEGATO = "ALLEGATO";

    /**
     * "application/pdf" is the standard media type for PDF content. EXTENSION_PDF holds "pdf" with
     * no leading dot, so a file name needs the dot added. "report" + "." + EXTENSION_PDF gives
     * "report.pdf", whereas "report" + EXTENSION_PDF gives "reportpdf".
     */
    String APPLICATION_PDF = "application/pdf";

    String DANNI_MATERIALI_A = "DANNIMATERIALIA";
    String DANNI_MATERIALI_B = "DANNIMATERIALIB";
    String DESCRIZIONE_CLIENTE = "DESCRIZIONECLIENTE";
    String INDIRIZZO_TESTIMONE_1 = "INDIRIZZOTESTIMONE1";
    String INDIRIZZO_TESTIMONE_2 = "INDIRIZZOTESTIMONE2";
    String CITTA_TESTIMONE_1 = "CITTATESTIMONE1";
    String CITTA_TESTIMONE_2 = "CITTATESTIMONE2";
    String PROVINCIA_TESTIMONE_1 = "PROVINCIATESTIMONE1";
    String PROVINCIA_TESTIMONE_2 = "PROVINCIATESTIMONE2";
    String EMAIL_TESTIMONE_1 = "EMAILTESTIMONE1";
    String EMAIL_TESTIMONE_2 = "EMAILTESTIMONE2";
    String CAP_TESTIMONE_1 = "CAPTESTIMONE1";
    String CAP_TESTIMONE_2 = "CAPTESTIMONE2";
    String TIPO_DOCUMENTO_TESTIMONE_1 = "TIPODOCUMENTOTESTIMONE1";
    String TIPO_DOCUMENTO_TESTIMONE_2 = "TIPODOCUMENTOTESTIMONE2";
    String CITTASINISTRO = "CITTASINISTRO";
    String PROVINCIASINISTRO = "PROVINCIASINISTRO";
    String DATE_TIME_LEFT = "DATAORASINISTRO";


    String DATAINIZIO = "DATAINIZIO";

    String ID_TIPO_INTERVENTO = "IDTIPOINTERVENTO";
    String INSERT_DESCRIZIONE_DANNI_VEICOLO_B = "descrizioneDanniVeicoloB";
    String INSERT_DESCRIZIONE_DANNI_VEICOLO_A = "descrizioneDanniVeicoloA";
    String INSERT_DANNI_PERSONE = "danniPersone";
    String INSERT_DANNI_COSE = "danniCose";
    String INSERT_SINISTRO_CONTROPARTE = "sinistroControparte";


    String INSERT_TELEFONO_TESTIMONE_1 = "telefonoTestimone1";
    String INSERT_TELEFONO_TESTIMONE_2 = "telefonoTestimone2";
    String INSERT_TELEFONO_CONDUCENTE_A = "telefonoConducenteA";
    String INSERT_TELEFONO_CONDUCENTE_B = "telefonoConducenteB";
    String INSERT_TELEFONO_CONTRAENTE_A = "telefonoContraenteA";
    String INSERT_TELEFONO_CONTRAENTE_B = "telefonoContraenteB";
    String INSERT_TELEFONO_AGENZIA_A = "telefonoAgenziaA";
    String INSERT_TELEFONO_AGENZIA_B = "telefonoAgenziaB";
    String INSERT_NOMINATIVO_CONDUCENTE_A = "nominativoConducenteA";
    String INSERT_NOMINATIVO_CONDUCENTE_B = "nominativoConducenteB";
    String INSERT_NOMINATIVO_CONTRAENTE_A = "nominativoContraenteA";
    String INSERT_NOMINATIVO_CONTRAENTE_B = "nominativoContraenteB";
    String INSERT_NOMINATIVO_TESTIMONE_1 = "nominativoTestimone1";
    String INSERT_NOMINATIVO_TESTIMONE_2 = "nominativoTestimone2";
    String INSERT_NUM_CARTA_VERDE_A = "numCartaVerdeA";
    String INSERT_NUM_POLIZZA_A = "numPolizzaA";
    String INSERT_NUM_CARTA_VERDE_B = "numCartaVerdeB";
    String INSERT_NUM_POLIZZA_B = "numPolizzaB";
    String INSERT_NOME_COMPAGNIA_A = "nomeCompagniaA";
    String INSERT_NOME_COMPAGNIA_B = "nomeCompagniaB";
    String INSERT_DATA_SCADENZA_POLIZZA_A = "dataScadenzaPolizzaA";
    /**
     * The name lacks POLIZZA, but the value is "dataScadenzaPolizzaB", the partner of
     * INSERT_DATA_SCADENZA_POLIZZA_A. Lookups match the value, not the name.
     */
    String INSERT_DATA_SCADENZA_B = "dataScadenzaPolizzaB";
    String INSERT_NUMERO_DOCUMENTO_TESTIMONE_1 = "numeroDocumentoTestimone1";
    String INSERT_NUMERO_DOCUMENTO_TESTIMONE_2 = "numeroDocumentoTestimone2";
    String INSERT_COD_FISC_CONDUCENTE_A = "codFiscConducenteA";
    String INSERT_COD_FISC_CONDUCENTE_B = "codFiscConducenteB";
    String INSERT_COD_FIS_PIVA_CONTRAENTE_A = "codFisPIVAContraenteA";
    String INSERT_COD_FIS_PIVA_CONTRAENTE_B = "codFisPIVAContraenteB";
    String INSERT_COD_FISC_TESTIMONE_1 = "codFiscTestimone1";
    String INSERT_STATO_CONDUCENTE_A= "statoConducenteA";
    String INSERT_STATO_CONDUCENTE_B= "statoConducenteB";
    String INSERT_STATO_CONTRAENTE_A= "statoContraenteA";
    String INSERT_STATO_CONTRAENTE_B= "statoContraenteB";
    String INSERT_STATO_AGENZIA_A= "statoAgenziaA";
    String INSERT_STATO_AGENZIA_B= "statoAgenziaB";
    String INSERT_STATO_TESTIMONE_1="statoTestimone1";
    String INSERT_STATO_TESTIMONE_2="statoTestimone2";
    String INSERT_TIPO_PATENTE_CONDUCENTE_A= "tipoPatenteConducenteA";
    String INSERT_TIPO_PATENTE_CONDUCENTE_B= "tipoPatenteConducenteB";
    String INSERT_VALIDA_FINO_CONDUCENTE_A= "validaFinoConducenteA";
    String INSERT_VALIDA_FINO_CONDUCENTE_B= "validaFinoConducenteB";
    String INSERT_INDIRIZZO_CONDUCENTE_A= "indirizzoConducenteA";
    String INSERT_INDIRIZZO_CONDUCENTE_B= "indirizzoConducenteB";
    String INSERT_CITTA_CONDUCENTE_A= "cittaConducenteA";
    String INSERT_CITTA_CONDUCENTE_B= "cittaConducenteB";
    String INSERT_PROVINCIA_CONDUCENTE_A= "provinciaConducenteA";
    String INSERT_PROVINCIA_CONDUCENTE_B= "provinciaConducenteB";
    /**
     * The CAP keys begin with a lowercase "c" followed by "AP", as in "cAPConducenteA". That exact
     * casing must be kept, since "capConducenteA" and "CAPConducenteA" are different strings.
     */
    String INSERT_CAP_CONDUCENTE_A= "cAPConducenteA";
    String INSERT_CAP_CONDUCENTE_B= "cAPConducenteB";
    String INSERT_EMAIL_CONDUCENTE_A= "emailConducenteA";
    String INSERT_EMAIL_CONDUCENTE_B= "emailConducenteB";
    String INSERT_DENOMINAZIONE_AGENZIA_A= "denominazioneAgenziaA";
    String INSERT_DENOMINAZIONE_AGENZIA_B= "denominazioneAgenziaB";
    String INSERT_TIPO_AGENZIA_A= "tipoAgenziaA";
    String INSERT_TIPO_AGENZIA_B= "tipoAgenziaB";
    String INSERT_INDIRIZZO_AGENZIA_A= "indirizzoAgenziaA";
    String INSERT_INDIRIZZO_AGENZIA_B= "indirizzoAgenziaB";
    String INSERT_CITTA_AGENZIA_A= "cittaAgenziaA";
    String INSERT_CITTA_AGENZIA_B= "cittaAgenziaB";
    String INSERT_PROVINCIA_AGENZIA_A= "provinciaAgenziaA";
    String INSERT_PROVINCIA_AGENZIA_B= "provinciaAgenziaB";
    String INSERT_CAP_AGENZIA_A= "cAPAgenziaA";
    String INSERT_CAP_AGENZIA_B= "cAPAgenziaB";
    String INSERT_EMAIL_AGENZIA_A= "emailAgenziaA";
    String INSERT_EMAIL_AGENZIA_B= "emailAgenziaB";
    String INSERT_INDIRIZZO_TESTIMONE_1 = "indirizzoTestimone1";
    String INSERT_INDIRIZZO_TESTIMONE_2 = "indirizzoTestimone2";
    String INSERT_CITTA_TESTIMONE_1 = "cittaTestimone1";
    String INSERT_CITTA_TESTIMONE_2 = "cittaTestimone2";
    String INSERT_PROVINCIA_TESTIMONE_1 = "provinciaTestimone1";
    String INSERT_PROVINCIA_TESTIMONE_2 = "provinciaTestimone2";
    String INSERT_EMAIL_TESTIMONE_1 = "emailTestimone1";
    String INSERT_EMAIL_TESTIMONE_2 = "emailTestimone2";
    String INSERT_CAP_TESTIMONE_1 = "cAPTestimone1";
    String INSERT_CAP_TESTIMONE_2 = "cAPTestimone2";
    String INSERT_DATA_NASCITA_CONDUCENTE_A = "dataNascitaConducenteA";
    String INSERT_DATA_NASCITA_CONDUCENTE_B = "dataNascitaConducenteB";

    String INSERT_DATA_NASCITA_TESTIMONE_1 = "dataNascitaTestimone1";
    String INSERT_DATA_NASCITA_TESTIMONE_2 = "dataNascitaTestimone2";
    String INSERT_MODELLO_SINISTRO = "modelloTargaSinistro";
    String INSERT_TARGA_SINISTRO = "targaSinistro";
    String INSERT_CITTA_SINISTRO = "cittaSinistro";
    String INSERT_PROVINCIA_SINISTRO = "provinciaSinistro";
    String INSERT_INDIRIZZO_SINISTRO = "indirizzoSinistro";
    String INSERT_DATA_ORA_SINISTRO = "dataOraSinistro";
    String INSERT_TIPO_DOCUMENTO_TESTIMONE_1 = "tipoDocumentoTestimone1";
    String INSERT_TIPO_DOCUMENTO_TESTIMONE_2 = "tipoDocumentoTestimone2";
    String ID_TIPO_INTERVENTO_SHORT = "idTipoIntervento";
    String INSERT_CODICECONTRATTO = "codiceContratto";
    String LONGITUDE_CAPITAL = "LONGITUDE";
    String LATITUDE_CAPITAL = "LATITUDE";
    /**
     * DT_SINISTRODENUCIA and DT_SINISTRODENUCIA1 hold the same text, so the trailing 1 in the name
     * has no effect on the value.
     */
    String DT_SINISTRODENUCIA = "DT_SINISTRODENUCIA";
    String DT_SINISTRODENUCIA1 = "DT_SINISTRODENUCIA";
    String ID_SURVEY_QUESTION = "IDSURVEYQUESTION";

    String TEMPO_INTERVENTO_SOCCORSO_SHORT = "TempoInterventoSoccorso";
    String MONTHS = "months";
    String CODICE_CONTRATTO_SOS = "codiceContratto";
    String DATA_SOCCORSO_SHORT = "DataSoccorso";
    String TARGA_EVENT = "Targa";
    String DESCRIZIONE_COMPONENTE = "DESCRIZIONECOMPONENTE";
    String DESCRIZIONE_COMPONENTE_SHORT = "DescrizioneComponente";
    String DATA_INSERIMENTO_SHORT = "dataInserimento";
    String DEVICE_TOKEN = "deviceToken";
    String SOCCORSO_DATE = "soccorsoDate";
    String ABOUTUS = "Riguardo a noi";

    String FROM_CLASS = "from_class";
    String ORDINEVEICOLO = "Ordine Veicolo";
    String TBL_RIPARAZIONE = "Riparazione";

    String ACCESSORIRUBATI = "ACCESSORIRUBATI";
    String ACCETTAZIONE_SHORT = "Accettazione";
    String ADDRESS = "ADDRESS";
    String ASSEGNAZIONE = "ASSEGNAZIONE";
    String ATTACHMNET_DOC_NAME = "nomeDocumento";
    String ATTACHMNET_DOC_TYPE_ID = "idTipoDocumento";
    String ATTACHMNET_FILE = "allegato";
    String CAMBIO_STAGIONALE = "CAMBIO_STAGIONALE";
    String CAP_CONTRAENTE_A = "CAPCONTRAENTEA";
    String CAP_CONTRAENTE_B = "CAPCONTRAENTEB";
    String CENTRISERVIZILIST = "Centri Servizi List View";
    String CENTRISERVIZIMAP = "Centri Servizi Map View";
    String CENTROSELEZIONATO = "Centro Selezionato";
    String CITTAFURTO = "CITTAFURTO";
    String CITTA_CONTRAENTE_A = "CITTACONTRAENTEA";
    String CITTA_CONTRAENTE_B = "CITTACONTRAENTEB";
    String CITTA_SHORT = "Citta";
    String CITTA_SINISTRO = "CITTASINISTRO";
    String CLAIM_DRIVER_MOBILE = "CONDUCENTECELLULARE";
    String CLAIM_ID_COMPLAINT = "IDSINISTRODENUCIA";
    String CLAIM_LEFT_CITY = "CITTASINISTRO";
    String CLIENTEEMAIL = "CLIENTEEMAIL";
    String CLIENTEINDIRIZZOCIVICO = "CLIENTEINDIRIZZOCIVICO";
    String CODICE = "CODICE";
    String COD_FISC_TESTIMONE_2 = "CODFISC_TESTIMONE2";
    String COGNOMEN = "COGNOMEN";
    String CONFORME = "conforme";
    String CONTACT_NO = "CONTACTNO";
    String CONTACT_NO_SHORT = "ContactNo";
    String DAMAGE_CLAIMS_MODEL = "sinistriDanni";
    String DAMAGE_CLAIMS_MODEL_2 = "SinistriDanniModel";
    String DAMAGE_TYPE_ID = "IDDANNOENTITA";
    String DANNI_COSE = "DANNICOSE";
    String DANNI_PERSONE = "DANNIPERSONE";
    String DATAORAFURTO = "DATAORAFURTO";
    String DATA_NASCITA_TESTIMONE_1 = "DATANASCITATESTIMONE1";
    String DATA_NASCITA_TESTIMONE_2 = "DATANASCITATESTIMONE2";
    String DATA_ORA_SINISTRO = "DATAORASINISTRO";
    String DATA_PREVISTA_CONSEGNA = "DATAPREVISTACONSEGNA";
    String DATA_RICEZIONE_ORDINE = "DATARICEZIONEORDINE";
    String DATA_RITIRO_VETTURA = "DATARITIROVETTURA";
    String DATA_SCADENZA = "DATASCADENZA";
    String DATA_SCADENZA_SHORT = "dataScadenza";
    String DATA_VETTURA_PRONTA = "DATAVETTURAPRONTA";
    String DESCRIZIONE_DANNI_VEICOLO_A = "DESCRIZIONEDANNIVEICOLOA";
    String DESCRIZIONE_DANNI_VEICOLO_B = "DESCRIZIONEDANNIVEICOLOB";
    String DETTAGLIODOCUMENTAZIONE = "Dettaglio Documentazione";
    String DETTAGLIOLAVORO = "Dettaglio Lavoro";
    String DETTAGLIORICHIEDISOCCORSO = "Dettaglio Richiedi soccorso";
    String DIFFGRAM = "diffgram";
    /**
     * Any sender and receiver that pair on this action must use this exact dotted text. Because it
     * is a compile-time constant, both sides see a change only after they are recompiled.
     */
    String DISPLAY_MESSAGE_ACTION = "com.androidhive.pushnotifications.DISPLAY_MESSAGE";
    String DISTANCE = "distance";
    String DOCUMENT_ID_SMALL = "idDocumento";
    String DRIVER_ADDRESS = "conducenteIndirizzo";
    String DT_CONSEGNA_RAC = "DTCONSEGNARAC";
    String DT_CONSEGNA_RAC_SHORT = "dtConsegnaRAC";
    /**
     * The "_x005F_" and "_x0020_" segments are literal characters of the key. Upper-casing
     * DT_LAVORI_SHORT, "Fine_x005F_x0020_Lavori", gives "FINE_X005F_X0020_LAVORI", which differs
     * from this "FINE_x005F_X0020_LAVORI" at the lowercase x. Only equalsIgnoreCase treats the two
     * as the same.
     */
    String DT_LAVORI = "FINE_x005F_X0020_LAVORI";
    String DT_LAVORI_SHORT = "Fine_x005F_x0020_Lavori";
    String DT_STIMATA = "FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA";
    String DT_STIMATA_SHORT = "Fine_x005F_x0020_Lavori_x005F_x0020_Stimata";
    String DT_UTENTE_INS = "DTUTENTEINS";
    String DT_UTENTE_INS_SHORT = "dtUtenteIns";
    String ELENCORIPARAZIONI = "Elenco Riparazioni";
    String ELENCO_RIPARAZIONI_DATA = "elencoRiparazioniData";
    String EMAIL_CONTRAENTE_A = "EMAILCONTRAENTEA";
    String EMAIL_CONTRAENTE_B = "EMAILCONTRAENTEB";
    String EXTENSION = "EXTENSION";
    String EXTENSION_PDF = "pdf";
    String FORNITORE = "FORNITORE";
    String FORNITORI = "FORNITORI";
    String FURTO = "Furto";
    /**
     * "IDAPPFURTOO" ends in a double O, while IDAPPFURTOO_I_CAP "IdAppFurto" and IDAPPFURTOO_SMALL
     * "idAppFurto" end in a single O. Even equalsIgnoreCase does not match the first against the
     * other two, and the last two match each other only under equalsIgnoreCase.
     */
    String IDAPPFURTOO = "IDAPPFURTOO";
    String IDAPPFURTOO_I_CAP = "IdAppFurto";
    String IDAPPFURTOO_SMALL = "idAppFurto";
    String IDASSEGNAZIONE = "IDASSEGNAZIONE";
    String IDCONTRATTO = "IDCONTRATTO";
    String IDGRUPPOCLIENTE = "IDGRUPPOCLIENTE";
    String IDUTENTE = "IDUTENTE";
    String ID_DELIVERY = "IDDELIVERY";
    String ID_DELIVERY_SHORT = "idDelivery";
    String ID_FORNITORE_NLT = "idFornitoreNLT";
    String ID_SURVEY_TYPE = "idSurveyType";
    String INDIRIZZOFURTO = "INDIRIZZOFURTO";
    String INDIRIZZOSEDESOC = "INDIRIZZOSEDESOC";
    String INDIRIZZO_CONTRAENTE_A = "INDIRIZZOCONTRAENTEA";
    String INDIRIZZO_CONTRAENTE_B = "INDIRIZZOCONTRAENTEB";
    String INSERT_CAMBIO_STAGIONALE = "cambioStagionale";
    String INSERT_CAP_CONTRAENTE_A = "cAPContraenteA";
    String INSERT_CAP_CONTRAENTE_B = "cAPContraenteB";
    String INSERT_CITTA_CONTRAENTE_A = "cittaContraenteA";
    String INSERT_CITTA_CONTRAENTE_B = "cittaContraenteB";
    String INSERT_COD_FISC_TESTIMONE_2 = "codFiscTestimone2";
    String INSERT_CONFORMITA_CAMBIO_GOMME = "conformitaCambioGomme";
    String INSERT_DANNI_MATERIALI_A = "danniMaterialiA";
    String INSERT_DANNI_MATERIALI_B = "danniMaterialiB";
    String INSERT_DATA_RICONSEGNA_VETTURA = "dataRiconsegnaVettura";
    String INSERT_DATA_RITIRO_VETTURA = "dataRitiroVettura";
    String INSERT_EMAIL_CONTRAENTE_A = "emailContraenteA";
    String INSERT_EMAIL_CONTRAENTE_B = "emailContraenteB";
    String INSERT_INDIRIZZO_CONTRAENTE_A = "indirizzoContraenteA";
    String INSERT_INDIRIZZO_CONTRAENTE_B = "indirizzoContraenteB";
    String INSERT_LONGITUDE = "lon";
    String INSERT_NUMERO_PATENTE_CONDUCENTE_A = "numeroPatenteConducenteA";
    String INSERT_NUMERO_PATENTE_CONDUCENTE_B = "numeroPatenteConducenteB";
    String INSERT_PROVINCIA_CONTRAENTE_A = "provinciaContraenteA";
    String INSERT_PROVINCIA_CONTRAENTE_B = "provinciaContraenteB";
    String INSERT_VALIDO_FINO_TESTIMONE_1 = "validoFinoTestimone1";
    String INSERT_VALIDO_FINO_TESTIMONE_2 = "validoFinoTestimone2";
    String KM = "KM";
    String KM_SHORT = "km";
    String LATLNG_ARRAYLIST = "latLngArraylist";
    String LITRI = "LITRI";
    String LOCALITA = "LOCALITA";
    String LOGIN_WITHOUT_PLATE = "Accesso_senza_targa";
    String MANUALE = "manuale";
    String MARCAFURTO = "MARCAFURTO";
    String MARCIABILITAVEICOLO = "MARCIABILITAVEICOLO";
    String MODELLOFURTO = "MODELLOFURTO";
    /**
     * The constant named NEWS holds "NOTIZIA", and comparisons see only that value.
     */
    String NEWS = "NOTIZIA";
    String PROPOSED_DATE_3_SHORT = "ProposedDate3";
    String PROVINCIAFURTO = "PROVINCIAFURTO";
    String PROVINCIA_CONTRAENTE_A = "PROVINCIACONTRAENTEA";
    String PROVINCIA_CONTRAENTE_B = "PROVINCIACONTRAENTEB";
    String PROVINCIA_SHORT = "Provincia";
    String PROVINCIA_SINISTRO = "PROVINCIASINISTRO";
    String SHORT_FORNITORE = "fornitore";
    String SOCCORSO_DATA = "soccorso_data";
    String TARGAFURTO = "TARGAFURTO";
    String TARGA_CERTIFICATE = "targa";
    String TARGA_RESPONSE = "TARGA";
    String TARGA_SINISTRO = "TARGASINISTRO";
    String TBL_CAMBIO_GOMMA = "TblCambioGomma";
    String TBL_CHILOMETRI = "tblChilometri";
    /**
     * Holds "Fine_x0020_Lavori_x0020_Stimata" without the "_x005F" segments found in
     * DT_STIMATA_SHORT, so the two keys differ even though both end in "Stimata".
     */
    String TBL_FINE_X0020 = "Fine_x0020_Lavori_x0020_Stimata";
    String TBL_MULTA = "tblMulta";
    String TBL_ORDINE = "TblOrdine";
    String TBL_PATENTE = "tblPatente";
    String VALIDO_FINO_TESTIMONE_1 = "VALIDOFINOTESTIMONE1";
    String VALIDO_FINO_TESTIMONE_2 = "VALIDOFINOTESTIMONE2";
    String VEICOLONONCONFORME = "VEICOLONONCONFORME";

}
