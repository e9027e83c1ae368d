/*
 * Holds why the citizen leaves the cadastro: a pergunta 56 option (OBITO or MUDANCA_TERRITORIO),
 * or null.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Saída do cidadão do cadastro.
 */
@Getter
@Setter
public class SaidaCidadaoCadastroForm {

	private PerguntaDetalheDbEnum motivoSaidaCidadao;
}
