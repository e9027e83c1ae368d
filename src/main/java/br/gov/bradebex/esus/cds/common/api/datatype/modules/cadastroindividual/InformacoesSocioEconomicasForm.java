package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import lombok.Getter;
import lombok.Setter;

/**
 * Informações socioeconômicas (segurança alimentar) of the cadastro individual.
 */
@Getter
@Setter
public class InformacoesSocioEconomicasForm {

	private Boolean statusAlimentosAcabaramAntesTerDinheiroComprarMais;

	private Boolean statusComeuAlgunsAlimentosQueTinhaDinheiroAcabou;
}
