/*
 * Holds the answers of the sociodemographic section. Single choices are one PerguntaDetalheDbEnum,
 * multiple choices are lists, and yes/no questions are Booleans where null means not answered.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import java.util.List;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Informações sociodemográficas of the cadastro individual. Choices hold the chosen option (a list
 * where several may be chosen); null is not answered.
 */
@Getter
@Setter
public class InformacoesSocioDemograficasForm {

	/**
	 * One option of pergunta 1, from CONJUGE_COMPANHEIRO to NAO_PARENTE.
	 */
	private PerguntaDetalheDbEnum relacaoParentescoCidadao;

	private PerguntaDetalheDbEnum situacaoMercadoTrabalhoCidadao;

	private PerguntaDetalheDbEnum grauInstrucaoCidadao;

	/**
	 * Options of pergunta 55; several may be chosen.
	 */
	private List<PerguntaDetalheDbEnum> responsavelPorCrianca;

	private PerguntaDetalheDbEnum orientacaoSexualCidadao;

	private PerguntaDetalheDbEnum identidadeGenero;

	/**
	 * Options of pergunta 10; several may be chosen.
	 */
	private List<PerguntaDetalheDbEnum> deficienciasCidadao;

	private Boolean statusFrequentaEscola;

	private Boolean statusFrenquentaBezendeira;

	private Boolean statusParticipaGrupoComunitario;

	private Boolean statusPossuiPlanoSaudePrivado;

	private Boolean statusMembroPovoComunidadeTradicional;

	/**
	 * Free text naming the povo or comunidade; the yes/no answer is in
	 * statusMembroPovoComunidadeTradicional.
	 */
	private String povoComunidadeTradicional;

	private Boolean statusDesejaInformarOrientacaoSexual;

	private Boolean statusDesejaInformarIdentidadeGenero;

	private Boolean statusTemAlgumaDeficiencia;
}
