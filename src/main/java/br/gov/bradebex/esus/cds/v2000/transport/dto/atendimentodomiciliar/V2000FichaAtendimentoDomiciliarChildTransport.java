/*
 * Carries one home attendance of the 2.0.0 layout as plain fields. Coded answers are Long ids, and
 * the lists start null until a loader sets them, unlike the child list of the master.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentodomiciliar;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento of the ficha de atendimento domiciliar, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaAtendimentoDomiciliarChildTransport {

	private Long turno;

	private String cns;

	private Date dataNascimento;

	private Long sexo;

	private Long localAtendimento;

	private Long atencaoDomiciliarModalidade;

	private Long tipoAtendimento;

	private List<Long> situacoesPresentes;

	private String cid;

	private String ciap;

	/**
	 * Procedure codes. Codes outside the ficha's own list go in outrosProcedimentos.
	 */
	private List<String> procedimentos;

	private List<String> outrosProcedimentos;

	private Long condutaDesfecho;

	private Boolean statusInicioAcompanhamentoPosObito;
}
