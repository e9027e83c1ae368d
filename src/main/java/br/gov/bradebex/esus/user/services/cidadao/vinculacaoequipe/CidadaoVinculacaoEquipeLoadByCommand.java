/*
 * Reads a citizen's team-link row and copies it into a CidadaoVinculacaoEquipeForm, building the
 * unit and team sub-forms only when their numbers are stored.
 */
package br.gov.bradebex.esus.user.services.cidadao.vinculacaoequipe;

import static br.gov.bradebex.esus.model.cds.cidadao.q4.QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe;

import br.gov.braretro.query.jpa.JPAQueryCommand;
import br.gov.bradebex.esus.cidadao.vinculacaocidadao.CidadaoVinculacaoEquipeForm;
import br.gov.bradebex.esus.model.cds.cidadao.CidadaoVinculacaoEquipe;

import com.querydsl.jpa.impl.JPAQueryFactory;

/**
 * Loads the stored team link of a citizen (by the citizen's id) as the form, or null when there is none.
 */
public class CidadaoVinculacaoEquipeLoadByCommand implements JPAQueryCommand<CidadaoVinculacaoEquipeForm, Long> {

	@Override
	public CidadaoVinculacaoEquipeForm execute(JPAQueryFactory queryFactory, Long idCidadao) {
		// fetchOne expects at most one link per citizen: QueryDSL throws NonUniqueResultException
		// when more than one row matches.
		CidadaoVinculacaoEquipe entity = queryFactory.selectFrom(cidadaoVinculacaoEquipe)
				.where(cidadaoVinculacaoEquipe.cidadao().id.eq(idCidadao))
				.fetchOne();
		if (entity == null) {
			return null;
		}
		CidadaoVinculacaoEquipeForm form = new CidadaoVinculacaoEquipeForm();
		form.setIdVinculacao(entity.getId());
		// Without a CNES the unit sub-form stays null rather than holding a null number, so the
		// form carries no unit at all.
		if (entity.getCnes() != null) {
			form.setUnidadeSaudeResponsavel(new CidadaoVinculacaoEquipeForm.UnidadeSaudeForm());
			form.getUnidadeSaudeResponsavel().setNumeroCnes(entity.getCnes());
		}
		// The team follows the same rule: no INE means no team sub-form.
		if (entity.getIne() != null) {
			form.setEquipeResponsavel(new CidadaoVinculacaoEquipeForm.EquipeForm());
			form.getEquipeResponsavel().setNumeroIne(entity.getIne());
		}
		// The remaining values are copied as stored, nulls included.
		form.setUuidCadastroIndividual(entity.getUuidCadastroIndividual());
		form.setUtilizarInformacaoCadastroIndividual(entity.getUtilizarCadastroIndividual());
		form.setStatusSaidaCadastroObito(entity.getStatusSaidaCadastroObito());
		form.setStatusSaidaCadastroTerritorio(entity.getStatusSaidaCadastroTerritorio());
		form.setDataAtualizacaoCadastro(entity.getDataAtualizacaoCadastro());
		return form;
	}
}
