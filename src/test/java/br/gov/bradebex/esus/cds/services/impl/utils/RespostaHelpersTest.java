/*
 * Exercises `CidadaoRespostaHelper` and `DomicilioRespostaHelper`, which turn a cadastro form into
 * a set of answer entities for a parent entity. Each helper is run first on a new parent and then
 * on the same parent after it is saved and reloaded. `individual` and `domiciliar` build the
 * forms. `linhaCidadao` and `linhaDomicilio` flatten each answer to
 * "pergunta:detalhe:texto:booleana" so the whole set can be compared in any order. On the reloaded
 * parent, the helpers must reuse ids of stored answers, each id at most once, and leave new
 * answers without an id.
 */
package br.gov.bradebex.esus.cds.services.impl.utils;

import static br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum.*;
import static org.assertj.core.api.Assertions.assertThat;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastrodomiciliar.CadastroDomiciliarForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.CadastroIndividualForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.CondicoesDeSaudeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.InformacoesSocioDemograficasForm;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsDomicilioResposta;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.ufsc.bridge.pec.data.DAO;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class RespostaHelpersTest {

	@Autowired
	private DAO dao;
	@Autowired
	private EntityManager em;

	@Test
	void respostasDoCadastroIndividualNovoEGravado() {
		CdsCadastroIndividual ficha = new CdsCadastroIndividual();
		Set<CidadaoResposta> novas = new CidadaoRespostaHelper(
				individual(FILHO, List.of(FICA_NA_CRECHE, FICA_SOZINHA), true, "Guarani", false, "asma", "rinite", "gastrite"), ficha, dao)
				.getRepostas();
		// Answers built for an unsaved ficha have no id yet, and each points at that same ficha
		// instance.
		assertThat(novas).allMatch(r -> r.getId() == null && r.getCdsCadastroIndividual() == ficha);
		// One line per filled field: parentesco gives question 1, each child arrangement gives 55,
		// escola 54, povo 6, fumante 22, and each other condition 47. Detalhe answers carry null
		// text and boolean, and text or boolean answers have an empty detalhe.
		assertThat(novas).extracting(RespostaHelpersTest::linhaCidadao).containsExactlyInAnyOrder("1:FILHO:null:null",
				"55:FICA_NA_CRECHE:null:null", "55:FICA_SOZINHA:null:null", "54::null:true", "6::Guarani:null", "22::null:false",
				"47::asma:null", "47::rinite:null", "47::gastrite:null");

		ficha.getCadastroIndividuaRespostas().addAll(novas);
		em.persist(ficha);
		em.flush();
		// Clearing after the flush makes `em.find` below load the ficha and its answers from the
		// database, not from the persistence context.
		em.clear();
		Set<Long> gravadas = novas.stream().map(CidadaoResposta::getId).collect(Collectors.toSet());
		// The second form drops escola, so question 54 disappears, and it swaps FILHO for ENTEADO.
		// Its blank second condition " " yields no question 47 line, so only "x" and "z" remain.
		Set<CidadaoResposta> depois = new CidadaoRespostaHelper(
				individual(ENTEADO, List.of(FICA_NA_CRECHE), null, "Kaingang", true, "x", " ", "z"),
				em.find(CdsCadastroIndividual.class, ficha.getId()), dao).getRepostas();
		assertThat(depois).extracting(RespostaHelpersTest::linhaCidadao).containsExactlyInAnyOrder("1:ENTEADO:null:null",
				"55:FICA_NA_CRECHE:null:null", "6::Kaingang:null", "22::null:true", "47::x:null", "47::z:null");
		// Of the six answers, exactly five must carry an id, all distinct and all taken from the
		// first save, so one answer is new.
		assertThat(depois).filteredOn(r -> r.getId() != null).hasSize(5).extracting(CidadaoResposta::getId)
				.doesNotHaveDuplicates().isSubsetOf(gravadas);

		// Saves one condition in slot 1, then rebuilds with the condition only in slot 2. The
		// single question 47 answer must reuse a stored id while holding the new text "bronquite".
		CdsCadastroIndividual umaCondicao = new CdsCadastroIndividual();
		umaCondicao.getCadastroIndividuaRespostas().addAll(new CidadaoRespostaHelper(
				individual(FILHO, List.of(), null, null, null, "asma", null, null), umaCondicao, dao).getRepostas());
		em.persist(umaCondicao);
		em.flush();
		em.clear();
		assertThat(new CidadaoRespostaHelper(individual(FILHO, List.of(), null, null, null, null, "bronquite", null),
				em.find(CdsCadastroIndividual.class, umaCondicao.getId()), dao).getRepostas())
				.filteredOn(r -> r.getPergunta().getId() == 47).singleElement()
				.matches(r -> r.getId() != null && "bronquite".equals(r.getRespostaTexto()));
	}

	@Test
	void respostasDoCadastroDomiciliarNovoEGravado() {
		CdsCadastroDomiciliar cadastro = new CdsCadastroDomiciliar();
		// Unlike `CidadaoRespostaHelper`, this helper takes the DAO first and the parent entity
		// last.
		Set<CdsDomicilioResposta> novas = new DomicilioRespostaHelper(dao,
				domiciliar(REDE_ENCANADA, List.of(GATO, CACHORRO), "4", true), cadastro).getRepostas();
		assertThat(novas).allMatch(r -> r.getId() == null && r.getCdsCadastroDomiciliar() == cadastro);
		// "80:CONCESSIONARIA" and "72::2" come from values that `domiciliar` sets on every form.
		// The rest follow the arguments: water 66, one 71 per animal, rooms 61 and energy 63.
		assertThat(novas).extracting(RespostaHelpersTest::linhaDomicilio).containsExactlyInAnyOrder("66:REDE_ENCANADA:null:null",
				"80:CONCESSIONARIA:null:null", "71:GATO:null:null", "71:CACHORRO:null:null", "61::4:null", "63::null:true", "72::2:null");

		cadastro.getCdsDomicilioRespostas().addAll(novas);
		em.persist(cadastro);
		em.flush();
		em.clear();
		Set<Long> gravadas = novas.stream().map(CdsDomicilioResposta::getId).collect(Collectors.toSet());
		// Changes water, rooms and energy and drops CACHORRO, so six lines remain, of which five
		// must reuse stored ids.
		Set<CdsDomicilioResposta> depois = new DomicilioRespostaHelper(dao, domiciliar(POCO_NASCENTE, List.of(GATO), "5", false),
				em.find(CdsCadastroDomiciliar.class, cadastro.getId())).getRepostas();
		assertThat(depois).extracting(RespostaHelpersTest::linhaDomicilio).containsExactlyInAnyOrder("66:POCO_NASCENTE:null:null",
				"80:CONCESSIONARIA:null:null", "71:GATO:null:null", "61::5:null", "63::null:false", "72::2:null");
		assertThat(depois).filteredOn(r -> r.getId() != null).hasSize(5).extracting(CdsDomicilioResposta::getId)
				.doesNotHaveDuplicates().isSubsetOf(gravadas);
	}

	/**
	 * `outrasCondicoes` needs at least three entries, since indexes 0 to 2 fill condition slots 1
	 * to 3. Fewer entries throw `ArrayIndexOutOfBoundsException`. Values are written into the
	 * sub-forms the getters return.
	 */
	private static CadastroIndividualForm individual(PerguntaDetalheDbEnum parentesco, List<PerguntaDetalheDbEnum> criancas,
			Boolean escola, String povo, Boolean fumante, String... outrasCondicoes) {
		CadastroIndividualForm form = new CadastroIndividualForm();
		InformacoesSocioDemograficasForm socio = form.getInformacoesSocioDemograficasForm();
		socio.setRelacaoParentescoCidadao(parentesco);
		socio.setResponsavelPorCrianca(criancas);
		socio.setStatusFrequentaEscola(escola);
		socio.setPovoComunidadeTradicional(povo);
		CondicoesDeSaudeForm saude = form.getCondicoesDeSaudeForm();
		saude.setStatusEhFumante(fumante);
		saude.setDescricaoOutraCondicao1(outrasCondicoes[0]);
		saude.setDescricaoOutraCondicao2(outrasCondicoes[1]);
		saude.setDescricaoOutraCondicao3(outrasCondicoes[2]);
		return form;
	}

	/**
	 * Energy origin CONCESSIONARIA and animal count "2" are fixed for every call, so their answers
	 * appear in every expectation.
	 */
	private static CadastroDomiciliarForm domiciliar(PerguntaDetalheDbEnum agua, List<PerguntaDetalheDbEnum> animais, String comodos,
			Boolean energia) {
		CadastroDomiciliarForm form = new CadastroDomiciliarForm();
		form.getCondicaoMoradiaForm().setAbastecimentoAgua(agua);
		form.getCondicaoMoradiaForm().setOrigemEnergiaEletrica(CONCESSIONARIA);
		form.getCondicaoMoradiaForm().setNuComodos(comodos);
		form.getCondicaoMoradiaForm().setStDiponibilidadeEnergiaEletrica(energia);
		form.getAnimaisNoDomicilioForm().setAnimaisNoDomicilio(animais);
		form.getAnimaisNoDomicilioForm().setQuantosAnimaisNoDomicilio("2");
		return form;
	}

	private static String linhaCidadao(CidadaoResposta r) {
		// String concatenation prints a null text or boolean as "null", and a missing detalhe
		// becomes an empty field, e.g. "54::null:true".
		return r.getPergunta().getId() + ":" + (r.getDetalhe() == null ? "" : r.getDetalhe().getIdentificador()) + ":"
				+ r.getRespostaTexto() + ":" + r.getRespostaBooleana();
	}

	private static String linhaDomicilio(CdsDomicilioResposta r) {
		return r.getPergunta().getId() + ":" + (r.getPerguntaDetalhe() == null ? "" : r.getPerguntaDetalhe().getIdentificador()) + ":"
				+ r.getResposta() + ":" + r.getFgResposta();
	}
}
