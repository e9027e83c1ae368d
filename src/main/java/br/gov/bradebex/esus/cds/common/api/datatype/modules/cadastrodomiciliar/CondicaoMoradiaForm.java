/*
 * Holds the condições de moradia answers of the cadastro domiciliar: one PerguntaDetalheDbEnum per
 * single-choice question, the counts of rooms and residents as text, and the electricity flag.
 * CadastroDomiciliarForm keeps one instance, started filled.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastrodomiciliar;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Condições de moradia of the cadastro domiciliar. Choices hold the chosen option; null is not
 * answered.
 */
@Getter
@Setter
public class CondicaoMoradiaForm {

	private PerguntaDetalheDbEnum abastecimentoAgua;

	private PerguntaDetalheDbEnum areaProducaoRural;

	private PerguntaDetalheDbEnum destinoLixo;

	private PerguntaDetalheDbEnum formaEscoamentoBanheiro;

	private PerguntaDetalheDbEnum localizacao;

	private PerguntaDetalheDbEnum materialPredominanteParedesExtDomicilio;

	private PerguntaDetalheDbEnum situacaoMoradiaPosseTerra;

	private PerguntaDetalheDbEnum tipoAcessoDomicilio;

	private PerguntaDetalheDbEnum tipoDomicilio;

	private PerguntaDetalheDbEnum tratamentoAguaDomicilio;

	private PerguntaDetalheDbEnum origemEnergiaEletrica;

	/**
	 * The counts of rooms and residents are kept as strings, as typed, not as numbers.
	 */
	private String nuComodos;

	private String nuMoradores;

	/**
	 * Whether electricity is available; origemEnergiaEletrica above gives its source.
	 */
	private Boolean stDiponibilidadeEnergiaEletrica;
}
