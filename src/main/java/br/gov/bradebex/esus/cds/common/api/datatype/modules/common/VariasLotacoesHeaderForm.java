package br.gov.bradebex.esus.cds.common.api.datatype.modules.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with a main lotação and, optionally, the lotação of a professional sharing the
 * attendance. Both start empty (the shared one with no CNS means there is none).
 */
@Getter
@Setter
public class VariasLotacoesHeaderForm {

	private UnicaLotacaoHeaderForm lotacaoFormPrincipal = new UnicaLotacaoHeaderForm();

	private UnicaLotacaoHeaderForm lotacaoFormAtendimentoCompartilhado = new UnicaLotacaoHeaderForm();
}
