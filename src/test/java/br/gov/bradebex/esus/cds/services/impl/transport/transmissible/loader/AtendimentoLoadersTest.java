/*
 * Persists one individual and one odontológico ficha, each with two atendimentos, then loads them
 * through TransmissibleLoaderProvider for transport versions 1.2.0, 2.1.0, 3.2.1 and 6.1.0. The
 * loaded result is compared as a Gson tree. @BeforeEach creates the shared professionals, locality
 * and procedures, and the builder methods attach the child rows to each ficha. load flushes and
 * clears so every version reads the database. expect turns a space-separated list of checks into
 * expected and actual maps, using at to follow slash paths and texto to render each node.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader;

import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.FICHA_ATENDIMENTO_INDIVIDUAL;
import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.FICHA_ATENDIMENTO_ODONTOLOGICO;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.V1_2_0;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.V2_1_0;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.V3_2_1;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.V6_1_0;
import static org.assertj.core.api.Assertions.assertThat;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAleitamentoMaterno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimento;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimentoIndividualExames;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsMapaAtendIndividual;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsNasf;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsPic;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologico;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologicoProcedimento;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsMapaAtendOdonto;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.RacionalidadeSaude;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.model.res.odonto.TipoConsultaOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoEncamOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoFornecimentoOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoVigSaudeBucal;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderProvider;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transports are read as Gson trees (dates in milliseconds): a check is "path=value"; a list is sorted, "[a,b]"; an object
 * is its values joined by ":".
 */
@SpringBootTest
@Transactional
class AtendimentoLoadersTest {

	/**
	 * Fixed instants keep the millisecond values in the expected strings stable.
	 */
	private static final Date DATA = new Date(1_700_000_000_000L);
	private static final Date NASC = new Date(1_000_000_000_000L);
	private static final String IBGE = "4205407";
	/**
	 * Fields are cns:cbo:cnes:ine, split by profissional(). The same string is the expected
	 * rendering of a lotação object, so it relies on those four values being serialized in this
	 * order.
	 */
	private static final String PROF1 = "700000000000001:225125:2001001:0000000011";
	private static final String PROF2 = "700000000000002:223208:2001001:0000000022";
	/**
	 * serializeNulls keeps null fields in the tree as JsonNull. texto then shows "null" for them,
	 * and "<absent>" only for fields that do not exist.
	 */
	private static final Gson GSON = new GsonBuilder().serializeNulls()
			.registerTypeHierarchyAdapter(Date.class, (JsonSerializer<Date>) (data, tipo, contexto) -> new JsonPrimitive(data.getTime())).create();
	/**
	 * Fixtures store these encrypted, and the transport is expected to carry them in plain text.
	 */
	private static final String CNS1 = "898000000000011", CNS2 = "898000000000022";

	@Autowired
	private TransmissibleLoaderProvider provider;
	@Autowired
	private EntityManager em;

	private CdsProfissional principal, outro;
	private Localidade localidade;
	private Procedimento colesterol, outroExame, exodontia;

	@BeforeEach
	void dados() {
		this.principal = profissional(PROF1);
		this.outro = profissional(PROF2);
		this.localidade = new Localidade();
		this.localidade.setIbge(IBGE);
		persist(this.localidade);
		// The two 0202 codes are exams; 0414020138 is used as an odontológico procedure.
		this.colesterol = procedimento("0202010295");
		this.outroExame = procedimento("0202010120");
		this.exodontia = procedimento("0414020138");
	}

	@Test
	void atendimentoIndividualEmCadaVersao() throws Exception {
		Long id = fichaIndividual();
		// Start and end times are expected only from 3.2.1 on, as the V3_2_1 and V6_1_0 entries
		// show.
		String horarios = " dataHoraInicialAtendimento=" + DATA.getTime() + " dataHoraFinalAtendimento=" + DATA.getTime();
		// Colesterol, recorded with both A and S, is split into avaliados and solicitados lists.
		// The other exam goes to outrosSia as one object, code:[statuses].
		String ate320 = "nasfs=[1,3] examesAvaliados=[0202010295] examesSolicitados=[0202010295] outrosSia=[0202010120:[A,S]]"
				+ " pesoAcompanhamentoNutricional=70.5 alturaAcompanhamentoNutricional=170.0";
		String v210 = ate320 + " racionalidadeSaude=4 perimetroCefalico=35.0 problemaCondicaoAvaliada/cid10_2=E11";
		// Each version adds only its own paths. 1.2.0 adds pic; 2.1.0 adds racionalidade,
		// perímetro and the second CID. 6.1.0 replaces nasfs with emultis, merges all exams into
		// exame, groups peso:altura:perímetro in medicoes and adds the CPF.
		Map<TransportVersionEnum, String> proprios = Map.of(V1_2_0, ate320 + " pic=3", V2_1_0, v210, V3_2_1, v210 + horarios,
				V6_1_0, "emultis=[1,3] exame=[0202010120:[A,S],0202010295:[A,S]] cpfCidadao=11144477735 racionalidadeSaude=4"
						+ " medicoes=70.5:170.0:35.0 problemaCondicaoAvaliada/cid10_2=E11" + horarios);
		// P2 has no nasf, conduta or exam. From 2.1.0 on the empty nasfs and condutas become null
		// while the other lists stay empty; 1.2.0 gives empty arrays and a null pic.
		String vazios210 = "nasfs=null condutas=null outrosSia=[] examesAvaliados=[]";
		Map<TransportVersionEnum, String> vazios = Map.of(V1_2_0, "nasfs=[] condutas=[] outrosSia=[] examesAvaliados=[] pic=null",
				V2_1_0, vazios210, V3_2_1, vazios210,
				V6_1_0, "emultis=null condutas=null exame=[] medicoes=null:null:null");

		for (TransportVersionEnum versao : List.of(V1_2_0, V2_1_0, V3_2_1, V6_1_0)) {
			// Each iteration reloads from the database, so one version's loader cannot reuse
			// objects another already read.
			JsonElement ficha = load(FICHA_ATENDIMENTO_INDIVIDUAL, versao, id);
			expect(ficha, versao, "uuidFicha=uuid-individual tpCdsOrigem=3 " + cabecalho(versao));
			// Children are found by prontuário because their order in the array is not fixed.
			JsonElement a = filho(at(ficha, "atendimentosIndividuais"), "numeroProntuario", "P1");
			// Ids passed to atendimento() come back unchanged as codes: P1 was built with sexo 0,
			// local 1, turno 1 and tipo 2. Of its three CIAPs only K86 is in ciaps.
			expect(a, versao, "cns=" + CNS1 + " dataNascimento=" + NASC.getTime() + " sexo=0 localDeAtendimento=1 turno=1"
					+ " tipoAtendimento=2 aleitamentoMaterno=1 atencaoDomiciliarModalidade=2 vacinaEmDia=true ficouEmObservacao=false"
					+ " problemaCondicaoAvaliada/ciaps=[K86] problemaCondicaoAvaliada/cid10=I10 condutas=[1,7] " + proprios.get(versao));
			// The other two CIAPs fill outroCiap1 and outroCiap2 in either order, so they are
			// checked as a set.
			assertThat(List.of(texto(at(a, "problemaCondicaoAvaliada/outroCiap1")), texto(at(a, "problemaCondicaoAvaliada/outroCiap2"))))
					.as(versao.name()).containsExactlyInAnyOrder("A01", "L03");
			// P2 was built with sexo 1, local 4, turno 2 and tipo 5. It shares P1's I10 entity, so
			// its cid10 is also I10.
			expect(filho(at(ficha, "atendimentosIndividuais"), "numeroProntuario", "P2"), versao, "cns=" + CNS2
					+ " sexo=1 localDeAtendimento=4 turno=2 tipoAtendimento=5 aleitamentoMaterno=null atencaoDomiciliarModalidade=null"
					+ " problemaCondicaoAvaliada/ciaps=null problemaCondicaoAvaliada/cid10=I10 " + vazios.get(versao));
		}
	}

	@Test
	void atendimentoOdontologicoEmCadaVersao() throws Exception {
		Long id = fichaOdontologica();
		for (TransportVersionEnum versao : List.of(V1_2_0, V2_1_0, V3_2_1, V6_1_0)) {
			JsonElement ficha = load(FICHA_ATENDIMENTO_ODONTOLOGICO, versao, id);
			// Only 1.2.0 names the CNS field numCartaoSus.
			String cns = versao == V1_2_0 ? "numCartaoSus=" : "cnsCidadao=";
			String desde321 = versao.compareTo(V3_2_1) < 0 ? ""
					: " dataHoraInicialAtendimento=" + DATA.getTime() + " dataHoraFinalAtendimento=" + DATA.getTime();
			expect(ficha, versao, "uuidFicha=uuid-odonto tpCdsOrigem=3 " + cabecalho(versao));
			// O1 combines the codes passed to odonto() (1, 3, 1, 5) with the ones added later (2,
			// 99, 3, 17). Lists are sorted as strings, so encaminhamentos render as [17,5].
			expect(filho(at(ficha, "atendimentosOdontologicos"), "numProntuario", "O1"), versao, cns + CNS1 + " dtNascimento="
					+ NASC.getTime() + " sexo=1 localAtendimento=1 turno=1 tipoAtendimento=2 necessidadesEspeciais=true gestante=false"
					+ " tiposConsultaOdonto=[1,2] tiposVigilanciaSaudeBucal=[3,99] tiposFornecimOdonto=[1,3] tiposEncamOdonto=[17,5]"
					+ procedimentos(versao, 2, 1) + desde321 + (versao == V6_1_0 ? " cpfCidadao=11144477735" : ""));
			// O2 never sets local, turno or tipo, so they are null.
			expect(filho(at(ficha, "atendimentosOdontologicos"), "numProntuario", "O2"), versao, cns + CNS2
					+ " sexo=0 localAtendimento=null turno=null tipoAtendimento=null tiposConsultaOdonto=[4] tiposVigilanciaSaudeBucal=[1]"
					+ " tiposFornecimOdonto=[2] tiposEncamOdonto=[6]" + procedimentos(versao, 1, 3) + desde321);
		}
	}

	/** Before 3.2.1 a code outside the odontológico list goes to outrosSiaProcedimentos. */
	private static String procedimentos(TransportVersionEnum versao, int exodontias, int outros) {
		// For example, version 2.1.0 with (2, 1) gives procedimentosRealizados=[0414020138:2] and
		// outrosSiaProcedimentos=[0202010120:1]. From 3.2.1 on both codes share one sorted list.
		return versao.compareTo(V3_2_1) < 0
				? " procedimentosRealizados=[0414020138:" + exodontias + "] outrosSiaProcedimentos=[0202010120:" + outros + "]"
				: " procedimentosRealizados=[0202010120:" + outros + ",0414020138:" + exodontias + "]";
	}

	private static String cabecalho(TransportVersionEnum versao) {
		// In 1.2.0 the lotação object also holds the date and IBGE, rendered
		// date:ibge:cns:cbo:cnes:ine. The shared professional's entry has both of those null.
		if (versao == V1_2_0) {
			return "headerTransport/lotacaoForm=" + DATA.getTime() + ":" + IBGE + ":" + PROF1
					+ " headerTransport/lotacoesAtendimentoCompartilhado=[null:null:" + PROF2 + "]";
		}
		// Later versions move the date and IBGE into separate header fields. The shared lotação is
		// one object, rendered without brackets, not an array.
		return "headerTransport/lotacaoFormPrincipal=" + PROF1 + " headerTransport/lotacaoFormAtendimentoCompartilhado=" + PROF2
				+ " headerTransport/dataAtendimento=" + DATA.getTime() + " headerTransport/codigoIbgeMunicipio=" + IBGE;
	}

	/**
	 * Only the mapa is passed to persist; the atendimentos are attached through its collection,
	 * and the test expects both back after load.
	 */
	private Long fichaIndividual() {
		CdsMapaAtendIndividual mapa = new CdsMapaAtendIndividual();
		mapa.setUuid("uuid-individual");
		mapa.setTpCdsOrigem(3L);
		mapa.setDtMapa(DATA);
		mapa.setCdsProfissionalPrincipal(this.principal);
		mapa.setLocalidadeOrigem(this.localidade);
		mapa.getProfissionais().add(this.outro);

		// The arguments are sexo 0, local 1, turno 1 and tipo 2.
		CdsAtendimento a = atendimento(mapa, "P1", CNS1, 0, 1, 1, 2);
		a.setCpfCidadao("11144477735");
		a.setDtNascimento(NASC);
		a.setAleitamentoMaterno(ref(CdsAleitamentoMaterno.class, 1));
		a.setAtencaoDomiciliar(ref(AtencaoDomiciliarModalidade.class, 2));
		a.setPic(ref(CdsPic.class, 3));
		a.setRacionalidadeSaude(ref(RacionalidadeSaude.class, 4));
		a.setPeso(70.5);
		a.setAltura(170.0);
		a.setPerimetroCefalico(35.0);
		a.setStVacinaEmDia(true);
		a.setStFicouObservacao(false);
		a.getCiaps().addAll(List.of(ciap("K86"), ciap("A01"), ciap("L03")));
		a.setCid10(cid("I10"));
		a.setCid10_2(cid("E11"));
		// Four exam rows: each of the two procedures with status A and with status S.
		exame(a, this.colesterol, "A");
		exame(a, this.colesterol, "S");
		exame(a, this.outroExame, "A");
		exame(a, this.outroExame, "S");
		a.getNasf().addAll(List.of(ref(CdsNasf.class, 1), ref(CdsNasf.class, 3)));
		a.getConduta().addAll(List.of(ref(CdsConduta.class, 1), ref(CdsConduta.class, 7)));

		// Reusing P1's Cid10 entity avoids persisting a second I10 row.
		atendimento(mapa, "P2", CNS2, 1, 4, 2, 5).setCid10(a.getCid10());
		return persist(mapa).getId();
	}

	private Long fichaOdontologica() {
		CdsMapaAtendOdonto mapa = new CdsMapaAtendOdonto();
		mapa.setUuid("uuid-odonto");
		mapa.setTpCdsOrigem(3L);
		mapa.setDtMapa(DATA);
		mapa.setCdsProfissionalPrincipal(this.principal);
		mapa.setLocalidadeOrigem(this.localidade);
		mapa.getProfissionais().add(this.outro);

		CdsAtendimentoOdontologico a = odonto(mapa, "O1", CNS1, 1, 2, 1, 1, 3, 1, 5);
		a.setCpfCidadao("11144477735");
		a.setDtNascimento(NASC);
		a.setLocalAtendimento(ref(CdsLocalAtendimento.class, 1));
		a.setCdsTurno(ref(CdsTurno.class, 1));
		a.setCdsTipoAtendimento(ref(TipoAtendimento.class, 2));
		a.setStNecessidadesEspeciais(true);
		a.setStGestante(false);
		a.getCdsTipoConsultaOdonto().add(ref(TipoConsultaOdonto.class, 2));
		a.getCdsTipoVigSaudeBucal().add(ref(TipoVigSaudeBucal.class, 99));
		a.getCdsTipoFornecimOdonto().add(ref(TipoFornecimentoOdonto.class, 3));
		a.getCdsTipoEncamOdonto().add(ref(TipoEncamOdonto.class, 17));
		odonto(mapa, "O2", CNS2, 0, 1, 3, 4, 1, 2, 6);
		return persist(mapa).getId();
	}

	/**
	 * The CNS is encrypted as it is stored. Both sides of the relation are set: the child points
	 * at the mapa and is added to its collection.
	 */
	private CdsAtendimento atendimento(CdsMapaAtendIndividual mapa, String prontuario, String cns, long sexo, long local, long turno,
			long tipo) {
		CdsAtendimento a = new CdsAtendimento();
		a.setCdsMapaAtendIndividual(mapa);
		a.setNumProntuario(prontuario);
		a.setNumCartaoSus(SymmetricEncryptionUtils.getInstance().encrypt(cns));
		a.setSexo(ref(SexoEntity.class, sexo));
		a.setLocalAtendimento(ref(CdsLocalAtendimento.class, local));
		a.setCdsTurno(ref(CdsTurno.class, turno));
		a.setCdsTipoAtendimento(ref(TipoAtendimento.class, tipo));
		mapa.getCdsAtendimentosIndividuais().add(a);
		return a;
	}

	private CdsAtendimentoOdontologico odonto(CdsMapaAtendOdonto mapa, String prontuario, String cns, long sexo, int exodontias,
			int outros, long consulta, long vigilancia, long fornecimento, long encaminhamento) {
		CdsAtendimentoOdontologico a = new CdsAtendimentoOdontologico();
		a.setCdsMapaAtendOdonto(mapa);
		a.setNumProntuario(prontuario);
		a.setNumCartaoSus(SymmetricEncryptionUtils.getInstance().encrypt(cns));
		a.setSexo(ref(SexoEntity.class, sexo));
		// Each atendimento gets the exodontia and the other procedure with the given quantities,
		// which procedimentos() renders per version.
		procedimentoOdonto(a, this.exodontia, exodontias);
		procedimentoOdonto(a, this.outroExame, outros);
		a.getCdsTipoConsultaOdonto().add(ref(TipoConsultaOdonto.class, consulta));
		a.getCdsTipoVigSaudeBucal().add(ref(TipoVigSaudeBucal.class, vigilancia));
		a.getCdsTipoFornecimOdonto().add(ref(TipoFornecimentoOdonto.class, fornecimento));
		a.getCdsTipoEncamOdonto().add(ref(TipoEncamOdonto.class, encaminhamento));
		mapa.getCdsAtendimentosOdontologicos().add(a);
		return a;
	}

	private void procedimentoOdonto(CdsAtendimentoOdontologico atendimento, Procedimento procedimento, int quantidade) {
		CdsAtendimentoOdontologicoProcedimento p = new CdsAtendimentoOdontologicoProcedimento();
		p.setCdsAtendimentoOdontologico(atendimento);
		p.setProcedimento(procedimento);
		p.setQuantidade(quantidade);
		atendimento.getCdsAtendOdontoProced().add(p);
	}

	private void exame(CdsAtendimento atendimento, Procedimento procedimento, String status) {
		CdsAtendimentoIndividualExames e = new CdsAtendimentoIndividualExames();
		e.setCdsAtendimento(atendimento);
		e.setExame(procedimento);
		e.setStatusSolicitadoAvaliado(status);
		atendimento.getCdsAtendimentoIndividualExames().add(e);
	}

	/**
	 * Splits a PROF constant into cns, cbo, cnes and ine in that order, so the professional
	 * matches its expected rendering.
	 */
	private CdsProfissional profissional(String lotacao) {
		String[] campos = lotacao.split(":");
		CdsProfissional p = new CdsProfissional();
		p.setCns(campos[0]);
		p.setCbo2002(campos[1]);
		p.setCnes(campos[2]);
		p.setIne(campos[3]);
		return persist(p);
	}

	private Procedimento procedimento(String codigo) {
		Procedimento p = new Procedimento();
		p.setCodigoMS(codigo);
		return persist(p);
	}

	private Ciap ciap(String codigo) {
		Ciap c = new Ciap();
		c.setCodigoCiap(codigo);
		return persist(c);
	}

	private Cid10 cid(String codigo) {
		Cid10 c = new Cid10();
		c.setCodigoCid10(codigo);
		return persist(c);
	}

	/**
	 * Returns the same entity so fixture builders can persist and use it in one expression.
	 */
	private <T> T persist(T entity) {
		this.em.persist(entity);
		return entity;
	}

	/**
	 * getReference creates a proxy without a query, so these ids are expected to already exist in
	 * the reference tables.
	 */
	private <T> T ref(Class<T> type, long id) {
		return this.em.getReference(type, id);
	}

	private JsonElement load(TransmissibleLoaderEnum tipo, TransportVersionEnum versao, Long id) throws Exception {
		// Flushing writes pending inserts. Clearing forces the loader to read from SQL instead of
		// reusing the in-memory graph built by the test.
		this.em.flush();
		this.em.clear();
		return GSON.toJsonTree(this.provider.getLoader(tipo, versao).load(id));
	}

	private static JsonElement filho(JsonElement filhos, String campo, String valor) {
		// Each ficha has exactly two children; a missing match makes orElseThrow fail the test.
		assertThat(filhos.getAsJsonArray()).hasSize(2);
		return StreamSupport.stream(filhos.getAsJsonArray().spliterator(), false).filter(f -> valor.equals(texto(at(f, campo))))
				.findFirst().orElseThrow();
	}

	private static void expect(JsonElement node, TransportVersionEnum versao, String checks) {
		Map<String, String> esperado = new LinkedHashMap<>(), lido = new LinkedHashMap<>();
		// Checks are split on runs of spaces, so values cannot contain spaces. The split on the
		// first "=" keeps any later "=" in the value.
		for (String check : checks.trim().split(" +")) {
			String[] par = check.split("=", 2);
			esperado.put(par[0], par[1]);
			lido.put(par[0], texto(at(node, par[0])));
		}
		// Both maps share key order, so a single assertion reports every mismatched path at once;
		// a repeated path keeps only its last value.
		assertThat(lido).as(versao.name()).isEqualTo(esperado);
	}

	private static JsonElement at(JsonElement node, String path) {
		for (String campo : path.split("/")) {
			// A missing step or a non-object yields Java null, rendered "<absent>". A serialized
			// null at the final step stays JsonNull, rendered "null".
			node = node == null || !node.isJsonObject() ? null : node.getAsJsonObject().get(campo);
		}
		return node;
	}

	private static String texto(JsonElement node) {
		if (node == null) {
			return "<absent>";
		}
		if (node.isJsonArray()) {
			// Items are sorted by their text, so [3,1] and [1,3] compare equal and "17" sorts
			// before "5".
			return StreamSupport.stream(node.getAsJsonArray().spliterator(), false).map(AtendimentoLoadersTest::texto).sorted()
					.collect(Collectors.joining(",", "[", "]"));
		}
		if (node.isJsonObject()) {
			// An object's values are joined in field order, which is how a lotação becomes
			// "cns:cbo:cnes:ine".
			return node.getAsJsonObject().entrySet().stream().map(e -> texto(e.getValue())).collect(Collectors.joining(":"));
		}
		return node.isJsonNull() ? "null" : node.getAsString();
	}
}
