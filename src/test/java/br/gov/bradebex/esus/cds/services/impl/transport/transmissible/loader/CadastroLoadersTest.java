/*
 * Builds individual and household registration records in the database and checks that the
 * transmissible loaders, fetched from the provider by record type and transport version, turn each
 * stored record into the expected transport object. Each test first assembles an entity graph with
 * the helper builders. It then saves the graph through gravar, which flushes and clears the
 * persistence context so that loading reads the rows back from the database. Finally it loads the
 * record under several versions and compares fields. The shared checks cover the header and the
 * fields that every version must agree on, and Spring's test transaction rolls back each test's
 * rows.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader;

import static br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum.*;
import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.FICHA_CADASTRO_DOMICILIAR;
import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.FICHA_CADASTRO_INDIVIDUAL;
import static br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum.*;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar.V2000CadastroDomiciliarTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000CadastroIndividualTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar.V301CadastroDomiciliarTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301CadastroIndividualTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420CadastroIndividualTransport;
import br.gov.bradebex.esus.model.cds.CdsPergunta;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.PerguntaDetalhe;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomFamilia;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsDomicilioResposta;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.RendaFamiliar;
import br.gov.bradebex.esus.model.cds.cadastroindividual.Cbo;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderProvider;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.common.Nacionalidade;
import br.ufsc.bridge.pec.model.common.RacaCor;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;
import br.ufsc.bridge.pec.model.enums.Sexo;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class CadastroLoadersTest {

	/**
	 * Card numbers are stored encrypted through cifrado, yet every assertion expects these plain
	 * strings back, so the loaders must decrypt them.
	 */
	private static final String CNS = "898001160670005";
	private static final String CNS_RESPONSAVEL = "700000000000013";
	/**
	 * Every Localidade built here gets this municipality code; cabecalho and comunsDomiciliar
	 * expect it as codigoIbgeMunicipio.
	 */
	private static final String IBGE = "4205407";
	/**
	 * cabecalho expects this registration time unchanged as dataAtendimento.
	 */
	private static final Timestamp DATA = Timestamp.valueOf("2024-05-06 10:20:30");

	@Autowired
	private TransmissibleLoaderProvider provider;
	@Autowired
	private EntityManager em;

	@Test
	void cadastroIndividualNosLoadersV200V210V420() throws Exception {
		CdsCadastroIndividual ficha = individual();
		// Microarea is stored as text with a leading zero. V1_2_0 expects it as the number 7,
		// while V3_0_1 and V4_2_0 keep the string "07".
		ficha.setCodigoMicroarea("07");
		ficha.setNomeCidadao("Rosa Tcad");
		ficha.setCnsCidadao(cifrado(CNS));
		ficha.setNumCartaoSusResponsavel(cifrado(CNS_RESPONSAVEL));
		ficha.setCpfCidadao("11144477735");
		ficha.setStatusInativo(true);
		ficha.setSexoCidadao(Sexo.FEMININO);
		// Existing lookup rows are found by id; comunsIndividual expects these same ids, 3 and 1,
		// as racaCorCidadao and nacionalidadeCidadao.
		ficha.setRacaCorCidadao(em.find(RacaCor.class, 3L));
		ficha.setNacionalidade(em.find(Nacionalidade.class, 1L));
		// The CBO is persisted before it is linked, so the ficha points to a managed entity; its
		// code returns as ocupacaoCodigoCbo2002.
		Cbo cbo = new Cbo();
		cbo.setCbo2002("515105");
		em.persist(cbo);
		ficha.setCbo(cbo);
		// Each option becomes an answer to the question its detail belongs to. Together with the
		// free answers below, these options supply the values that comunsIndividual asserts.
		opcoes(ficha, FILHO, OBITO, PESO_ADEQUADO, ASMA, MAIS_DE_5_ANOS);
		// Free answers are keyed by question id: text for 6 and 14, booleans for 54 and 22.
		// comunsIndividual expects "Guarani", true, false and "CAPS" among its fields.
		livre(ficha, 6L, "Guarani", null);
		livre(ficha, 54L, null, true);
		livre(ficha, 22L, null, false);
		livre(ficha, 14L, "CAPS", null);
		// The record must be saved first, because the loaders read it by id from the database.
		Long id = gravar(ficha);

		// carregar's type is inferred from this variable, so a loader that yields another class
		// fails at this assignment with ClassCastException.
		V2000CadastroIndividualTransport v200 = carregar(FICHA_CADASTRO_INDIVIDUAL, V1_2_0, id);
		cabecalho(v200.getDadosGerais());
		assertThat(v200.getDadosGerais().getMicroarea()).isEqualTo(7L);
		assertThat(v200.getIdentificacaoUsuarioCidadao()).extracting("numeroCartaoSus", "numeroCartaoSusResponsavel")
				.containsExactly(CNS, CNS_RESPONSAVEL);
		// All three versions expect the same exit reason, 63, but it sits in
		// informacoesSocioDemograficas here and in saidaCidadaoCadastro later.
		assertThat(v200.getInformacoesSocioDemograficas().getMotivoSaidaCidadao()).isEqualTo(63L);
		comunsIndividual(v200);

		V301CadastroIndividualTransport v210 = carregar(FICHA_CADASTRO_INDIVIDUAL, V3_0_1, id);
		cabecalho(v210.getHeaderTransport());
		assertThat(v210.getIdentificacaoUsuarioCidadao()).extracting("cnsCidadao", "cnsResponsavelFamiliar", "microArea")
				.containsExactly(CNS, CNS_RESPONSAVEL, "07");
		assertThat(v210.getSaidaCidadaoCadastro().getMotivoSaidaCidadao()).isEqualTo(63L);
		comunsIndividual(v210);

		// Only V4_2_0 is checked for the CPF and the inactive flag.
		V420CadastroIndividualTransport v420 = carregar(FICHA_CADASTRO_INDIVIDUAL, V4_2_0, id);
		cabecalho(v420.getHeaderTransport());
		assertThat(v420.getIdentificacaoUsuarioCidadao()).extracting("cnsCidadao", "cnsResponsavelFamiliar", "cpfCidadao", "microArea")
				.containsExactly(CNS, CNS_RESPONSAVEL, "11144477735", "07");
		assertThat(v420.getSaidaCidadaoCadastro().getMotivoSaidaCidadao()).isEqualTo(63L);
		assertThat(v420.getStatusCadastroIndividualInativo()).isTrue();
		comunsIndividual(v420);
	}

	@Test
	void agrupamentoDasRespostasDoCadastroIndividual() throws Exception {
		CdsCadastroIndividual ficha = individual();
		// Pairs of options test how answers are grouped. The assertions below expect one
		// relationship value, a two-item disability list, and for child care one or two values
		// depending on the version.
		opcoes(ficha, ENTEADO, FILHO, DEFICIENCIA_VISUAL, DEFICIENCIA_AUDITIVA, FICA_SOZINHA, FICA_NA_CRECHE);
		// There are four free answers to question 47 but only three description fields; the
		// assertion expects a, b and c, so the fourth is not carried.
		for (String condicao : List.of("a", "b", "c", "d")) {
			livre(ficha, 47L, condicao, null);
		}
		Long id = gravar(ficha);

		// The same expectations must hold for all three versions; only responsavelPorCrianca
		// changes shape.
		for (TransportVersionEnum versao : List.of(V2_0_0, V2_1_0, V3_2_0)) {
			Object transport = carregar(FICHA_CADASTRO_INDIVIDUAL, versao, id);
			assertThat(transport).extracting("informacoesSocioDemograficas.relacaoParentescoCidadao",
					"informacoesSocioDemograficas.deficienciasCidadao", "condicoesDeSaude.descricaoOutraCondicao1",
					"condicoesDeSaude.descricaoOutraCondicao2", "condicoesDeSaude.descricaoOutraCondicao3")
					.containsExactly(3L, List.of(59L, 58L), "a", "b", "c");
			// V2_0_0 holds a single value, 39, whereas V2_1_0 and V3_2_0 hold a list with both
			// answers, 39 and 40.
			assertThat(transport).extracting("informacoesSocioDemograficas.responsavelPorCrianca")
					.isEqualTo(versao == V2_0_0 ? 39L : List.of(39L, 40L));
		}
	}

	@Test
	void cadastroDomiciliarNosLoadersV200V210() throws Exception {
		// One Localidade serves as both the origin and the municipality.
		Localidade municipio = municipio();
		CdsCadastroDomiciliar ficha = new CdsCadastroDomiciliar();
		ficha.setUuid("tcad-cd");
		ficha.setProfissionalCadastrante(profissional());
		ficha.setDtCadastro(DATA);
		ficha.setLocalidadeOrigem(municipio);
		ficha.setMunicipio(municipio);
		ficha.setMicroarea("07");
		ficha.setLogradouro("Rua das Flores");
		ficha.setTipoImovel(em.find(CdsTipoImovel.class, 1L));
		// The street type and state are persisted new with DNE codes, and comunsDomiciliar expects
		// those codes back as tipoLogradouroNumeroDne and numeroDneUf.
		TipoLogradouro tipo = new TipoLogradouro();
		tipo.setDne("081");
		em.persist(tipo);
		ficha.setTipoLogradouro(tipo);
		UF uf = new UF();
		uf.setNumeroDne("24");
		em.persist(uf);
		ficha.setUf(uf);
		// Two families are added in order. The first has an income row and a null move flag; the
		// second has no income and a true flag.
		familia(ficha, CNS, em.find(RendaFamiliar.class, 3L), 3, null);
		familia(ficha, CNS_RESPONSAVEL, null, 2, true);
		// The question is taken from each detail, so only option ids are listed here.
		for (PerguntaDetalheDbEnum opcao : List.of(REDE_ENCANADA, FILTRADA, CASA, GATO, CACHORRO)) {
			PerguntaDetalhe detalhe = em.find(PerguntaDetalhe.class, opcao.getId());
			resposta(ficha, detalhe.getPergunta(), null, null).setPerguntaDetalhe(detalhe);
		}
		// The free answers are keyed by question id. The assertions expect "4" as nuComodos and
		// "2" as quantosAnimaisNoDomicilio, plus two true flags for electricity and animals.
		resposta(ficha, em.find(CdsPergunta.class, 61L), "4", null);
		resposta(ficha, em.find(CdsPergunta.class, 63L), null, true);
		resposta(ficha, em.find(CdsPergunta.class, 72L), "2", null);
		resposta(ficha, em.find(CdsPergunta.class, 70L), null, true);
		Long id = gravar(ficha);

		V2000CadastroDomiciliarTransport v200 = carregar(FICHA_CADASTRO_DOMICILIAR, V2_0_0, id);
		cabecalho(v200.getDadosGerais());
		assertThat(v200.getDadosGerais().getMicroarea()).isEqualTo(7L);
		// Field names differ between V2_0_0 and V2_1_0, but the values must match.
		assertThat(v200.getCondicaoMoradia()).extracting("abastecimentoAgua", "tratamentoAguaDomicilio", "tipoDomicilio", "nuComodos",
				"stDiponibilidadeEnergiaeletrica").containsExactly(128L, 133L, 104L, "4", true);
		comunsDomiciliar(v200);

		V301CadastroDomiciliarTransport v210 = carregar(FICHA_CADASTRO_DOMICILIAR, V2_1_0, id);
		cabecalho(v210.getHeaderTransport());
		assertThat(v210.getEnderecoLocalPermanencia().getMicroArea()).isEqualTo("07");
		assertThat(v210.getCondicaoMoradia()).extracting("abastecimentoAgua", "aguaConsumoDomicilio", "tipoDomicilio", "nuComodos",
				"stDisponibilidadeEnergiaEletrica").containsExactly(128L, 133L, 104L, "4", true);
		assertThat(v210.getTipoDeImovel()).isEqualTo(1L);
		// No institution was set on the ficha, yet V2_1_0 is expected to supply a non-null object.
		assertThat(v210.getInstituicaoPermanencia()).isNotNull();
		comunsDomiciliar(v210);
	}

	/**
	 * AssertJ reads values by property path, so one method can check transports of unrelated
	 * classes as long as they share these paths. doencaRespiratoria is expected as a list holding
	 * 74.
	 */
	private void comunsIndividual(Object transport) {
		assertThat(transport).extracting("uuid", "identificacaoUsuarioCidadao.nomeCidadao", "identificacaoUsuarioCidadao.sexoCidadao",
				"identificacaoUsuarioCidadao.racaCorCidadao", "identificacaoUsuarioCidadao.nacionalidadeCidadao",
				"informacoesSocioDemograficas.ocupacaoCodigoCbo2002", "informacoesSocioDemograficas.relacaoParentescoCidadao",
				"informacoesSocioDemograficas.povoComunidadeTradicional", "informacoesSocioDemograficas.statusFrequentaEscola",
				"condicoesDeSaude.situacaoPeso", "condicoesDeSaude.doencaRespiratoria", "condicoesDeSaude.statusEhFumante",
				"emSituacaoDeRua.tempoSituacaoRua", "emSituacaoDeRua.outraInstituicaoQueAcompanha")
				.containsExactly("tcad-ci", "Rosa Tcad", 1L, 3L, 1L, "515105", 2L, "Guarani", true, 66L, List.of(74L), false, 81L, "CAPS");
	}

	/**
	 * The first family's null stMudanca is expected as false. rendaFamiliar is expected as the
	 * income row's id, 3, or as null when there is none.
	 */
	private void comunsDomiciliar(Object transport) {
		assertThat(transport).extracting("uuid", "enderecoLocalPermanencia.codigoIbgeMunicipio",
				"enderecoLocalPermanencia.tipoLogradouroNumeroDne", "enderecoLocalPermanencia.numeroDneUf",
				"enderecoLocalPermanencia.nomeLogradouro", "animaisNoDomicilio", "quantosAnimaisNoDomicilio", "stAnimaisNoDomicilio")
				.containsExactly("tcad-cd", IBGE, "081", "24", "Rua das Flores", List.of(148L, 149L), "2", true);
		assertThat(transport).extracting("familias").asList()
				.extracting("numeroCnsResponsavel", "rendaFamiliar", "numeroMembrosFamilia", "stMudanca")
				.containsExactly(tuple(CNS, 3L, 3, false), tuple(CNS_RESPONSAVEL, null, 2, true));
	}

	/**
	 * Every record in this class uses a professional from profissional(), so the same header
	 * values hold for all of them.
	 */
	private static void cabecalho(Object header) {
		assertThat(header).extracting("profissionalCns", "cboCodigo2002", "cnes", "ine", "dataAtendimento", "codigoIbgeMunicipio")
				.containsExactly("700000000000021", "225142", "9081726", "0001500011", DATA, IBGE);
	}

	@SuppressWarnings("unchecked")
	private <T> T carregar(TransmissibleLoaderEnum tipo, TransportVersionEnum versao, Long id) throws Exception {
		return (T) provider.getLoader(tipo, versao).load(id);
	}

	/**
	 * Flushing runs the insert so that the id exists; the id is read next. Clearing then detaches
	 * everything, so the loader's queries read rows from the database instead of the objects built
	 * here.
	 */
	private Long gravar(Object ficha) {
		em.persist(ficha);
		em.flush();
		Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(ficha);
		em.clear();
		return (Long) id;
	}

	/**
	 * The base individual record holds what every test shares: uuid tcad-ci, a new professional,
	 * the date and a fresh municipality.
	 */
	private CdsCadastroIndividual individual() {
		CdsCadastroIndividual ficha = new CdsCadastroIndividual();
		ficha.setUuid("tcad-ci");
		ficha.setProfissionalCadastrante(profissional());
		ficha.setDataCadastro(DATA);
		ficha.setLocalidadeOrigem(municipio());
		return ficha;
	}

	/**
	 * Callers pass option enums instead of question ids; each detail is looked up and attached to
	 * an answer for its own question.
	 */
	private void opcoes(CdsCadastroIndividual ficha, PerguntaDetalheDbEnum... opcoes) {
		for (PerguntaDetalheDbEnum opcao : opcoes) {
			PerguntaDetalhe detalhe = em.find(PerguntaDetalhe.class, opcao.getId());
			livre(ficha, detalhe.getPergunta().getId(), null, null).setDetalhe(detalhe);
		}
	}

	/**
	 * Sets the answer's back-reference and adds it to the ficha's list, so both sides agree. The
	 * answer is returned so opcoes can attach a detail. em.find returns null for an unknown
	 * question id.
	 */
	private CidadaoResposta livre(CdsCadastroIndividual ficha, Long pergunta, String texto, Boolean booleano) {
		CidadaoResposta resposta = new CidadaoResposta();
		resposta.setCdsCadastroIndividual(ficha);
		resposta.setPergunta(em.find(CdsPergunta.class, pergunta));
		resposta.setRespostaTexto(texto);
		resposta.setRespostaBooleana(booleano);
		ficha.getCadastroIndividuaRespostas().add(resposta);
		return resposta;
	}

	/**
	 * This is the household counterpart of livre, except that the caller passes the question
	 * entity itself.
	 */
	private static CdsDomicilioResposta resposta(CdsCadastroDomiciliar ficha, CdsPergunta pergunta, String texto, Boolean flag) {
		CdsDomicilioResposta resposta = new CdsDomicilioResposta();
		resposta.setCdsCadastroDomiciliar(ficha);
		resposta.setPergunta(pergunta);
		resposta.setResposta(texto);
		resposta.setFgResposta(flag);
		ficha.getCdsDomicilioRespostas().add(resposta);
		return resposta;
	}

	/**
	 * The card number is encrypted, as these entities store it, and the family is added to the
	 * ficha's list.
	 */
	private static void familia(CdsCadastroDomiciliar ficha, String cns, RendaFamiliar renda, int membros, Boolean mudanca) {
		CdsCadastroDomFamilia familia = new CdsCadastroDomFamilia();
		familia.setCdsCadastroDomiciliar(ficha);
		familia.setNumCartaoSus(cifrado(cns));
		familia.setRendaFamiliar(renda);
		familia.setNumMembros(membros);
		familia.setStMudanca(mudanca);
		ficha.getCdsCadastroDomFamilias().add(familia);
	}

	/**
	 * A new professional is persisted on every call; cabecalho expects its four codes.
	 */
	private CdsProfissional profissional() {
		CdsProfissional profissional = new CdsProfissional();
		profissional.setCns("700000000000021");
		profissional.setCbo2002("225142");
		profissional.setCnes("9081726");
		profissional.setIne("0001500011");
		em.persist(profissional);
		return profissional;
	}

	private Localidade municipio() {
		Localidade localidade = new Localidade();
		localidade.setNome("Tcad");
		localidade.setIbge(IBGE);
		em.persist(localidade);
		return localidade;
	}

	/**
	 * Uses the shared symmetric encryption instance, which produces the form that the entities
	 * store card numbers in.
	 */
	private static String cifrado(String cns) {
		return SymmetricEncryptionUtils.getInstance().encrypt(cns);
	}
}
