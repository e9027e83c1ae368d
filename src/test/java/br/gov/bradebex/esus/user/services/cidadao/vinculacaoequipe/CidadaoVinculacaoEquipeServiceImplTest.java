/*
 * Tests saving and loading a citizen's team link through `CidadaoVinculacaoEquipeServiceImpl`,
 * inside a rolled-back Spring Boot test transaction. Before each test, `dados` persists a citizen,
 * an ator papel, two units sharing CNES "1234567" (one inactive, one active) and an active team.
 * `cidadaoForm` builds a `CidadaoForm` that points at them through the cache's current form. Tests
 * then save, clear the persistence context, and read back either the stored row through
 * `vinculacao` or the form from `service.load`.
 */
package br.gov.bradebex.esus.user.services.cidadao.vinculacaoequipe;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.gov.bradebex.esus.CidadaoForm;
import br.gov.bradebex.esus.CidadaoVinculacaoEquipeCache;
import br.gov.bradebex.esus.cidadao.vinculacaocidadao.CidadaoVinculacaoEquipeForm;
import br.gov.bradebex.esus.model.cds.cidadao.CidadaoVinculacaoEquipe;
import br.ufsc.bridge.pec.model.cidadao.Cidadao;
import br.ufsc.bridge.pec.model.equipe.Equipe;
import br.ufsc.bridge.pec.model.papel.AtorPapel;
import br.ufsc.bridge.pec.model.unidadesaude.UnidadeSaude;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.transaction.TestTransaction;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class CidadaoVinculacaoEquipeServiceImplTest {

	@Autowired
	private CidadaoVinculacaoEquipeServiceImpl service;
	@Autowired
	private EntityManager em;

	private Cidadao cidadao;
	private AtorPapel atorPapel;
	private UnidadeSaude unidade;
	private Equipe equipe;

	@BeforeEach
	void dados() {
		this.cidadao = persist(new Cidadao());
		this.atorPapel = persist(new AtorPapel());
		// The inactive unit shares the active one's CNES, yet `load` must report the active unit's
		// id and name.
		unidade("Unidade inativa", false);
		this.unidade = unidade("Unidade ativa", true);
		this.equipe = new Equipe();
		this.equipe.setNome("Equipe Azul");
		this.equipe.setIne("0001234567");
		this.equipe.setAtivo(true);
		persist(this.equipe);
	}

	@Test
	void salvaCarregaEDesvinculaPelaForma() {
		assertThat(this.service.load(this.cidadao.getId()).getIdVinculacao()).isNull();

		this.service.save(cidadaoForm(this.unidade.getId(), this.equipe.getId()));
		this.em.flush();
		// Flushing then clearing makes `vinculacao()` read the stored row, not the cached
		// instance.
		this.em.clear();
		CidadaoVinculacaoEquipe salvo = vinculacao();
		// CNES and INE must equal the numbers in the form, and the record starts unsent with ficha
		// version "6.3.0".
		assertThat(salvo.getCnes()).isEqualTo("1234567");
		assertThat(salvo.getIne()).isEqualTo("0001234567");
		assertThat(salvo.getUuid()).isNotBlank();
		assertThat(salvo.getStEnvio()).isFalse();
		assertThat(salvo.getVersaoFicha()).isEqualTo("6.3.0");
		assertThat(salvo.getAtorPapelCadastrantePec().getId()).isEqualTo(this.atorPapel.getId());

		CidadaoVinculacaoEquipeForm form = this.service.load(this.cidadao.getId());
		assertThat(form.getIdVinculacao()).isEqualTo(salvo.getId());
		assertThat(form.getUnidadeSaudeResponsavel().getIdUnidadeSaude()).isEqualTo(this.unidade.getId());
		assertThat(form.getUnidadeSaudeResponsavel().getNome()).isEqualTo("Unidade ativa");
		assertThat(form.getUnidadeAtiva()).isTrue();
		assertThat(form.getEquipeResponsavel().getId()).isEqualTo(this.equipe.getId());
		assertThat(form.getEquipeResponsavel().getNomeEquipe()).isEqualTo("Equipe Azul");
		assertThat(form.getEquipeAtiva()).isTrue();

		String uuidAnterior = salvo.getUuid();
		// Unlinking sends null unit and team ids while the form still holds the numbers. The saved
		// CNES and INE must become null and the UUID must change.
		this.service.save(cidadaoForm(null, null));
		this.em.clear();
		CidadaoVinculacaoEquipe desvinculado = vinculacao();
		assertThat(desvinculado.getCnes()).isNull();
		assertThat(desvinculado.getIne()).isNull();
		assertThat(desvinculado.getUuid()).isNotEqualTo(uuidAnterior);
	}

	@Test
	void cidadaoNaoPecNadaSalvaESemAtorPapelRecusa() {
		CidadaoForm naoPec = cidadaoForm(this.unidade.getId(), this.equipe.getId());
		// A non-PEC citizen makes `save` store nothing, so `load` still reports no link id.
		naoPec.setCidadaoPec(false);
		this.service.save(naoPec);
		assertThat(this.service.load(this.cidadao.getId()).getIdVinculacao()).isNull();

		CidadaoForm semAtor = cidadaoForm(this.unidade.getId(), this.equipe.getId());
		// A missing ator papel id must be rejected with `IllegalArgumentException` and exactly
		// this message.
		semAtor.setIdAtorPapel(null);
		assertThatThrownBy(() -> this.service.save(semAtor)).isInstanceOf(IllegalArgumentException.class)
				.hasMessage("ID do acesso cadastrante não pode ser nulo");
	}

	@Test
	void salvaSemTransacaoDoChamador() {
		// Ends the test-managed transaction, so this save must run without a caller transaction;
		// the test passes if no exception is thrown.
		TestTransaction.end();
		this.service.save(cidadaoForm(null, null));
	}

	/**
	 * The CNES and INE numbers are fixed whatever ids are passed, and null ids request unlinking.
	 */
	private CidadaoForm cidadaoForm(Long idUnidade, Long idEquipe) {
		CidadaoVinculacaoEquipeForm vinculacao = new CidadaoVinculacaoEquipeForm();
		vinculacao.setUnidadeSaudeResponsavel(new CidadaoVinculacaoEquipeForm.UnidadeSaudeForm());
		vinculacao.getUnidadeSaudeResponsavel().setIdUnidadeSaude(idUnidade);
		vinculacao.getUnidadeSaudeResponsavel().setNumeroCnes("1234567");
		vinculacao.setEquipeResponsavel(new CidadaoVinculacaoEquipeForm.EquipeForm());
		vinculacao.getEquipeResponsavel().setId(idEquipe);
		vinculacao.getEquipeResponsavel().setNumeroIne("0001234567");
		CidadaoForm form = new CidadaoForm();
		form.getCidadaoKey().setCidadaoId(this.cidadao.getId());
		form.setCidadaoPec(true);
		form.setIdAtorPapel(this.atorPapel.getId());
		form.setCidadaoVinculacaoEquipeCache(new CidadaoVinculacaoEquipeCache());
		form.getCidadaoVinculacaoEquipeCache().setCurrentForm(vinculacao);
		return form;
	}

	private CidadaoVinculacaoEquipe vinculacao() {
		// `getSingleResult` throws when there is no row or more than one, so each call also
		// asserts exactly one link row per citizen, including after unlinking.
		return this.em.createQuery("from CidadaoVinculacaoEquipe where cidadao.id = :id", CidadaoVinculacaoEquipe.class)
				.setParameter("id", this.cidadao.getId()).getSingleResult();
	}

	private UnidadeSaude unidade(String nome, boolean ativo) {
		UnidadeSaude unidadeSaude = new UnidadeSaude();
		unidadeSaude.setNome(nome);
		unidadeSaude.setCnes("1234567");
		unidadeSaude.setAtivo(ativo);
		return persist(unidadeSaude);
	}

	/**
	 * Returns the same instance it persisted, so setup can assign and persist in one expression.
	 */
	private <T> T persist(T entity) {
		this.em.persist(entity);
		return entity;
	}
}
