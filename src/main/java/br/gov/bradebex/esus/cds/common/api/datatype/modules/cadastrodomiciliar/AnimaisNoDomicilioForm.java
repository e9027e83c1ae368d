package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastrodomiciliar;

import java.util.List;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Animais no domicílio of the cadastro domiciliar: the animals chosen (null is not answered).
 */
@Getter
@Setter
public class AnimaisNoDomicilioForm {

	private List<PerguntaDetalheDbEnum> animaisNoDomicilio;

	private String quantosAnimaisNoDomicilio;

	private Boolean stAnimaisNoDomicilio;
}
