/*
 * Holds the socio-demographic section of a 4.2.0 individual registration: the occupation CBO code,
 * coded answers for relationship, work, schooling, orientation and identity, lists for child
 * responsibility and disabilities, and status flags.
 */
package br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Informações sociodemográficas do cadastro individual, layout 4.2.0.
 */
@Getter
@Setter
public class V420InformacoesSocioDemograficasTransport {

	private String ocupacaoCodigoCbo2002;

	private Long relacaoParentescoCidadao;

	private Long situacaoMercadoTrabalhoCidadao;

	private Long grauInstrucaoCidadao;

	/**
	 * This list and deficienciasCidadao have no initializer and stay null until set.
	 */
	private List<Long> responsavelPorCrianca;

	private Long orientacaoSexualCidadao;

	private Long identidadeGeneroCidadao;

	private List<Long> deficienciasCidadao;

	private String povoComunidadeTradicional;

	private Boolean statusFrequentaEscola;

	private Boolean statusFrequentaBenzedeira;

	private Boolean statusParticipaGrupoComunitario;

	private Boolean statusPossuiPlanoSaudePrivado;

	private Boolean statusMembroPovoComunidadeTradicional;

	private Boolean statusDesejaInformarOrientacaoSexual;

	private Boolean statusDesejaInformarIdentidadeGenero;

	private Boolean statusTemAlgumaDeficiencia;
}
