package br.gov.bradebex.esus;

import br.gov.bradebex.esus.cidadao.vinculacaocidadao.CidadaoVinculacaoEquipeForm;

import lombok.Getter;
import lombok.Setter;

/**
 * The team link form being edited with a citizen form.
 */
@Getter
@Setter
public class CidadaoVinculacaoEquipeCache {

	private CidadaoVinculacaoEquipeForm currentForm;
}
