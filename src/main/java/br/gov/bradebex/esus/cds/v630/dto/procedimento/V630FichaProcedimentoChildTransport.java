/*
 * Carries one attendance of the 6.3.0 procedures record; a V630FichaProcedimentoMasterTransport
 * holds a list of these under one header.
 */
package br.gov.bradebex.esus.cds.v630.dto.procedimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento of the ficha de procedimentos, layout 6.3.0.
 */
@Getter
@Setter
public class V630FichaProcedimentoChildTransport {

	private String cnsCidadao;

	private String cpfCidadao;

	private Date dtNascimento;

	private Long localAtendimento;

	private String numProntuario;

	private Long sexo;

	private Boolean statusEscutaInicialOrientacao;

	private Long turno;

	/**
	 * Procedures are plain strings, and the list starts empty.
	 */
	private List<String> procedimentos = new ArrayList<>();

	private Date dataHoraInicialAtendimento;

	private Date dataHoraFinalAtendimento;
}
