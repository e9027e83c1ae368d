/*
 * Loads a citizen's team-link form by citizen id, and saves it from a citizen form.
 */
package br.gov.bradebex.esus;

import br.gov.bradebex.esus.cidadao.vinculacaocidadao.CidadaoVinculacaoEquipeForm;

public interface CidadaoVinculacaoEquipeService {

	CidadaoVinculacaoEquipeForm load(Long idCidadao);

	void save(CidadaoForm cidadaoForm);
}
