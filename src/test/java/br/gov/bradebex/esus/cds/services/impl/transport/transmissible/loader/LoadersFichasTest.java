/*
 * Checks the transmissible loaders for the collective activity, eligibility, home care, procedure,
 * home visit and Zika complementary forms across ranges of transport versions. Each test builds a
 * master entity and its children with the helper factories. It then saves them via store, which
 * flushes and clears so that loads hit the database. Next it loads the record by id for every
 * version in one or more EnumSet ranges that share a transport class. assertHeader and the
 * per-form master checks hold the expectations every version in a range must meet, while
 * differences between versions are asserted inline. The test transaction rolls back all rows.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader;

import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.*;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.*;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.assertj.core.api.InstanceOfAssertFactories.DATE;
import static org.assertj.core.api.InstanceOfAssertFactories.LIST;

import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentodomiciliar.V2000FichaAtendimentoDomiciliarMasterTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva.V2000FichaAtividadeColetivaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.avaliacaoelegibilidade.V2000FichaAvaliacaoElegibilidadeTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.procedimento.V2000FichaProcedimentoMasterTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.visitadomiciliar.V2000FichaVisitaDomiciliarMasterTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.procedimento.V320FichaProcedimentoMasterTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva.V321FichaAtividadeColetivaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.avaliacaoelegibilidade.V321FichaAvaliacaoElegibilidadeTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.complementarzikamicrocefalia.V321FichaComplementarZikaMicrocefaliaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.visitadomiciliar.V321FichaVisitaDomiciliarMasterTransport;
import br.gov.bradebex.esus.cds.v630.dto.procedimento.V630FichaProcedimentoMasterTransport;
import br.gov.bradebex.esus.model.atencaodomiciliar.*;
import br.gov.bradebex.esus.model.cds.*;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.*;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.*;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.model.cds.complementarzikamicrocefalia.*;
import br.gov.bradebex.esus.model.cds.procedimento.*;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.*;
import br.gov.bradebex.esus.model.res.*;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.*;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.*;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.*;
import br.ufsc.bridge.pec.model.endereco.*;
import br.ufsc.bridge.pec.model.enums.Sexo;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class LoadersFichasTest {

	/**
	 * Every header check expects these codes; profissional gives the CNES and INE to each
	 * professional it builds.
	 */
	private static final String CNS = "700000000000001", CBO = "225142", CNES = "1234567", INE = "0000012345", IBGE = "4205407";
	/**
	 * CNS_P2 and CNS_P3 belong to extra professionals, and CNS_A and CNS_B to citizens; the
	 * citizen numbers are encrypted through enc wherever the entity stores them that way.
	 */
	private static final String CNS_P2 = "700000000000002", CNS_P3 = "700000000000003", CNS_A = "898001160000001", CNS_B = "898001160000002";
	/**
	 * Fixed millisecond values let dates be compared with hasSameTimeAs, whatever Date subclass
	 * the loaders return.
	 */
	private static final Date DATA = new Date(1700000000000L), NASC = new Date(900000000000L);
	/**
	 * The assertions expect GLICEMIA and AFERICAO_PA in the procedure lists, while OUTRO lands in
	 * the separate other-procedures list in the versions that have one.
	 */
	private static final String GLICEMIA = "0214010015", AFERICAO_PA = "0301100039", OUTRO = "9999999999";

	/**
	 * This container-managed EntityManager is bound to the test's transaction.
	 */
	@PersistenceContext
	private EntityManager em;

	@Autowired
	private TransmissibleLoaderProvider provider;

	@Test
	void atividadeColetiva() throws Exception {
		CdsMapaAtividadeColetiva m = new CdsMapaAtividadeColetiva();
		// The origin type is stored as the Long 3 but expected as the Integer 3 in tbCdsOrigem.
		m.setUuid("uuid-ac"); m.setTpCdsOrigem(3L); m.setLocalidadeOrigem(localidade()); m.setDtAtividadeColetiva(DATA);
		m.setResponsavel(profissional(CNS, CBO));
		m.getProfissionais().addAll(List.of(profissional(CNS_P2, "223505"), profissional(CNS_P3, "322245")));
		m.setCdsAtividadeColetivaTipo(ref(CdsAtividadeColetivaTipo.class, 4)); m.setTurno(ref(CdsTurno.class, 2));
		m.setProcedimento(procedimento("0101010010")); m.setInepEscola("42012345"); m.setCnesLocalAtividade("7654321");
		m.setOutraLocalidade("Ginásio"); m.setPseEducacao(true); m.setPseSaude(false);
		m.setNumParticipantes(2); m.setNumParticipantesProgramados(3); m.setNumAlteracoes(1);
		// The first participant has an encrypted card, female sex and a weight. The second has no
		// card, male sex and the quit-smoking flag.
		m.getParticipantes().addAll(List.of(participante(m, enc(CNS_A), Sexo.FEMININO, 60.5, null), participante(m, null, Sexo.MASCULINO, null, true)));
		// Practices are added as 20, 2, 1. Up to V2_0_0 they come back as 1, 2, 20 in one list;
		// later versions split 2 and 20 from 1.
		m.getCdsAtivColetPraticas().addAll(List.of(ref(CdsAtivColetPratica.class, 20), ref(CdsAtivColetPratica.class, 2), ref(CdsAtivColetPratica.class, 1)));
		m.getCdsAtivColetPublicosAlvos().addAll(List.of(ref(CdsAtivColetPublicoAlvo.class, 7), ref(CdsAtivColetPublicoAlvo.class, 10)));
		m.getCdsAtividadeColetivaTemas().addAll(List.of(ref(CdsAtividadeColetivaTema.class, 2), ref(CdsAtividadeColetivaTema.class, 6)));
		Long id = store(m);
		// EnumSet.range includes both ends and every constant declared between them, so the loop
		// checks each version in that span.
		for (TransportVersionEnum v : EnumSet.range(V1_2_0, V2_0_0)) {
			V2000FichaAtividadeColetivaTransport t = load(FICHA_ATIVIDADE_COLETIVA, v, id);
			assertThat(t).extracting("uuidFicha", "tbCdsOrigem", "codigoIbgeMunicipio", "responsavelCns", "responsavelCnesUnidade", "responsavelNumIne",
					"atividadeTipo", "inep", "localAtividade", "numParticipantes", "numParticipantesProgramados", "numAvaliacoesAlteradas")
					.containsExactly("uuid-ac", 3, IBGE, CNS, CNES, INE, 4L, "42012345", "Ginásio", 2, 3, 1);
			assertThat(t.getDtAtividadeColetiva()).hasSameTimeAs(DATA);
			// Up to V2_0_0 the responsible professional is appended after the extras; from V2_1_0
			// on, only the extras are listed.
			assertThat(t.getProfissionais()).extracting("cns", "codigoCbo2002").containsExactly(tuple(CNS_P2, "223505"), tuple(CNS_P3, "322245"), tuple(CNS, CBO));
			assertThat(t.getParticipantes()).extracting("cns", "peso", "cessouHabitoFumar").containsExactly(tuple(CNS_A, 60.5, null), tuple(null, null, true));
			assertThat(t.getPraticasTemasParaSaude()).containsExactly(1L, 2L, 20L);
			assertThat(t.getPublicoAlvo()).containsExactly(7L, 10L);
			assertThat(t.getTemasParaReuniao()).containsExactly(2L, 6L);
		}
		for (TransportVersionEnum v : EnumSet.range(V2_1_0, V3_2_1)) {
			V321FichaAtividadeColetivaTransport t = load(FICHA_ATIVIDADE_COLETIVA, v, id);
			assertHeader(t, "headerTransport.");
			assertThat(t).extracting("uuidFicha", "tbCdsOrigem", "atividadeTipo", "turno", "procedimento", "inep", "cnesLocalAtividade", "outraLocalidade", "pseEducacao", "pseSaude")
					.containsExactly("uuid-ac", 3, 4L, 2L, "0101010010", "42012345", "7654321", "Ginásio", true, false);
			assertThat(t.getProfissionais()).extracting("cnsProfissional", "codigoCbo2002").containsExactly(tuple(CNS_P2, "223505"), tuple(CNS_P3, "322245"));
			// Sex is expected as the number 1 for FEMININO and 0 for MASCULINO.
			assertThat(t.getParticipantes()).extracting("cnsParticipante", "sexo", "peso").containsExactly(tuple(CNS_A, 1L, 60.5), tuple(null, 0L, null));
			assertThat(t.getPraticasEmSaude()).containsExactly(2L, 20L);
			assertThat(t.getTemasParaSaude()).containsExactly(1L);
			assertThat(t.getPublicoAlvo()).containsExactly(7L, 10L);
			assertThat(t.getTemasParaReuniao()).containsExactly(2L, 6L);
		}
	}

	@Test
	void avaliacaoElegibilidade() throws Exception {
		CdsAvaliacaoElegibilidade f = new CdsAvaliacaoElegibilidade();
		Localidade localidade = localidade();
		// The same Localidade is used for the form's origin and for the citizen's address.
		f.setUuid("uuid-ae"); f.setTipoCdsOrigem(1L); f.setDataCadastro(DATA); f.setLocalidadeOrigemFicha(localidade);
		f.setProfissionalPrincipal(profissional(CNS, CBO)); f.setProfissionalAtendimentoCompartilhado(profissional(CNS_P2, "223505"));
		f.setCdsTurno(ref(CdsTurno.class, 3)); f.setCnsCidadao(enc(CNS_A)); f.setDataNascimento(NASC); f.setNomeCidadao("MARIA"); f.setNomePai("JOSE");
		f.setCid10Principal(cid("A00")); f.setCid10Segundo(cid("B01")); f.setCid10Terceiro(cid("C02"));
		// These are references by id, without loading. The assertions below expect these ids, 0 to
		// 6, back as the codes.
		f.setSexo(ref(SexoEntity.class, 0)); f.setTipoElegivel(ref(TipoElegivel.class, 1)); f.setNacionalidade(ref(Nacionalidade.class, 2));
		f.setAtencaoDomiciliarModalidade(ref(AtencaoDomiciliarModalidade.class, 3)); f.setCdsCuidador(ref(CdsTipoCuidador.class, 4));
		f.setAtencaoDomiciliarProcedencia(ref(AtencaoDomiciliarOrigem.class, 5)); f.setRacacor(ref(RacaCor.class, 6)); f.setCnsCuidador(CNS_P3);
		f.getSituacoesPresentes().addAll(List.of(ref(CdsSituacaoPresente.class, 7), ref(CdsSituacaoPresente.class, 17)));
		f.getTipoMotivoInegibilidades().addAll(List.of(ref(TipoMotivoInegibilidade.class, 1), ref(TipoMotivoInegibilidade.class, 3)));
		TipoLogradouro rua = new TipoLogradouro();
		// The street type is persisted new so that its DNE code, 081, can be read back.
		rua.setNome("RUA"); rua.setDne("081"); em.persist(rua);
		f.setLocalidadeCidadao(localidade); f.setTipoLogradouro(rua); f.setNomeLogradouro("DAS FLORES"); f.setPontoReferencia("PRAÇA");
		Long id = store(f);
		// V2_0_0 keeps the professional fields directly under headerTransport. V2_1_0 to V3_2_1
		// nest the main professional under lotacaoFormPrincipal and the shared one under
		// lotacaoFormAtendimentoCompartilhado.
		V2000FichaAvaliacaoElegibilidadeTransport t2 = load(FICHA_AVALIACAO_ELEGIBILIDADE, V2_0_0, id);
		assertHeader(t2, "headerTransport.");
		// The UF code 24 reaches the address through the Localidade's UF, which localidade() sets.
		assertThat(t2).extracting("uuidFicha", "tpCdsOrigem", "numeroCartaoSus", "nomeCidadao", "cid10Principal", "cid10Segundo", "cid10Terceiro",
				"sexoCidadao", "conclusaoDestinoElegivel", "codigoNacionalidade", "atencaoDomiciliarModalidade", "cuidadorCidadao", "atencaoDomiciliarOrigem", "racaCorCidadao",
				"endereco.codigoIbgeMunicipio", "endereco.numeroDneUf", "endereco.tipoLogradouroNumeroDne", "endereco.nomeLogradouro")
				.containsExactly("uuid-ae", 1, CNS_A, "MARIA", "A00", "B01", "C02", 0L, 1L, 2L, 3L, 4L, 5L, 6L, IBGE, "24", "081", "DAS FLORES");
		// Order is not checked for these collections.
		assertThat(t2.getSituacoesPresentes()).containsExactlyInAnyOrder(7L, 17L);
		assertThat(t2.getConclusaoDestinoInelegivel()).containsExactlyInAnyOrder(1L, 3L);
		for (TransportVersionEnum v : EnumSet.range(V2_1_0, V3_2_1)) {
			V321FichaAvaliacaoElegibilidadeTransport t = load(FICHA_AVALIACAO_ELEGIBILIDADE, v, id);
			assertHeader(t, "headerTransport.lotacaoFormPrincipal.");
			assertThat(t).extracting("headerTransport.lotacaoFormAtendimentoCompartilhado.profissionalCns", "headerTransport.lotacaoFormAtendimentoCompartilhado.cboCodigo2002",
					"uuidFicha", "tpCdsOrigem", "turno", "cnsCidadao", "nomePaiCidadao", "cnsCuidador", "cid10Principal", "cid10SecundarioUm", "cid10SecundarioDois",
					"sexoCidadao", "conclusaoDestinoElegivel", "nacionalidadeCidadao", "atencaoDomiciliarModalidade", "cuidadorCidadao", "atencaoDomiciliarProcedencia", "racaCorCidadao",
					"endereco.codigoIbgeMunicipio", "endereco.numeroDneUf", "endereco.tipoLogradouroNumeroDne", "endereco.pontoReferencia")
					.containsExactly(CNS_P2, "223505", "uuid-ae", 1, 3L, CNS_A, "JOSE", CNS_P3, "A00", "B01", "C02", 0L, 1L, 2L, 3L, 4L, 5L, 6L, IBGE, "24", "081", "PRAÇA");
			assertThat(t.getCondicoesAvaliadas()).containsExactlyInAnyOrder(7L, 17L);
			assertThat(t.getConclusaoDestinoInelegivel()).containsExactlyInAnyOrder(1L, 3L);
		}
	}

	@Test
	void atendimentoDomiciliar() throws Exception {
		CdsMapaAtendDomiciliar m = new CdsMapaAtendDomiciliar();
		m.setUuid("uuid-ad"); m.setTpCdsOrigem(3L); m.setDtMapa(DATA); m.setCdsProfissionalPrincipal(profissional(CNS, CBO)); m.setLocalidadeOrigem(localidade());
		// The first attendance has sex 1, place 4, modality 2 and type 5, and gets a shift, CID,
		// CIAP, conditions, procedures and an outcome.
		CdsAtendimentoDomiciliar a = atendimentoDomiciliar(m, CNS_A, 1, 4, 2, 5);
		a.setCdsTurno(ref(CdsTurno.class, 2)); a.setCid10(cid("A90")); a.setStInicioAcompanhamentoPosObito(true);
		Ciap ciap = new Ciap();
		ciap.setCodigoCiap("A01"); em.persist(ciap); a.setCiap(ciap);
		a.getCdsCondicoesAvaliadas().addAll(List.of(ref(CdsSituacaoPresente.class, 1), ref(CdsSituacaoPresente.class, 17)));
		// AFERICAO_PA is expected in procedimentos as its ProcedimentoDbEnum id, and OUTRO in
		// outrosProcedimentos as its code.
		a.getProcedimentos().addAll(List.of(procedimento(AFERICAO_PA), procedimento(OUTRO)));
		a.setCondutaDesfechoV20(ref(CdsCondutaDesfechoAtendDomiciliar.class, 4));
		// The second attendance has no optional data, so the assertions expect null for the shift,
		// CID, CIAP, outcome and post-death flag, and empty procedure lists.
		atendimentoDomiciliar(m, CNS_B, 0, 1, 3, 1);
		// Only V2_0_0 is loaded for this form.
		V2000FichaAtendimentoDomiciliarMasterTransport t = load(FICHA_ATENDIMENTO_DOMICILIAR, V2_0_0, store(m));
		assertHeader(t, "headerTransport.");
		assertThat(t).extracting("uuidFicha", "tpCdsOrigem").containsExactly("uuid-ad", 3);
		assertThat(t.getAtendimentosDomiciliares()).extracting("cns", "turno", "sexo", "localAtendimento", "atencaoDomiciliarModalidade", "tipoAtendimento",
				"cid", "ciap", "procedimentos", "outrosProcedimentos", "condutaDesfecho", "statusInicioAcompanhamentoPosObito").containsExactly(
				tuple(CNS_A, 2L, 1L, 4L, 2L, 5L, "A90", "A01", List.of(ProcedimentoDbEnum.AFERICAO_PRESSAO_ARTERIAL.getId()), List.of(OUTRO), 4L, true),
				tuple(CNS_B, null, 0L, 1L, 3L, 1L, null, null, List.of(), List.of(), null, null));
		assertThat(t.getAtendimentosDomiciliares().get(0).getSituacoesPresentes()).containsExactlyInAnyOrder(1L, 17L);
		assertThat(t.getAtendimentosDomiciliares().get(0).getDataNascimento()).hasSameTimeAs(NASC);
	}

	@Test
	void procedimentos() throws Exception {
		CdsMapaProcedimento m = new CdsMapaProcedimento();
		m.setUuid("uuid-p"); m.setTpCdsOrigem(1L); m.setDtMapa(DATA); m.setProfissional(profissional(CNS, CBO)); m.setLocalidadeOrigem(localidade());
		m.setNumTotalAfericaoPa(1); m.setNumTotalAfericaoTemperat(2); m.setNumTotalColetaMaterial(3); m.setNumTotalCurativoSimples(4);
		m.setNumTotalGlicemia(5); m.setNumTotalMedicaoAltura(6); m.setNumTotalMedicaoPeso(7);
		Procedimento glicemia = procedimento(GLICEMIA);
		// The first attendance gets a CPF, a shift, a place and three procedures; the second gets
		// none of these and expects null or empty values.
		CdsAtendProcedimento a = atendimentoProcedimento(m, CNS_A, "P0", 0, true);
		a.setCpfCidadao("12345678900"); a.setCdsTurno(ref(CdsTurno.class, 1)); a.setLocalAtendimento(ref(CdsLocalAtendimento.class, 4));
		// Glicemia is added twice and both copies are expected back, so duplicates are kept.
		a.getProcedimentos().addAll(List.of(procedimento(OUTRO), glicemia, glicemia));
		atendimentoProcedimento(m, CNS_B, "P1", 1, false);
		Long id = store(m);
		for (TransportVersionEnum v : EnumSet.range(V1_2_0, V2_0_0)) {
			V2000FichaProcedimentoMasterTransport t = load(FICHA_PROCEDIMENTOS, v, id);
			assertProcedimentoMaster(t);
			assertThat(t.getAtendProcedimentos()).extracting("numCartaoSus", "procedimentos", "outrosSiaProcedimentos")
					.containsExactly(tuple(CNS_A, List.of(GLICEMIA, GLICEMIA), List.of(OUTRO)), tuple(CNS_B, List.of(), List.of()));
		}
		// From V2_1_0 to V3_2_0 the card field is named cnsCidadao, but the procedure split
		// matches the older range.
		for (TransportVersionEnum v : EnumSet.range(V2_1_0, V3_2_0)) {
			V320FichaProcedimentoMasterTransport t = load(FICHA_PROCEDIMENTOS, v, id);
			assertProcedimentoMaster(t);
			assertThat(t.getAtendProcedimentos()).extracting("cnsCidadao", "procedimentos", "outrosSiaProcedimentos")
					.containsExactly(tuple(CNS_A, List.of(GLICEMIA, GLICEMIA), List.of(OUTRO)), tuple(CNS_B, List.of(), List.of()));
		}
		// From V6_1_0 to V6_3_0 there is no separate other-procedures list. All three codes come
		// back in insertion order, OUTRO first, and the CPF is included.
		for (TransportVersionEnum v : EnumSet.range(V6_1_0, V6_3_0)) {
			V630FichaProcedimentoMasterTransport t = load(FICHA_PROCEDIMENTOS, v, id);
			assertProcedimentoMaster(t);
			assertThat(t.getAtendProcedimentos()).extracting("cnsCidadao", "cpfCidadao", "procedimentos")
					.containsExactly(tuple(CNS_A, "12345678900", List.of(OUTRO, GLICEMIA, GLICEMIA)), tuple(CNS_B, null, List.of()));
			// The second attendance has no times of its own, so both its start and end are
			// expected to equal the map date.
			assertThat(t.getAtendProcedimentos().get(1).getDataHoraInicialAtendimento()).hasSameTimeAs(DATA);
			assertThat(t.getAtendProcedimentos().get(1).getDataHoraFinalAtendimento()).hasSameTimeAs(DATA);
		}
	}

	@Test
	void visitaDomiciliar() throws Exception {
		CdsMapaVisitaDomiciliar m = new CdsMapaVisitaDomiciliar();
		m.setUuid("uuid-v"); m.setTpCdsOrigem(2L); m.setDtMapa(DATA); m.setProfissional(profissional(CNS, CBO)); m.setLocalidadeOrigem(localidade());
		CdsVisitaDomiciliar a = visita(m, CNS_A, "N0");
		a.setSexo(ref(SexoEntity.class, 1)); a.setCdsTurno(ref(CdsTurno.class, 3)); a.setCdsVisitaDomicDesfecho(ref(CdsVisitaDomicDesfecho.class, 2));
		a.setTipoImovel(ref(CdsTipoImovel.class, 5)); a.setStAcompanhadaOutroProf(true);
		// Only the first visit gets a microarea, the out-of-area flag, a building type and
		// nutrition values; the second is expected to return null for each of them.
		a.setMicroarea("03"); a.setStForaDeArea(true); a.setPesoAcompanhamentoNutricional(70.5); a.setAlturaAcompanhamentoNutricional(170.0);
		// Motives are expected in the order added, 7 then 2.
		a.getCdsVisitaDomicMotivos().addAll(List.of(ref(CdsVisitaDomicMotivo.class, 7), ref(CdsVisitaDomicMotivo.class, 2)));
		visita(m, CNS_B, "N1");
		Long id = store(m);
		for (TransportVersionEnum v : EnumSet.range(V1_2_0, V2_0_0)) {
			V2000FichaVisitaDomiciliarMasterTransport t = load(FICHA_VISITA_DOMICILIAR, v, id);
			assertVisitaMaster(t);
			// Up to V2_0_0, only the card numbers are compared for each visit.
			assertThat(t.getVisitasDomiciliares()).extracting("numCartaoSus").containsExactly(CNS_A, CNS_B);
		}
		for (TransportVersionEnum v : EnumSet.range(V2_1_0, V3_2_1)) {
			V321FichaVisitaDomiciliarMasterTransport t = load(FICHA_VISITA_DOMICILIAR, v, id);
			assertVisitaMaster(t);
			assertThat(t.getVisitasDomiciliares()).extracting("cnsCidadao", "microArea", "stForaArea", "tipoDeImovel", "pesoAcompanhamentoNutricional", "alturaAcompanhamentoNutricional")
					.containsExactly(tuple(CNS_A, "03", true, 5L, 70.5, 170.0), tuple(CNS_B, null, null, null, null, null));
		}
	}

	@Test
	void complementarZikaMicrocefalia() throws Exception {
		CdsFichaComplementarZikaMicrocefalia f = new CdsFichaComplementarZikaMicrocefalia();
		f.setUuid("uuid-z"); f.setTipoCdsOrigem(2L); f.setProfissional(profissional(CNS, CBO)); f.setDtFichaComplementar(DATA); f.setLocalidadeOrigem(localidade());
		// The citizen and family-head card numbers are set unencrypted here and are expected back
		// unchanged.
		f.setCnsCidadao(CNS_A); f.setCnsResponsavelFamiliar(CNS_B); f.setCdsTurno(ref(CdsTurno.class, 2));
		f.setDtTesteOlhinho(NASC); f.setTesteOlhinho(ref(CdsResultadoExameZikaMicrocefalia.class, 1));
		f.setDtUSTransfontanela(DATA); f.setUsTransfontanela(ref(CdsResultadoExameZikaMicrocefalia.class, 3));
		// The resonance has a result but no date, and no fundus exam is set; the assertions expect
		// null for both.
		f.setRessonanciaMagnetica(ref(CdsResultadoExameZikaMicrocefalia.class, 5));
		Long id = store(f);
		// Only V2_1_0 to V3_2_1 are loaded for this form.
		for (TransportVersionEnum v : EnumSet.range(V2_1_0, V3_2_1)) {
			V321FichaComplementarZikaMicrocefaliaTransport t = load(FICHA_COMPLEMENTAR_ZIKA_MICROCEFALIA, v, id);
			assertHeader(t, "headerTransport.");
			assertThat(t).extracting("uuidFicha", "tpCdsOrigem", "cnsCidadao", "cnsResponsavelFamiliar", "turno", "coResultadoTesteOlhinho", "coResultadoExameFundoOlho",
					"coResultadoUsTransfontanela", "coResultadoRessonanciaMagnetica", "dataRealizacaoRessonanciaMagnetica")
					.containsExactly("uuid-z", 2, CNS_A, CNS_B, 2L, 1L, null, 3L, 5L, null);
			assertThat(t.getDataRealizacaoTesteOlhinho()).hasSameTimeAs(NASC);
			assertThat(t.getDataRealizacaoUSTransfontanela()).hasSameTimeAs(DATA);
		}
	}

	/**
	 * lotacao is the path prefix to the professional fields, which differs between transports. The
	 * IBGE code and date are always read directly under headerTransport. The DATE factory narrows
	 * the date to a Date assertion so that hasSameTimeAs compares milliseconds.
	 */
	private void assertHeader(Object transport, String lotacao) {
		assertThat(transport).extracting(lotacao + "profissionalCns", lotacao + "cboCodigo2002", lotacao + "cnes", lotacao + "ine", "headerTransport.codigoIbgeMunicipio")
				.containsExactly(CNS, CBO, CNES, INE, IBGE);
		assertThat(transport).extracting("headerTransport.dataAtendimento", DATE).hasSameTimeAs(DATA);
	}

	/**
	 * These checks are shared by every procedure version: the header, the totals 1 to 7 as set on
	 * the map, and per-attendance fields. The second attendance has no shift or place, so it
	 * expects null for them.
	 */
	private void assertProcedimentoMaster(Object t) {
		assertHeader(t, "headerTransport.");
		assertThat(t).extracting("uuidFicha", "tpCdsOrigem", "numTotalAfericaoPa", "numTotalAfericaoTemperatura", "numTotalColetaMaterialParaExameLaboratorial",
				"numTotalCurativoSimples", "numTotalGlicemiaCapilar", "numTotalMedicaoAltura", "numTotalMedicaoPeso").containsExactly("uuid-p", 1, 1, 2, 3, 4, 5, 6, 7);
		assertThat(t).extracting("atendProcedimentos", LIST).extracting("numProntuario", "sexo", "turno", "localAtendimento", "statusEscutaInicialOrientacao")
				.containsExactly(tuple("P0", 0L, 1L, 4L, true), tuple("P1", 1L, null, null, false));
	}

	/**
	 * These visit checks are shared by every version. Only the first visit has a sex, shift,
	 * outcome, motives and the shared-visit flag; the second expects null and an empty motive
	 * list.
	 */
	private void assertVisitaMaster(Object t) {
		assertHeader(t, "headerTransport.");
		assertThat(t).extracting("uuidFicha", "tpCdsOrigem").containsExactly("uuid-v", 2);
		assertThat(t).extracting("visitasDomiciliares", LIST).extracting("numProntuario", "sexo", "turno", "desfecho", "motivosVisita", "statusVisitaCompartilhadaOutroProfissional")
				.containsExactly(tuple("N0", 1L, 3L, 2L, List.of(7L, 2L), true), tuple("N1", null, null, null, List.of(), null));
	}

	@SuppressWarnings("unchecked")
	private <T> T load(TransmissibleLoaderEnum tipo, TransportVersionEnum versao, Long id) throws Exception {
		TransmissibleLoader<?> loader = this.provider.getLoader(tipo, versao);
		assertThat(loader).as(tipo + " " + versao).isNotNull();
		return (T) loader.load(id);
	}

	/**
	 * Flushing runs the inserts so that the id is assigned, and clearing detaches everything so
	 * the loader reads from the database. The id is read from the entity after it has been
	 * detached.
	 */
	private Long store(Object ficha) {
		em.persist(ficha);
		em.flush();
		em.clear();
		return (Long) em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(ficha);
	}

	/**
	 * Returns a reference by id without a query, for existing lookup rows; a missing row only
	 * shows up when the reference is used.
	 */
	private <T> T ref(Class<T> type, long id) {
		return em.getReference(type, id);
	}

	private static String enc(String cns) {
		return SymmetricEncryptionUtils.getInstance().encrypt(cns);
	}

	/**
	 * Every professional gets the shared CNES and INE, so the header checks hold whichever
	 * professional is the principal one.
	 */
	private CdsProfissional profissional(String cns, String cbo) {
		CdsProfissional p = new CdsProfissional();
		p.setCns(cns); p.setCbo2002(cbo); p.setCnes(CNES); p.setIne(INE);
		em.persist(p);
		return p;
	}

	/**
	 * Each call creates a new UF and Localidade; the address and header checks expect the UF's DNE
	 * code 24 and the IBGE code.
	 */
	private Localidade localidade() {
		UF uf = new UF();
		uf.setNome("Santa Catarina"); uf.setSigla("SC"); uf.setNumeroDne("24");
		em.persist(uf);
		Localidade l = new Localidade();
		l.setNome("Florianópolis"); l.setIbge(IBGE); l.setUf(uf);
		em.persist(l);
		return l;
	}

	/**
	 * The code also serves as the name; the assertions expect procedures back by this code or by a
	 * matching enum id.
	 */
	private Procedimento procedimento(String codigoMS) {
		Procedimento p = new Procedimento();
		p.setCodigoMS(codigoMS); p.setNome(codigoMS);
		em.persist(p);
		return p;
	}

	private Cid10 cid(String codigo) {
		Cid10 c = new Cid10();
		c.setCodigoCid10(codigo); c.setNomeCid10(codigo);
		em.persist(c);
		return c;
	}

	/**
	 * The participant is not added to the map's list here; the caller adds it.
	 */
	private static CdsMapaAtivColetPartic participante(CdsMapaAtividadeColetiva m, String cns, Sexo sexo, Double peso, Boolean cessouFumar) {
		CdsMapaAtivColetPartic p = new CdsMapaAtivColetPartic();
		p.setMapaAtividadeColetiva(m); p.setNoCartaoSus(cns); p.setSexo(sexo); p.setPeso(peso); p.setStCessouHabitoFumar(cessouFumar); p.setDtNascimento(NASC);
		return p;
	}

	/**
	 * Builds an attendance with an encrypted card and birth date NASC, references its lookup rows
	 * by id, and adds it to the map's list, so the caller only sets optional fields.
	 */
	private CdsAtendimentoDomiciliar atendimentoDomiciliar(CdsMapaAtendDomiciliar m, String cns, long sexo, long local, long modalidade, long tipoAtendimento) {
		CdsAtendimentoDomiciliar a = new CdsAtendimentoDomiciliar();
		a.setCdsMapaAtendDomiciliar(m); a.setNumCartaoSus(enc(cns)); a.setDtNascimento(NASC); a.setSexo(ref(SexoEntity.class, sexo));
		a.setLocalAtendimento(ref(CdsLocalAtendimento.class, local)); a.setAtencaoDomiciliarModalidade(ref(AtencaoDomiciliarModalidade.class, modalidade));
		a.setCdsTipoAtendimentoV20(ref(TipoAtendimento.class, tipoAtendimento));
		m.getCdsAtendimentosDomiciliares().add(a);
		return a;
	}

	/**
	 * Builds an attendance with an encrypted card, a record number and birth date NASC, and adds
	 * it to the map's list; escuta becomes statusEscutaInicialOrientacao.
	 */
	private CdsAtendProcedimento atendimentoProcedimento(CdsMapaProcedimento m, String cns, String prontuario, long sexo, boolean escuta) {
		CdsAtendProcedimento a = new CdsAtendProcedimento();
		a.setCdsMapaProcedimento(m); a.setNumCartaoSus(enc(cns)); a.setNumProntuario(prontuario); a.setSexo(ref(SexoEntity.class, sexo));
		a.setStEscutaInicial(escuta); a.setDtNascimento(NASC);
		m.getCdsAtendProcedimentos().add(a);
		return a;
	}

	/**
	 * Builds a visit with an encrypted card, a record number and birth date NASC, and adds it to
	 * the map's list; all other fields are left for the caller.
	 */
	private static CdsVisitaDomiciliar visita(CdsMapaVisitaDomiciliar m, String cns, String prontuario) {
		CdsVisitaDomiciliar v = new CdsVisitaDomiciliar();
		v.setCdsMapaVisitaDomiciliar(m); v.setNumCartaoSus(enc(cns)); v.setNumProntuario(prontuario); v.setDtNascimento(NASC);
		m.getCdsVisitasDomiciliares().add(v);
		return v;
	}
}
